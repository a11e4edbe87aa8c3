// Stand-in for the range date picker's CalendarCellDecorator; the real library is not served here.
package com.savvi.rangedatepicker;

import java.util.Date;

public interface CalendarCellDecorator {

    void decorate(CalendarCellView cellView, Date date);
}
