/*
 * Adds a fixed gap on the right of every item in the list except the last, setting only
 * outRect.right in getItemOffsets.
 */
package com.norrenex.tvjapandlibrary.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.app.Constant

/**
 * Spaces the cards of a horizontal row apart. Every card but the last gets a gap of 8 scaled by
 * density on its end side, e.g. 24 px at density 3; the row's own padding covers the edges.
 */
internal class PosterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no gap; with 5 items,
        // positions 0 to 3 get one and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        outRect.right = (Constant.densityScale * 8).toInt()
    }
}
