// Stand-in for the range date picker's CalendarPickerView (a times-square fork); the real library
// is not served here. It extends times-square's picker and adds what the callers use on top of
// it: deactivated weekdays (withDeactivateDates) and decorators of this package.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    // Calendar.DAY_OF_WEEK values that cannot be chosen; reset by every init.
    private Set<Integer> deactivatedDays;
    private DateSelectableFilter userFilter;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // times-square asks this filter both when it builds the cells and when a cell is tapped.
        super.setDateSelectableFilter(date -> !isDeactivated(date)
                && (userFilter == null || userFilter.isDateSelectable(date)));
        setDecorators(new ArrayList<CalendarCellDecorator>());
    }

    @Override
    public FluentInitializer init(Date minDate, Date maxDate) {
        return init(minDate, maxDate, Locale.getDefault());
    }

    @Override
    public FluentInitializer init(Date minDate, Date maxDate, Locale locale) {
        deactivatedDays = new HashSet<>();
        super.init(minDate, maxDate, locale);
        return new FluentInitializer();
    }

    /** The filter is combined with the deactivated weekdays: both must allow a date. */
    @Override
    public void setDateSelectableFilter(DateSelectableFilter filter) {
        userFilter = filter;
    }

    /**
     * Takes decorators of this package (times-square ones are passed through). The parameter is a
     * raw List because List<CalendarCellDecorator> of this package would clash with the inherited
     * setDecorators(List<com.squareup.timessquare.CalendarCellDecorator>).
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void setDecorators(List decorators) {
        List<com.squareup.timessquare.CalendarCellDecorator> wrapped = new ArrayList<>();
        // First greys out the deactivated days; the caller's decorators run after it.
        wrapped.add((cell, date) -> {
            if (isDeactivated(date)) {
                cell.setSelectable(false);
            }
        });
        if (decorators != null) {
            for (Object decorator : decorators) {
                if (decorator instanceof CalendarCellDecorator) {
                    CalendarCellDecorator own = (CalendarCellDecorator) decorator;
                    wrapped.add((cell, date) -> own.decorate(new CalendarCellView(cell), date));
                } else if (decorator instanceof com.squareup.timessquare.CalendarCellDecorator) {
                    wrapped.add((com.squareup.timessquare.CalendarCellDecorator) decorator);
                }
            }
        }
        super.setDecorators(wrapped);
    }

    private boolean isDeactivated(Date date) {
        if (deactivatedDays == null || deactivatedDays.isEmpty()) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return deactivatedDays.contains(cal.get(Calendar.DAY_OF_WEEK));
    }

    public class FluentInitializer extends com.squareup.timessquare.CalendarPickerView.FluentInitializer {

        @Override
        public FluentInitializer inMode(SelectionMode mode) {
            super.inMode(mode);
            return this;
        }

        @Override
        public FluentInitializer withSelectedDate(Date selectedDate) {
            super.withSelectedDate(selectedDate);
            return this;
        }

        /** Days of the week (Calendar.SUNDAY = 1 .. Calendar.SATURDAY = 7) that cannot be chosen. */
        public FluentInitializer withDeactivateDates(List<Integer> daysOfWeek) {
            if (daysOfWeek != null) {
                deactivatedDays.addAll(daysOfWeek);
            }
            // Rebuild the month views so the decorator greys the deactivated days.
            invalidateViews();
            return this;
        }
    }
}
