package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.andreabaccega.widget.FormEditText;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener {

    private LinearLayout detailscontact, detailsPassenger;
    private LayoutInflater factory;
    private View[] View_tickBOxView;
    private TextView[] inputTextNationality;
    private Double[] costFalconPerPerson;
    private FormEditText[][] inputTextEdit;
    private TextView insurancePrice, total_flight;

    private double prie_total_;
    private int count_totlo;

	/* Data Contact */
    private ArrayList<Object> ListDataAllContact = new ArrayList<>();


    /* Contact */
    private String TAG_TITLE_NAME = "Title_Name", TAG_NAME = "Name", TAG_LASTNAME = "LastName", TAG_COT = "Country_of_passport", TAG_CARDNO = "CardNo", TAG_STATUS_INSURANCE = "StatusInsurance", TAG_PASSENGERTYPE = "passengerType";

    private double sumBaggageFeesPrices = 0.0;

    private Double insuranceCostTotal = 0.0;

    /**
     * Builds the "book for yourself" checkbox row. Checking or unchecking it updates the
     * passenger list, baggage prices, insurance cost and total.
     */
    private View createCheckbox(String Txt, Boolean check, final String ETxte, final int tagID) {

        String setTx = "";
        View v = factory.inflate(R.layout.flight_row_checkbox, null);
        final CheckBox ckbox = (CheckBox) v.findViewById(R.id.ckbox);
        setTx = count_totlo == 1 ? getString(R.string.Tink_checkbox_for_me_you) : getResources().getString(R.string.book_yourself);
        ckbox.setChecked(false);
        ckbox.setText(setTx);
        ckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateData(ETxte, tagID, isChecked);
                    if (count_totlo == 1) {

                        Hotel_Debug.out("prie_total_DeleteBagFirst :: "+sumBaggageFeesPrices);
                        // This must run before the loops below zero the fee arrays. Otherwise
                        // index 0's price would already be 0.0 and the old fee would stay in the
                        // sum.
                        sumBaggageFeesPrices =  sumBaggageFeesPrices   -   Flights_FileConfix.BaggageFeesPrices[0];
                        Hotel_Debug.out("prie_total_DeleteBag :: "+sumBaggageFeesPrices);

                        // Choosing to book for yourself on a single-seat booking resets every
                        // baggage choice. Prices and both the departure and return keys are
                        // cleared together so they stay in step.
                        for (int a = 0; a < Flights_FileConfix.BaggageFeesPrices.length; a++) {
                            Flights_FileConfix.BaggageFeesPrices[a] = 0.0;
                        }

                        for (int a = 0; a < Flights_FileConfix.BaggageFeesKeydeparture.length; a++) {
                            Flights_FileConfix.BaggageFeesKeydeparture[a] = "";
                        }

                        for (int a = 0; a < Flights_FileConfix.BaggageFeesKeyreturn.length; a++) {
                            Flights_FileConfix.BaggageFeesKeyreturn[a] = "";
                        }

                        setBaggagePrice(0.0 + "", 0);



                        // With count_totlo at 1, checking the box adds a separate guest entry
                        // labelled "Adult 1". The uncheck path removes it again as the last list
                        // entry.
                        HashMap<String, Object> parent_row = createDataGuest();
                        HashMap<String, Object> map = new HashMap<>();
                        Hotel_Debug.out("addListDataAllContactFirst :: " + parent_row);

                        String name = getString(R.string.flight_Guest_Information);
                        String header = " " + getString(R.string.flight_Round_Adult) + " 1";

                        map.put("name", name);
                        map.put("type", header);
                        parent_row.put(TAG_PASSENGERTYPE, "Adult");
                        map.put("guest", parent_row);
                        map.put("passengerType", "Adult");

                        // Adding user data in children level
                        ListDataAllContact.add(map);


                        detailsPassenger.setVisibility(View.VISIBLE);

                        addPassengerView(1);

                        Hotel_Debug.out("addListDataAllContact :: " + ListDataAllContact);

                        // The card number and insurance flag for tagID are reset on every change
                        // of the box, so an earlier choice is not carried over.
                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);


                        // The deduction happens only when some insurance was added.
                        // costFalconPerPerson[tagID] is this row's share of the total.
                        if (insuranceCostTotal != 0) {

                            insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
                            insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
                            Double total = 0.0;
                            // Each part is converted on its own before adding. For a fare of 100,
                            // baggage of 20 and insurance of 5, the total is RateCurency(100) +
                            // RateCurency(20) + RateCurency(5).
                            total = RateCurency(prie_total_) + RateCurency(sumBaggageFeesPrices) + RateCurency(insuranceCostTotal);
                            numWhoBuyInsurance();

                            total_flight.setText(formatterbuble(RateCurency(total)));
                        }


                    } else {


                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);

                        // With more than one traveller, the contact at index 0 is copied into
                        // passenger index 1, both in the stored data and in the visible inputs of
                        // that row.
                        updateData(TAG_TITLE_NAME, 1, getdataContact(TAG_TITLE_NAME, 0));
                        updateData(TAG_NAME, 1, getdataContact(TAG_NAME, 0));
                        updateData(TAG_LASTNAME, 1, getdataContact(TAG_LASTNAME, 0));
                        updateData(TAG_COT, 1, getdataContact(TAG_COT, 0));
                        inputTextEdit[0][1].setText((String) getdataContact(TAG_NAME, 0));
                        inputTextEdit[1][1].setText((String) getdataContact(TAG_LASTNAME, 0));
                        inputTextNationality[1].setText(convertPassportIdtoStr((String) getdataContact(TAG_COT, 0)));


                    }

                } else {
                    Hotel_Debug.out("HEREEEE " + count_totlo);

                    // Unchecking has an effect only when count_totlo is 1. With more travellers,
                    // the data copied on check stays in place.
                    if (count_totlo == 1) {

                        Hotel_Debug.out("prie_total_DeleteBagFirst2 :: "+sumBaggageFeesPrices);

                        // Index 1 holds the guest added on check. Nothing is subtracted when the
                        // baggage total is already 0.
                        if (sumBaggageFeesPrices!=0){
                            sumBaggageFeesPrices =  sumBaggageFeesPrices   -   Flights_FileConfix.BaggageFeesPrices[1];
                        }


                        Hotel_Debug.out("prie_total_DeleteBag2 :: "+sumBaggageFeesPrices);

                        setBaggagePrice(0.0 + "", 1);

                        // This assumes the guest map added on check is still the last entry. On an
                        // empty list, this call throws.
                        int size = ListDataAllContact.size();
                        ListDataAllContact.remove(size - 1);

                        Hotel_Debug.out("tagIDtagID :: " + tagID);

                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);

                        if (insuranceCostTotal != 0) {

                            insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];

                            insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));

                            Double total = 0.0;
                            total = RateCurency(prie_total_) + RateCurency(sumBaggageFeesPrices) + RateCurency(insuranceCostTotal);
                            numWhoBuyInsurance();
                            total_flight.setText(formatterbuble(RateCurency(total)));
                        }


                        detailsPassenger.setVisibility(View.GONE);
                        removePassenger();
                        detailscontact.removeView(View_tickBOxView[0]);

                        addOnView(0);

                        // The box is already unchecked here, so this call does not fire the
                        // listener again.
                        ckbox.setChecked(false);


                    }
                }
            }
        });

        return v;
    }

}
