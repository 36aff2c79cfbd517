/*
 * Stand-in for the calendar widget library com.haibin:calendarview (repackaged under this name;
 * Maven Central does not serve it): one month page of CalendarView, with only the members that the
 * course timetable's subclass (TixikeMothView) uses. It lays the month's weeks out as a grid of
 * seven columns and draws each day through the subclass's hooks: onLoopStart with the day's cell,
 * the selection (onDrawSelected), the marks of a marked day (onDrawScheme, unless onDrawSelected
 * answers false) and the day's number (onDrawText). A tap selects the day under it.
 */
package com.vallenix.android.ui.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class MonthView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFC8CACD);
    protected final Paint mSelectedPaint = fillPaint(0xFFFEE715);
    protected final Paint mSchemePaint = fillPaint(0xFFFF5234);
    protected int mItemWidth;
    protected int mItemHeight;
    /** The calendar that shows this page: today is its currentDay. */
    protected CalendarView mDelegate;
    private List<Calendar> days = Collections.emptyList();

    public MonthView(Context context) {
        super(context);
        mCurMonthTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mOtherMonthTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
    }

    void setMonth(CalendarView delegate, List<Calendar> days) {
        mDelegate = delegate;
        this.days = days;
        invalidate();
    }

    /** Before the days are drawn. */
    protected void onPreviewHook() {
    }

    /** Before a day is drawn, with the top left corner of its cell. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selection; true lets the day's marks be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mDelegate.getSelectedCalendar());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = mDelegate.itemHeight;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            day.setSchemes(mDelegate.schemesOf(day));
            int x = getPaddingLeft() + i % 7 * mItemWidth;
            int y = getPaddingTop() + i / 7 * mItemHeight;
            onLoopStart(x, y);
            boolean selected = isSelected(day);
            boolean hasScheme = day.hasScheme();
            boolean drawScheme = !selected || onDrawSelected(canvas, day, x, y, hasScheme);
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = (int) (event.getX() - getPaddingLeft()) / mItemWidth;
            int index = (int) (event.getY() - getPaddingTop()) / mItemHeight * 7 + column;
            if (column < 7 && index < days.size()) {
                mDelegate.select(days.get(index), true);
                performClick();
            }
        }
        return true;
    }

    private static Paint textPaint(int color) {
        Paint paint = fillPaint(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
