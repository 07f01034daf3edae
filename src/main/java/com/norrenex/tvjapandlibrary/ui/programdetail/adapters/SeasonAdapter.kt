/*
 * Shows season names as a row of labels with one index highlighted, and reports each tap by its
 * position to ProgramDetailListener. A tap does not move the highlight; it moves only when the
 * owner calls setItems again with a new selectedIndex, which rebinds every label.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutSeasonItemBinding
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailListener

class SeasonAdapter(private val listener: ProgramDetailListener) :
    RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>() {

    private val items = mutableListOf<String>()
    /**
     * This is an index into items; a value outside 0 until items.size highlights no label.
     */
    private var selectedIndex = 0

    fun setItems(seasons: List<String>, selectedIndex: Int) {
        items.clear()
        items.addAll(seasons)
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = LayoutSeasonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SeasonViewHolder(val binding: LayoutSeasonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the holder is bound, so
                // it follows the holder's current place in the list; it can be
                // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                listener.onSeasonSelected(adapterPosition)
            }
        }

        fun bind(seasonName: String, position: Int) {
            binding.tvSeasonName.text = seasonName
            // Both branches set the color and the selector's visibility, so a recycled label never
            // keeps an earlier highlight; INVISIBLE keeps the selector's space, so selected and
            // unselected labels stay the same size.
            if (position == selectedIndex) {
                binding.tvSeasonName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.theme_red
                    )
                )
                binding.seasonSelector.visibility = View.VISIBLE
            } else {
                binding.tvSeasonName.setTextColor(Color.WHITE)
                binding.seasonSelector.visibility = View.INVISIBLE
            }
        }
    }
}
