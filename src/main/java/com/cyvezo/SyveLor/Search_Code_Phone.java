/*
 * Shows a searchable list of countries with their phone codes, read from a JSON raw resource, and
 * puts the chosen country into static fields of Flights_FileConfix. onCreate loads the resource
 * through myFunction and parses it with Gson into Listcountries. It then turns each country into
 * "Name (+code)" text for an ArrayAdapter and ties the search box to that adapter's filter. A tap
 * stores the codes and closes through finish(String), which returns RESULT_OK with an extra. The
 * home button, the back key and onBackPressed call the plain finish() instead, so they set no
 * result.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Search_Code_Phone extends Activity {

    private ListView lv;
    ArrayAdapter<String> adapter;
    /**
     * Stays null, with products left unset, when the resource can't be read, yet the click handler
     * indexes into it.
     */
    Listcountries faresDetail = null;
    EditText inputSearch;

    ArrayList<HashMap<String, String>> productList;
    /**
     * One display string per country, in parsed order; a name with phone code 33 becomes "Name
     * (+33)".
     */
    String[] products;

    /**
     * Reads the whole raw JSON resource line by line into one builder. Line breaks are dropped,
     * which JSON parsing tolerates because they only separate tokens. The reader is closed in
     * finally even when a read throws.
     */
    private StringBuilder myFunction(Context context) throws IOException {

        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.jsonphone);
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            r.close();
        }
        return sb;
    }

    /**
     * Overload that sets RESULT_OK with extra "updatecountry_re" = "1" before closing; the
     * postcode argument is not read.
     */
    public void finish(String postcode) {

        // Prepare data intent
        Intent data = new Intent();
        data.putExtra("updatecountry_re", "1");
        // Activity finished ok, return the data
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_search);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is built as HTML so that the font tag can colour it white.
        getActionBar().setTitle(Html.fromHtml("<font " + "  style='normal' color='#ffffff'>" + getResources().getString(R.string.Country) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        StringBuilder builder;
        try {
            builder = myFunction(Search_Code_Phone.this);
            Gson gson = new Gson();
            faresDetail = gson.fromJson(builder.toString(), Listcountries.class);
            // Each country gets one slot, so indexes in products match indexes in the parsed list.
            products = new String[faresDetail.getCountries().size()];//A function to obtain the total size of the array
            for (int i = 0; i < faresDetail.getCountries().size(); i++) {
                products[i] = faresDetail.getCountries().get(i).getName() + " (+" + faresDetail.getCountries().get(i).getPhonecode() + ")";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        lv = findViewById(R.id.list_view);
        inputSearch = findViewById(R.id.inputSearch);


        // Each row inflates hotel_list_item_country and shows its string in the product_name view.
        adapter = new ArrayAdapter<>(this, R.layout.hotel_list_item_country, R.id.product_name, products);

        lv.setAdapter(adapter);
        //for get the values
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String test = parent.getItemAtPosition(position).toString();

                String value = parent.getItemAtPosition(position).toString();
                // This indexes the full parsed list by the tapped row's position; the text match
                // below overwrites both values whenever it finds one.
                Flights_FileConfix.code_county = (faresDetail.getCountries().get(position).getIso3() + " (+"
                        + faresDetail.getCountries().get(position).getPhonecode() + ")");
                // finish only schedules the close, so the loop below still runs and its values are
                // the ones that stay.
                finish("1");

                // The list may be filtered, so look the chosen entry up by its text
                for (int i = 0; i < faresDetail.getCountries().size(); i++) {
                    // If two countries produce the same text, the last one in the list wins.
                    if (value.equals((faresDetail.getCountries().get(i).getName() + " (+"
                            + faresDetail.getCountries().get(i).getPhonecode() + ")"))) {

                        // code_county_tel holds only the phone code digits, while code_county
                        // holds the ISO3 code plus "(+code)".
                        Flights_FileConfix.code_county_tel = String.valueOf(faresDetail.getCountries().get(i).getPhonecode());
                        Flights_FileConfix.code_county = (faresDetail.getCountries().get(i).getIso3() + " (+"
                                + faresDetail.getCountries().get(i).getPhonecode() + ")");

                    }
                }
            }
        });


        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Filtering runs on every keystroke; ArrayAdapter's filter keeps items whose text,
                // or a word within it, starts with the typed prefix.
                adapter.getFilter().filter(cs.toString());
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            public void afterTextChanged(Editable arg0) {
            }
        });

        // Applies the app's font override to the action bar container found below.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's own action_bar_container id by name; getIdentifier returns 0
        // when no id of that name exists.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Up/home closes with the plain finish(), so no RESULT_OK or extra is returned.
            case android.R.id.home:

                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here, and onBackPressed also calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
