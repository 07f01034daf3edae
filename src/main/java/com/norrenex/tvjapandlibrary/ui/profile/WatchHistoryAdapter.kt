/*
 * Shows continue-watching items as cards with the episode title and a playback progress bar, and
 * supports removing them in an edit mode. It works like the saved-programs adapter: edits change a
 * private mutable copy, and the removed items' program ids collect in deletedIds for the host to
 * read when Done is tapped. Unlike that adapter, rows and ids may be null, so deletedIds can hold
 * nulls, which the fragment filters out. setEditMode and setItems empty deletedIds, and taps reach
 * the listener only outside edit mode.
 */
package com.norrenex.tvjapandlibrary.ui.profile

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutMyListItemBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem

class WatchHistoryAdapter(
    val items: List<ContinueWatchItem>,
    val listener: ProfileListener
) : RecyclerView.Adapter<WatchHistoryAdapter.WatchHistoryViewHolder>() {

    private var isEditMode = false
    /**
     * Nullable element type, so null entries from bind and delete can be removed by equality.
     */
    private val listItems = arrayListOf<ContinueWatchItem?>().apply {
        addAll(items)
    }

    val deletedIds = arrayListOf<String?>()

    fun clearAll() {
        // Unlike the saved-programs adapter, null program ids are kept here.
        deletedIds.addAll(listItems.map { it?.programID })
        listItems.clear()
        notifyDataSetChanged()
    }

    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        deletedIds.clear()
        notifyDataSetChanged()
    }

    fun setItems(items: List<ContinueWatchItem>) {
        isEditMode = false
        deletedIds.clear()
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutMyListItemBinding.inflate(inflater, parent, false)
        return WatchHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WatchHistoryViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class WatchHistoryViewHolder(
        private val binding: LayoutMyListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
            // The card width is 20% of the row in landscape and 35% otherwise, set once per
            // holder.
            if (itemView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.matchConstraintPercentWidth = .2f
            } else {
                params.matchConstraintPercentWidth = .35f
            }
            binding.cardView.layoutParams = params
        }
        fun bind(item: ContinueWatchItem?) {
            Glide.with(itemView.context)
                .load(item?.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_thumbnail)
                .into(binding.imgProgramThumbnail)
            // The layout is shared with saved programs, so these views are set visible again on
            // every bind.
            binding.tvEpisodeTitle.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            // The bar fills skippedAt out of duration, and both fall back to 0 for a null item.
            // Example: a duration of 1200 and a skippedAt of 300 fill a quarter of the bar.
            binding.progressBar.max = item?.duration ?: 0
            binding.progressBar.progress = item?.skippedAt ?: 0
            binding.tvProgramTitle.text = item?.localizedProgramTitle
            binding.tvEpisodeTitle.text = item?.localizedTitle

            if (isEditMode) {
                binding.root.setBackgroundResource(R.drawable.bg_my_list_item)
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                binding.root.setBackgroundResource(android.R.color.transparent)
                binding.imgDelete.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                if (!isEditMode) {
                    // Passes the possibly null item; the fragment decides between subscribe, cast
                    // and player.
                    listener.onContinueWatchItemSelected(item)
                }
            }

            binding.imgDelete.setOnClickListener {
                // Ignores taps on a holder that is already being removed. The id is recorded, the
                // first equal item is removed, and the row at the current adapter position is
                // animated out.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    deletedIds.add(item?.programID)
                    listItems.remove(item)
                    notifyItemRemoved(adapterPosition)
                }
            }
        }
    }
}
