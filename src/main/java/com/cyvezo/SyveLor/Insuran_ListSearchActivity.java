/*
 * Shows the insurance plans held in the shared Insuran_Global object as a scrollable list, and
 * sends a row tap to either a plan detail screen or a data entry screen. onCreate reads the trip
 * data (check-in, check-out, day count, traveler count, selected location) from the global object
 * to build the action bar and header texts. It then walks the getInsurancePlan JSON array once,
 * building one Insuran_Post_Pan1 per plan for MyAppAdapter. Each row button carries a key made of
 * planId, companyName and planCodeAnnual. On a tap the key is matched back against the same JSON
 * array, and the matching index and company are written to the global object before the next
 * activity starts, so those screens rely on that state being set first.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Insuran_ListSearchActivity extends Activity implements AbsListView.OnScrollListener{


    private ListView listView;
    private MyAppAdapter myAppAdapter;
    /**
     * This is the same list object the adapter keeps as parkingList, so MyAppAdapter.filter clears
     * and refills it too.
     */
    private ArrayList<Insuran_Post_Pan1> postArrayList;
    private Insuran_Global globalvariable;
    private LayoutInflater factory = null;

    private JSONObject jsonObj = null;
    /**
     * Kept as a field after onCreate because both row click handlers search it again to map a row
     * key back to an index in this array.
     */
    JSONArray insurancePlan = null;

    /**
     * Wraps the base context through LocaleHelper.onAttach with "en" before the activity reads any
     * resources, so every later getResources call goes through the returned context.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.insuran_activity_search);
        listView = (ListView) findViewById(R.id.listResultsView);
        postArrayList = new ArrayList<>();
        globalvariable = Insuran_Global.getInstance();
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        TextView detailResutText = (TextView) findViewById(R.id.detailResutText);
        TextView detailResutTextTitle = (TextView) findViewById(R.id.detailResutTextTitle);
        // The check-in date is the first day shown for both plan kinds; only the last day depends
        // on whether the plan is annual.
        String Firstday_plan = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
        String Lasttday_plan="";
        Hotel_Debug.out("AmountDateAll:: "+globalvariable.AmountDateAll);
        // More than 300 covered days is treated as an annual plan. It gets the annual title, and
        // its end date is computed from check-in instead of being read from the check-out date.
        if(globalvariable.AmountDateAll > 300 ){
            getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.insurance)+" "
                    +getResources().getString(R.string.annual)+" </font>"));

            getActionBar().setSubtitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.coverage)+" "
                    + globalvariable.AmountDateAll+" "+getResources().getString(R.string.Days)+", "+getResources().getString(R.string.num_traveler)+" "+globalvariable.AmountActorAll+" "+getResources().getString(R.string.sir)+"</font>"));
            // Annual plans end one year after the check-in date
            Calendar cal = Calendar.getInstance();
            // cal now refers to the global check-in Calendar itself. Calendar.getTime returns a
            // new Date, so the setMonth and setYear calls below change only result and leave the
            // stored check-in untouched.
            cal = globalvariable.DateCheckin;
            Date result = cal.getTime();
            result.setMonth(cal.getTime().getMonth());
            // Same day and month, one year later: check-in on day D of month M in year Y gives an
            // end date of day D, month M, year Y+1.
            result.setYear(cal.getTime().getYear()+1);

            Lasttday_plan = new SimpleDateFormat("dd MMM yyyy").format(result.getTime());

        }
        else{
            getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.insurance)+" "+getResources().getString(R.string.single_trip)+" </font>"));

            getActionBar().setSubtitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.coverage)+" "
                    + globalvariable.AmountDateAll+" "+getResources().getString(R.string.Days)+", "+getResources().getString(R.string.num_traveler)+" "+globalvariable.AmountActorAll+" "+getResources().getString(R.string.sir)+"</font>"));
            // A single trip ends on the stored check-out date.
            Lasttday_plan = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);
        }

        String dateRangeText = "";

        String detailRs1 = "ระยะเวลาคุ้มครอง " + globalvariable.AmountDateAll + " วัน  ( "+Firstday_plan+" - "+Lasttday_plan+" )";
        String detailRs2 = "จำนวนผู้เดินทาง :" + globalvariable.AmountActorAll + " ท่าน";
        String detailRs3 = getResources().getString(R.string.Departure_date)+" "+Firstday_plan+ ", "+getResources().getString(R.string.return_date)+" "+Lasttday_plan ;
        dateRangeText = detailRs1 + "\n"+ detailRs2 ;

        String LocationtextTitle ="";
        // The header title is the annual label for annual plans, and otherwise the selected
        // country's name. If "countryName" cannot be read, the JSONException is only printed and
        // the title stays an empty string.
        if(globalvariable.AmountDateAll > 300 ) {
           LocationtextTitle =  getResources().getString(R.string.annual);
        }else{
            try {
                LocationtextTitle = (String) globalvariable.SelectedLocation_In.get("countryName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // detailRs3 pairs the departure and return labels with the two dates worked out above.
        detailResutText.setText(detailRs3);
        detailResutTextTitle.setText(LocationtextTitle);

        String sum_death,medical_th,medical_en,bagDelay;

        try {
            insurancePlan = globalvariable.getInsurancePlan;


            // Builds one list entry per plan, in array order. A JSONException on any plan ends the
            // whole loop, so only the plans already added are shown.
            for (int i = 0; i < insurancePlan.length(); i++) {
                Hotel_Debug.out("companyInsurance :: "+insurancePlan.getJSONObject(i).getString("companyName")
                        +"insuranceLength :: "+insurancePlan.length()
                );
                // The first benefit entry is taken as the death sum insured. When its sumInsurance
                // is "-", the maxPrice of its first detail entry is shown instead.
                sum_death = (insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(0).getString("sumInsurance").equals("-"))
                        ? insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(0).getJSONArray("detail").getJSONObject(0).getString("maxPrice")
                        :   insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(0).getString("sumInsurance");
                // The second benefit entry is handled the same way, giving the English medical
                // amount.
                medical_en = (insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(1).getString("sumInsurance").equals("-"))
                        ? insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(1).getJSONArray("detail").getJSONObject(0).getString("maxPrice")
                        :   insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(1).getString("sumInsurance");

                // MedicalTH is found by its key rather than by position and defaults to "-" when
                // no benefit carries it. If several entries match, the last one wins.
                medical_th = "-";
                for (int k = 0; k < insurancePlan.getJSONObject(i).getJSONArray("benefit").length(); k++) {
                    if(insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(k).getString("key").equals("MedicalTH")){
                        medical_th = insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(k).getString("sumInsurance");
                    }
                }

                // BagDelay is found the same way: "-" by default, and the last matching entry
                // wins.
                bagDelay = "-";
                for (int l = 0; l < insurancePlan.getJSONObject(i).getJSONArray("benefit").length(); l++) {
                    if(insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(l).getString("key").equals("BagDelay")){
                        bagDelay = insurancePlan.getJSONObject(i).getJSONArray("benefit").getJSONObject(l).getString("sumInsurance");
                    }
                }

                Hotel_Debug.out("SumDeath "+i+" :: "+ sum_death);
                Hotel_Debug.out("MedicalEN "+i +" :: "+ medical_en);
                Hotel_Debug.out("MedicalTH "+i +" :: "+ medical_th);

                // Argument order has to match the Insuran_Post_Pan1 constructor, because the
                // adapter reads the values back through its getters.
                postArrayList.add(new Insuran_Post_Pan1(insurancePlan.getJSONObject(i).getString("companyName"), insurancePlan.getJSONObject(i).getString("planName"),
                        insurancePlan.getJSONObject(i).getString("planId"), insurancePlan.getJSONObject(i).getString("companyLogo"),
                        sum_death ,medical_en,insurancePlan.getJSONObject(i).getString("price"),
                        insurancePlan.getJSONObject(i).getString("currencyISO"),medical_th,
                        insurancePlan.getJSONObject(i).getString("planCodeAnnual"),insurancePlan.getJSONObject(i).getString("schengen") ,bagDelay));


            }
            Hotel_Debug.out("postArrayList :: "+postArrayList.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter gets postArrayList itself, not a copy, as its displayed list.
        myAppAdapter = new MyAppAdapter(postArrayList, Insuran_ListSearchActivity.this);
        listView.setAdapter(myAppAdapter);
        listView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the soft keyboard.
                hidekeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }


        });

        // Passes the action bar container to TypefaceUtil.overrideFonts once the title and
        // subtitle have been set.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    /**
     * The action bar container has no public R constant. Its framework id is therefore looked up
     * by name at runtime and searched for from the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        hidekeyboard();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Binds Insuran_Post_Pan1 entries to list rows. parkingList is the list currently shown, and
     * arraylist is the full snapshot that filter draws from.
     */
    public class MyAppAdapter extends BaseAdapter {

        public List<Insuran_Post_Pan1> parkingList;
        public Context context;
        ArrayList<Insuran_Post_Pan1> arraylist;


        /**
         * arraylist is a separate copy of the entries present at construction, so the full set can
         * be restored after parkingList has been filtered down.
         */
        private MyAppAdapter(List<Insuran_Post_Pan1> apps, Context context) {
            this.parkingList = apps;
            this.context = context;
            arraylist = new ArrayList<Insuran_Post_Pan1>();
            arraylist.addAll(parkingList);
        }

        @Override
        public int getCount() {
            // Counts parkingList, which is the filtered view, so the row count follows the last
            // filter call.
            return parkingList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Inflation, the view lookups and the click listeners happen only when a row is first
            // created. Recycled rows reuse the ViewHolder stored in their tag.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.insuran_listview_item_post_new_version, null);
                viewHolder = new ViewHolder();
                viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
                viewHolder.txtSubTitle = (TextView) convertView.findViewById(R.id.txtSubTitle);
                viewHolder.imagetumnal = (ImageView) convertView.findViewById(R.id.postThumb);
                viewHolder.txtSubTitle1 = (TextView) convertView.findViewById(R.id.txtSubTitle1);
                viewHolder.txtSubTitle2 = (TextView) convertView.findViewById(R.id.txtSubTitle2);
                viewHolder.detail_data = (TextView) convertView.findViewById(R.id.detail_data);
                viewHolder.submit_data = (Button) convertView.findViewById(R.id.submit_data);
                viewHolder.price_th = (TextView) convertView.findViewById(R.id.price_th);
                viewHolder.Currency = (TextView) convertView.findViewById(R.id.Currency);
                viewHolder.txtSubTitle3 = (TextView) convertView.findViewById(R.id.txtSubTitle3);
                viewHolder.txtSubTitle4 = (TextView) convertView.findViewById(R.id.txtSubTitle4);
                viewHolder.schengen = (LinearLayout) convertView.findViewById(R.id.schengen);


                // Adds the underline flag while keeping the text's existing paint flags.
                viewHolder.detail_data.setPaintFlags(viewHolder.detail_data.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                viewHolder.detail_data.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Recycled rows are rebound to other positions, so the handler reads the
                        // current row's key from the view tag at click time instead of capturing a
                        // position.
                        String get_code = v.getTag(R.id.detail_data).toString();
                        try {
                            // There is no break, so if several plans produce the same key the last
                            // index wins. If none matches, position and insuranceCompany keep
                            // whatever they held before.
                            for (int i = 0; i < insurancePlan.length(); i++) {
                                String get_this = insurancePlan.getJSONObject(i).getString("planId")
                                        + insurancePlan.getJSONObject(i).getString("companyName")
                                        + insurancePlan.getJSONObject(i).getString("planCodeAnnual");
                                if (get_this.equals(get_code)) {
                                    globalvariable.position = i;
                                    globalvariable.insuranceCompany = insurancePlan.getJSONObject(i).getString("companyName");
                                    Hotel_Debug.out("insurancePlanNameCompany1 :: " + insurancePlan.getJSONObject(i).getString("companyName"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The detail screen starts whether or not a match was found.
                        Intent intent = new Intent(Insuran_ListSearchActivity.this, Insuran_Detail_Data.class);
                        startActivity(intent);

                    }
                });
                viewHolder.submit_data.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        String get_code = v.getTag(R.id.submit_data).toString();
                        // Marks the global state as reached from this plan list before the chosen
                        // plan is looked up.
                        globalvariable.comeFromListPlan = true;
                        try {
                            for (int i = 0; i < insurancePlan.length(); i++) {
                                Hotel_Debug.out("getPlanId :: "+get_code);
                                Hotel_Debug.out("insurancePlanLoop :: "+ insurancePlan.getJSONObject(i).getString("planId")
                                        + insurancePlan.getJSONObject(i).getString("companyName")
                                        + insurancePlan.getJSONObject(i).getString("planCodeAnnual") );

                                String get_this = insurancePlan.getJSONObject(i).getString("planId")
                                        +insurancePlan.getJSONObject(i).getString("companyName")
                                        + insurancePlan.getJSONObject(i).getString("planCodeAnnual");
                                // Matched the same way as the detail link: the last matching index
                                // wins, and no match leaves the globals unchanged.
                                if (get_this.equals(get_code)) {
                                    Hotel_Debug.out("insurancePlanNameCompany2 :: "+insurancePlan.getJSONObject(i).getString("companyName") );
                                    Hotel_Debug.out("insurancePlanID :: "+i);
                                    globalvariable.insuranceCompany = insurancePlan.getJSONObject(i).getString("companyName");
                                    globalvariable.position = i;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Opens the data entry screen, which relies on the position and company
                        // just stored.
                        Intent intent = new Intent(Insuran_ListSearchActivity.this, Insuran_InformationData2.class);
                        startActivity(intent);

                    }
                });




                convertView.setTag(viewHolder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Schengen is a string compared with "true". Both branches set visibility because a
            // recycled row would otherwise keep the previous row's state.
            if(parkingList.get(position).getSchengen().equals("true")) {
                viewHolder.schengen.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.schengen.setVisibility(View.GONE);
            }


            // Setting all values in listview
            viewHolder.txtTitle.setText("" + parkingList.get(position).getCompanyName());
            viewHolder.txtSubTitle.setText("" + parkingList.get(position).getPlanName());
            Glide.with(context).load(parkingList.get(position).getCompanyLogo())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(viewHolder.imagetumnal);

            viewHolder.txtSubTitle1.setText("" + parkingList.get(position).getSumDeath());
            viewHolder.txtSubTitle2.setText("" + parkingList.get(position).getMedicalEN());
            // The key is the concatenation of planId, companyName and planCodeAnnual, which is the
            // same form the click handlers rebuild from the JSON array.
            viewHolder.submit_data.setTag(R.id.submit_data,parkingList.get(position).getPlanId()+ parkingList.get(position).getCompanyName()+parkingList.get(position).getPlanCodeAnnual());
            viewHolder.detail_data.setTag(R.id.detail_data,parkingList.get(position).getPlanId()+ parkingList.get(position).getCompanyName()+parkingList.get(position).getPlanCodeAnnual());
            // Price must be a numeric string, otherwise Double.parseDouble throws while the row is
            // being bound.
            viewHolder.price_th.setText(formatterbuble(Double.parseDouble(parkingList.get(position).getPrice())));
            viewHolder.Currency.setText(parkingList.get(position).getCurrencyISO()+" ");
            viewHolder.txtSubTitle3.setText(parkingList.get(position).getMedicalTH());
            viewHolder.txtSubTitle4.setText(parkingList.get(position).getBagDelay());


            return convertView;
        }



        /**
         * Formats with US grouping and two fixed decimals: 1234.5 gives "1,234.50", and 0.5 gives
         * "0.50".
         */
        public String formatterbuble(double price) {
            DecimalFormat formatter = (DecimalFormat) NumberFormat
                    .getNumberInstance(Locale.US);
            formatter.applyPattern("###,###,##0.00");
            return formatter.format(price);
        }

        public class ViewHolder {
            TextView txtTitle;
            TextView txtSubTitle;
            ImageView imagetumnal;
            TextView txtSubTitle1;
            TextView txtSubTitle2;
            TextView detail_data;
            Button submit_data;
            TextView price_th;
            TextView txtSubTitle3;
            TextView txtSubTitle4;
            LinearLayout schengen;
            TextView Currency;
        }

        /**
         * Case-insensitive substring match on plan name or company name, using the default locale.
         * An empty query restores every entry from the snapshot.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing parkingList also empties the activity's postArrayList, because they are the
            // same list. The snapshot in arraylist is not touched.
            parkingList.clear();
            if (charText.length() == 0) {
                parkingList.addAll(arraylist);
            } else {
                for (Insuran_Post_Pan1 wp : arraylist) {
                    // The company name is checked only when the plan name misses, so an entry
                    // matching on both is added once. For example, "abc" keeps a plan whose name
                    // or company contains "ABC".
                    if (charText.length() != 0 && wp.getPlanName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    }
                    else if (charText.length() != 0 && wp.getCompanyName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    }

                }
            }
            // Redraws the list with the new contents of parkingList.
            notifyDataSetChanged();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar up arrow closes this screen, the same as back.
        if (id == android.R.id.home) {
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the activity directly, without calling the superclass handler.
     */
    public void onBackPressed() {
        finish();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Hides any keyboard left open from the previous screen each time this one becomes
        // visible.
        hidekeyboard();
    }

    private void hidekeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // The window token comes from the focused view, so the keyboard is hidden only when a view
        // has focus.
        if (view!=null)  {
            im.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
