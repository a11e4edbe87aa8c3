/*
 * Ticket search screen: it fills the destination and date labels from static fields of
 * Hotel_FileConfix_GetHotelsAvailable, lists ticket deals as tappable cards, and on submit runs a
 * two-step network search. SeachGetToken posts an encoded request key to the token endpoint.
 * SeachTicket stores the returned token and then either opens the detail search screen or calls
 * run. run fetches available tickets with OkHttp, caches the raw reply in SharedPreferences and
 * opens TicketList. Tapping the destination or date row starts another screen, and onResume copies
 * the static destination name and search date back into the labels.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog-cancel, scroll and date-set listener interfaces; the cancel and scroll
 * callbacks are empty.
 */
@SuppressLint("CutPasteId")
public class Ticket_TabSearch extends Fragment implements DialogInterface.OnCancelListener,AbsListView.OnScrollListener,DatePickerDialog.OnDateSetListener {
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    private TextView destination;
    private TextView datedestination, dateSearch;
    private  String date;
    private int  Year;
    private int  Month;
    private int  Day;
    private Date datefrom;
    private   Button submit;
    private Hotel_Global globalvariable;
    private Ticket_Global global_Ticket;
    public String language;
    public String name;
    public String message,LangKey,LangName,Currency,CurrencySign,CurrencyName,CurrencyID,LangID;
    boolean check_no_data =true;
    private LayoutInflater factory=null;
    private CollapsingToolbarLayout ctl;
    private Toolbar toolbar;
    private Context mContext;
    private ActionBar actionBar;
    private Map<String, Object> cur, lang;
    private View rootView;
    private RelativeLayout searchlayoutDestination;
    private LayoutInflater inflaterView;
    private LinearLayout dealCateriaViewLayout,linear_listview1;
    /**
     * Holds the request key built by Set_base64_encode, which rebuilds it before every token
     * request.
     */
    private  String base64_OK = "";
    /**
     * Database helper whose rows supply the currency fields that viewAll reads.
     */
    DatabaseSetLanguageCurrencyHelper myDb;
    /**
     * Runs each time the fragment view is created. It sets the title, reads currency from the
     * database, clears the ticket filter flag and seeds the search date before wiring the click
     * handlers, so the static date fields hold a value even if the calendar is never opened.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        actionBar = getActivity().getActionBar();
        // The title goes through Html.fromHtml so that the font tag renders it in white.
        String title = "<font style='normal' color='#ffffff'>" +  getResources().getString(R.string.Tickets) + " </font>";
        actionBar.setTitle(Html.fromHtml(title));

        inflaterView = inflater;
        rootView = inflaterView.inflate(R.layout.ticket, null);
        global_Ticket = Ticket_Global.getInstance();
        globalvariable = Hotel_Global.getInstance();
        myDb = new DatabaseSetLanguageCurrencyHelper(getContext());
        // Clears the ticket filter flag each time this view is created.
        Hotel_FileConfix_GetHotelsAvailable.TicketFilter = false;

        calendar = Calendar.getInstance();
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);

        GregorianCalendar cal =Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),0);
        SimpleDateFormat formatter = new SimpleDateFormat("EE dd MMM yyyy");
        String CheckInString = formatter.format(cal.getTime());
        destination = (TextView) rootView.findViewById(R.id.locationDP);
        dateSearch  = (TextView) rootView.findViewById(R.id.dateSearch);
        dealCateriaViewLayout = (LinearLayout) rootView.findViewById(R.id.dealCateriaViewLayout);
        submit = (Button) rootView.findViewById(R.id.submit);
        // Calendar.MONTH is zero-based, so this string carries a month number one lower than
        // usual; onDateSet builds date the same way.
        date = Year + "-" + Month + "-" + Day;
        viewAll();
        // Default search date is three days from today
        Calendar c = Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 3);
        Date currentTime = c.getTime();
        SimpleDateFormat formatDMY = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
        // The same moment is formatted twice: dd MMM yyyy for the labels and global_Ticket.date,
        // and yyyy-MM-dd for the API fields. add rolls the month over, so day 30 of a 31-day month
        // plus 3 gives day 2 of the next month.
        String date3 = formatDMY.format(currentTime);
        String formattedymd = formatYMD.format(currentTime);
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi =  formattedymd;
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate  =  formattedymd;
        Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch =  date3;
        global_Ticket.date = date3;
        // TicketDateSearchApi is the date that run puts into the request URL.
        Hotel_FileConfix_GetHotelsAvailable.TicketDateSearchApi =formattedymd;

        dateSearch.setText( Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A destination id of 0 means none has been chosen, so the token request starts
                // only for a nonzero id.
                if(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID == 0){
                    Toast.makeText(getContext(), getString(R.string.Please_Select_Destinations), Toast.LENGTH_SHORT).show();
                } else {

                    SeachGetToken(mContext);
                }

            }
        });


        searchlayoutDestination = (RelativeLayout)rootView.findViewById(R.id.searchlayoutDestination);
        searchlayoutDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the destination list screen; onResume then shows TicketDestiantionName if
                // it is set.
                Intent intentDestinationlist = new Intent(getContext(), Ticket_listdata_search.class);
                startActivity(intentDestinationlist);
            }
        });

        LinearLayout  slotcalendar = (LinearLayout)rootView.findViewById(R.id.slotcalendar);
        slotcalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // calendarSelectOne is set true before the calendar screen starts, and the
                // TypeName extra names this fragment as the caller.
                Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne = true;

                Intent intent = new Intent(getContext(), CalendarViewSearchTicket.class);
                intent.putExtra("TypeName","Ticket_TabSearch");
                startActivity(intent);
            }
        });

        // Deal cards are added only when deal data is already loaded; otherwise the deals section
        // stays empty.
        if(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable != null)
            addPromotions();

        return rootView;
    }
    /**
     * Adds one card per loaded deal to dealCateriaViewLayout, each inflated from
     * listpromotion_hotel. It runs once per onCreateView, so the cards are built again for each
     * new view.
     */
    private void addPromotions() {

        Hotel_Debug.out("HotelDealsAvailable :: " + Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size());

        for(int i=0; i<Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size(); i++) {
            LinearLayout itemView = (LinearLayout)inflaterView.inflate(R.layout.listpromotion_hotel, null);

            ImageView backgroundHotel = (ImageView)itemView.findViewById(R.id.backgroundHotel);
            TextView tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            TextView tvPrice = (TextView)itemView.findViewById(R.id.tvPrice);
            TextView tvcurrency = (TextView)itemView.findViewById(R.id.tvcurrency);

            // Glide caches the image on disk and shows the small launcher icon if loading fails.
            Glide.with(getContext())
                    .load(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_launcher_small)
                    .into(backgroundHotel);

            tvTitle.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getName());

            // A price appears only when the deal has a nonzero start price and exchange rates are
            // loaded; otherwise the card shows the Check_Price text and leaves the currency label
            // empty.
            if(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getStartPrice() != 0 && globalvariable.ExchangeRate.size() != 0){
                // RateCurency.change receives the start price and the deal's currency, and its
                // string result is shown as is. The label beside it comes from the Currency entry
                // of myCurrency.
                String showPrice =  RateCurency.change(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getStartPrice(),Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getCurrency());
                Hotel_Debug.out("showPrice :: " + showPrice);
                String assetValue = (String) globalvariable.myCurrency.get("Currency");
                tvPrice.setText(showPrice);
                tvcurrency.setText(assetValue);
            }else{
                tvPrice.setText(getResources().getString(R.string.Check_Price));
            }

            // A copy of i for the anonymous click handler, which can capture only effectively
            // final locals.
            final int finalI = i;
            backgroundHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap marks the search as coming from deals, clears the no-data flag and
                    // stores the deal's name, image and id in static fields. It then opens
                    // TicketDetail with an intent that carries no extras.
                    Hotel_FileConfix_GetHotelsAvailable.ProductName = "Ticket";
                    Hotel_Debug.out("hotelDealsID :: " + Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(finalI).getId());
                    Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = true;
                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsName = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(finalI).getName();
                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(finalI).getImage();

                    Hotel_Debug.out("TicketDealscountryName :: " + Hotel_FileConfix_GetHotelsAvailable.TicketDealscountryName);
                    Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;
                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsID = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(finalI).getId();

                    Hotel_Debug.out("Id Id :: " + Hotel_FileConfix_GetHotelsAvailable.TicketDealsID);

                    Intent intentSelectRoom = new Intent(getContext(), TicketDetail.class);
                    startActivity(intentSelectRoom);
                }
            });

            dealCateriaViewLayout.addView(itemView);
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are refreshed from the static fields on every resume, so values written there
        // while another screen was in front appear when this one returns. A null field leaves its
        // label unchanged.
        if(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName != null){
            destination.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName);
        }
        if(Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch != null) {
            dateSearch.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }



    /**
     * The label shows the picked date, but both destination date fields receive the date 12 days
     * later. GregorianCalendar normalizes the overflowing day, so day 25 of a 30-day month becomes
     * day 7 of the next month.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,int dayOfMonth) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        date = year + "-" + monthOfYear + "-" + dayOfMonth;
        Calendar cal = Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, year);
        cal.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
        cal.set(java.util.Calendar.MONTH, monthOfYear);
        SimpleDateFormat dateFormat = new SimpleDateFormat("E. d MMM. yyyy");
        String partmentCheckInDate = dateFormat.format(cal.getTime());

        Calendar calds = new GregorianCalendar(year, monthOfYear, dayOfMonth + 12);
        SimpleDateFormat dateFormatymd = new SimpleDateFormat("yyyy-MM-dd");
        String partmentCheckInDateApi = dateFormatymd.format(calds.getTime());
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDateForApi =partmentCheckInDateApi;
        SimpleDateFormat dateFormatdmy = new SimpleDateFormat("dd MMM yyyy");
        String partmentCheckInDatedmy = dateFormatdmy.format(calds.getTime());
        Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate  =  partmentCheckInDatedmy;
        datedestination .setText(partmentCheckInDate);

    }

    /**
     * Columns 2 to 5 are read as currency id, currency, name and sign. Each row overwrites the
     * four fields, so after the loop they hold the last row's values; with no rows they keep their
     * previous values, which are null on first use. TicketCurrencyName then receives Currency.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :"+ res.getString(0)+"\n");
            buffer.append("CurrencyID :"+ res.getString(2)+"\n");
            buffer.append("Currency :"+ res.getString(3)+"\n");
            buffer.append("CurrencyName :"+ res.getString(4)+"\n");
            buffer.append("CurrencySign :"+ res.getString(5)+"\n");
            this.CurrencyID = res.getString(2);
            this.Currency = res.getString(3);
            this.CurrencyName = res.getString(4);
            this.CurrencySign = res.getString(5);
        }

        Hotel_FileConfix_GetHotelsAvailable.TicketCurrencyName = Currency;
    }
    // Request key: each credential Base64-encoded, joined by commas, then encoded again
    private void Set_base64_encode() {
        String a1 = "YOUR_CLIENT_NAME";
        a1 = Base64.encodeToString(a1.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String a2 = "YOUR_CLIENT_ID";
        a2 = Base64.encodeToString(a2.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String a3 = "YOUR_CLIENT_SECRET";
        a3 = Base64.encodeToString(a3.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        // Three encoded parts X, Y and Z become "X,Y,Z", which is then encoded as a whole.
        // Base64.DEFAULT ends each encoded part with a line break, so the joined string contains
        // those breaks before the outer encoding.
        a1 = a1 + "," + a2 + "," + a3;
        a1 = Base64.encodeToString(a1.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        base64_OK = a1;
    }
    /**
     * First step of the search. It posts the request key as a form parameter to the token endpoint
     * with a 120-second timeout. A successful reply is parsed with Gson as TokenFlight and its
     * token goes to SeachTicket; a failure is only logged, and the screen shows nothing.
     */
    public void SeachGetToken(Context context){
        Set_base64_encode();
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("requestKey", base64_OK);
        AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
        client1.setTimeout(120000); //120 sec
        client1.post(context, "https://api.ticket-service.example/api/auth/token", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                // called when response HTTP status is "200 OK"

                String textresult = new String(response, StandardCharsets.UTF_8);
                Gson gson = new Gson();
                TokenFlight tokenFlight = gson.fromJson(textresult, TokenFlight.class);
                String getTokenAuthorization  =   tokenFlight.getToken();
                SeachTicket(getTokenAuthorization);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                Hotel_Debug.out("onFailure:" + errorResponse);

            }
        });
    }

    /**
     * Stores the token in Flights_FileConfix, then branches on TicketTypeSearchApi. The value
     * "ticket" opens Search_Ticket_detail, and any other value, including null, fetches the list
     * here through run. Calling equals on the constant keeps a null field from throwing.
     */
    public void SeachTicket(String getTokenAuthorization) {
        Flights_FileConfix.getTokenAuthorization = getTokenAuthorization;
        if ("ticket".equals(Hotel_FileConfix_GetHotelsAvailable.TicketTypeSearchApi)) {

            Intent intent = new Intent(getContext(), Search_Ticket_detail.class);
            startActivity(intent);
        } else {
            try {
                run(getTokenAuthorization);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Second step of the search. It stores the token in two static fields, then requests the first
     * page of up to 50 available tickets for the chosen destination id and API date.
     * Accept-Language falls back to en when Lang is null, empty or a single space.
     */
    void run(String token) throws IOException {

        Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization = token;
        Hotel_FileConfix_GetHotelsAvailable.TicketgetTokenAuthorization =token;

        String url = "https://api.ticket-service.example/api/ticket/ticketsAvailable?destinationId=" + Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionID + "&date=" + Hotel_FileConfix_GetHotelsAvailable.TicketDateSearchApi + "&limit=" + 50 + "&page=" + 1;
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lang == null || lang.equals("") || lang.equals(" "))
            lang = "en";
        Log.w("Testtttt", "Url" + url);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("request:ticketsAvailable:" + request);

        // enqueue returns at once and its callbacks run on an OkHttp worker thread, which is why
        // the Toasts below go through zzir.runOnUiThread instead of being shown directly.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // Error
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // body().string() reads the whole body and can be called only once, so Message is
                // reused for every parse below.
                final String Message = response.body().string();
                Hotel_Debug.out("onResponse:ticketsAvailable:" + Message);

                JSONObject Jobject = null;
                try {
                    Jobject = new JSONObject(Message);
                    // A reply whose status is false shows its message in a Toast and ends the
                    // search here.
                    Boolean status = (Boolean) (Jobject.get("status"));
                    message = Jobject.get("message").toString();
                    if (status == false) {
                        zzir.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                } catch (JSONException e) {
                    // a reply that is not JSON stops here; otherwise continue with the tickets parsing below
                    if (Jobject == null) {
                        e.printStackTrace();
                        return;
                    }
                }
                JSONArray array2 = null;
                try {
                    // array2 is used only for its length in the log. A missing tickets key is
                    // logged, and parsing goes on with Gson.
                    array2 = Jobject.getJSONArray("tickets");
                    Hotel_Debug.out("ticketsAvailableLength:" + array2.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    Gson gson = new Gson();
                    // The raw reply is kept as a JSONObject in Flights_FileConfix. When tickets
                    // exist, it is also saved as text in the TicketAvailable preferences under
                    // databaseTicketAvailable.
                    Flights_FileConfix.TicketReturnResults = new JSONObject(Message);
                    TicketAvailable tickets = gson.fromJson(Message, TicketAvailable.class);
                    Flights_FileConfix.getOutput_data_Ticket = tickets.getTickets();
                    // With at least one ticket, the first ticket's city name becomes
                    // global_Ticket.CountryName, the deals flag is cleared, and TicketList opens.
                    // An empty list only shows a "No data" Toast.
                    if (Flights_FileConfix.getOutput_data_Ticket.size() > 0) {
                        global_Ticket.CountryName = tickets.getTickets().get(0).getCityName();
                        SharedPreferences pref = getContext().
                                getSharedPreferences("TicketAvailable", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("databaseTicketAvailable", Message);
                        editor.commit();
                        Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = false;
                        Intent intentSearch = new Intent(getContext(), TicketList.class);
                        startActivity(intentSearch);
                    } else {
                        zzir.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Shows an alert that cannot be cancelled and has a single button. The button's handler does
     * nothing, so the dialog closes only through that button's default dismissal, never by back
     * press.
     */
    public void popup(String title,String msg,int icon,String btn)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setPositiveButton(btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.show();
    }
}
