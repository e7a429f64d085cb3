/*
 * Lets the user pick a single day and hands it back to the caller. Extras supply the toolbar title
 * and, when isIntercept is set, a date string of year, month and day plus isLater, which decide
 * whether days after or before that date are greyed out. A real tap on an allowed day formats it
 * with a two-digit month and day, returns it under "data" with RESULT_OK and closes the activity;
 * the commit button returns the same tag if one is set. Leaving through the home button returns no
 * result.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvibex.ldt.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class CalenderDayActivity extends AppCompatActivity {

    /**
     * 开始和结束的
     */
    Calendar startCalendar;

    Calendar endCalendar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_day);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final String title = getIntent().getStringExtra("title");
        // Both flags default to false, so without extras no day is blocked and date is never read.
        final boolean isIntercept = getIntent().getBooleanExtra("isIntercept",false);
        final boolean isLater = getIntent().getBooleanExtra("isLater",false);
        final String date = getIntent().getStringExtra("date");

        toolbar.setTitle("");
        setTitle("");
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        ((TextView)findViewById( R.id.tv_title)).setText(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        final TextView textView = findViewById(R.id.current_year_month);
        final TextView startTextView = findViewById(R.id.xuanzhe_date);
        final CalendarView calendarView = findViewById(R.id.calendarView);
        // The header starts from the calendar's current year and month; onMonthChange keeps it in
        // step afterwards.
        textView.setText(new StringBuffer().append(calendarView.getCurYear()).append("年").append(calendarView.getCurMonth()).append("月"));
        if (isIntercept){
            calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    // date is split and parsed on every intercept check; a missing date extra,
                    // fewer than three dash-separated parts, or a non-numeric part throws here.
                    String[] split = date.split("-");
                    int interceptYear = Integer.valueOf(split[0]);
                    int interceptMonth =  Integer.parseInt(split[1]);
                    int interceptDay =  Integer.parseInt(split[2]);
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    int day = calendar.getDay();
                    // Compares year, then month, then day. With isLater only days strictly after
                    // the given date are blocked: against day 10 of the same month, day 11 is
                    // blocked and day 10 stays selectable.
                    if (isLater){
                        //晚于给定日期的天数全部置灰
                        if (year > interceptYear) {
                            return true;
                        } else if (year == interceptYear) {
                            if (month > interceptMonth) {
                                return true;
                            } else if (month == interceptMonth) {
                                if (day > interceptDay) {
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }else{
                        // Otherwise the mirror rule blocks only days strictly before the given
                        // date, and the given date itself stays selectable.
                        if (year < interceptYear) {
                            return true;
                        } else if (year == interceptYear) {
                            if (month < interceptMonth) {
                                return true;
                            } else if (month == interceptMonth) {
                                if (day < interceptDay) {
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }


                }

                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                    // Shown for any tap on a blocked day, whatever isClick says.
                    ToastUtils.showShort("不能选择该日期");
                }
            });
        }

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // A change reported as year 0 and month 0 is ignored so the header keeps its last
                // real month.
                if (year == 0 && month==0){
                    return;
                }
                textView.setText(new StringBuffer().append(year).append("年").append(month).append("月"));
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {


            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                LogUtils.d("日期: "+calendar.toString()+"  是否点击:  "+isClick);
                // Only user taps return a result; selections reported with isClick false are just
                // logged.
                if (isClick) {
                    String day = "";
                    // Month and day are zero-padded to two digits, so month 3 and day 7 end in
                    // "-03-07"; the year is written as is.
                    if (calendar.getDay()<10){
                        day = "0"+calendar.getDay();
                    }else {
                        day= String.valueOf(calendar.getDay());
                    }
                    String month = "";
                    if (calendar.getMonth()<10){
                        month = "0"+calendar.getMonth();
                    }else {
                        month = String.valueOf(calendar.getMonth());
                    }

                    String dateString = new StringBuffer().append(calendar.getYear()).append("-")
                            .append(month).append("-").append(day).toString();
                    startTextView.setText(new StringBuffer("选择日期：").append(dateString));
                    // The tag holds the bare date string that goes into the result, while the text
                    // shows it with a label.
                    startTextView.setTag(dateString);
                    // The tag was set just above, so a tap on an allowed day always returns the
                    // date and finishes here.
                    if (startTextView.getTag()!=null){
                        Intent intent = new Intent();
                        intent.putExtra("data",startTextView.getTag().toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    }


                }
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tagged date the button does nothing and the activity stays open.
                if (startTextView.getTag()==null){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data",startTextView.getTag().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes without setResult, so the caller sees RESULT_CANCELED and no data.
        if(item.getItemId()==android.R.id.home){
          finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
