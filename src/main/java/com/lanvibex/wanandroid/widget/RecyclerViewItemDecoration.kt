/*
 * Reserves a line of space under every item in getItemOffsets and fills it in onDraw with a light
 * grey rectangle across the parent's padded width.
 */
package com.lanvibex.wanandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A 1dp light grey line under every row of a vertical list.
 */
class RecyclerViewItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The density is cut to whole pixels, never less than 1: density 1.5 gives 1px, and density 3
     * gives 3px.
     */
    private val lineHeight = Math.max(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, lineHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Drawn after the bottom margin, so the line sits in the reserved gap and not over the
            // item.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + lineHeight).toFloat(), paint)
        }
    }
}
