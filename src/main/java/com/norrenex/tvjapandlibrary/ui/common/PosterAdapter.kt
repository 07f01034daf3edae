/*
 * Shows a category's programs as posters in a horizontal row and reports taps, by program id, to a
 * PosterListener. setItems replaces the whole list and redraws every row. onCreateViewHolder fixes
 * each item's width from the device width, and the inner holder loads the poster with Glide and
 * sets the tap handler.
 */
package com.norrenex.tvjapandlibrary.ui.common

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.LayoutCategoryProgramItemBinding
import com.norrenex.tvjapandlibrary.model.Program

internal class PosterAdapter(private val posterListener: PosterListener) : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {
    private val items = ArrayList<Program>()

    /**
     * Copies the programs into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    fun setItems(programs: List<Program>) {
        items.clear()
        items.addAll(programs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PosterViewHolder {
        val binding = LayoutCategoryProgramItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val layoutParams = binding.getRoot().layoutParams
        // Item width is DEVICE_WIDTH divided by this factor; a DEVICE_WIDTH of 1080 gives 432 on
        // mobile, and otherwise 166 in landscape and 240 in portrait, truncated by toInt.
        val scaleFactor = if (Constant.isMobile) {
            2.5f
        } else {
            if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6.5f else 4.5f
        }
        // Width is fixed when the holder is created, so a recycled holder keeps the width it got
        // then.
        layoutParams.width = (Constant.DEVICE_WIDTH / scaleFactor).toInt()
        binding.getRoot().layoutParams = layoutParams
        return PosterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class PosterViewHolder(private val binding: LayoutCategoryProgramItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The placeholder shows until the image loads; the image is cropped to fill first, then
         * its corners are rounded by densityScale times 5, truncated.
         */
        fun bind(program: Program) {
            Glide.with(itemView.context)
                .load(program.posterURL)
                .placeholder(R.drawable.ic_placeholder_poster)
                .transform(
                    CenterCrop(),
                    RoundedCorners((Constant.densityScale * 5).toInt())
                )
                .into(binding.imgPoster)

            itemView.setOnClickListener{
                posterListener.onProgramClicked(program.id)
            }
        }
    }
}
