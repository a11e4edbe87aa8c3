package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(TicketFlow.holds(rows.getAdapter().getView(0, null, rows), "Grand palace and temple walk"));
        ((Button) rows.getAdapter().getView(1, null, rows).findViewById(R.id.booknowBtnS)).performClick();
        Search_Ticket_detail loading = App.next(list, Search_Ticket_detail.class);
        TicketDetail detail = TicketFlow.nextWhenStarted(loading, TicketDetail.class);
        Screens.save(detail, "ticket-detail");
        assertTrue(Screens.visibleText(detail).toString(), Screens.visibleText(detail).contains("Bangkok river dinner cruise"));
    }
}
