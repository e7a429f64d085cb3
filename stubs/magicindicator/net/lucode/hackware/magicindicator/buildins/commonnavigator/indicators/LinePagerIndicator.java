// Stand-in for MagicIndicator's LinePagerIndicator (unserved): a line under the current title, sliding with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private Integer[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewGroup titles;
    private int position;
    private float positionOffset;
    private final float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageScrolled(ViewGroup titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float contentInset(View title) {
        if (mode != MODE_WRAP_CONTENT || !(title instanceof TextView)) return 0;
        TextView tv = (TextView) title;
        float text = tv.getPaint().measureText(tv.getText().toString());
        return Math.max(0, (title.getWidth() - text) / 2);
    }

    private float left(View title) {
        return title.getLeft() + contentInset(title);
    }

    private float right(View title) {
        return title.getRight() - contentInset(title);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position < 0 || position >= titles.getChildCount()) return;
        View cur = titles.getChildAt(position);
        View next = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float left = left(cur) + (left(next) - left(cur)) * positionOffset;
        float right = right(cur) + (right(next) - right(cur)) * positionOffset;
        // The colour jumps straight to colors[position % length] in this stub, while
        // MagicIndicator's LinePagerIndicator blends this colour into the next position's as
        // positionOffset grows.
        if (colors != null && colors.length > 0) paint.setColor(colors[position % colors.length]);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
