/*
 * Tests football ticket booking through Robolectric. riversideMatches walks the TicketFlow helpers
 * from the tickets screen through Hot Events, Football, the league and the team to the team's
 * matches. The booking tests add one seat on a match's second card and fill the contact form. They
 * press Next and wait until Ticket_Global's booking number differs from its value before the
 * click, then go on to payment. Results are checked in static fields of Flights_FileConfix and
 * Hotel_FileConfix_GetHotelsAvailable, and in one test by fetching the booking's status over HTTP
 * with OkHttp.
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
public class FootballTest {

    /** Home, Hot Events, Football, Premier League, Riverside United: its matches. */
    static Ticket_selectLeague riversideMatches() {
        Ticket_tap tap = TicketFlow.tickets();
        TicketFlow.picture(TicketFlow.hotEvents(tap), "Football").performClick();
        footballLeague leagues = TicketFlow.nextWhenStarted(tap, footballLeague.class);
        TicketFlow.picture(leagues.findViewById(R.id.listview_product), "Premier League").performClick();
        Ticket_selectTeam teams = TicketFlow.nextWhenStarted(leagues, Ticket_selectTeam.class);
        assertTrue(TicketFlow.holds(teams.findViewById(R.id.listview_product), "Harbour City"));
        ((Button) teams.findViewById(0)).performClick();
        return TicketFlow.nextWhenStarted(teams, Ticket_selectLeague.class);
    }

    @Test
    public void aTeamsMatchIsChosenAndItsSeatsBooked() throws Exception {
        Ticket_selectLeague matches = riversideMatches();
        Screens.save(matches, "football-matches");
        ((Button) matches.findViewById(0)).performClick();
        Ticket_Leaque_Detail seats = App.next(matches, Ticket_Leaque_Detail.class);
        Screens.save(seats, "football-seats");
        // The second card in addcardview is the seat side that gets one ticket, by pressing its
        // increase button once.
        View shortSide = ((ViewGroup) seats.findViewById(R.id.addcardview)).getChildAt(1);
        shortSide.findViewById(R.id.incressbtn).performClick();
        App.waitFor(() -> true);
        ((Button) shortSide.findViewById(1)).performClick();
        Football_booking_step1 step1 = App.next(seats, Football_booking_step1.class);
        // The chosen seat offer's key is kept in a static field for the booking steps.
        assertEquals("PL-M001-S", Flights_FileConfix.FootballKey);
        assertTrue(Screens.visibleText(step1).toString(), TicketFlow.holds(step1.findViewById(R.id.heard), "Riverside United - North Park"));

        TicketFlow.fillEventContact(step1);
        // The booking number is taken before Next, so that a different value later shows a new
        // booking was made.
        String before = Ticket_Global.getInstance().BookingNumEvent;
        step1.findViewById(R.id.Next).performClick();
        // Step 2 must not be started at the moment of the click; it only appears after the booking
        // has been made.
        org.junit.Assert.assertNull("step 2 opened before the booking", org.robolectric.Shadows.shadowOf(step1).peekNextStartedActivity());
        Football_booking_step2 step2 = TicketFlow.nextWhenStarted(step1, Football_booking_step2.class);
        App.waitFor(() -> Ticket_Global.getInstance().BookingNumEvent != null && !Ticket_Global.getInstance().BookingNumEvent.equals(before));
        ((CheckBox) step2.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        step2.findViewById(R.id.Next).performClick();
        Ticket_payment_method channels = App.next(step2, Ticket_payment_method.class);
        App.waitFor(() -> ((android.widget.ListView) channels.findViewById(R.id.listview)).getAdapter() != null);
        TicketFlow.clickRow(channels.findViewById(R.id.listview), "Counter service");
        Ticket_payment_method_list pay = App.next(channels, Ticket_payment_method_list.class);
        Screens.save(pay, "football-pay");
        // The product name recorded for payment must be football.
        assertEquals("football", Hotel_FileConfix_GetHotelsAvailable.TicketProductName);
    }

    @Test
    public void thePickedTeamIsTheOneNamedForTheScreensAfter() {
        riversideMatches();
        // Walking to the team's matches must record that team's name as the title.
        assertEquals("Riverside United", Flights_FileConfix.FootballTitle);
    }

    @Test
    public void theChosenCountryOfPassportIsSentWithTheBooking() throws Exception {
        Ticket_selectLeague matches = riversideMatches();
        ((Button) matches.findViewById(0)).performClick();
        Ticket_Leaque_Detail seats = App.next(matches, Ticket_Leaque_Detail.class);
        View shortSide = ((ViewGroup) seats.findViewById(R.id.addcardview)).getChildAt(1);
        shortSide.findViewById(R.id.incressbtn).performClick();
        App.waitFor(() -> true);
        ((Button) shortSide.findViewById(1)).performClick();
        Football_booking_step1 step1 = App.next(seats, Football_booking_step1.class);
        TicketFlow.fillEventContact(step1);

        step1.findViewById(R.id.countryButton).performClick();
        Hotel_ListViewCountryPaasport picker = App.next(step1, Hotel_ListViewCountryPaasport.class);
        android.widget.ListView countries = picker.findViewById(R.id.list_view);
        App.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        // The first country in the list is picked. Its code must not be TH, so the booking check
        // below shows the picked code was sent rather than TH.
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        org.robolectric.shadows.ShadowActivity chosen = org.robolectric.Shadows.shadowOf(picker);
        String code = chosen.getResultIntent().getStringExtra("updatecountryCode2A");
        org.junit.Assert.assertNotEquals("TH", code);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are fed back to step 1 for the request it started.
        org.robolectric.Shadows.shadowOf(step1).receiveResult(
                org.robolectric.Shadows.shadowOf(step1).getNextStartedActivityForResult().intent, chosen.getResultCode(), chosen.getResultIntent());

        String before = Ticket_Global.getInstance().BookingNumEvent;
        step1.findViewById(R.id.Next).performClick();
        TicketFlow.nextWhenStarted(step1, Football_booking_step2.class);
        App.waitFor(() -> Ticket_Global.getInstance().BookingNumEvent != null && !Ticket_Global.getInstance().BookingNumEvent.equals(before));
        // A blocking OkHttp call asks the booking status endpoint for the new booking number,
        // sending the shared token as a Bearer authorization header.
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://api.events-booking.example/api/ticket/bookingStatusTicketEvents?bookingInternalNo="
                        + Ticket_Global.getInstance().BookingNumEvent)
                .header("Authorization", "Bearer " + Flights_FileConfix.getTokenAuthorization).build()).execute();
        String booking = answer.body().string();
        // The returned JSON must carry countryOfPassport with exactly the picked code.
        assertTrue(booking, booking.contains("\"countryOfPassport\":\"" + code + "\""));
    }

    @Test
    public void eachMatchShowsTheTicketsLeftOfItsOwnOffer() throws Exception {
        Ticket_selectLeague matches = riversideMatches();
        ViewGroup rows = matches.findViewById(R.id.listview_product);
        View away = null;
        // The scan runs over the laid-out child rows and keeps the last one whose text holds the
        // away match title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TicketFlow.holds(rows.getChildAt(i), "Harbour City - Riverside United")) away = rows.getChildAt(i);
        }

        assertEquals(2, rows.getChildCount());
        // Exactly two match rows are expected, and the away match must show its own offer's count
        // of 8 tickets left.
        assertEquals("8 Tickets left", ((android.widget.TextView) away.findViewById(R.id.Ticketsleft)).getText().toString());
    }
}
