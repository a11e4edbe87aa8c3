/*
 * Robolectric tests of the ticket flow's refusals and entry points. Each test drives real
 * activities by clicking, then reads the latest toast, the text of views, or the singletons and
 * static fields that the screens leave behind. A refused step is proven twice: by the expected
 * toast, and by no next activity having been started. The helpers on TicketBookingTest and
 * TicketFlow build the screens.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode has Robolectric draw views with the real graphics stack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketRulesTest {

    @Test
    public void buyingIsRefusedWithoutATicketOrWithAQuestionUnanswered() {
        TicketDetail detail = TicketBookingTest.cruise();

        // Book with no ticket counted is refused with the amount message.
        detail.findViewById(R.id.book).performClick();
        assertEquals(detail.getString(R.string.Please_Select_Amount), ShadowToast.getTextOfLatestToast());
        TicketBookingTest.add(detail, 0, 1);
        // After TicketBookingTest.add the amount rule passes, so the same click now stops at the
        // unanswered-question rule; the two toasts show that the amount is checked first.
        detail.findViewById(R.id.book).performClick();
        assertEquals(detail.getString(R.string.Please_answer_every_question), ShadowToast.getTextOfLatestToast());
        // Neither refused click may have started another screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theContactCatchesAnEmptyOrWrongField() {
        Ticket_booking_step1 step1 = TicketBookingTest.book(TicketBookingTest.cruise());
        View contact = step1.findViewById(R.id.table_contactdetail);
        View next = step1.findViewById(R.id.Next);

        // With every field empty, the name check fires first.
        next.performClick();
        assertEquals(step1.getString(R.string.Name_is_invalid), ShadowToast.getTextOfLatestToast());
        TicketFlow.fill(contact, step1.getString(R.string.Name), "Anna");
        TicketFlow.fill(contact, step1.getString(R.string.LastName), "Lind");
        // An address with no dot after its domain is refused by the email check, which is reached
        // only now that both names are filled.
        TicketFlow.fill(contact, step1.getString(R.string.Email), "anna@example");
        next.performClick();
        assertEquals(step1.getString(R.string.Email_is_invalid), ShadowToast.getTextOfLatestToast());
        TicketFlow.fill(contact, step1.getString(R.string.Email), "anna@example.com");
        // A well-formed email with a confirmation that differs in its ending is caught by the
        // confirmation rule instead.
        TicketFlow.fill(contact, step1.getString(R.string.flight_email_confrim), "anna@example.org");
        next.performClick();
        assertEquals(step1.getString(R.string.contain_a_valid_email_address), ShadowToast.getTextOfLatestToast());
        TicketFlow.fill(contact, step1.getString(R.string.flight_email_confrim), "anna@example.com");
        // A seven-digit number is refused; the four toasts fix the order of checks as name, email,
        // confirmation, phone.
        TicketFlow.fill(contact, step1.getString(R.string.Phone), "0812345");
        next.performClick();
        assertEquals(step1.getString(R.string.Phone_is_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void anAttractionFoundByNameOpensWithoutTheListInTheChosenCurrency() {
        Ticket_tap tap = TicketFlow.tickets();
        TicketFlow.pickDestination(tap, "cruise", "Bangkok river dinner cruise");
        tap.findViewById(R.id.submit).performClick();
        // Picking one attraction by name goes from the loading screen straight to TicketDetail,
        // with no TicketList in between.
        TicketDetail detail = TicketFlow.nextWhenStarted(TicketFlow.nextWhenStarted(tap, Search_Ticket_detail.class), TicketDetail.class);

        // 1450 / 35.8 = 40.502, shown to two places as USD 40.50.
        ListView types = detail.findViewById(R.id.listview_ticket);
        // 1450 THB at 35.8 THB to the dollar.
        assertTrue(TicketFlow.holds(types.getAdapter().getView(0, null, types), "USD 40.50"));
        // The city that was picked is stored as the country name in the Ticket_Global singleton.
        assertEquals("Bangkok", Ticket_Global.getInstance().CountryName);
    }

    @Test
    public void aTicketDealOnTheHomeOpensItsAttractionWithTheDealsCountry() throws Exception {
        MainActivityManuHome home = App.home();
        ViewGroup deals = home.findViewById(R.id.Ticket_Deals);
        // Deals fill in after the home opens, so the test waits for the card's name before
        // searching for it.
        App.waitFor(() -> TicketFlow.holds(deals, "Phuket aquarium day pass"));
        // From the first card, step to each next sibling until the deal's card is reached; the
        // wait above guarantees it is present.
        View card = deals.getChildAt(0);
        while (!TicketFlow.holds(card, "Phuket aquarium day pass")) card = deals.getChildAt(deals.indexOfChild(card) + 1);
        card.performClick();
        TicketDetail detail = App.next(home, TicketDetail.class);
        ListView types = detail.findViewById(R.id.listview_ticket);
        // The ticket types arrive later, and the screenshot waits for them.
        App.waitFor(() -> types.getAdapter() != null);
        Screens.save(detail, "ticket-deal");

        // The country field shows the deal's country, not a city.
        assertEquals("Thailand", ((android.widget.TextView) detail.findViewById(R.id.country)).getText().toString());
        assertEquals(2, types.getAdapter().getCount());
    }

    @Test
    public void seatsWithoutAQuantityAreRefusedAndPastConcertsAreNotListed() {
        Ticket_tap tap = TicketFlow.tickets();
        TicketFlow.picture(TicketFlow.hotEvents(tap), "Concerts").performClick();
        Ticket_selectLeague concerts = TicketFlow.nextWhenStarted(tap, Ticket_selectLeague.class);
        ViewGroup rows = concerts.findViewById(R.id.listview_product);
        // Only two concerts are listed, because the past one is left out.
        assertEquals(2, rows.getChildCount());
        assertTrue(TicketFlow.holds(rows.getChildAt(0), "River city rock night"));
        assertFalse(TicketFlow.holds(rows, "Last year's gala"));

        // View id 0 is the first concert row; on the seats screen, id 0 is clicked with no
        // quantity set.
        concerts.findViewById(0).performClick();
        Ticket_Leaque_Detail seats = App.next(concerts, Ticket_Leaque_Detail.class);
        seats.findViewById(0).performClick();
        assertEquals(seats.getString(R.string.Please_Select_Amount), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(seats).getNextStartedActivity());
    }
}
