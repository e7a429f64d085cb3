// Stand-in for AndroidSwipeLayout's SwipeLayout (unserved): the last child (surface) is dragged sideways
// to reveal the first child (bottom view) from the drag edge.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library's SwipeLayout, only the Left and Right drag edges exist here, and there are
 * no swipe listeners, no open or close calls and no click-to-close.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    public enum DragEdge { Left, Right }

    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private final ViewDragHelper dragHelper;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return getChildCount() > 1 && child == surface();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return bottom().getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int range = bottom().getWidth();
                return dragEdge == DragEdge.Left ? Math.max(0, Math.min(left, range)) : Math.max(-range, Math.min(left, 0));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (showMode == ShowMode.PullOut) placeBottom();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int range = bottom().getWidth();
                boolean open = Math.abs(child.getLeft()) > range / 2;
                int target = !open ? 0 : dragEdge == DragEdge.Left ? range : -range;
                dragHelper.settleCapturedViewAt(target, child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildAt(0);
    }

    private void placeBottom() {
        View s = surface(), b = bottom();
        int left;
        if (showMode == ShowMode.PullOut) {
            left = dragEdge == DragEdge.Left ? s.getLeft() - b.getWidth() : s.getRight();
        } else {
            left = dragEdge == DragEdge.Left ? 0 : getWidth() - b.getWidth();
        }
        b.offsetLeftAndRight(left - b.getLeft());
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) placeBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
