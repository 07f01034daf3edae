/*
 * Shows a list of Program posters in a RecyclerView grid and reports taps through SearchListener.
 * The adapter keeps its own list, filled at construction and replaced as a whole by setItems. Each
 * view holder loads its poster with Glide and passes the program id to the listener when tapped.
 */
package com.norrenex.tvjapandlibrary.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutCategoryProgramItemBinding
import com.norrenex.tvjapandlibrary.model.Program

class SearchAdapter(
    private val searchListener: SearchListener,
    listItems: List<Program>
): RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    /**
     * Holds the adapter's own elements, so a later change to the caller's list is not shown until
     * setItems is called.
     */
    private val items = ArrayList<Program>()

    init {
        items.clear()
        items.addAll(listItems)
    }

    fun setItems(listItems: List<Program>) {
        items.clear()
        items.addAll(listItems)
        // Redraws every row after the whole list is replaced, with no per-item diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = LayoutCategoryProgramItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class SearchViewHolder(
        private val binding: LayoutCategoryProgramItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(program: Program) {
            Glide.with(this.itemView.context)
                .load(program.posterURL)
                .placeholder(R.drawable.ic_placeholder_search)
                .into(binding.imgPoster)

            this.itemView.setOnClickListener {
                // A program with a null id ignores taps, so the listener only ever receives
                // non-null ids.
                program.id?.let { searchListener.onProgramSelected(it) }
            }
        }
    }
}
