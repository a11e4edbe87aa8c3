/*
 * Checks the home screen at a fixed 360×640dp xhdpi size: the deal rows it fills, the screen each
 * entry starts, and what a flight or ticket deal card stores in shared static holders before
 * starting its screen. Deal rows fill after the screen appears, so each test waits until
 * firstTitle finds a title. Launches are read from Robolectric's queue of started activities and
 * are never run.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * Returns the tvTitle text of the first child that has one, or null while no such child exists
     * yet. The waits treat null as meaning the row is not loaded.
     */
    private static String firstTitle(LinearLayout row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView t = row.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void theHomeShowsTheDealsOfEachProduct() throws Exception {
        MainActivityManuHome home = App.home();
        LinearLayout hotels = home.findViewById(R.id.Hotel_Deals);
        App.waitFor(() -> firstTitle(hotels) != null);
        Screens.save(home, "home");
        assertEquals("Riverside Grand Bangkok", firstTitle(hotels));
        assertEquals("Bangkok - Chiang Mai", firstTitle(home.findViewById(R.id.Flight_Deals)));
        assertEquals("Phuket Airport car hire", firstTitle(home.findViewById(R.id.Car_Deals)));
        assertEquals("Bangkok river dinner cruise", firstTitle(home.findViewById(R.id.Ticket_Deals)));
        // Special deals are expected to lead with the same route as the flight deals.
        assertEquals("Bangkok - Chiang Mai", firstTitle(home.findViewById(R.id.Special_Deals)));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the launch from
     * its own click. A click that starts nothing gives null, and the next line throws.
     */
    private static void opens(MainActivityManuHome home, int entry, Class<?> screen) {
        home.findViewById(entry).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachProductEntryOpensItsSearchAndPromotionsOpen() {
        MainActivityManuHome home = App.home();
        opens(home, R.id.Hotel, Hotel_CateriaViewV2.class);
        opens(home, R.id.Flight, Flights_CateriaView_Search.class);
        opens(home, R.id.Car, Cars_CateriaView.class);
        opens(home, R.id.Tours, Tour_Search.class);
        opens(home, R.id.Ticket, Ticket_tap.class);
        opens(home, R.id.layoutIns, Insurance_CateriaView.class);
        opens(home, R.id.imgInsurance, Insurance_CateriaView.class);
        opens(home, R.id.promotionCard, Promotion.class);
    }

    @Test
    public void aFlightDealCardOpensTheFlightSearchWithTheDealsRouteAndDates() {
        MainActivityManuHome home = App.home();
        LinearLayout flights = home.findViewById(R.id.Flight_Deals);
        App.waitFor(() -> firstTitle(flights) != null);
        // Child 1 is the card clicked, not child 0. The route, the return date 52 days from today
        // and the key G all come from that card's deal.
        flights.getChildAt(1).performClick();
        Flights_Global flight = Flights_Global.getInstance();
        assertEquals("BKK", flight.departureAirport_Promotion);
        assertEquals("NRT", flight.arrivalAirportAirport_Promotion);
        assertEquals(java.time.LocalDate.now().plusDays(52).toString(), flight.returnDate_Promotion);
        assertEquals("G", Flights_FileConfix.getKeyreturn);
        // The card starts the flight filter screen only after storing the route and dates, so the
        // stored values are asserted first.
        assertEquals(Slidingmenu_Filter_Flight.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTicketDealCardOpensTheTicketDetail() {
        MainActivityManuHome home = App.home();
        LinearLayout tickets = home.findViewById(R.id.Ticket_Deals);
        App.waitFor(() -> firstTitle(tickets) != null);
        tickets.getChildAt(0).performClick();
        // The ticket deal's id 5001 is kept in a static field, which is where TicketDetail can
        // find it after it starts.
        assertEquals(5001, Hotel_FileConfix_GetHotelsAvailable.TicketDealsID);
        assertEquals(TicketDetail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
