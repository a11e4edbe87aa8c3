/*
 * Finds an exchange rate by currency id by scanning the rows of Hotel_Global's ExchangeRate list
 * in order and returning the first row whose Id matches. Callers must wait until that list is
 * filled, because the lookup throws when nothing matches.
 */
package com.cyvezo.SyveLor;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Exchange rates by currency id, read from the list that ItemOneFragment loads into
 * Hotel_Global.ExchangeRate. Prices are converted by callers as price * rate(shown) / rate(source).
 */
public final class Hotel_UtiltiesCurrency {

    private Hotel_UtiltiesCurrency() {
    }

    /**
     * Returns the "ExchangeRate" of the row whose "Id" is currencyId (e.g. 136 THB, 147 USD, 45
     * EUR). Id and rate are compared and parsed through their text, because rows built from JSON
     * may hold them as numbers or as strings.
     *
     * @throws IllegalStateException when no row has that id, which happens while the rates have
     *         not been loaded; returning a made-up rate would show a wrong price instead.
     */
    public static Double getRateCurency(Context context, Hotel_Global globalvariable, int currencyId) {
        String id = Integer.toString(currencyId);
        ArrayList<HashMap<String, Object>> rates = globalvariable.ExchangeRate;

        for (int i = 0; i < rates.size(); i++) {
            HashMap<String, Object> row = rates.get(i);
            // String.valueOf turns both the number 147 and the string "147" into "147"; a row
            // without an Id gives "null", which never matches a digit string.
            if (id.equals(String.valueOf(row.get("Id")))) {
                // A rate whose text is not a number, including a missing one that reads as "null",
                // makes Double.valueOf throw NumberFormatException.
                return Double.valueOf(String.valueOf(row.get("ExchangeRate")));
            }
        }
        // Logs the row count before throwing, so the log shows whether any rates had been loaded
        // at all.
        Hotel_Debug.out("getRateCurency: no rate for currency id " + id + " in " + rates.size() + " rows");
        throw new IllegalStateException("No exchange rate loaded for currency id " + id);
    }
}
