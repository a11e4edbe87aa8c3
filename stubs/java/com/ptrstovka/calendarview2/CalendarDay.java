// Stand-in for CalendarView2's CalendarDay; the real library is not served here. The callers only
// name the type; it wraps material-calendarview's (final) CalendarDay.
package com.ptrstovka.calendarview2;

public final class CalendarDay {

    private final com.prolificinteractive.materialcalendarview.CalendarDay day;

    public CalendarDay(com.prolificinteractive.materialcalendarview.CalendarDay day) {
        this.day = day;
    }

    public com.prolificinteractive.materialcalendarview.CalendarDay getDay() {
        return day;
    }
}
