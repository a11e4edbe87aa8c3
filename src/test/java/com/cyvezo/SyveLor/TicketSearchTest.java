/*
 * Robolectric tests of searching and filtering attractions. A city search from the tickets tab
 * leads to TicketList, and picking an attraction goes through the Search_Ticket_detail loading
 * screen to TicketDetail. The filter and calendar screens feed back into those lists. Filter and
 * date choices travel through static fields on Hotel_FileConfix_GetHotelsAvailable, which the
 * tests read directly. Because of that, a value left there by one screen could shape the next
 * search, and the last test checks that a sort does not. bangkokFilter is the shared setup that
 * opens the filter over Bangkok's results.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketSearchTest {

    @Test
    public void aCitySearchListsItsAttractionsCheapestFirstAndOpensOne() throws Exception {
        Ticket_tap tap = TicketFlow.tickets();
        TicketFlow.pickDestination(tap, "Bangkok", "Bangkok, Thailand");
        tap.findViewById(R.id.submit).performClick();
        TicketList list = TicketFlow.nextWhenStarted(tap, TicketList.class);
        Screens.save(list, "ticket-list");

        ListView rows = list.findViewById(R.id.listview_product);
        // There are two Bangkok attractions, cheapest first: the walk is in row 0, so the cruise
        // is in row 1.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(TicketFlow.holds(rows.getAdapter().getView(0, null, rows), "Grand palace and temple walk"));
        ((Button) rows.getAdapter().getView(1, null, rows).findViewById(R.id.booknowBtnS)).performClick();
        // The second row's book-now button opens the loading screen, which then starts the detail
        // on its own.
        Search_Ticket_detail loading = App.next(list, Search_Ticket_detail.class);
        TicketDetail detail = TicketFlow.nextWhenStarted(loading, TicketDetail.class);
        Screens.save(detail, "ticket-detail");
        assertTrue(Screens.visibleText(detail).toString(), Screens.visibleText(detail).contains("Bangkok river dinner cruise"));
        // The detail button opens the full description, which carries the cruise's text.
        detail.findViewById(R.id.detail).performClick();
        TicketDetailAll about = App.next(detail, TicketDetailAll.class);
        assertTrue(Screens.visibleText(about).toString(), Screens.visibleText(about).contains("Two hours on the Chao Phraya with a buffet dinner and live music."));
    }

    @Test
    public void thePriceFilterKeepsTheAttractionsUnderTheChosenMaximum() throws Exception {
        Ticket_tap tap = TicketFlow.tickets();
        com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Ticket filter = bangkokFilter(tap);

        // Drags the slider's upper thumb from the right end leftwards, below the cruise's 1450 THB.
        View bar = ((ViewGroup) filter.findViewById(R.id.level_seekprie)).getChildAt(0);
        // y keeps every touch on the bar's vertical middle. x goes from width - 2 to 90 % and then
        // 80 % of the width, and all events share the down time t so they form one gesture.
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.9f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.8f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, y, 0));
        // Only a range is checked, since the value at 80 % depends on the slider's scale: it must
        // fall below the cruise's 1450 and not under 500.
        assertTrue(Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax >= 500 && Hotel_FileConfix_GetHotelsAvailable.TicketSeekbarPriceMax < 1450);
        filter.findViewById(R.id.Button_St).performClick();
        TicketList filtered = App.next(filter, TicketList.class);
        Screens.save(filtered, "ticket-list-filtered");

        ListView rows = filtered.findViewById(R.id.listview_product);
        // Only the walk remains under the new maximum.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(TicketFlow.holds(rows.getAdapter().getView(0, null, rows), "Grand palace and temple walk"));
    }

    @Test
    public void anotherVisitDateReloadsTheTicketTypesOpenThatDay() throws Exception {
        TicketDetail detail = TicketBookingTest.cruise();
        detail.findViewById(R.id.changeDate).performClick();
        CalendarViewSearchTicket calendar = App.next(detail, CalendarViewSearchTicket.class);

        // The senior ticket is sold Friday to Sunday only: from the first date that can be chosen
        // (today + 3, the date shown), the next Monday if that one sells it, else the next Saturday.
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Example: if today + 3 is a Saturday, the senior ticket is shown, so the loop walks to
        // Monday and expects 2 types. If today + 3 is a Wednesday, the loop walks three days to
        // Saturday and expects 3.
        day.add(java.util.Calendar.DATE, 3);
        int shown = day.get(java.util.Calendar.DAY_OF_WEEK);
        boolean seniorShown = shown == java.util.Calendar.FRIDAY || shown == java.util.Calendar.SATURDAY || shown == java.util.Calendar.SUNDAY;
        int wanted = seniorShown ? java.util.Calendar.MONDAY : java.util.Calendar.SATURDAY;
        while (day.get(java.util.Calendar.DAY_OF_WEEK) != wanted) day.add(java.util.Calendar.DATE, 1);
        // A cell shows only its day number, so that number is the key to match.
        String dayOfMonth = String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH));
        com.squareup.timessquare.CalendarCellView cellOfDay = null;
        // Breadth-first walk of the calendar's view tree: poll takes from the head, and children
        // are added at the tail.
        java.util.Deque<View> views = new java.util.ArrayDeque<>(java.util.List.of(calendar.findViewById(R.id.calendar_view)));
        while (cellOfDay == null && !views.isEmpty()) {
            View v = views.poll();
            if (v instanceof com.squareup.timessquare.CalendarCellView) {
                com.squareup.timessquare.CalendarCellView cell = (com.squareup.timessquare.CalendarCellView) v;
                // A cell must be selectable and belong to the month it is drawn in, so padding
                // days of a neighbouring month with the same number are passed over.
                if (cell.isSelectable() && cell.isCurrentMonth() && cell.getDayOfMonthTextView().getText().toString().equals(dayOfMonth)) cellOfDay = cell;
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        // Selecting the day and then pressing detail sends the chosen date back to the ticket
        // screen.
        cellOfDay.performClick();
        calendar.findViewById(R.id.detail).performClick();
        // The reloaded detail is taken with TicketFlow.nextFromApp rather than from the calendar
        // activity.
        TicketDetail again = TicketFlow.nextFromApp(TicketDetail.class);
        ListView types = again.findViewById(R.id.listview_ticket);
        App.waitFor(() -> types.getAdapter() != null);

        // The chosen date reaches the API field formatted as year-month-day.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi);
        // A Monday lacks the senior ticket (2 types), while a Saturday has it (3).
        assertEquals(seniorShown ? 2 : 3, types.getAdapter().getCount());

        // Back from the new detail: the loading screen under it, shown again, closes itself.
        again.onBackPressed();
        // Resuming the activity kept in TicketBookingTest.loading mimics it showing again after
        // Back.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(TicketBookingTest.loading);
        assertTrue(TicketBookingTest.loading.isFinishing());
    }

    @Test
    public void upFromASortedListLeavesTheNextSearchOnItsOwnAttractions() throws Exception {
        Ticket_tap tap = TicketFlow.tickets();
        com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Ticket filter = bangkokFilter(tap);
        filter.findViewById(R.id.Button_Star_2_5).performClick();
        filter.findViewById(R.id.Button_St).performClick();
        TicketList sorted = App.next(filter, TicketList.class);
        // A RoboMenuItem with android.R.id.home is handed in as the Up button.
        sorted.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));

        // The sort chosen on Bangkok's filter must not reorder or narrow the Phuket search.
        TicketFlow.pickDestination(tap, "Phuket", "Phuket, Thailand");
        tap.findViewById(R.id.submit).performClick();
        TicketList phuket = TicketFlow.nextWhenStarted(tap, TicketList.class);
        ListView rows = phuket.findViewById(R.id.listview_product);
        // Phuket's single attraction is the only row.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(TicketFlow.holds(rows.getAdapter().getView(0, null, rows), "Phuket aquarium day pass"));
    }

    /** Searches Bangkok from the tickets tab and opens the result list's filter. */
    private static com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Ticket bangkokFilter(Ticket_tap tap) throws Exception {
        TicketFlow.pickDestination(tap, "Bangkok", "Bangkok, Thailand");
        tap.findViewById(R.id.submit).performClick();
        TicketList list = TicketFlow.nextWhenStarted(tap, TicketList.class);
        list.findViewById(R.id.filter).performClick();
        return App.next(list, com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Ticket.class);
    }
}
