/*
 * Reads the booking form through fieldsOf, which unwraps each entry's "guest" map, and text, which
 * turns each field into a string. The fields are then copied under the request key names. The
 * guest packer walks the entries after the contact and adds a two-letter country code, which it
 * looks up through Hotel_Util.getCountofPassport in Hotel_Global's country list when the form has
 * none. The contact packer reads only entry 0. Both build new maps on each call and leave the form
 * itself unchanged.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the hotel booking form (Hotel_InformationRoom and Hotel_InformationRoom2) into the contact
 * and guest maps that the allocate requests send. Each form entry is a HashMap whose "guest" map
 * holds the fields under the TAG_* names; entry 0 is the booking contact, later entries are the
 * guests, one per room.
 */
public final class Hotel_UtilPackingInformation {

    // Form field names (the screens' TAG_* values)
    static final String TAG_TITLE_NAME = "Title_Name";
    static final String TAG_NAME = "Name";
    static final String TAG_LASTNAME = "LastName";
    static final String TAG_EMAIL = "Email";
    static final String TAG_PHONE = "Phone";
    static final String TAG_COT = "Country_of_passport";
    static final String TAG_COT_2A = "Country_of_passport2A";
    static final String TAG_SMOKING = "Smoking_Preference";
    static final String TAG_SPECIAL_REQUEST = "Special_Request";

    // Values the allocate requests read for smoking
    static final String SMOKE = "Smoke";
    static final String NONE_SMOKE = "NoneSmoke";

    private Hotel_UtilPackingInformation() {
    }

    /**
     * One map per guest with Title, Firstname, Lastname, CountryOfPassport (the country id),
     * CountryOfPassport2A (two-letter code) and SmokingPreference ("Smoke" or "NoneSmoke"). With a
     * single entry the contact is also the guest; with more, the entries after the contact are
     * the guests.
     */
    public static ArrayList<HashMap<String, Object>> packBookingInformationForGuest(ArrayList<Object> formEntries) {
        ArrayList<HashMap<String, Object>> guests = new ArrayList<HashMap<String, Object>>();
        // Entry 0 is skipped only when other entries exist: 3 entries give guests from entries 1
        // and 2, a single entry gives one guest from entry 0, and an empty form gives an empty
        // list.
        int first = formEntries.size() > 1 ? 1 : 0;
        for (int i = first; i < formEntries.size(); i++) {
            HashMap<String, Object> row = fieldsOf(formEntries.get(i));
            HashMap<String, Object> guest = new HashMap<String, Object>();
            guest.put("Title", text(row, TAG_TITLE_NAME));
            guest.put("Firstname", text(row, TAG_NAME));
            guest.put("Lastname", text(row, TAG_LASTNAME));
            guest.put("CountryOfPassport", text(row, TAG_COT));
            guest.put("CountryOfPassport2A", countryCode2A(row));
            // A missing or non-Boolean smoking value, such as the text true, gives NoneSmoke.
            guest.put("SmokingPreference", Boolean.TRUE.equals(row.get(TAG_SMOKING)) ? SMOKE : NONE_SMOKE);
            guests.add(guest);
        }
        return guests;
    }

    /**
     * The booking contact from entry 0: Title, Firstname, Lastname, Email, PhoneNumber,
     * CountryOfPassport and SpecialRequest. An empty form throws IndexOutOfBoundsException; the
     * screens always hold the contact entry.
     */
    public static HashMap<String, Object> packBookingInformationForContact(ArrayList<Object> formEntries) {
        HashMap<String, Object> row = fieldsOf(formEntries.get(0));
        HashMap<String, Object> contact = new HashMap<String, Object>();
        contact.put("Title", text(row, TAG_TITLE_NAME));
        contact.put("Firstname", text(row, TAG_NAME));
        contact.put("Lastname", text(row, TAG_LASTNAME));
        contact.put("Email", text(row, TAG_EMAIL));
        contact.put("PhoneNumber", text(row, TAG_PHONE));
        contact.put("CountryOfPassport", text(row, TAG_COT));
        contact.put("SpecialRequest", text(row, TAG_SPECIAL_REQUEST));
        return contact;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> fieldsOf(Object formEntry) {
        // Both casts are unchecked: an entry that is not a HashMap throws ClassCastException, and
        // an entry without a guest map gives null, which text then fails on with
        // NullPointerException.
        return (HashMap<String, Object>) ((HashMap<String, Object>) formEntry).get("guest");
    }

    /**
     * Missing fields become "", because the requests call toString on every value.
     */
    private static String text(HashMap<String, Object> row, String tag) {
        Object value = row.get(tag);
        return value == null ? "" : value.toString();
    }

    /**
     * Hotel_InformationRoom2 keeps the code its country picker returned; Hotel_InformationRoom
     * keeps only the country id, so the code is looked up in the loaded country list.
     */
    private static String countryCode2A(HashMap<String, Object> row) {
        String code = text(row, TAG_COT_2A);
        // An empty code, whether the field is missing or stored empty, falls through to the lookup
        // by country id.
        if (!code.equals("")) {
            return code;
        }
        HashMap<?, ?> country = Hotel_Util.getCountofPassport(
                Hotel_Global.getInstance().CountryOfPassportList, text(row, TAG_COT));
        // No matching country, or no Code2A value, gives an empty code rather than null, which
        // follows text's rule for missing fields.
        if (country == null || country.get("Code2A") == null) {
            return "";
        }
        return country.get("Code2A").toString();
    }
}
