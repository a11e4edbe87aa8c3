/*
 * Takes the ticket screens step by step as a user would, for the ticket, event and football tests:
 * from the home's Tickets card through destination search, list rows and contact forms. The
 * waiting helpers take the next activity from an activity's queue of started intents, or from the
 * application's. clickRow(), picture() and fill() find their targets by searching view trees with
 * holds(), first() and findInput(). Nothing is kept between calls: each helper is given the screen
 * or view it works on.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;

import org.robolectric.RuntimeEnvironment;

/**
 * The ticket screens' steps as a user takes them from the home screen, shared by the ticket,
 * event and football tests.
 */
final class TicketFlow {

    private TicketFlow() {
    }

    /** The home's Tickets card, once the home has its API token. */
    static Ticket_tap tickets() {
        MainActivityManuHome home = App.home();
        // This is the same token condition as PaymentFlow.home(): null and empty both mean the
        // token is not there yet.
        App.waitFor(() -> Flights_FileConfix.getTokenAuthorization != null && !Flights_FileConfix.getTokenAuthorization.isEmpty());
        home.findViewById(R.id.Ticket).performClick();
        return App.next(home, Ticket_tap.class);
    }

    /** Waits until FROM has started an activity, then builds it. */
    static <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) {
        App.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, expected);
    }

    /** Waits until the application context has started an activity (FLAG_ACTIVITY_NEW_TASK), then builds it. */
    static <T extends Activity> T nextFromApp(Class<T> expected) {
        App.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Unlike the peek in the wait, getNextStartedActivity removes the intent, so a second call
        // would find nothing.
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        // setup() takes the new activity through create, start, post-create, resume and visible
        // before it is returned.
        return org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Types KEYWORD into the destination search and picks the row whose text is NAME. */
    static void pickDestination(Ticket_tap tap, String keyword, String name) {
        tap.findViewById(R.id.searchlayoutDestination).performClick();
        Ticket_listdata_search search = App.next(tap, Ticket_listdata_search.class);
        ((EditText) search.findViewById(R.id.inputSearch)).setText(keyword);
        ListView list = search.findViewById(R.id.listviewSearch);
        // The wait is on the adapter's type, so whatever adapter the list had before the search
        // results arrive does not end it.
        App.waitFor(() -> list.getAdapter() instanceof Ticket_RowListSearchLocation);
        clickRow(list, name);
        // The search screen is closed by the test after the pick.
        search.finish();
    }

    /** Clicks the list row that shows TEXT. */
    static void clickRow(ListView list, String text) {
        // The loop runs over the adapter's count, not the list's children, so rows that are not
        // laid out are found too. Each getView call with null builds a new view only to read its
        // text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (holds(row, text)) {
                // The click goes through the list with the row's position and the adapter's item
                // id, the same values a tap on that row reports.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** True when VIEW or one of its children is a TextView showing TEXT. */
    static boolean holds(View view, String text) {
        // The match is on a substring: a row whose text is Bangkok, Thailand also matches the text
        // Bangkok, and the first such row wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (holds(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Types TEXT into the input row (hotel_row_text_input_data) labelled HINT under PARENT. */
    static void fill(View parent, String hint, String text) {
        EditText input = findInput((ViewGroup) parent, hint);
        assertNotNull("no input " + hint, input);
        input.setText(text);
    }

    private static EditText findInput(ViewGroup g, String hint) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            // Inputs are matched on their hint, not on a label beside them. The tree is searched
            // depth first, so the first matching input in child order is the one typed into.
            if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
            if (v instanceof ViewGroup) {
                EditText found = findInput((ViewGroup) v, hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of TYPE in VIEW's tree. */
    static <T extends View> T first(View view, Class<T> type) {
        // The search is pre-order: VIEW itself is tested before its children, and the first match
        // down the first branch is returned.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child of the list_hot_events rows in CONTAINER that shows NAME: its picture is what the user taps. */
    static android.widget.ImageView picture(ViewGroup container, String name) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // The first row that holds NAME anywhere in its tree gives the first ImageView found
            // in that row.
            if (holds(container.getChildAt(i), name)) return first(container.getChildAt(i), android.widget.ImageView.class);
        }
        throw new AssertionError("no row shows " + name);
    }

    /** The Hot Events tab's categories, loaded. */
    static ViewGroup hotEvents(Ticket_tap tap) {
        tap.getActionBar().getTabAt(1).select();
        ViewGroup categories = tap.findViewById(R.id.listview_product);
        // Tab 1 of the action bar is selected, and the categories count as loaded once
        // listview_product has exactly three children.
        App.waitFor(() -> categories.getChildCount() == 3);
        return categories;
    }

    /** The contact of the event and football booking (Football_booking_step1). */
    static void fillEventContact(Football_booking_step1 step1) {
        View contact = step1.findViewById(R.id.table_contactdetail);
        fill(contact, step1.getString(R.string.Name), "Boris");
        fill(contact, step1.getString(R.string.LastName), "Berg");
        fill(contact, step1.getString(R.string.Email), "boris@example.com");
        fill(contact, step1.getString(R.string.flight_email_confrim), "boris@example.com");
        fill(contact, step1.getString(R.string.Phone), "0898765432");
    }
}
