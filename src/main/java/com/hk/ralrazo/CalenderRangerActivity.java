/*
 * Lets the user pick a start day and an end day and returns them to the caller. The range listener
 * stores the start pick, then the end pick, in startCalendar and endCalendar and in the two text
 * views' tags, and the end pick calls commit, which returns start_time, end_time and the day
 * count. With the intercept extra, selectable days run from about one day back to 90 days ahead
 * and the calendar's select range is limited to 2 through 8. The "all" button returns empty times
 * and 0 days instead.
 */
package com.hk.ralrazo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvibex.ldt.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class CalenderRangerActivity extends AppCompatActivity {

    /**
     * Set from isEnd on every range pick; commit only returns while it is true, that is, after an
     * end day was chosen.
     */
    boolean isFinish;

    /**
     * 开始和结束的
     */
    Calendar startCalendar;
    Calendar endCalendar;

    CalendarView calendarView;

    TextView textView;

    TextView startTextView;
    TextView endTextView;

    boolean intercept;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_range);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final String title = getIntent().getStringExtra("title");
       intercept = getIntent().getBooleanExtra("intercept", false);
        toolbar.setTitle("");
        setTitle("");
        findViewById( R.id.tv_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById( R.id.tv_title)).setText(title);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        textView = findViewById(R.id.current_year_month);
        startTextView = findViewById(R.id.start_date);
        endTextView = findViewById(R.id.end_date);
        startTextView.setVisibility(View.INVISIBLE);
        endTextView.setVisibility(View.INVISIBLE);
        calendarView = findViewById(R.id.calendarView);

        // The header is filled from the system clock; java.util.Calendar counts months from 0,
        // hence the +1.
        java.util.Calendar cal = java.util.Calendar.getInstance();//使用日历类
        int c_year = cal.get(java.util.Calendar.YEAR);
        int c_month = cal.get(java.util.Calendar.MONTH) + 1;
        textView.setText(new StringBuffer().append(c_year).append("年").append(c_month).append("月"));

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // A change reported with year 0 is ignored so the header keeps its text.
                if (year == 0) {
                    return;
                }
                textView.setText(new StringBuffer().append(year).append("年").append(month).append("月"));
            }
        });

        if (intercept){
            calendarView.setMaxMultiSelectSize(8);
            calendarView.setSelectRange(2,8);
            calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    // A day is blocked unless its time lies after now minus 24 hours and before
                    // now plus 90 days. The 90-day product uses a long (1000L) because
                    // 1000*60*60*24*90 = 7,776,000,000 overflows int, while the 24-hour product,
                    // 86,400,000, fits.
                    boolean b = calendar.getTimeInMillis() > System.currentTimeMillis() - 1000 * 60 * 60 * 24;
                    boolean b1 = calendar.getTimeInMillis() < System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 90;
                    return !b || !b1;
                }

                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                    // The hint only appears for real taps on a blocked day.
                    if (isClick){
                        ToastUtils.showShort("酒店预开放90天内的预订，并且连续预订天数不超过7天");
                    }
                }
            });
        }
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {
                ToastUtils.showShort("选择日期为今天起90天内的日期");
            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
                // Only a range below the minimum shows a hint; going past the maximum shows
                // nothing.
                if (isOutOfMinRange){
                    ToastUtils.showShort("最多连续选择1到7天");
                }
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // Month and day are not padded here, so month 3 and day 7 give "-3-7" at the end,
                // unlike the padded single-day picker.
                String dateString = new StringBuffer().append(calendar.getYear()).append("-").append(calendar.getMonth()).append("-").append(calendar.getDay()).toString();
                isFinish = isEnd;
                // A new start clears the end tag and text, so commit cannot pair it with an
                // earlier end.
                if (!isEnd) {
                    startCalendar = calendar;
                    startTextView.setTag(dateString);
                    startTextView.setText(new StringBuffer("开始日期：").append(dateString));
                    endTextView.setTag(null);
                    endTextView.setText(new StringBuffer("结束日期：").toString());
                } else {
                    endCalendar = calendar;
                    endTextView.setTag(dateString);
                    endTextView.setText(new StringBuffer("结束日期：").append(dateString));
                    // Choosing the end returns the range at once, since the commit button below is
                    // hidden.
                    commit();
                }
            }
        });

        // The button is hidden yet keeps its listener; results normally come from the end pick
        // instead.
        findViewById(R.id.commit).setVisibility(View.INVISIBLE);
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              commit();
            }
        });
        findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns an unbounded choice: empty start and end strings with 0 days.
                Intent intent = new Intent();
                intent.putExtra("start_time", "");
                intent.putExtra("end_time", "");
                intent.putExtra("days", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        findViewById(R.id.reservation_iv_left).setOnClickListener(view -> calendarView.scrollToPre());
        findViewById(R.id.reservation_iv_right).setOnClickListener(view -> calendarView.scrollToNext());
    }

    public void commit(){
        // Both tags must exist and the last pick must have been an end; otherwise nothing is
        // returned and the activity stays open.
        if (startTextView.getTag() == null || endTextView.getTag() == null) {
            return;
        }
        if (!isFinish) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("start_time", startTextView.getTag().toString());
        intent.putExtra("end_time", endTextView.getTag().toString());
        intent.putExtra("days", getDays());
        setResult(RESULT_OK, intent);
        finish();
    }
    public int getDays() {
        // Whole days between the two picks by truncating division of the millisecond gap: start
        // and end three days apart give 3, and the same day would give 0.
        long day = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24);
        return (int) day;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes without setResult, so the caller gets RESULT_CANCELED.
        if(item.getItemId()==android.R.id.home){
          finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
