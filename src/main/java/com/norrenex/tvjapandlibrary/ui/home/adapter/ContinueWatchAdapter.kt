/*
 * Displays continue-watching entries as sized cards. setItems replaces the whole backing list and
 * redraws everything, and onCreateViewHolder sets each card's width as a fraction of the device
 * width. Each holder then loads the thumbnail, fills a progress bar from the item's duration and
 * skip point, and forwards clicks to the listener.
 */
package com.norrenex.tvjapandlibrary.ui.home.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.LayoutContinueWatchItemBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.home.HomeListener

internal class ContinueWatchAdapter(private val homeListener: HomeListener) : RecyclerView.Adapter<ContinueWatchAdapter.ContinueWatchViewHolder>() {
    private val listItems = arrayListOf<ContinueWatchItem>()
    /**
     * Replaces rather than merges; notifyDataSetChanged rebinds every visible card with no
     * per-item animations.
     */
    fun setItems(items: List<ContinueWatchItem>) {
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchViewHolder {
        val binding = LayoutContinueWatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams
        // Number of items visible across the device width
        val widthDivider = when {
            Constant.isMobile -> 1.5F
            parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 3.5F
            else -> 2.5F
        }
        // Example: with DEVICE_WIDTH 1080 on a mobile device, 1080 / 1.5 = 720, so one card and
        // half of the next fit. A landscape non-mobile width of 1920 gives 1920 / 3.5 ≈ 548.57,
        // truncated to 548. The width is set when the holder is created, so recycled holders keep
        // it.
        layoutParams.width = (Constant.DEVICE_WIDTH / widthDivider).toInt()
        binding.root.layoutParams = layoutParams
        return ContinueWatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContinueWatchViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun getItemCount() = listItems.size

    inner class ContinueWatchViewHolder(private val binding: LayoutContinueWatchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item still binds: max and progress fall to 0, both texts become null, and the
         * click passes null on to the listener.
         */
        fun bind(item: ContinueWatchItem?) {
            Glide.with(itemView.context).load(item?.thumbnailURL).placeholder(R.drawable.ic_placeholder_thumbnail).into(binding.imgContinueWatch)
            // Max is set before progress so the new progress is clamped against this card's max
            // rather than the previous card's.
            binding.progressBar.max = item?.duration ?: 0
            binding.progressBar.progress = item?.skippedAt ?: 0
            binding.tvEpisodeTitle.text = item?.videoTitle
            binding.tvProgramTitle.text = item?.localizedProgramTitle
            itemView.setOnClickListener { homeListener.onContinueWatchItemClicked(item) }
        }

    }
}
