/*
 * Supplies the feature carousel with a list of programs. setItems diffs the old list against the
 * new one and sends only the resulting change notifications, and each holder loads a
 * center-cropped thumbnail and reports the program's id when tapped.
 */
package com.norrenex.tvjapandlibrary.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutFeatureItemBinding
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.ui.home.HomeListener

internal class FeatureItemAdapter(
    private val homeListener: HomeListener
) : RecyclerView.Adapter<FeatureItemAdapter.FeatureItemViewHolder>() {

    private val items = arrayListOf<Program>()
    fun setItems(posters: List<Program>) {
        // The diff must be computed before the list is cleared, because it reads the current
        // contents of items. Dispatching afterwards means the adapter already reports the new list
        // when the notifications arrive.
        val diffResult = DiffUtil.calculateDiff(FeatureItemDiff(items, posters))
        items.clear()
        items.addAll(posters)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureItemViewHolder {
        val binding = LayoutFeatureItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        return FeatureItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class FeatureItemViewHolder(private val binding: LayoutFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(program: Program) {
            Glide.with(itemView.context).load(program.thumbnailURL).placeholder(R.drawable.ic_placeholder_thumbnail).transform(CenterCrop())
                    .into(binding.imgFeatureItem)
            itemView.setOnClickListener { homeListener.onFeatureItemClicked(program.id) }
        }
    }
}
