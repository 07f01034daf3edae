/*
 * Lists the fixed rates from PlaybackRate.items as rows labelled "<value>x" and reports a tapped
 * row's rate to PlayerListener. The list is read once at construction. Item count and binding both
 * index directly into it.
 */
package com.norrenex.tvjapandlibrary.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrenex.tvjapandlibrary.databinding.LayoutPlaybackRateBinding
import com.norrenex.tvjapandlibrary.model.PlaybackRate

class PlayBackRateAdapter(
    private val listener: PlayerListener
) : RecyclerView.Adapter<PlayBackRateAdapter.PlayBackRateViewHolder>() {

    val items = PlaybackRate.items

    inner class PlayBackRateViewHolder(private val binding: LayoutPlaybackRateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val playbackRate = items[position]
            // For example, a value of 1.5 shows "1.5x", and 1.0 shows "1.0x" because of how Kotlin
            // formats a Double.
            binding.tvPlaybackRate.text = "${playbackRate.value}x"
            // Only the last row hides its divider; with four rates, position 3 hides it. Both
            // branches set the visibility because a recycled view would otherwise keep its old
            // state.
            if ((position) == items.size - 1) {
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            // The listener is replaced on each bind, so a recycled row sends the rate it now
            // displays.
            itemView.setOnClickListener {
                listener.onPlaybackRateSelected(playbackRate.value)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayBackRateViewHolder {
        return PlayBackRateViewHolder(
            LayoutPlaybackRateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PlayBackRateViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size
}
