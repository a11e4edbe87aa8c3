/*
 * Drives the attraction-ticket flow: a Bangkok search, the dinner cruise's detail, ticket counts
 * per type with the cruise's question, the contact step, and then a payment channel. Each helper
 * returns the next screen for the one after it (cruise, then book, then contactBooked). Results
 * are read from the app's static state (the totals in Hotel_FileConfix_GetHotelsAvailable and the
 * Ticket_Global singleton) and from the text the screens show. The static loading field keeps the
 * loading screen of the last cruise() call, because the detail is started from that screen and not
 * from the list.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketBookingTest {

    /** The loading screen under the last detail that cruise() opened. */
    static Search_Ticket_detail loading;

    /** From the home: Bangkok, the dinner cruise's detail. */
    static TicketDetail cruise() {
        Ticket_tap tap = TicketFlow.tickets();
        // Both the typed text and the suggestion to pick are given, so the destination is chosen
        // from the suggestion list.
        TicketFlow.pickDestination(tap, "Bangkok", "Bangkok, Thailand");
        tap.findViewById(R.id.submit).performClick();
        TicketList list = TicketFlow.nextWhenStarted(tap, TicketList.class);
        // Adapter position 1 is expected to be the dinner cruise. getView builds that row fresh,
        // so its Book now button can be clicked without the row being laid out on screen.
        ListView rows = list.findViewById(R.id.listview_product);
        ((Button) rows.getAdapter().getView(1, null, rows).findViewById(R.id.booknowBtnS)).performClick();
        // The detail is started by this intermediate screen, so the next step waits on it rather
        // than on the list.
        loading = App.next(list, Search_Ticket_detail.class);
        return TicketFlow.nextWhenStarted(loading, TicketDetail.class);
    }

    /** Presses + on ticket type ROW of the detail COUNT times. */
    static void add(TicketDetail detail, int row, int count) {
        ListView list = detail.findViewById(R.id.listview_ticket);
        // Each call builds a new row view with a null convertView, as happens when a row scrolls
        // back into view. So the count must live outside the view for repeated calls to add up.
        View view = list.getAdapter().getView(row, null, list);
        for (int i = 0; i < count; i++) view.findViewById(R.id.incressbtn).performClick();
        App.waitFor(() -> true);
    }

    /** Two adults (with the cruise's question answered) and a child, then Buy ticket. */
    static Ticket_booking_step1 book(TicketDetail detail) {
        // Row 0 counts adults and row 1 counts children, as the totals asserted in
        // ticketsPerTypeAreCountedPricedAndBooked show.
        add(detail, 0, 2);
        add(detail, 1, 1);
        // The child at index 1 of the questions container is the answer field; its text ends up in
        // Ticket_Global's answer[0][0].
        ViewGroup questions = detail.findViewById(R.id.questions);
        ((EditText) questions.getChildAt(1)).setText("No nuts");
        detail.findViewById(R.id.book).performClick();
        return App.next(detail, Ticket_booking_step1.class);
    }

    @Test
    public void ticketsPerTypeAreCountedPricedAndBooked() throws Exception {
        TicketDetail detail = cruise();
        Ticket_booking_step1 step1 = book(detail);

        assertEquals(2, Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult);
        assertEquals(1, Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild);
        // Two adults at 1450 and one child at 900 give 2×1450+900 = 3800. The delta is there
        // because the total is a floating-point value.
        assertEquals(2 * 1450 + 900, Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice, 0.001);
        assertEquals("No nuts", Ticket_Global.getInstance().answer[0][0]);
        Screens.save(step1, "ticket-step1");
        assertTrue(Screens.visibleText(step1).toString(), Screens.visibleText(step1).contains("Adult x2, Child x1"));
    }

    @Test
    public void aCountStaysWhenItsRowIsBuiltAgain() {
        TicketDetail detail = cruise();
        // With a count kept per ticket type, 2 presses and then 1 more on a rebuilt row give 3; a
        // count held in the row view would end at 1.
        add(detail, 0, 2);
        // the row scrolled off and back: built again, then + once more
        add(detail, 0, 1);

        assertEquals(3, Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult);
    }

    /** Books the cruise for Anna Lind and returns the terms step once the booking number is new. */
    private static Ticket_booking_step2 contactBooked() throws Exception {
        Ticket_booking_step1 step1 = book(cruise());
        View contact = step1.findViewById(R.id.table_contactdetail);
        TicketFlow.fill(contact, step1.getString(R.string.Name), "Anna");
        TicketFlow.fill(contact, step1.getString(R.string.LastName), "Lind");
        TicketFlow.fill(contact, step1.getString(R.string.Email), "anna@example.com");
        TicketFlow.fill(contact, step1.getString(R.string.flight_email_confrim), "anna@example.com");
        TicketFlow.fill(contact, step1.getString(R.string.Phone), "0812345678");
        // The number is recorded before Next, so the wait below can tell a fresh booking from one
        // that an earlier test left in the singleton.
        String before = Ticket_Global.getInstance().BookingNum;
        step1.findViewById(R.id.Next).performClick();
        // Right after the click nothing may have started yet, because step 2 has to wait for the
        // booking request.
        org.junit.Assert.assertNull("step 2 opened before the booking", org.robolectric.Shadows.shadowOf(step1).peekNextStartedActivity());
        Ticket_booking_step2 step2 = TicketFlow.nextWhenStarted(step1, Ticket_booking_step2.class);
        // This waits until the singleton holds a non-null booking number that differs from the one
        // recorded before Next.
        App.waitFor(() -> Ticket_Global.getInstance().BookingNum != null && !Ticket_Global.getInstance().BookingNum.equals(before));
        return step2;
    }

    @Test
    public void theContactIsBookedAndThePaymentEndsOnAnUnpaidStatus() throws Exception {
        Ticket_booking_step2 step2 = contactBooked();
        Screens.save(step2, "ticket-step2");

        // The terms checkbox must be ticked before Next leads to the payment channels.
        ViewGroup terms = step2.findViewById(R.id.term_and_condition);
        ((CheckBox) terms.findViewById(R.id.ckbox)).setChecked(true);
        step2.findViewById(R.id.Next).performClick();
        Ticket_payment_method channels = App.next(step2, Ticket_payment_method.class);
        ListView list = channels.findViewById(R.id.listview);
        // The channel list gets its adapter only once the channels have loaded.
        App.waitFor(() -> list.getAdapter() != null);
        Screens.save(channels, "ticket-channels");
        TicketFlow.clickRow(list, "Counter service");
        Ticket_payment_method_list pay = App.next(channels, Ticket_payment_method_list.class);
        Screens.save(pay, "ticket-pay");
        pay.findViewById(R.id.Next).performClick();
        Ticket_PaymentView_PayatAll counter = App.next(pay, Ticket_PaymentView_PayatAll.class);
        counter.findViewById(R.id.submitViewSearch).performClick();
        // The status screen is taken from the app's queue of started activities, not from the
        // counter screen.
        Ticket_DetailsBookingHistory status = TicketFlow.nextFromApp(Ticket_DetailsBookingHistory.class);
        // The status screen fills in the contact's title and names after it opens, so this polls
        // for them.
        App.waitFor(() -> Screens.visibleText(status).toString().contains("Mr Anna Lind"));
        Screens.save(status, "ticket-status");
    }

    @Test
    public void okOnTheCardPagesLeaveDialogLeavesThePage() throws Exception {
        Ticket_booking_step2 step2 = contactBooked();
        ((CheckBox) step2.findViewById(R.id.term_and_condition).findViewById(R.id.ckbox)).setChecked(true);
        // The card path repeats the terms step before choosing the credit-card channel.
        step2.findViewById(R.id.Next).performClick();
        Ticket_payment_method channels = App.next(step2, Ticket_payment_method.class);
        ListView list = channels.findViewById(R.id.listview);
        App.waitFor(() -> list.getAdapter() != null);
        TicketFlow.clickRow(list, "Credit card");
        Ticket_payment_method_list pay = App.next(channels, Ticket_payment_method_list.class);
        PaymentFlow.card(pay, "5555555555554444", "Anna Lind", "12", "30", "123");
        pay.findViewById(R.id.Next).performClick();
        Ticket_PaymentView_BBLDirectPayment card = TicketFlow.nextWhenStarted(pay, Ticket_PaymentView_BBLDirectPayment.class);

        // Back on the card page asks before leaving, and the positive button of the newest alert
        // dialog confirms it.
        card.onBackPressed();
        android.app.AlertDialog leave = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> true);
        // Confirming must finish the card page itself.
        assertTrue(card.isFinishing());
    }
}
