// Stand-in for ChipsLayoutManager (unserved): lays all items out left to right in wrapping rows (no scrolling),
// aligning each item vertically in its row by its gravity.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private int maxViewsInRow = Integer.MAX_VALUE;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        /** Rows are always laid out whole; only false (no scrolling) is supported. */
        public Builder setScrollingEnabled(boolean enabled) {
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL rows are supported. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Only STRATEGY_DEFAULT (items packed from the start of the row) is supported. */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Every item is bound, added and laid out in one pass, with none left unbound below the
     * visible area, unlike the library, which lays out only the rows that fit on screen and
     * recycles the rest as it scrolls.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop();
        List<View> row = new ArrayList<>();
        List<Integer> lefts = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = width(view);
            if (!row.isEmpty() && (x + w > right || row.size() >= maxViewsInRow)) {
                y += layoutRow(row, lefts, y);
                x = getPaddingLeft();
            }
            row.add(view);
            lefts.add(x);
            x += w;
        }
        layoutRow(row, lefts, y);
    }

    private int layoutRow(List<View> row, List<Integer> lefts, int top) {
        int rowHeight = 0;
        for (View v : row) rowHeight = Math.max(rowHeight, height(v));
        for (int i = 0; i < row.size(); i++) {
            View v = row.get(i);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(v)) : childGravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int t = vertical == Gravity.BOTTOM ? top + rowHeight - height(v)
                    : vertical == Gravity.CENTER_VERTICAL ? top + (rowHeight - height(v)) / 2 : top;
            layoutDecoratedWithMargins(v, lefts.get(i), t, lefts.get(i) + width(v), t + height(v));
        }
        row.clear();
        lefts.clear();
        return rowHeight;
    }

    private int width(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int height(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }
}
