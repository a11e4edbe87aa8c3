/*
 * Builds one row per ProductDetail showing name, ticket type, converted price, a struck-through
 * original price, an answers section and a quantity stepper. Each getView call inflates a fresh
 * row and rebinds the view fields to it, so those fields refer to the row built last. Stepper
 * values come from the static TicketSumkey array by position, and tapping a row's more-detail area
 * records that position in TickettermID before opening TicketTermCondition.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class TicketListAdapter extends BaseAdapter {

    private Activity mContext;
    private List<ProductDetail> mProductList;

    private TextView price, OriginalPrice, more_detail;
    private LinearLayout moredetail;
    private ImageView img;
    private int position;
    private int[] summ;
    private int sum;
    private int sumvalue = 0;
    private TextView titleName, ticketType;
    private Hotel_Stepper Stepper;
    private LinearLayout answersLayout;

    private Ticket_Global global_Ticket;
    private Hotel_Global globalvariableHotel;

    public TicketListAdapter(Activity mContext, List<ProductDetail> mProductList) {
        super();
        this.mContext = mContext;
        this.mProductList = mProductList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position and the view fields are overwritten on each call, so they hold nothing beyond
        // the row being built.
        this.position = position;

        // convertView is not reused; every call inflates a new row.
        View rowView = View.inflate(mContext, R.layout.ticketdetail_list, null);
        rowView.setTag(Integer.valueOf(position));

        global_Ticket = Ticket_Global.getInstance();

        titleName = (TextView) rowView.findViewById(R.id.titleName);
        ticketType = (TextView) rowView.findViewById(R.id.ticketType);
        answersLayout = (LinearLayout) rowView.findViewById(R.id.answersLayout);
        price = (TextView) rowView.findViewById(R.id.price);
        OriginalPrice = (TextView) rowView.findViewById(R.id.OriginalPrice);
        moredetail = (LinearLayout) rowView.findViewById(R.id.moredetail);
        // The tag carries this row's position to the click listener, which reads it back from the
        // clicked view.
        moredetail.setTag(Integer.valueOf(position));
        globalvariableHotel = Hotel_Global.getInstance();

        OriginalPrice.setPaintFlags(OriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        titleName.setText(mProductList.get(position).getName());
        ticketType.setText(mProductList.get(position).getTicketType());

        more_detail = (TextView) rowView.findViewById(R.id.more_detail);
        more_detail.setText(mContext.getString(R.string.more_detail));

        price.setText(RateCurency.UnitCurrency() + " " + RateCurency.change(mProductList.get(position).getPrice(), global_Ticket.Currency));

        // The original price shows only when it is at least the price, e.g. 120 against 100; with
        // 90 against 100 it is hidden.
        if (mProductList.get(position).getOriginalPrice() >= mProductList.get(position).getPrice()) {
            OriginalPrice.setText(RateCurency.UnitCurrency() + " " + RateCurency.change(mProductList.get(position).getOriginalPrice(), global_Ticket.Currency));
        } else {
            OriginalPrice.setVisibility(View.GONE);
        }

        // Inflate and add the answers layout to the row
        View answerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_answers, parent, false);
        answersLayout.addView(answerView);

        Stepper = (Hotel_Stepper) rowView.findViewById(R.id.Stepper);
        // TicketSumkey needs an entry for every position, and the stepper is held to the range 0
        // to 4.
        Stepper.setValue(Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[position]);
        Stepper.setTagString(String.valueOf(position));
        Stepper.setMinimum(0);
        Stepper.setMaximum(4);

        // A new zero-filled array of global_Ticket.Sum entries is made on each bind.
        summ = new int[global_Ticket.Sum];
        Arrays.fill(summ, new Integer(0));


        moredetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local position shadows the parameter and comes from the tag of the tapped
                // view.
                int position = (Integer) view.getTag();
                Hotel_FileConfix_GetHotelsAvailable.TickettermID = position;

                Intent intent = new Intent(mContext, TicketTermCondition.class);
                mContext.startActivity(intent);

            }
        });

        return rowView;
    }
}
