/*
 * Reserves space under the last row of each menu group in getItemOffsets and paints the divider
 * into that space in onDraw. Both steps must agree on which rows end a group, so both use
 * endsGroup. Only the rows currently attached to the list are drawn.
 */
package com.norrenex.tvjapandlibrary.ui.main.menu

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider below the rows that end a menu group. groupEnds holds the running totals of
 * the group sizes, so sizes [2, 1, 3] give [2, 3, 6] and dividers follow rows 1, 2 and 5. A null
 * divider draws nothing.
 */
class MenuItemDecoration(
    private val groupEnds: ArrayList<Int>,
    private val divider: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * Positions start at 0 while the totals are counts, hence position + 1; contains scans
     * groupEnds on every call.
     */
    private fun endsGroup(position: Int) =
        position != RecyclerView.NO_POSITION && groupEnds.contains(position + 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no divider, no space is reserved either, so offsets and drawing stay in step.
        val divider = divider ?: return
        if (endsGroup(parent.getChildAdapterPosition(view))) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!endsGroup(parent.getChildAdapterPosition(child))) continue
            // The top follows the child's bottom margin and translation, so the divider moves with
            // item animations; with bottom 100, margin 4 and an intrinsic height of 2, it spans
            // 104 to 106.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
