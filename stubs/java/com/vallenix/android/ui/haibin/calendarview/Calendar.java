/*
 * Stand-in for the calendar widget library com.haibin:calendarview (repackaged under this name;
 * Maven Central does not serve it): a day of the month view (year, month from 1, day), whether it
 * lies in the month shown, and its marks ("schemes", each of a type), with only the members that
 * the course timetable (cook/tixike/calendar) calls. See CalendarView.
 */
package com.vallenix.android.ui.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar implements Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private List<Scheme> schemes = new ArrayList<>();

    /** A mark on a day; the month view draws one for each. */
    public static class Scheme {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public Calendar() {
    }

    Calendar(int year, int month, int day, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Whether the day belongs to the month that its page shows (not a neighbour's day). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    /** This day at the time of day it is now. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public int compareTo(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** The day as a key of {@link CalendarView#setSchemeDate}, e.g. "20260104". */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
