/*
 * Stand-in for the calendar widget library com.haibin:calendarview (repackaged under this name;
 * Maven Central does not serve it), with only the members that the course timetable
 * (cook/tixike/calendar) calls: a row of weekday names over a pager of months (from January 1970
 * to December 2099), each page a MonthView whose class the layout names in app:month_view. A tap
 * on a day, scrollToCalendar and a change of month select a day (a new month its first day, or
 * today in today's month) and tell the select listener; a change of month also tells the month
 * listener. setSchemeDate gives the days their marks, which the month view draws.
 */
package com.vallenix.android.ui.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2099;
    private static final int ROWS = 6;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    private final MonthPager monthViewPager;
    private final String monthViewClass;
    final int itemHeight;
    private final Calendar currentDay;
    private Calendar selectedCalendar;
    private Map<String, Calendar> schemeDates = Collections.emptyMap();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthView = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthView = attrs.getAttributeValue(i);
            }
        }
        monthViewClass = monthView;
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentDay = new Calendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH), true);
        selectedCalendar = currentDay;

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[] {"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF9A9DA3);
            weekBar.addView(text, new LayoutParams(0, itemHeight / 2, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager = new MonthPager(context);
        monthViewPager.setAdapter(new MonthAdapter());
        monthViewPager.setCurrentItem(position(currentDay), false);
        monthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(year, month);
                }
                if (position(selectedCalendar) != position) {
                    boolean thisMonth = position(currentDay) == position;
                    select(thisMonth ? currentDay : new Calendar(year, month, 1, true), false);
                }
            }
        });
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * ROWS));
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public ViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Today's year and month. */
    public int getCurYear() {
        return currentDay.getYear();
    }

    public int getCurMonth() {
        return currentDay.getMonth();
    }

    /** Today. */
    public Calendar getCurrentDay() {
        return currentDay;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public void scrollToPre() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, false);
    }

    public void scrollToNext() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + 1, false);
    }

    /** Shows the month of that day (month from 1) and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day, true);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, false);
    }

    /** The days that the page of the month shown holds, its neighbours' days around it included. */
    public List<Calendar> getCurrentMonthCalendars() {
        int position = monthViewPager.getCurrentItem();
        return monthDays(MIN_YEAR + position / 12, position % 12 + 1);
    }

    /** The marks of the days, each under its day's toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        redraw();
    }

    List<Calendar.Scheme> schemesOf(Calendar day) {
        Calendar marked = schemeDates.get(day.toString());
        return marked == null ? new ArrayList<>() : marked.getSchemes();
    }

    void select(Calendar calendar, boolean isClick) {
        selectedCalendar = calendar;
        monthViewPager.setCurrentItem(position(calendar), false);
        redraw();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void redraw() {
        for (int i = 0; i < monthViewPager.getChildCount(); i++) {
            monthViewPager.getChildAt(i).invalidate();
        }
    }

    private static int position(Calendar calendar) {
        return (calendar.getYear() - MIN_YEAR) * 12 + calendar.getMonth() - 1;
    }

    /** The weeks (from Sunday) that the month (from 1) touches, day by day. */
    static List<Calendar> monthDays(int year, int month) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        do {
            for (int i = 0; i < 7; i++) {
                int dayMonth = day.get(java.util.Calendar.MONTH) + 1;
                days.add(new Calendar(day.get(java.util.Calendar.YEAR), dayMonth,
                        day.get(java.util.Calendar.DAY_OF_MONTH), dayMonth == month));
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(java.util.Calendar.MONTH) + 1 == month);
        return days;
    }

    /** The pager keeps the height of six weeks, whatever height its layout parameters ask for. */
    private class MonthPager extends ViewPager {
        MonthPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * ROWS, MeasureSpec.EXACTLY));
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view;
            try {
                view = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("app:month_view names no month view: " + monthViewClass, e);
            }
            view.setMonth(CalendarView.this, monthDays(MIN_YEAR + position / 12, position % 12 + 1));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
