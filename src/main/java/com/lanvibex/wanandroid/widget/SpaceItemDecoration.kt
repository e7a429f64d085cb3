/*
 * Adds only a bottom offset to each item and draws nothing, so the gap shows the RecyclerView's
 * background.
 */
package com.lanvibex.wanandroid.widget

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves a 10dp gap below every row.
 */
class SpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 10dp in whole pixels, truncated: density 2.75 gives 27px.
     */
    private val space = (10 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, space)
    }
}
