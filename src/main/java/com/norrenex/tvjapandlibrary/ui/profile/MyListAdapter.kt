/*
 * Shows the saved programs as cards in a RecyclerView and lets the user remove them in an edit
 * mode. The adapter works on its own mutable copy of the list. Single deletes and clearAll remove
 * entries from that copy and collect their ids in deletedIds, which the host reads when editing
 * ends. setEditMode and setItems both empty deletedIds, so the ids must be read before either is
 * called. Taps on a card reach the ProfileListener only outside edit mode.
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
import com.norrenex.tvjapandlibrary.model.Program

class MyListAdapter(
    val items: List<Program>,
    val listener: ProfileListener
) : RecyclerView.Adapter<MyListAdapter.MyListViewHolder>() {

    /**
     * Read at bind time and inside the click lambdas, so a change only shows on screen after the
     * full rebind that setEditMode and setItems trigger.
     */
    private var isEditMode = false
    /**
     * A separate ArrayList filled from items; every removal happens here, so items keeps its
     * starting contents.
     */
    private val listItems = arrayListOf<Program>().apply {
        addAll(items)
    }

    val deletedIds = arrayListOf<String>()

    fun clearAll() {
        // Adds to ids already collected by single deletes; programs with a null id are skipped.
        deletedIds.addAll(listItems.mapNotNull { it.id })
        listItems.clear()
        notifyDataSetChanged()
    }

    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        deletedIds.clear()
        notifyDataSetChanged()
    }

    fun setItems(items: List<Program>) {
        isEditMode = false
        deletedIds.clear()
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutMyListItemBinding.inflate(inflater, parent, false)
        return MyListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyListViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class MyListViewHolder(
        private val binding: LayoutMyListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The card width is a fraction of the row: 20% in landscape and 35% otherwise. It is
            // fixed only when the holder is created.
            val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
            if (itemView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.matchConstraintPercentWidth = .2f
            } else {
                params.matchConstraintPercentWidth = .35f
            }
            binding.cardView.layoutParams = params
        }
        fun bind(program: Program) {
            Glide.with(itemView.context)
                .load(program.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_thumbnail)
                .into(binding.imgProgramThumbnail)
            // The item layout is shared with watch history, so the episode line and progress bar
            // are hidden here on every bind.
            binding.tvEpisodeTitle.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.tvProgramTitle.text = program.title

            if (isEditMode) {
                binding.root.setBackgroundResource(R.drawable.bg_my_list_item)
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                binding.root.setBackgroundResource(android.R.color.transparent)
                binding.imgDelete.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                if (!isEditMode) {
                    listener.onMyListProgramSelected(programID = program.id)
                }
            }

            binding.imgDelete.setOnClickListener {
                // Skips taps on a holder that is already being removed. Example: with three cards,
                // deleting the middle one drops it from listItems and notifies position 1, which
                // leaves two cards.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    program.id?.let { deletedIds.add(it) }
                    // Removes the first element equal to program, not the element at the adapter
                    // position.
                    listItems.remove(program)
                    notifyItemRemoved(adapterPosition)
                }
            }
        }
    }
}
