/*
 * Draws a row of segmented tabs in the read-style shapes and reports a changed selection by index.
 * Unselected tabs are black and the selected tab is white. addChilds inflates one TextView per
 * label, tags it with its index and draws the first tab as selected. Each click goes through
 * itemClick to onItemClick, which ignores a click on lastSelect; otherwise it repaints every tab
 * and then calls lister.
 */
package com.lanvibex.wanandroid.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvibex.wanandroid.R;

public class TabReadLiner extends LinearLayout {

    /**
     * Index of the highlighted tab, compared with each click's tag so that repeat clicks are
     * dropped.
     */
    public int lastSelect = 0;
    public TabReadLiner(Context context) {
        super(context);

        initView();
    }

    public TabReadLiner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TabReadLiner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {

    }

    OnItemClickLister lister;

    public interface OnItemClickLister {
        void onClickItem(View v, int pos);
    }

    public void addChilds(String[] arr, OnItemClickLister onItemClickLister) {

        this.lister = onItemClickLister;

        if (arr == null)
            return;

        int len = arr.length;
        // A null or single-label array returns before any view is removed, so the old tabs stay,
        // though lister is already replaced.
        if (len < 2)
            return;

        TextView tv;
        this.removeAllViews();

        for (int i = 0; i < len; i++) {
            tv = (TextView) LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_tab_liner_item, null);
            tv.setText(arr[i]);

            if (i == 0) { //左边
                tv.setBackgroundResource(R.drawable.shape_tab_left_read_selected);
            } else if (i == len - 1) { //右边
                tv.setBackgroundResource(R.drawable.shape_tab_right_read_none);
            } else { //中间
                tv.setBackgroundResource(R.drawable.shape_tab_center_none);
            }

            // Only the first tab starts white, to match the selected shape it was given above.
            tv.setTextColor(ContextCompat.getColor(getContext(),i == 0 ? R.color.white : R.color.black));

            // The index is stored as an Integer tag, which onItemClick unboxes to learn the
            // clicked position.
            tv.setTag(i);
            tv.setOnClickListener(itemClick);
            this.addView(tv);
        }
    }

    private OnClickListener itemClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            onItemClick((TextView)v);
        }
    };

    public void onItemClick(TextView v) {

        int pos = (int) v.getTag();
        if (pos == lastSelect) {
            // A click on the current tab returns before lister is called, so lister hears only
            // changes.
            return;
        } else {
            lastSelect = pos;


            //configUI
            int len = this.getChildCount();
            // Every tab goes back to its unselected shape by position: the first takes the read
            // left shape, the last takes the read right shape and the rest take the center shape.
            for (int i = 0; i < len; i++) {
                TextView textView = (TextView) this.getChildAt(i); //全部恢复未选中的背景样式
                if (i == 0) { //左边
                    textView.setBackgroundResource(R.drawable.shape_tab_read_left_none);
                } else if (i == len - 1) { //右边
                    textView.setBackgroundResource(R.drawable.shape_tab_right_read_none);
                } else { //中间
                    textView.setBackgroundResource(R.drawable.shape_tab_center_none);
                }

                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
            }

            // The clicked tab's shape follows its index; with four tabs and pos 1 it takes the
            // center selected shape.
            if (pos == 0) { //左边
                v.setBackgroundResource(R.drawable.shape_tab_left_read_selected);
            } else if (pos == len - 1) { //右边
                v.setBackgroundResource(R.drawable.shape_tab_right_read_selected);
            } else { //中间
                v.setBackgroundResource(R.drawable.shape_tab_center_selected);
            }

            v.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }

        lister.onClickItem(v, pos);
    }

}
