// Stand-in for huanghaibin's CalendarView (unserved): a month grid paged by swipe or scrollTo*, with tap selection
// (single day, or a start/end range once a range listener is set), intercepted days, and per-day scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int shownYear, shownMonth;
    private Calendar selected, rangeStart, rangeEnd;
    private int minRange = -1, maxRange = -1;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarRangeSelectListener rangeListener;

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange because it keeps no min or max date bounds,
         * whereas the library calls it when a day outside its set date range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarRangeSelectListener {
        /**
         * Never called in this stub, which has no min or max date bounds; the library calls it
         * when a range tap falls outside its set date range.
         */
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = day(shownYear, shownMonth, getCurDay());
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = dayAt(e.getX(), e.getY());
                if (c != null) onTap(c);
                return c != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                if (vx < 0) scrollToNext(); else scrollToPre();
                return true;
            }
        });
    }

    private Calendar day(int year, int month, int d) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(d);
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c.setScheme(marked.getScheme());
            c.setSchemeColor(marked.getSchemeColor());
        }
        return c;
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && rangeListener == null) listener.onCalendarSelect(selected, false);
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Setting a range listener puts the view in range mode: taps pick a start, then an end. */
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
        selected = null;
        invalidate();
    }

    /** Multi-select mode is not offered; the size has no effect in single or range mode. */
    public void setMaxMultiSelectSize(int size) {
    }

    /** Range mode: a range counts both ends and must hold min to max days (-1 = no bound). */
    public void setSelectRange(int minRange, int maxRange) {
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    public void clearSchemeDate() {
        schemes = new HashMap<>();
        invalidate();
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1, 0);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1, 0);
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month, day);
    }

    /** Shows the month; outside range mode selects the given day, today in the current month, else the 1st. */
    private void showMonth(int year, int month, int d) {
        boolean yearChanged = year != shownYear;
        boolean monthChanged = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(year);
        if (rangeListener != null) return;
        if (d == 0) d = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        selected = day(year, month, d);
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    private boolean intercepted(Calendar c) {
        return interceptListener != null && interceptListener.onCalendarIntercept(c);
    }

    private void onTap(Calendar c) {
        if (intercepted(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (rangeListener == null) {
            selected = c;
            invalidate();
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
            return;
        }
        if (rangeStart == null || rangeEnd != null || c.getTimeInMillis() < rangeStart.getTimeInMillis()) {
            rangeStart = c;
            rangeEnd = null;
            invalidate();
            rangeListener.onCalendarRangeSelect(c, false);
            return;
        }
        int size = (int) Math.round((c.getTimeInMillis() - rangeStart.getTimeInMillis()) / 86400000.0) + 1;
        if (minRange != -1 && size < minRange) {
            rangeListener.onSelectOutOfRange(c, true);
        } else if (maxRange != -1 && size > maxRange) {
            rangeListener.onSelectOutOfRange(c, false);
        } else {
            rangeEnd = c;
            invalidate();
            rangeListener.onCalendarRangeSelect(c, true);
        }
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float cellHeight() {
        return 52 * density;
    }

    /** Column of the month's 1st day (Sunday first). */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private Calendar dayAt(float x, float y) {
        if (y < headerHeight()) return null;
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - headerHeight()) / cellHeight());
        int d = row * 7 + col - firstColumn() + 1;
        return col < 7 && d >= 1 && d <= daysInMonth() ? day(shownYear, shownMonth, d) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (headerHeight() + 6 * cellHeight()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean same(Calendar a, Calendar b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, cellH = cellHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cellW * (i + 0.5f), headerHeight() * 0.65f, paint);
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = cellW * (cell % 7 + 0.5f), top = headerHeight() + cellH * (cell / 7);
            Calendar c = day(shownYear, shownMonth, d);
            boolean inRange = rangeStart != null && rangeEnd != null
                    && c.getTimeInMillis() > rangeStart.getTimeInMillis() && c.getTimeInMillis() < rangeEnd.getTimeInMillis();
            boolean picked = same(c, selected) || same(c, rangeStart) || same(c, rangeEnd);
            if (picked || inRange) {
                paint.setColor(picked ? Color.parseColor("#2b8bf2") : Color.parseColor("#d6e8fc"));
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) * 0.45f, paint);
            }
            boolean isToday = shownYear == getCurYear() && shownMonth == getCurMonth() && d == getCurDay();
            paint.setTextSize(15 * density);
            paint.setColor(picked ? Color.WHITE : intercepted(c) ? Color.LTGRAY : isToday ? Color.parseColor("#2b8bf2") : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, top + cellH * 0.45f, paint);
            Calendar mark = schemes.get(c.toString());
            if (mark != null && mark.hasScheme()) {
                String text = mark.getScheme() == null ? "" : mark.getScheme();
                paint.setTextSize(10 * density);
                float w = Math.max(paint.measureText(text), 6 * density) + 6 * density;
                RectF pill = new RectF(cx - w / 2, top + cellH * 0.58f, cx + w / 2, top + cellH * 0.9f);
                paint.setColor(mark.getSchemeColor());
                canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, paint);
                int bg = mark.getSchemeColor();
                paint.setColor(Color.alpha(bg) < 128 || luminance(bg) > 0.6 ? Color.DKGRAY : Color.WHITE);
                canvas.drawText(text, cx, pill.bottom - pill.height() * 0.25f, paint);
            }
        }
    }

    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }
}
