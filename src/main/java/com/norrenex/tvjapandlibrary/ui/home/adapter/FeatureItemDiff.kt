package com.norrenex.tvjapandlibrary.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.norrenex.tvjapandlibrary.model.Program

/**
 * Compares the featured programs by id, and their contents by value. The lists are read only while
 * the diff is calculated.
 */
internal class FeatureItemDiff(
    private val oldList: List<Program>,
    private val newList: List<Program>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
