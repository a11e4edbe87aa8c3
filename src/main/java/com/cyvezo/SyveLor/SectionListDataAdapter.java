/*
 * Shows a horizontal list of deal cards with a title, an image and a converted price, and opens a
 * detail screen chosen by the item's type when a card image is tapped. Flight, car, ticket and
 * tour taps copy values from static arrays in Hotel_FileConfix_GetHotelsAvailable, indexed by the
 * card's position, and then start an activity. A hotel tap shows a progress HUD and posts a
 * hotel-info request. On a usable answer it stores the first returned hotel in the shared
 * Hotel_Global instance and opens the hotel detail screen. The second constructor adds
 * scroll-driven load-more paging, gated by an isLoading flag that setLoaded clears.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener only so that hudLoad can pass this adapter to ProgressHUD.show;
 * onCancel does nothing.
 */
public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> implements DialogInterface.OnCancelListener{
    /**
     * Set only by the first constructor and used for Glide, currency rates and the HUD. The second
     * constructor fills mcontext instead, which only yields mactivity.
     */
    private Context mContext;
    private Context mcontext;
    private Activity mactivity;
    private ArrayList<SingleItemModel> itemsList;
    private OnItemClickListener listener;
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<HashMap<String, String>> mDataset;
    /**
     * Becomes true when load-more fires and is cleared only by setLoaded, so onLoadMore fires once
     * per cycle however many scroll events follow.
     */
    private boolean isLoading;
    private int totalItemCount, lastVisibleItem;
    /**
     * Rows from the end that trigger load-more. With 20 items, last visible position 15 gives 20
     * <= 20 and triggers; position 14 gives 20 <= 19 and does not.
     */
    private int visibleThreshold = 5;
    private Hotel_Global globalvariablehotel;
    private int[] m;
    private Hotel_Global globalvariable;
    private ProgressHUD mProgressHUD;
    /**
     * Shared between binding and RateCurency. RateCurency reads its currency, so it must be
     * assigned before the price line in onBindViewHolder runs. The click handler overwrites it as
     * well.
     */
    private SingleItemModel singleItem;
    private int index;
    /**
     * Currency id chosen in RateCurency. When the item's currency is neither code, it keeps the
     * value from the previous call, which is 0 at first.
     */
    private int id;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Binding depends on this constructor, because it sets both itemsList and mContext. The
     * caller's list is stored as is, so later changes must go through add or remove or a notify
     * call.
     */
    public SectionListDataAdapter(Context mContext, ArrayList<SingleItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = mContext;

    }
    /**
     * The context is cast to Activity and the RecyclerView's layout manager to
     * LinearLayoutManager, so other types throw ClassCastException. itemsList stays null, so
     * getItemCount returns 0.
     */
    public SectionListDataAdapter(Context context,ArrayList<HashMap<String, String>> myDataset,RecyclerView recyclerView) {
        mcontext = context;
        mactivity = (Activity) mcontext;
        mDataset=myDataset;

        // Captured once and made final so the anonymous scroll listener can read it on every
        // scroll event.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Fires when the last visible row is within visibleThreshold of the end and no
                // load is pending.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                {

                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so triggers stay suppressed until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }
    public void add(int position, ArrayList<SingleItemModel> item) {
        itemsList.add(position, itemsList.get(2));
        // Notifies only the inserted row, so RecyclerView shifts the later rows instead of
        // rebinding the whole list.
        notifyItemInserted(position);
    }
    public void remove(ArrayList<SingleItemModel> item) {
        int position = itemsList.indexOf(item);
        itemsList.remove(position);
        notifyItemRemoved(position);
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }
    public void setOnItemListener(OnItemClickListener mListener) {
        this.listener = mListener;
    }
    /**
     * Call after new items are appended, or the scroll listener will never fire again.
     */
    public void setLoaded() {
        isLoading = false;
    }
    /**
     * The int passed here is the view type, not a position, so index holds the last view type
     * seen. The Hotel_Global instance fetched here is what UnitCurrency and RateCurency read
     * during binding. The two holders wrap the same view, and only mh is returned; its position
     * getters print no real position before binding.
     */
    @Override
    public SectionListDataAdapter.SingleItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        index= i;
        globalvariablehotel = Hotel_Global.getInstance();
        globalvariable = Hotel_Global.getInstance();
        m = new int[]{R.drawable.p1,R.drawable.p2};
        Log.d("ContentValues","GET:IONE:"+i);
        Hotel_Debug.out("viewGroup::"+viewGroup.getId());
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        SectionListDataAdapter.SingleItemRowHolder mh = new SingleItemRowHolder(v);
        SectionListDataAdapter.SingleItemRowHolder holderS = new SectionListDataAdapter.SingleItemRowHolder(v);
        Hotel_Debug.out("holder.getAdapterPosition():"+holderS.getAdapterPosition());
        Hotel_Debug.out("mh::"+mh.getLayoutPosition());
        Hotel_Debug.out("mh::"+mh.getItemId());
        Hotel_Debug.out("mh::"+mh.getPosition());
        Hotel_Debug.out("V::"+v.getId());

        // Overridden on every bind, where FIT_END is set.
        mh.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mh;
    }
    @Override
    public void onBindViewHolder(final SectionListDataAdapter.SingleItemRowHolder holder, final int i) {
        m = new int[]{R.drawable.p1,R.drawable.p2};

        // Assigned first, because RateCurency on the price line reads this field.
        singleItem = itemsList.get(i);

        //set data to recycler view title(TextView)
        holder.tvTitle.setText(singleItem.getName());

        Hotel_Debug.out("onBindViewHolder:"+i);

        Glide.with(mContext).load(singleItem.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.ic_launcher_small)
                .into(holder.itemImage);
        holder.itemImage.setScaleType(ImageView.ScaleType.FIT_END);

       // Builds the price text from the unit and the formatted, converted price. For example, unit
       // USD and a converted price of 1234.5 give "USD 1,234.50".
       holder.tvPrice.setText(UnitCurrency()+" "+formatterbuble(RateCurency(singleItem.getPrice())));

        // the image id carries the item position for the click handler
        holder.itemImage.setId(i);

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id set at bind time is both the index into itemsList and the index into the
                // per-type static deal arrays. Those arrays must follow the same order as
                // itemsList, or an index past their end throws ArrayIndexOutOfBoundsException.
                int t = v.getId();
                singleItem = itemsList.get(t);
                Context context = v.getContext();

                // The equals test decides whenever the strings are not the same instance. A type
                // matching none of the five branches does nothing.
                if(singleItem.getType() =="flight"|| singleItem.getType().equals("flight") )
                {
                    Hotel_Debug.out("DEbug card deal:" + v.getId());

                    // The static flag and id are written before startActivity, so they are set by
                    // the time the new screen opens.
                    Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = true;
                    Hotel_FileConfix_GetHotelsAvailable.flightDealsID =    Hotel_FileConfix_GetHotelsAvailable.FlightDealsId[v.getId()];
                    context.startActivity(new Intent(context, Flights_CateriaView_Search.class));
                }else if(singleItem.getType() =="car"|| singleItem.getType().equals("car"))
                {
                    Hotel_FileConfix_GetHotelsAvailable.carDealsID = Hotel_FileConfix_GetHotelsAvailable.CarDealsId[v.getId()];
                    Hotel_Debug.out("DEbug card deal car:" + v.getId());
                    Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = true;
                    context.startActivity(new Intent(context, Cars_CateriaView.class));

                }else if(singleItem.getType() =="ticket"|| singleItem.getType().equals("ticket"))
                {
                    Hotel_Debug.out("DEbug card deal ticket:" + v.getId());

                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsID =  Hotel_FileConfix_GetHotelsAvailable.ticketDealsId[v.getId()];
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketDealsID:" +   Hotel_FileConfix_GetHotelsAvailable.TicketDealsID);
                    Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = true;

                    // Ticket taps copy the name and the URL along with the id.
                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsName = Hotel_FileConfix_GetHotelsAvailable.ticketDealsName[v.getId()];
                    Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl = Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl[v.getId()];
                    context.startActivity(new Intent(context, TicketDetail.class));

                }else if(singleItem.getType() =="tour"|| singleItem.getType().equals("tour"))
                {
                    Hotel_Debug.out("DEbug card deal car:" + v.getId());

                    Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals = true;
                    Hotel_FileConfix_GetHotelsAvailable.TourDealsID =    Hotel_FileConfix_GetHotelsAvailable.tourDealsId[v.getId()];
                    Hotel_FileConfix_GetHotelsAvailable.TourDealsName =    Hotel_FileConfix_GetHotelsAvailable.tourDealsName[v.getId()];
                    context.startActivity(new Intent(context, Tour_Detail.class));


                }else if(singleItem.getType() =="hotel"|| singleItem.getType().equals("hotel"))
                {
                    Hotel_Debug.out("DEbug card deal hotel:" + v.getId());

                    Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals = true;

                    // The deal id is converted to a String because it becomes the HotelId value in
                    // the request map.
                    Hotel_FileConfix_GetHotelsAvailable.hotelDealsID =    Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[v.getId()];
                    String sID=String.valueOf(Hotel_FileConfix_GetHotelsAvailable.hotelDealsID);

                    // The HUD shown here is dismissed in
                    // resultData_GetHotelsAvailableByHotelIdFinish once the answer arrives.
                    hudLoad();
                    GetHotelsAvailableByHotelId(sID);
                    // Written right after the request is posted, while the answer is still
                    // pending.
                    Hotel_FileConfix_GetHotelsAvailable.hotelDealsName = Hotel_FileConfix_GetHotelsAvailable.HotelDealsName[v.getId()];


                }

            }
        });

    }

    public interface OnItemClickListener {
        /**
         * Called When an Item in a RecyclerView is Clicked.
         *
         * @param Items The HashMap representing the Item Clicked
         */
        void onItemClick(HashMap<String, String> Items);
    }
    /**
     * Invoked from the scroll listener at most once between setLoaded calls.
     */
    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        // Guards the null itemsList that the second constructor leaves.
        return (null != itemsList ? itemsList.size() : 0);
    }
    /**
     * Looks up the card views in list_single_card once per holder. A tap on the row outside the
     * image shows a short toast; image taps are handled in onBindViewHolder.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {


        protected ImageView spacecraft;
        protected TextView tvTitle;
        protected ImageView itemImage;
        protected TextView tvPrice;
        protected LinearLayout grey;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            this.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            this.grey =(LinearLayout) view.findViewById(R.id.grey);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(v.getContext(), "2", Toast.LENGTH_SHORT).show();

                }
            });



        }

    }
    private class ViewHolderLoading extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ViewHolderLoading(View view) {
            super(view);
        }
    }

    /**
     * Multiplies by screen density and rounds. For example, 16 dp at density 2.0 gives 32, and 3
     * dp at 1.5 gives 4.5, which rounds to 5.
     */
    public static int dpToPx(int dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Uses US symbols whatever the device locale, so grouping is a comma and the decimal point is
     * a dot, always with two decimals. For example, 1234.5 gives "1,234.50" and 0 gives "0.00".
     * DecimalFormat's default half-even rounding turns 0.125 into "0.12".
     */
    public String formatterbuble(double salary) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        return (formatter.format(salary));
    }
    /**
     * Needs globalvariablehotel, which is set in onCreateViewHolder.
     */
    private String UnitCurrency() {
        Hotel_Debug.out( "globalvariablehotel.myCurrency::" + globalvariablehotel.myCurrency);
        return (String) globalvariablehotel.myCurrency.get("Currency");
    }
    /**
     * Converts from the item's currency to the user's display currency. The ratio is the display
     * rate divided by the item's rate. For example, an item rate of 1.0, a display rate of 35.0
     * and a price of 10 give 350. An item rate of 0 makes the ratio infinite, or NaN when both
     * rates are 0.
     */
    private Double RateCurency(Double price){
        Double PriceTotal = 0.0d;
        Hotel_Debug.out("prieS:"+price);

        // Each of the two currency codes maps to a fixed id for
        // Hotel_UtiltiesCurrency.getRateCurency.
        if(singleItem.getCurrency().equals("USD")){
            id = 147;
        }else if(singleItem.getCurrency().equals("THB")) {
            id = 136;
        }
        Double defaultRateCurency = Hotel_UtiltiesCurrency.getRateCurency(mContext, globalvariablehotel, id);

        Hotel_Debug.out(":PricegetRateCurency:" + defaultRateCurency);
        Double showPrice = showPricegetRateCurency();
        Double exchangeRatio = showPrice/defaultRateCurency;
        Hotel_Debug.out(":PriceTotal:"+exchangeRatio);
        PriceTotal = price * exchangeRatio;
        Hotel_Debug.out(":PriceTotal2:"+PriceTotal);


        return PriceTotal;
    }
    private Double showPricegetRateCurency() {
        // The display currency's "ID" must parse as an int, or NumberFormatException is thrown
        // during binding.
        int CurrencyInt = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));
        return  Hotel_UtiltiesCurrency.getRateCurency(mContext, globalvariablehotel,CurrencyInt);
    }
    /**
     * Builds a nested map of Authentication, Language, Destination with HotelId, and a fixed USD
     * currency, then posts it under the single request key. Every outcome reaches
     * resultData_GetHotelsAvailableByHotelIdFinish, which dismisses the HUD opened by hudLoad.
     */
    public void GetHotelsAvailableByHotelId(String sHTID)
    {
        Hotel_Debug.out("HotelId:"+sHTID);
        Hotel_Debug.out("globalvariable.myLnag.get(Key):"+globalvariable.myLnag.get("Key"));
        final String tmpHashPass = md5("YOUR_API_PASSWORD"); // Hash Pass
        // The hash is the MD5 hex of the username, the MD5 hex of the password and a fixed suffix,
        // joined in that order.
        final String tmpHash = md5("YOUR_API_USERNAME"+tmpHashPass+"TA_ANDROID"); // Hash user + Hash Pass + TA_ANDROID

        Map<String, Object> arrAutheniic = new HashMap<String, Object>();
        arrAutheniic.put("Username", "YOUR_API_USERNAME");
        arrAutheniic.put("Password", "YOUR_API_PASSWORD");
        arrAutheniic.put("Hash", tmpHash);

        Map<String, Object> arrTmp = new HashMap<String, Object>();
        arrTmp.put("Authentication", arrAutheniic);
        arrTmp.put("Language", globalvariable.myLnag.get("Key"));


        Map<String, String> myDestination = new HashMap<String, String>();
        myDestination.put("HotelId",sHTID);
        arrTmp.put("Destination", myDestination);

        arrTmp.put("Currency", "USD");

        RequestParams RequestParams = new RequestParams();
        RequestParams.put("request",arrTmp);

        final HashMap<String,Object> resultData_GetHotelsAvailableByHotelId = new HashMap<String,Object>();

        // Fixes the HTTP and HTTPS ports to 80 and 443. The timeout is 120000 ms, which is two
        // minutes.
        AsyncHttpClient client = new AsyncHttpClient(false,80,443);
        client.setTimeout(120000);
        client.post(CMApplication.getContext(),"https://affiliate-api.partner-booking.example/v2/Hotel/GetHotelInfo",RequestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body as UTF-8 before parsing it as JSON.
                String responseString = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetHotelsAvailableByHotelId:str:"+responseString);
                JSONObject jresponse = null;
                try {
                    jresponse = new JSONObject(responseString);

                } catch (JSONException e) {
                    e.printStackTrace();
                    resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(),false);
                    return;
                }

                Hotel_Debug.out(responseString);

                // The shape of output decides the outcome. An object holding error.message is a
                // failure. If output is not an object, or has no error, a JSONException moves
                // control to the array branch below. If output is not an array either, it fails
                // with an empty object.
                try {
                    // Parse JSON Error Message
                    JSONObject output = jresponse.getJSONObject("output");
                    JSONObject error = output.getJSONObject("error");
                    String ErrorString = error.getString("message");
                    JSONObject Data = new JSONObject();
                    Hotel_Debug.out("ERROR ON onFailure " + ErrorString);
                    resultData_GetHotelsAvailableByHotelId.put("status", false);
                    resultData_GetHotelsAvailableByHotelId.put("Data", null);
                    resultData_GetHotelsAvailableByHotelId.put("Error", CMApplication.getContext().getString(R.string.Connection_Error) );


                    resultData_GetHotelsAvailableByHotelIdFinish(Data,false);

                } catch (JSONException e) {
                    e.printStackTrace();

                    JSONArray tmpS = null;
                    try {
                        tmpS = jresponse.getJSONArray("output");
                        Hotel_Debug.out("tmpS:"+tmpS);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(),false);
                        return;
                    }
                    try {
                        // On an empty array, an empty object is passed on as a failure.
                        if(tmpS.length() >0){

                            // Only the first hotel in the array is passed on; any others are
                            // ignored.
                            resultData_GetHotelsAvailableByHotelIdFinish(tmpS.getJSONObject(0),true);
                        } else
                        {
                            resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(),false);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On a network or HTTP failure, an empty object and false are passed on, and the
                // finish method only dismisses the HUD.
                JSONObject Data = new JSONObject();
                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
                resultData_GetHotelsAvailableByHotelId.put("status", false);
                resultData_GetHotelsAvailableByHotelId.put("Data", null);
                resultData_GetHotelsAvailableByHotelId.put("Error", CMApplication.getContext().getString(R.string.Connection_Error) );



                resultData_GetHotelsAvailableByHotelIdFinish(Data,false);
            }


        });

    }

    private void resultData_GetHotelsAvailableByHotelIdFinish(JSONObject responseString,boolean result) {
        // Only a successful result opens the detail screen; the HUD is dismissed in every case.
        // SelectedHotel is stored before the detail activity starts, so that screen can read it.
        if (result) {

            globalvariable.SelectedHotel = responseString;
            Hotel_Debug.out("globalvariable.SelectedHotel::" + globalvariable.SelectedHotel);

            Intent Hotel_List = new Intent(CMApplication.getContext(), Hotel_DetailDescription.class);
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            Hotel_List.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CMApplication.getContext().startActivity(Hotel_List);
        }
        // mProgressHUD is assigned in hudLoad, so this requires hudLoad to have run before the
        // request was posted.
        mProgressHUD.dismiss();

    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }
    public void hudLoad(){
        final String message = CMApplication.getContext().getString(R.string.Please_Wait) ;
        // Shows the HUD on mContext, with this adapter as the cancel listener.
        mProgressHUD = ProgressHUD.show(mContext,message, true, false, this);

    }
    /**
     * Returns the digest as 32 lower-case hex characters. Each byte is masked with 0xFF so a
     * negative byte such as -1 becomes "ff" and not "ffffffff". Single digits are padded, so 0x0a
     * gives "0a". getBytes uses the platform default charset. If MD5 is unavailable, the empty
     * string is returned.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return "";
    }

}
