/*
 * Draws a row of segmented tabs from an array of labels and reports clicks by index. addChilds
 * inflates one TextView per label, stores its index as the tag, draws the first tab as selected
 * and routes every click through itemClick to onItemClick. While show is true, onItemClick ignores
 * repeat clicks on lastSelect and repaints through configUI before it calls lister. setDefSeleted
 * repaints without calling lister, and addChilds must have added children first.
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

public class TabLiner extends LinearLayout {

    public int lastSelect = 0;
    /**
     * When false, onItemClick skips both the repeat check and the repaint, so every click, repeats
     * included, reaches lister and the highlight does not move.
     */
    public boolean show = true;

    public TabLiner(Context context) {
        super(context);

        initView();
    }

    public TabLiner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TabLiner(Context context, AttributeSet attrs, int defStyle) {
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

        // A null or single-label array returns here and keeps the old tabs, but lister has already
        // been replaced.
        if (arr == null)
            return;

        int len = arr.length;
        if (len < 2)
            return;

        TextView tv;
        this.removeAllViews();
        // Zero matches the first tab, which the loop below draws as selected.
        this.lastSelect = 0;

        for (int i = 0; i < len; i++) {
            tv = (TextView) LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_tab_liner_item, null);
            tv.setText(arr[i]);

            // With three labels, index 0 gets the left selected shape and white text, while 1 and
            // 2 get the center and right unselected shapes with Indigo text.
            if (i == 0) { //左边
                tv.setBackgroundResource(R.drawable.shape_tab_left_selected);
            } else if (i == len - 1) { //右边
                tv.setBackgroundResource(R.drawable.shape_tab_right_none);
            } else { //中间
                tv.setBackgroundResource(R.drawable.shape_tab_center_none);
            }

            tv.setTextColor(ContextCompat.getColor(getContext(),i == 0 ? R.color.white : R.color.Indigo));

            tv.setTag(i);
            tv.setOnClickListener(itemClick);
            this.addView(tv);
        }
    }

    public void setDefSeleted(int position, boolean show) {
        this.lastSelect = position;
        this.show = show;
        // An index with no child gives null here, and configUI then fails on it. show is stored,
        // but the repaint happens either way.
        TextView v = (TextView) this.getChildAt(lastSelect);
        configUI(v, position);
    }

    private OnClickListener itemClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            onItemClick((TextView)v);
        }
    };

    public void onItemClick(TextView v) {

        int pos = (int) v.getTag();
        if (show) {
            if (pos == lastSelect) {
                return;
            } else {
                lastSelect = pos;
                configUI(v, pos);
            }
        }

        // Reached for a new selection, or for any click when show is false.
        lister.onClickItem(v, pos);
    }

    /**
     * Repaints every child as unselected according to its position, then gives v the selected
     * shape chosen by pos, so pos must be v's index. With four tabs and pos 3, v gets the right
     * selected shape.
     */
    private void configUI(TextView v, int pos) {
        int len = this.getChildCount();
        for (int i = 0; i < len; i++) {
            TextView textView = (TextView) this.getChildAt(i); //全部恢复未选中的背景样式
            if (i == 0) { //左边
                textView.setBackgroundResource(R.drawable.shape_tab_left_none);
            } else if (i == len - 1) { //右边
                textView.setBackgroundResource(R.drawable.shape_tab_right_none);
            } else { //中间
                textView.setBackgroundResource(R.drawable.shape_tab_center_none);
            }

            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.Indigo));
        }

        if (pos == 0) { //左边
            v.setBackgroundResource(R.drawable.shape_tab_left_selected);
        } else if (pos == len - 1) { //右边
            v.setBackgroundResource(R.drawable.shape_tab_right_selected);
        } else { //中间
            v.setBackgroundResource(R.drawable.shape_tab_center_selected);
        }

        v.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
    }

}
