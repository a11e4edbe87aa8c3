// Stand-in for the range date picker's CalendarCellView; the real library is not served here.
// The picker is backed by times-square, which builds its own cells, so this wraps the
// times-square cell that is handed to a decorator.
package com.savvi.rangedatepicker;

import android.widget.TextView;

public class CalendarCellView {

    private final com.squareup.timessquare.CalendarCellView cell;

    CalendarCellView(com.squareup.timessquare.CalendarCellView cell) {
        this.cell = cell;
    }

    public boolean isCurrentMonth() {
        return cell.isCurrentMonth();
    }

    public TextView getDayOfMonthTextView() {
        return cell.getDayOfMonthTextView();
    }
}
