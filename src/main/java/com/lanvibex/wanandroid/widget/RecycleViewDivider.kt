/*
 * Reserves room for a divider in getItemOffsets and paints it in onDraw over that same room. Both
 * ask hasDivider, so an item with no gap also gets no line. The HORIZONTAL constant puts the gap
 * below each item, spanning the parent's padded width; any other value puts it to the right,
 * spanning the padded height.
 */
package com.lanvibex.wanandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Divider lines of [dividerHeight] px in [dividerColor]: [orientation] HORIZONTAL draws a line under each
 * row, VERTICAL one right of each column; [drawLast] false leaves the last item without one.
 */
class RecycleViewDivider @JvmOverloads constructor(
        context: Context,
        private val orientation: Int,
        private val dividerHeight: Int,
        dividerColor: Int,
        private val drawLast: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    /**
     * Only the last adapter position, itemCount - 1, is skipped, and only when drawLast is false:
     * with 5 items, position 4 gets no divider.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
            drawLast || parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the child's bottom margin, inside the gap getItemOffsets
                // added, and is dividerHeight px tall.
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
            } else {
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(), (left + dividerHeight).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
