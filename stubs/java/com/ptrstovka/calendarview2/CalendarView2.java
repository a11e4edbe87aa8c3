// Stand-in for the CalendarView2 widget; the real library is not served here. It hands on to
// material-calendarview's MaterialCalendarView.
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarView2 extends MaterialCalendarView {

    public CalendarView2(Context context) {
        super(context);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
