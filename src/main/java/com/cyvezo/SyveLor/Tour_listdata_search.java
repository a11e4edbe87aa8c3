/*
 * Adapts the shared destination search to tours by giving it its own recent-search key, its search
 * address and the fields where a chosen destination is stored.
 */
package com.cyvezo.SyveLor;

import android.net.Uri;

/**
 * Destination search of Tour_Search: a country, a city or a tour by name, with the screen and the
 * answer shape of Ticket_listdata_search. The choice's table_slug is what toursAvailable gets as
 * destinationType.
 */
public class Tour_listdata_search extends Ticket_listdata_search {

    @Override
    protected String recentKey() {
        // Keeps tour searches apart from the entries other flows save under their own keys.
        return "RECENT_DESTINATIONS_TOUR";
    }

    @Override
    protected String searchUrl(String keyword) {
        // Uri.encode escapes spaces and reserved characters, so "New York" is sent as New%20York.
        return "https://api.tour-booking.example/api/tour/destinations?keyword=" + Uri.encode(keyword);
    }

    @Override
    protected void select(int id, String type, String name) {
        // The three values are written together into the shared static holder, and none is checked
        // for null.
        Hotel_FileConfix_GetHotelsAvailable.TourDestiantionID = id;
        Hotel_FileConfix_GetHotelsAvailable.TourTypeSearchApi = type;
        Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName = name;
    }
}
