/*
 * Binds one category row, made of a header with the title and an arrow and a horizontal list
 * filled by either a poster adapter or a thumbnail adapter, chosen on each bind. Each holder
 * creates each adapter lazily, once, and keeps it, so a recycled holder switches rvPoster between
 * them instead of rebuilding them. Taps on items and on the header all go to the one
 * PosterListener passed in.
 */
package com.norrenex.tvjapandlibrary.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.databinding.LayoutCategoryProgramBinding
import com.norrenex.tvjapandlibrary.model.CategoryProgram

internal class CategoryProgramViewHolder(private val binding: LayoutCategoryProgramBinding,
                                         private val posterListener: PosterListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept across binds so a recycled holder reuses it; stays null until the first bind that needs
     * it.
     */
    private var posterAdapter: PosterAdapter? = null
    private var thumbnailAdapter: ThumbnailAdapter? = null
    /**
     * Runs once per holder because bind runs many times; adding the decoration in bind would stack
     * another decoration on each rebind.
     */
    init {
        binding.rvPoster.setHasFixedSize(true)
        binding.rvPoster.addItemDecoration(PosterItemDecoration())
    }

    fun bind(categoryProgram: CategoryProgram, isSubCategory: Boolean, isThumbnailItem:Boolean) {
        if (isSubCategory) {
            binding.imgArrow.visibility = View.GONE
        } else {
            binding.imgArrow.visibility = View.VISIBLE
        }
        binding.tvCategory.text = categoryProgram.title
        if(isThumbnailItem){
            if (thumbnailAdapter == null) {
                thumbnailAdapter = ThumbnailAdapter(posterListener)
            }
            binding.rvPoster.adapter = thumbnailAdapter
            // A null program list shows no items, not the ones of the category bound before.
            thumbnailAdapter!!.setItems(categoryProgram.programs.orEmpty(), categoryProgram.key)
        }else{
            if (posterAdapter == null) {
                posterAdapter = PosterAdapter(posterListener)
            }
            binding.rvPoster.adapter = posterAdapter
            posterAdapter!!.setItems(categoryProgram.programs.orEmpty())
        }
        // Set again on every bind, so the listener uses the latest category and flag; header taps
        // on sub-category rows do nothing.
        binding.clHeaderLay.setOnClickListener {
            if(!isSubCategory){
                posterListener.onSubCategoryClicked(categoryProgram.id, categoryProgram.key)
            }
        }

    }
}
