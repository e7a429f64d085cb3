// Stand-in for Android-PickerView's TimePickerView (unserved): wheels for the chosen time fields, kept inside
// the date range; 确定 hands the picked time to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < FIELDS.length; i++) if (!options.type[i]) current.set(FIELDS[i], i == 2 ? 1 : 0);
        clamp();
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.addView(button("取消", Gravity.START, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The view argument is always null here; Android-PickerView passes the view that
                // was handed to its show(View) overload, which this stub does not offer.
                if (options.listener != null) options.listener.onTimeSelect(current.getTime(), null);
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            final int index = i;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i == 1) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(FIELDS[index], newVal);
                    if (index != 2) current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    clamp();
                    refresh();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            row.addView(label);
        }
        root.addView(row);
        refresh();
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private TextView button(String text, int gravity, View.OnClickListener listener) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#057dff"));
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * options.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    private void clamp() {
        if (options.startDate != null && current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    /** Each wheel spans its field's range, narrowed to the range ends while the higher fields sit on them. */
    private void refresh() {
        boolean atStart = options.startDate != null, atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int min = atStart ? options.startDate.get(f) : f == Calendar.YEAR ? 1900 : current.getActualMinimum(f);
            int max = atEnd ? options.endDate.get(f) : f == Calendar.YEAR ? 2100 : current.getActualMaximum(f);
            if (wheels[i] != null) {
                wheels[i].setMinValue(0);
                wheels[i].setMaxValue(max);
                wheels[i].setMinValue(min);
                wheels[i].setValue(current.get(f));
                wheels[i].setWrapSelectorWheel(options.cyclic);
            }
            atStart = atStart && current.get(f) == options.startDate.get(f);
            atEnd = atEnd && current.get(f) == options.endDate.get(f);
        }
    }

    public void show() {
        dialog.show();
    }
}
