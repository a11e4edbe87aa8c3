/*
 * Shows one attraction's tickets and collects the choice that the booking steps read from shared
 * statics. onCreate picks the data source: a deal runs loadDealInfo and then loadAttraction, a
 * newly picked date runs loadAttraction, and otherwise the stored reply is shown at once. Every
 * path ends in showDetail on the main thread, or in failed. After showDetail fills the list, each
 * stepper broadcast writes one quantity into TicketSumkey, and updateTotal rebuilds counts, prices
 * and question fields from all rows. book checks totals and answers before starting
 * Ticket_booking_step1. Network callbacks run on OkHttp's thread and hand all view work to
 * runOnUiThread.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An attraction's tickets for one visit date: one row per ticket type with a 0 to 4 stepper, the
 * questions the selected tickets ask, the total and the button that opens Ticket_booking_step1.
 * From the ticket list (Search_Ticket_detail) the attraction reply is already stored under
 * "databaseTicketdetailAvailable"; from a deal (searchFormTicketDeals) the deal and its tickets
 * are loaded here, and so is a new date picked in CalendarViewSearchTicket.
 */
public class TicketDetail extends Activity {

    /**
     * Null until showDetail parses a reply, and set back to null when parsing fails; the receiver
     * and book check it before using it.
     */
    private TicketdetailAvailable Detail;
    private Ticket_Global global_Ticket;
    private ProgressHUD mProgressHUD;

    private ImageView image, flag;
    private TextView name, country, date, noData, totalPrice, cur;
    private ListView listTicket;
    private LinearLayout questions;
    private Button book;

    /** One EditText per question of each ticket type, by ticket index. */
    private List<List<EditText>> answerInputs = new ArrayList<List<EditText>>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_detail);
        global_Ticket = Ticket_Global.getInstance();

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Tickets) + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        image = (ImageView) findViewById(R.id.image);
        flag = (ImageView) findViewById(R.id.flag);
        name = (TextView) findViewById(R.id.name);
        country = (TextView) findViewById(R.id.country);
        date = (TextView) findViewById(R.id.date);
        noData = (TextView) findViewById(R.id.noData);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        cur = (TextView) findViewById(R.id.cur);
        listTicket = (ListView) findViewById(R.id.listview_ticket);
        questions = (LinearLayout) findViewById(R.id.questions);
        book = (Button) findViewById(R.id.book);
        book.setText(getString(R.string.Buy_ticket));

        Button changeDate = (Button) findViewById(R.id.changeDate);
        changeDate.setText(getString(R.string.select_date));
        changeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar opens a new TicketDetail for the picked date, so this one closes;
                // the search screen under it closes too if the user backs out of the calendar.
                Hotel_FileConfix_GetHotelsAvailable.TicketOnBack = true;
                Intent intent = new Intent(TicketDetail.this, CalendarViewSearchTicket.class);
                intent.putExtra("TypeName", "TicketDetail");
                startActivity(intent);
                finish();
            }
        });

        Button detail = (Button) findViewById(R.id.detail);
        detail.setText(getString(R.string.Details));
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; TicketDetailAll shares data with this screen only through
                // the statics that showDetail sets, DetailAllDescription and DetailAllOperting.
                startActivity(new Intent(TicketDetail.this, TicketDetailAll.class));
            }
        });

        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book();
            }
        });

        // Registered before any data arrives, so stepper taps are handled as soon as rows exist;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("Stepper"));

        // Runs before date.setText so a default date is shown when none was chosen, and before any
        // request so the date parameter is set.
        setDefaultDate();
        date.setText(global_Ticket.date);
        // Cleared before loading, so quantities and totals from a previously shown attraction are
        // never carried into this one.
        clearSelection();

        // The deal flag is tested first, so a deal always loads through loadDealInfo even if the
        // calendar flag is also set.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals) {
            hudLoad();
            loadDealInfo();
        } else if (Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar) {
            // A date picked in the calendar: the stored reply is for the old date.
            Hotel_FileConfix_GetHotelsAvailable.CheckSearchFromcalendar = false;
            hudLoad();
            loadAttraction(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID);
        } else {
            // No request on this path; if nothing is stored, the empty default does not parse to
            // tickets and showDetail shows the no-tickets state.
            showDetail(getSharedPreferences("TicketdetailAvailable", MODE_PRIVATE).getString("databaseTicketdetailAvailable", ""));
        }
    }

    /**
     * A deal opened from the home screen has no visit date yet: it gets the calendar's first
     * choice, three days from today.
     */
    private void setDefaultDate() {
        // Either value missing resets both the request date and the display date, so the two
        // always name the same day.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi == null || global_Ticket.date == null) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 3);
            // The request form is yyyy-MM-dd and the display form EE dd MMM yyyy; both come from
            // the same Calendar, and the display form uses the device's default locale for the day
            // and month names.
            Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            Hotel_FileConfix_GetHotelsAvailable.TicketDateSearchApi = Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi;
            global_Ticket.date = new SimpleDateFormat("EE dd MMM yyyy").format(c.getTime());
            Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch = global_Ticket.date;
        }
    }

    /**
     * Quantities and totals start at 0 for every attraction shown; the booking steps read them.
     */
    private void clearSelection() {
        // TicketSumkey is indexed by ticket row; filling it with 0 keeps its length, which has to
        // cover the attraction's number of ticket types.
        Arrays.fill(Hotel_FileConfix_GetHotelsAvailable.TicketSumkey, 0);
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceAdult = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceChild = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceSenior = 0;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice = 0;
    }

    /**
     * A new client on every call, with 10 s limits to connect and write and 60 s to read; a
     * timeout ends in onFailure.
     */
    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private String lang() {
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // Null, empty or a single space all fall back to en.
        if (Lang == null || Lang.equals("") || Lang.equals(" ")) {
            Lang = "en";
        }
        return Lang;
    }

    /**
     * The deal gives the country, its flag and the currency; its tickets are then those of the
     * attraction whose id is the deal's id.
     */
    private void loadDealInfo() {
        Request request = new Request.Builder()
                .url("https://api.ticket-service.example/api/deals/ticketDealsInfo?id=" + Hotel_FileConfix_GetHotelsAvailable.TicketDealsID)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang())
                .build();
        Hotel_Debug.out("request:ticketDealsInfo:" + request);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and may be called only once; it runs before the
                // status check, so the body is logged either way.
                String body = response.body().string();
                Hotel_Debug.out("onResponse:ticketDealsInfo:" + body);
                try {
                    // A body that is not the expected JSON makes Gson throw a RuntimeException,
                    // which is turned into null and treated as a failure.
                    global_Ticket.ticketDealsInfoAvailable = new Gson().fromJson(body, ticketDealsInfoAvailable.class);
                } catch (RuntimeException e) {
                    global_Ticket.ticketDealsInfoAvailable = null;
                }
                // A non-2xx status and an unparseable body both end here, so the HUD is dismissed
                // and a toast shown, and no attraction request follows.
                if (!response.isSuccessful() || global_Ticket.ticketDealsInfoAvailable == null) {
                    failed();
                    return;
                }
                Hotel_FileConfix_GetHotelsAvailable.TicketDealscountryName = global_Ticket.ticketDealsInfoAvailable.getCountryName();
                global_Ticket.Currency = global_Ticket.ticketDealsInfoAvailable.getCurrency();
                // Looks up a drawable named after the country code; getIdentifier returns 0 when
                // no drawable has that name.
                global_Ticket.CodeCountry = getResources().getIdentifier(String.valueOf(global_Ticket.ticketDealsInfoAvailable.getCountryCode()), "drawable", getPackageName());
                // Chained inside this callback, so the attraction request starts only after the
                // deal's country, currency and flag are stored.
                loadAttraction(Hotel_FileConfix_GetHotelsAvailable.TicketDealsID);
            }
        });
    }

    /**
     * Same request as Search_Ticket_detail; the reply is stored under the same key, because the
     * booking steps and the terms screen read it from there.
     */
    private void loadAttraction(int ticketId) {
        Request request = new Request.Builder()
                .url("https://api.ticket-service.example/api/ticket/attraction?ticketId=" + ticketId + "&date=" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang())
                .build();
        Hotel_Debug.out("request/ticket/attraction::" + request);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Hotel_Debug.out("onResponse/ticket/attraction::" + body);
                // On a failed status the body is neither stored nor shown, so the previous detail
                // stays in place.
                if (!response.isSuccessful()) {
                    failed();
                    return;
                }
                // commit writes synchronously on this network thread before the view update is
                // posted, so the stored reply is already current when the detail shows.
                getSharedPreferences("TicketdetailAvailable", MODE_PRIVATE).edit()
                        .putString("databaseTicketdetailAvailable", body).commit();
                // Views may only be touched on the main thread, so the HUD and the detail are
                // updated there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHud();
                        showDetail(body);
                    }
                });
            }
        });
    }

    /**
     * Can be called from any thread, since it posts its work to the main thread.
     */
    private void failed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissHud();
                Toast.makeText(TicketDetail.this, getString(R.string.Please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDetail(String json) {
        try {
            // Malformed text makes Gson throw JsonSyntaxException, a RuntimeException, so it ends
            // in the no-tickets path.
            Detail = new Gson().fromJson(json, TicketdetailAvailable.class);
        } catch (RuntimeException e) {
            Detail = null;
        }
        boolean noTickets = Detail == null || Detail.getAttraction() == null
                || Detail.getTickets() == null || Detail.getTickets().isEmpty();
        // Set on every call and true also when parsing failed, so other screens can see whether
        // this date had any tickets.
        Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = noTickets;
        noData.setVisibility(noTickets ? View.VISIBLE : View.GONE);
        noData.setText(getString(R.string.No_tickets_for_this_date));
        book.setEnabled(!noTickets);
        // Returning here leaves the list and the totals untouched, so they keep the zeroes
        // clearSelection set in onCreate.
        if (noTickets) {
            return;
        }
        TicketdetailAvailable.AttractionBean attraction = Detail.getAttraction();
        // When the attraction has no currency, the one taken from the deal or the ticket list is
        // kept.
        if (attraction.getCurrency() != null) {
            global_Ticket.Currency = attraction.getCurrency();
        }
        // A search by attraction name skips the list, which is what sets these otherwise.
        if (!Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals
                && "ticket".equals(Hotel_FileConfix_GetHotelsAvailable.TicketTypeSearchApi)) {
            global_Ticket.CountryName = attraction.getCityName();
            if (attraction.getPhotos() != null && !attraction.getPhotos().isEmpty()) {
                global_Ticket.image = attraction.getPhotos().get(0);
            }
            global_Ticket.CodeCountry = getResources().getIdentifier(String.valueOf(attraction.getCountryCode()), "drawable", getPackageName());
        }
        Hotel_FileConfix_GetHotelsAvailable.DetailAllDescription = attraction.getDescription();
        Hotel_FileConfix_GetHotelsAvailable.DetailAllOperting = attraction.getOperatingHours();

        name.setText(attraction.getTitle());
        String img;
        // Deals take the country name and image that loadDealInfo and the home screen stored;
        // other paths use the ones from the list or from the block above.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals) {
            country.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDealscountryName);
            img = Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl;
        } else {
            country.setText(global_Ticket.CountryName);
            img = global_Ticket.image;
        }
        // CodeCountry was set by the deal info, the ticket list or the block above, depending on
        // the path.
        flag.setImageResource(global_Ticket.CodeCountry);
        // Glide shows the launcher icon until the image has loaded.
        Glide.with(this).load(img).placeholder(R.mipmap.ic_launcher).into(image);

        // Rows follow the order of getTickets, so row position i is also the index into
        // TicketSumkey and answerInputs.
        List<ProductDetail> rows = new ArrayList<ProductDetail>();
        for (TicketdetailAvailable.TicketsBean ticket : Detail.getTickets()) {
            rows.add(new ProductDetail(ticket.getName(), ticket.getTicketType(), ticket.getPrice(), ticket.getOriginalPrice()));
        }
        global_Ticket.Sum = rows.size();
        listTicket.setAdapter(new TicketListAdapter(this, rows));
        cur.setText(RateCurency.UnitCurrency());
        // Called once with the cleared quantities, so the total shows 0 and no questions appear
        // until a stepper changes.
        updateTotal();
    }

    private final BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tag is the row position that TicketListAdapter gave the stepper.
            String tag = intent.getStringExtra("tag");
            if (tag == null || Detail == null) {
                return;
            }
            // The tag must be a decimal row number; the value extra defaults to 0 if it is absent.
            int position = Integer.parseInt(tag);
            // Overwrites rather than adds, so the stepper sends the new quantity, not a change to
            // it.
            Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[position] = intent.getIntExtra("value", 0);
            // Recomputing from every row keeps the totals consistent whichever row changed.
            updateTotal();
        }
    };

    /**
     * Counts and prices per traveller type, in the attraction's currency, from the quantities;
     * also lists the questions of each ticket type that has a quantity.
     */
    private void updateTotal() {
        int adult = 0, child = 0, senior = 0;
        double priceAdult = 0, priceChild = 0, priceSenior = 0;
        // Rebuilt from scratch on every change; the old EditTexts are removed from the layout but
        // stay in answerInputs until the loop has copied their text.
        questions.removeAllViews();
        List<List<EditText>> inputs = new ArrayList<List<EditText>>();
        for (int i = 0; i < Detail.getTickets().size(); i++) {
            TicketdetailAvailable.TicketsBean ticket = Detail.getTickets().get(i);
            int quantity = Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i];
            // Matching is a case-insensitive substring test, so "Child 3-11" counts as child, and
            // a type containing neither word, or no type at all, counts as adult.
            String type = ticket.getTicketType() == null ? "" : ticket.getTicketType().toLowerCase();
            // Child is tested before senior, so a type containing both words counts as child.
            if (type.contains("child")) {
                child += quantity;
                // e.g. 2 child tickets at 150.0 add 2 to child and 300.0 to priceChild.
                priceChild += quantity * ticket.getPrice();
            } else if (type.contains("senior")) {
                senior += quantity;
                priceSenior += quantity * ticket.getPrice();
            } else {
                adult += quantity;
                priceAdult += quantity * ticket.getPrice();
            }
            // An empty list is added even for a ticket with no quantity, so inputs stays aligned
            // with the ticket index.
            List<EditText> ticketInputs = new ArrayList<EditText>();
            if (quantity >= 1 && ticket.getQuestions() != null) {
                for (int q = 0; q < ticket.getQuestions().size(); q++) {
                    TextView label = new TextView(this);
                    label.setText(ticket.getName() + ": " + ticket.getQuestions().get(q));
                    questions.addView(label);
                    EditText input = new EditText(this);
                    // An answer typed before a quantity change is kept.
                    if (i < answerInputs.size() && q < answerInputs.get(i).size()) {
                        // Answers are carried over by ticket and question position, so a ticket
                        // whose quantity drops to 0 and comes back starts empty.
                        input.setText(answerInputs.get(i).get(q).getText());
                    }
                    questions.addView(input);
                    ticketInputs.add(input);
                }
            }
            inputs.add(ticketInputs);
        }
        // Swapped in only after the loop, because the loop reads the old inputs to carry answers
        // over.
        answerInputs = inputs;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult = adult;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild = child;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior = senior;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceAdult = priceAdult;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceChild = priceChild;
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceSenior = priceSenior;
        // Kept in the attraction's currency; only the shown text below goes through
        // RateCurency.change.
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice = priceAdult + priceChild + priceSenior;
        totalPrice.setText(RateCurency.change(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice, global_Ticket.Currency));
    }

    /**
     * Needs at least one ticket and an answer to every question of the chosen ticket types; the
     * answers go to global_Ticket.answer by ticket and question index.
     */
    private void book() {
        if (Detail == null) {
            return;
        }
        // Uses the totals from the last updateTotal, which always mirror TicketSumkey.
        int tickets = Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult + Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild
                + Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior;
        if (tickets < 1) {
            Toast.makeText(this, getString(R.string.Please_Select_Amount), Toast.LENGTH_SHORT).show();
            return;
        }
        // One row per ticket type, empty for types with no quantity, so answer[i][q] belongs to
        // ticket i, question q.
        String[][] answer = new String[answerInputs.size()][];
        for (int i = 0; i < answerInputs.size(); i++) {
            answer[i] = new String[answerInputs.get(i).size()];
            for (int q = 0; q < answerInputs.get(i).size(); q++) {
                // Trimmed, so an answer of only spaces counts as missing, and booking stops at the
                // first such field.
                answer[i][q] = answerInputs.get(i).get(q).getText().toString().trim();
                if (answer[i][q].length() < 1) {
                    Toast.makeText(this, getString(R.string.Please_answer_every_question), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        global_Ticket.answer = answer;
        startActivity(new Intent(this, Ticket_booking_step1.class));
    }

    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, null);
    }

    private void dismissHud() {
        // Does nothing when no HUD exists or it has already been dismissed, so each path may call
        // it.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the broadcast manager would keep this
        // finished activity reachable.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
        // Dismissed here so the progress dialog does not outlive the activity's window.
        dismissHud();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Search_Ticket_detail, under this screen, closes itself when it sees this flag.
        Hotel_FileConfix_GetHotelsAvailable.TicketOnBack = true;
        // finish is called directly after the flag is set, so the screen below already sees the
        // flag when it resumes.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back key, including setting TicketOnBack.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
