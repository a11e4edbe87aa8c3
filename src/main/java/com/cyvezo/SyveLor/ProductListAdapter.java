/*
 * Builds one list row per Product2, showing name, description, an image loaded with Glide, a flag
 * and a price converted into the user's chosen currency. Rates come from Hotel_UtiltiesCurrency,
 * and the target currency is read from the shared Hotel_Global.myCurrency map. getView also writes
 * several static fields of Hotel_FileConfix_GetHotelsAvailable, and the row button writes more of
 * them before opening Search_Ticket_detail. The screen that opens therefore depends on those
 * fields being set by the click first.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the cancel listener for the progress HUD that hudLoad shows; cancelling it does
 * nothing.
 */
public class ProductListAdapter extends BaseAdapter implements DialogInterface.OnCancelListener {

    private Activity mContext;
    private List<Product2> mProductList;
    public class ViewHolder {
        LinearLayout relativeLayout;
        TextView text1;
        ImageView thumImage;
    }
    private Hotel_Global globalvariable_Hotel;
    private Ticket_Global global_Ticket;
    private Ticket_Global globalvariableTicket;
    private int position;
    private ProgressDialog dialog;
    private ImageView flag, img;
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariableHotel;



    /**
     * The list reference is kept as given, so later appends through addListItemToAdapter also
     * change the caller's list.
     */
    public ProductListAdapter(Activity ctx, List<Product2> productList) {
        this.mContext = ctx;
        this.mProductList = productList;
    }

    /**
     * New items go to the end, and notifyDataSetChanged makes the ListView ask for rows again, so
     * paging just keeps extending one list.
     */
    public void addListItemToAdapter(List<Product2> list) {
        //Add list to current array list of data
        mProductList.addAll(list);

        //Notify UI
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int i) {
        return mProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so ids move if items are inserted ahead of a row.
        return i;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        globalvariableHotel = Hotel_Global.getInstance();
        View view = View.inflate(mContext, R.layout.item_product_list, null);
        global_Ticket  = Ticket_Global.getInstance();
        Button mButton = (Button) view.findViewById(R.id.booknowBtnS);
        mButton.setText( mContext.getResources().getString(R.string.more_detail));
        // The row index is kept on the button because the position field is overwritten by every
        // later getView call; the click handler reads this tag to get its own row.
        mButton.setTag(position);
        this.position = position;
        globalvariable_Hotel =  Hotel_Global.getInstance();
        // The running ticket total is reset to zero each time any row is drawn.
        Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice = 0.0;

        // Handle click event on button
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag set in getView decides which product's image, index, position and name
                // are copied into the static fields that the detail screen reads.
                int myPosition = (Integer) v.getTag();

                global_Ticket.image =  mProductList.get(myPosition).getImg();
                Hotel_FileConfix_GetHotelsAvailable.TicketdetailID =  String.valueOf(mProductList.get(myPosition).getIndex());
                Hotel_FileConfix_GetHotelsAvailable.TicketAvailiableID = myPosition;
                Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionName = mProductList.get(myPosition).getName();

                Intent intent = new Intent(mContext, Search_Ticket_detail.class);
                mContext.startActivity(intent);

            }
        });
        TextView txtName = (TextView) view.findViewById(R.id.titleName);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView cur = (TextView) view.findViewById(R.id.cur);
        TextView country = (TextView) view.findViewById(R.id.country);
        flag = (ImageView) view.findViewById(R.id.flag);
        img = (ImageView) view.findViewById(R.id.image);

        // The launcher icon is shown until the image at the product's URL or path finishes
        // loading.
        Glide.with(mContext)
                .load(mProductList.get(position).getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into(img);

        img.setScaleType(ImageView.ScaleType.FIT_END);

        txtName.setSingleLine();
        // A marquee only scrolls when the TextView is single-line and selected, so long names
        // scroll instead of being cut off.
        txtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtName.setHorizontallyScrolling(true);
        txtName.setSelected(true);

        txtName.setText(mProductList.get(position).getName());

        showPricegetRateCurency();
        // The converted, two-decimal price is only stored in TicketPriceMax below; the visible
        // text comes from RateCurency.change instead.
        double currentprice = RateCurency(mProductList.get(position).getPrice());
        cur.setText(UnitCurrency());
        // The leading space separates the amount from the currency unit shown in the cur field.
        price.setText(" " + RateCurency.change(mProductList.get(position).getPrice(), mProductList.get(position).getCurrency()));
        country.setText(mProductList.get(position).getDescription());

        // Every drawn row overwrites this value, so it holds the price of whichever row was drawn
        // last.
        Hotel_FileConfix_GetHotelsAvailable.TicketPriceMax = currentprice;
        // The drawable is looked up by the first product's country code as a resource name;
        // getIdentifier returns 0 when no drawable has that name.
        int resID = (CMApplication.getContext().getResources().getIdentifier(mProductList.get(0).getCountryCode(), "drawable", "com.cyvezo.SyveLor"));

        flag.setImageResource(resID);
        Hotel_FileConfix_GetHotelsAvailable.TicketresID = resID;
        global_Ticket.CodeCountry = resID;

        // The view's tag holds the product id, while the button's tag holds the position.
        view.setTag(mProductList.get(position).getId());
        return view;
    }


    /**
     * Formats with US separators and two fixed decimals, for example 1234567.891 gives
     * "1,234,567.89" and 0.5 gives "0.50".
     */
    public String formatterbuble(double getPrice) {
        double check = getPrice;
        String result = null;

        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(java.util.Locale.US);
        f.applyPattern("###,###,##0.00");

        String fString2 = f.format(Double.parseDouble("" + check));
        Hotel_Debug.out("fString2:" + fString2);
        result = fString2;
        return result;
    }

    /**
     * Converts a price by multiplying it with targetRate / sourceRate and rounding to two
     * decimals. The source rate is found from a code chosen by the first product's currency, and
     * any currency other than the three listed uses the same code as THB.
     */
    private Double RateCurency(Double TotalPrice) {
        Double priceCurrent;
        int ListCur = 0;
        String CurCurency = mProductList.get(0).getCurrency();
        Hotel_Debug.out("mProductList.get(0).getCurrency():" + mProductList.get(0).getCurrency());
        if (CurCurency.equals("USD")) { //USD

            ListCur = 147;

        } else if (CurCurency.equals("THB")) { //THB

            ListCur = 136;
        } else if (CurCurency.equals("EUR")) { //EUR
            ListCur = 45;
        } else {
            ListCur = 136;
        }
        Double priceFormCurency1 = Hotel_UtiltiesCurrency.getRateCurency(mContext, globalvariableHotel, ListCur);
        Double priceFormCurency2 = showPricegetRateCurency();
        // Example: a price of 100 with a target rate of 30 and a source rate of 1 gives 100 * (30
        // / 1) = 3000.0.
        priceCurrent = TotalPrice * (priceFormCurency2 / priceFormCurency1);
        return getDecimalFormat(priceCurrent);
    }

    private Double showPricegetRateCurency() {
        // The "ID" entry must hold a numeric string, or parseInt throws NumberFormatException.
        String ID = (String) globalvariableHotel.myCurrency.get("ID");
        int ListCurencyPrice = Integer.parseInt(ID);
        return Hotel_UtiltiesCurrency.getRateCurency(mContext, globalvariableHotel, ListCurencyPrice);
    }

    /**
     * Rounds half-up to two decimals, for example 12.3456 becomes 12.35. The BigDecimal is built
     * from the exact binary value of the double, so a value written as 2.345 rounds to 2.34.
     */
    public Double getDecimalFormat(Double value) {
        BigDecimal bd = new BigDecimal(value);
// setScale is immutable
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    public void onCancel(DialogInterface dialog) {
    }

    public void hudLoad() {
        // Shows a non-cancelable-by-touch HUD with this adapter as its cancel listener, using the
        // application context from FacebookSdk.
        mProgressHUD = ProgressHUD.show(FacebookSdk.getApplicationContext(), "Please_Wait", true, false, this);
    }
}
