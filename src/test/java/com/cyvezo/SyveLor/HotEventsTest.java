/*
 * Drives the event-ticket flow from the category grid through a sub-category, a show list, seat
 * choice, two booking steps and the payment channel list, and saves screenshots along the way.
 * Each screen is reached with the TicketFlow and App helpers from the one before it. The checks
 * read the shared static state that the screens leave behind: the seat quantity and total price,
 * the booking number in the Ticket_Global singleton, and the product type.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotEventsTest {

    @Test
    public void aTheatreShowIsChosenBySubCategoryAndItsSeatsBooked() throws Exception {
        Ticket_tap tap = TicketFlow.tickets();
        ViewGroup categories = TicketFlow.hotEvents(tap);
        Screens.save(tap, "events-categories");
        // The tap only starts the next screen; nextWhenStarted then hands back the footballLeague
        // screen that was launched from the tickets screen.
        TicketFlow.picture(categories, "Theatre").performClick();
        footballLeague subCategories = TicketFlow.nextWhenStarted(tap, footballLeague.class);
        TicketFlow.picture(subCategories.findViewById(R.id.listview_product), "Musicals").performClick();
        Ticket_selectLeague shows = TicketFlow.nextWhenStarted(subCategories, Ticket_selectLeague.class);
        Screens.save(shows, "events-shows");
        assertTrue(TicketFlow.holds(shows.findViewById(R.id.listview_product), "The river musical"));

        TicketFlow.first(shows.findViewById(R.id.listview_product), Button.class).performClick();
        Ticket_Leaque_Detail seats = App.next(shows, Ticket_Leaque_Detail.class);
        Screens.save(seats, "events-seats");
        // The second row (index 1) of the seat-card list; its increase button is pressed twice, so
        // the quantity checked below is 2.
        View circle = ((ViewGroup) seats.findViewById(R.id.addcardview)).getChildAt(1);
        circle.findViewById(R.id.incressbtn).performClick();
        circle.findViewById(R.id.incressbtn).performClick();
        // The condition is always true, so this call does nothing beyond whatever waitFor runs
        // before its first check.
        App.waitFor(() -> true);
        ((Button) circle.findViewById(1)).performClick();
        Football_booking_step1 step1 = App.next(seats, Football_booking_step1.class);
        assertEquals(2, Flights_FileConfix.Footballquantity);
        // Two seats at 1500 each plus 100 gives 3100, compared within 0.001 because the total is a
        // floating-point value.
        assertEquals(2 * 1500 + 100, Flights_FileConfix.FootballTotalPrice, 0.001);

        TicketFlow.fillEventContact(step1);
        // The booking number is read before Next is pressed, so the wait below can tell a newly
        // issued number from one left over by an earlier run.
        String before = Ticket_Global.getInstance().BookingNumEvent;
        step1.findViewById(R.id.Next).performClick();
        Football_booking_step2 step2 = TicketFlow.nextWhenStarted(step1, Football_booking_step2.class);
        // This waits until the number is non-null and differs from the old one, which shows that
        // submitting step one produced a fresh booking.
        App.waitFor(() -> Ticket_Global.getInstance().BookingNumEvent != null && !Ticket_Global.getInstance().BookingNumEvent.equals(before));
        ((CheckBox) step2.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        step2.findViewById(R.id.Next).performClick();
        Ticket_payment_method channels = App.next(step2, Ticket_payment_method.class);
        // The payment channels load asynchronously, so the screenshot is taken only once the list
        // has an adapter.
        App.waitFor(() -> ((android.widget.ListView) channels.findViewById(R.id.listview)).getAdapter() != null);
        Screens.save(channels, "events-channels");
        assertEquals("Event", Hotel_FileConfix_GetHotelsAvailable.TicketProduct);
    }
}
