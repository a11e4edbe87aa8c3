/*
 * Reuses the departure detail screen for a return flight: it swaps the shared selection statics
 * around the parent's onCreate, then relabels the header and rewires the button. A finally block
 * restores the swap, so the departure selection survives even if the parent's setup throws.
 * detailFromReturn is read once and cleared, so only an opening from the return list leads on to
 * the summary.
 */
package com.cyvezo.SyveLor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Detail screen of a return flight: the package at Flights_FileConfix.postion_data_select_return
 * in getOutput_data_PackagesReturn, laid out as Filght_Detail_One_Flight lays out the departure.
 * Opened from the return list (Filght_ListReturn, which sets detailFromReturn), its button takes
 * that return flight on to the summary, Filght_Toal_Detail; opened from the summary it only
 * closes.
 */
public class Flight_Detail_Return_Flight extends Filght_Detail_One_Flight {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The departure screen draws the selected departure package while onCreate runs, so the
        // return package stands in the departure's place for that time only.
        List<Flights_Packages_Data.OutputBean> departures = Flights_FileConfix.getOutput_data_Packages;
        int departure = Flights_FileConfix.postion_data_select;
        Flights_FileConfix.getOutput_data_Packages = Flights_FileConfix.getOutput_data_PackagesReturn;
        Flights_FileConfix.postion_data_select = Flights_FileConfix.postion_data_select_return;
        try {
            super.onCreate(savedInstanceState);
        } finally {
            Flights_FileConfix.getOutput_data_Packages = departures;
            Flights_FileConfix.postion_data_select = departure;
        }

        // Looked up after super.onCreate because the layout exists only once the parent has set
        // it. The instanceof check also skips the relabel when the view is missing.
        View header = findViewById(R.id.layout_description_from).findViewById(R.id.text_frome_to);
        if (header instanceof TextView) {
            ((TextView) header).setText(getString(R.string.ReturnFlight));
        }

        final boolean fromReturnList = Flights_FileConfix.detailFromReturn;
        // Clearing the flag means a later opening from the summary sees false, and the button then
        // only closes.
        Flights_FileConfix.detailFromReturn = false;
        // A view keeps a single click listener, so this one replaces whatever the parent set on
        // the same button.
        Button select = (Button) findViewById(R.id.paymenyprocess);
        select.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (fromReturnList) {
                    startActivity(new Intent(Flight_Detail_Return_Flight.this, Filght_Toal_Detail.class));
                }
                finish();
            }
        });
    }
}
