/*
 * Overrides makeView from the library's AutoVerticalScrollTextView so that each child view it
 * builds is a plain TextView of small grey text, with gravity set in code rather than taken from
 * XML.
 */
package com.lanvibex.wanandroid.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextView;

public class MyAutoVerticalScrollTextView extends AutoVerticalScrollTextView {

    public MyAutoVerticalScrollTextView(Context context) {
        super(context);
    }

    public MyAutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.START);
        // A bare float here is in scaled pixels, so 10sp follows the user's font-size setting.
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#555555"));
        return tv;
    }
}
