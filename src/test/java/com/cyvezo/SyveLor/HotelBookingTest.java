/*
 * Drives the hotel screens under Robolectric, from a hotel's details through the guest form and
 * the booking summary to the payment screen that gets opened. The screen is fixed at 360 by 640
 * dp, and native graphics mode makes the saved pictures real renderings. Each test reaches its
 * screen from the home screen through HotelSteps, which searches Bangkok and opens a hotel. It
 * then checks views, dialogs, toasts and the next activity started, read with
 * shadowOf(...).peekNextStartedActivity(). The room index decides the path: room 1 of the
 * riverside hotel is paid at the hotel, room 0 is not. Hotel_Global and saved preferences outlive
 * a test, so the sign-in test clears its login flag in a finally block.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A hotel's details, its rooms, the guest details and the booking up to payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelBookingTest {

    @Test
    public void theDetailsShowPhotosDescriptionFacilitiesAndThePlace() {
        // Searching Bangkok and opening this hotel waits until its room rows exist, so everything
        // below the fold is already loaded.
        Hotel_DetailDescription2 detail = HotelSteps.hotelInBangkok("Riverside Grand Bangkok");
        HotelSteps.picture(detail, "hotels-4-details");
        // The description block's text is all its TextViews joined depth first, so both the
        // description and a facility name can be found in one string.
        String text = HotelSteps.textOf(detail.findViewById(R.id.layout_description));
        assertTrue(text, text.contains("A grand hotel on the river") && text.contains("Swimming pool"));
        // The camera target of the details map is read back to prove it was moved to this hotel,
        // compared to four decimal places.
        LatLng at = ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.mapshow)).getMap().getCameraPosition().target;
        assertEquals(13.723, at.latitude, 0.0001);

        // Null is passed as the slider argument. The call alone is expected to open the gallery,
        // which the next line waits for.
        detail.onSliderClick(null);
        Activity gallery = App.next(detail, Hotel_FullGallery.class);
        // The gallery grid's adapter holds one item per hotel photo, and this hotel is expected to
        // have three.
        assertEquals(3, ((GridView) gallery.findViewById(R.id.gridview)).getAdapter().getCount());

        detail.findViewById(R.id.moreBtn).performClick();
        Activity facilities = App.next(detail, Hotel_List_Detail_hotelFacilities.class);
        // The condition is true at once, so this call is made only for its waiting step, before
        // the picture is taken.
        App.waitFor(() -> true);
        HotelSteps.picture(facilities, "hotels-5-facilities");
    }

    @Test
    public void theRoomsShowTheirPricePerNightAndTheirCancellationPolicy() {
        Hotel_DetailDescription2 detail = HotelSteps.hotelInBangkok("Riverside Grand Bangkok");
        // Room rows are children of layout_roomtype in listed order. Row 0 is the deluxe room and
        // row 1 the suite.
        View deluxe = HotelSteps.room(detail, 0);
        String row = HotelSteps.textOf(deluxe);
        // The row text must hold the room name, the currency and the nightly amount 62. The same
        // 62 reappears on the summary in the booking tests.
        assertTrue(row, row.contains("Deluxe River View") && row.contains("USD") && row.contains("62"));
        assertTrue(HotelSteps.textOf(HotelSteps.room(detail, 1)).contains("Executive Suite"));
        // The pay-at-hotel block is hidden on the deluxe room and shown on the suite. Booking the
        // suite therefore needs the second checkbox tested at the end of this class.
        assertEquals(View.GONE, deluxe.findViewById(R.id.payatHotelLayout).getVisibility());
        assertEquals(View.VISIBLE, HotelSteps.room(detail, 1).findViewById(R.id.payatHotelLayout).getVisibility());

        // The policy view is added to rootView after the tap rather than being part of the layout,
        // so the test waits until it can be found.
        deluxe.findViewById(R.id.onclik_cancelPoicyBtn).performClick();
        ViewGroup root = detail.findViewById(R.id.rootView);
        App.waitFor(() -> root.findViewById(R.id.webviewover) != null);
        HotelSteps.picture(detail, "hotels-6-policy");
        String policy = ((TextView) root.findViewById(R.id.webviewover)).getText().toString();
        assertTrue(policy, policy.contains("Free cancellation until"));
    }

    @Test
    public void theGuestFormCatchesAnEmptyNameAndAWrongEmail() {
        Hotel_InformationRoom2 form = HotelSteps.guestForm(HotelSteps.hotelInBangkok("Sukhumvit City Inn"), 0);
        // With every field still empty, the first check to fail is the name, and its message is
        // shown as a toast.
        form.findViewById(R.id.nextprocess).performClick();
        assertEquals(form.getString(R.string.Name_is_invalid), ShadowToast.getTextOfLatestToast());

        // The email has no @ sign while the other three fields are valid, so only the email check
        // can stop the form.
        HotelSteps.fill(form, "John", "Smith", "john.example.com", "0812345678");
        form.findViewById(R.id.nextprocess).performClick();
        App.waitFor(() -> true);
        // Index 2 is the email, because fields() lists the contact fields in screen order: first
        // name, last name, email, phone.
        EditText email = HotelSteps.fields(form).get(2);
        assertTrue(email.getError() != null);
        // No started intent means the form stayed on screen instead of going on to the summary.
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void aSignedInGuestFindsTheFormFilledFromTheProfile() throws Exception {
        App.boot();
        // The profile is built in the saved shape the form reads: names and email at the top
        // level, phone numbers inside the first entry of the Contacts array.
        org.json.JSONObject profile = new org.json.JSONObject()
                .put("id", "501").put("titlename", "Ms").put("firstname", "Anna").put("lastname", "Lee")
                .put("email", "anna@example.com").put("country_id", "").put("birthday", "")
                .put("Contacts", new org.json.JSONArray().put(new org.json.JSONObject().put("mobile_number", "0899999999").put("phone_number", "")));
        // as the sign-in screen keeps the profile
        new Hotel_Preference().saveDataObject(org.robolectric.RuntimeEnvironment.getApplication(), profile, "PROFILES_DATA");
        // The login flag is saved as a preference as well as the profile, so the form treats the
        // guest as signed in.
        new Hotel_Preference().saveDataBoolean(org.robolectric.RuntimeEnvironment.getApplication(), true, "StatusLogin");
        Hotel_InformationRoom2 form = HotelSteps.guestForm(HotelSteps.hotelInBangkok("Sukhumvit City Inn"), 0);
        try {
            assertEquals("Anna", HotelSteps.fields(form).get(0).getText().toString());
            assertEquals("anna@example.com", HotelSteps.fields(form).get(2).getText().toString());
        } finally {
            // Hotel_Global outlives the test, so its login flag is put back to false. A later test
            // would otherwise find its form already filled.
            Hotel_Global.getInstance().StatusLogin = false;
        }
    }

    @Test
    public void theSummaryAsksForTheTermsThenGoesOnToThePaymentList() {
        // Room 0 of this hotel is the deluxe room at 62 USD a night. booked() fills valid contact
        // details and a passport country before opening the summary.
        Hotel_ConfirmBookingRoom2 confirm = HotelSteps.booked("Riverside Grand Bangkok", 0);
        HotelSteps.picture(confirm, "hotels-7-summary");
        String summary = HotelSteps.textOf(confirm.findViewById(R.id.detailsview));
        assertTrue(summary, summary.contains("1 x Deluxe River View") && summary.contains("62"));

        confirm.findViewById(R.id.paymenyprocess).performClick();
        // Without the terms checkbox, the tap only shows a dialog with this message and starts
        // nothing.
        assertEquals(confirm.getString(R.string.Please_accept_terms_and_conditions), HotelSteps.dialogMessage());

        ((CheckBox) confirm.findViewById(R.id.ckbox)).setChecked(true);
        confirm.findViewById(R.id.paymenyprocess).performClick();
        App.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // With the terms accepted and a room paid online, the next screen is the payment list.
        assertEquals(Hotel_ListPlayMent.class.getName(), shadowOf(confirm).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponIsRedeemedAndRemovedAndAnUnknownOneIsRefused() {
        Hotel_ConfirmBookingRoom2 confirm = HotelSteps.booked("Riverside Grand Bangkok", 0);
        HotelSteps.coupon(confirm, "NOSUCH");
        // An unknown code is answered by a dialog, and the check waits for its message since the
        // answer may arrive later.
        App.waitFor(() -> HotelSteps.dialogMessage().contains("not valid"));

        HotelSteps.coupon(confirm, "SAVE10");
        // The discount line shows 6.20, a tenth of the 62 USD stay. The total below then reads 62
        // - 6.20 = 55.80.
        App.waitFor(() -> HotelSteps.textOf(confirm.findViewById(R.id.detailsview)).contains("- 6.20 USD"));
        HotelSteps.picture(confirm, "hotels-8-coupon");
        assertTrue(HotelSteps.textOf(confirm.findViewById(R.id.detailsview)).contains("55.80 USD"));

        // Pressing the apply button again while a coupon is applied asks for confirmation in a
        // dialog. Confirming removes the coupon.
        confirm.findViewById(R.id.ButtonApply).performClick();
        HotelSteps.confirmDialog();
        App.waitFor(() -> !HotelSteps.textOf(confirm.findViewById(R.id.detailsview)).contains("6.20"));
        // Once the discount is gone, the summary shows the full price again, written with a dollar
        // sign.
        assertTrue(HotelSteps.textOf(confirm.findViewById(R.id.detailsview)).contains("$ 62"));
    }

    @Test
    public void aCouponThatPaysTheWholeStayGoesOnToCouponPay() {
        Hotel_ConfirmBookingRoom2 confirm = HotelSteps.booked("Asok Tower Hotel", 0);
        HotelSteps.coupon(confirm, "FREESTAY");
        // The pass view appears only when the coupon covers the whole stay. Waiting for it ensures
        // the coupon answer has arrived before payment is pressed.
        App.waitFor(() -> confirm.findViewById(R.id.pass).getVisibility() == View.VISIBLE);
        ((CheckBox) confirm.findViewById(R.id.ckbox)).setChecked(true);
        confirm.findViewById(R.id.paymenyprocess).performClick();
        App.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // With nothing left to pay, the summary goes to the coupon payment screen instead of the
        // payment list.
        assertEquals(Hotel_PaymentView_CouponPay.class.getName(), shadowOf(confirm).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoomPaidAtTheHotelAsksForBothTermsThenGoesOnToPayAtHotel() {
        // Room 1 is paid at the hotel, so the summary has a second checkbox, ckboxAtH, besides the
        // usual terms.
        Hotel_ConfirmBookingRoom2 confirm = HotelSteps.booked("Riverside Grand Bangkok", 1);
        ((CheckBox) confirm.findViewById(R.id.ckbox)).setChecked(true);
        confirm.findViewById(R.id.paymenyprocess).performClick();
        assertEquals(confirm.getString(R.string.Please_accept_terms_and_conditions), HotelSteps.dialogMessage());
        // Only the first checkbox is ticked, so the same terms dialog is shown and no screen is
        // started.
        assertFalse(shadowOf(confirm).peekNextStartedActivity() != null);

        ((CheckBox) confirm.findViewById(R.id.ckboxAtH)).setChecked(true);
        confirm.findViewById(R.id.paymenyprocess).performClick();
        // Both checkboxes are ticked, so the summary opens the pay-at-hotel screen directly, with
        // no wait in between.
        assertEquals(Hotel_PaymentAtHotel.class.getName(), shadowOf(confirm).peekNextStartedActivity().getComponent().getClassName());
    }
}
