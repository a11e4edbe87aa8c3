/*
 * Renders a vertical list of sections, each row showing the section's header title above a
 * horizontal RecyclerView of that section's items, backed by a new SectionListDataAdapter on every
 * bind. getItemViewType gives position 0 type 1, inflated from list_itemfirst with a click target
 * that opens the Promotion activity; every other position gets type 2 and list_item. Each row's
 * inner list snaps its items to the start edge through GravitySnapHelper, and scrolling it can
 * trigger the load-more callback when the list holds more than ten sections.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    /**
     * The caller's list is kept by reference; getItemCount tolerates null, but binding needs it
     * non-null.
     */
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    /**
     * Load-more fires only while this is non-null.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener listener;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        View v;
        switch (viewType) {
            case 1: {
                // Both layouts are inflated without a parent; each must contain itemTitle and
                // recycler_view_list, which ItemRowHolder looks up, or binding throws
                // NullPointerException.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itemfirst, null);
                LinearLayout spacecraft = (LinearLayout) v.findViewById(R.id.spacecraft);
                spacecraft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens Promotion using the context given to the constructor.
                        Intent intent = new Intent(mContext, Promotion.class);
                        mContext.startActivity(intent);
                    }
                });

                return new ItemRowHolder(v);
            }
            case 2: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
                return new ItemRowHolder(v);
            }
            default:
                // Not reached, since getItemViewType returns only 1 or 2.
                return null;
        }


    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
        Log.v("ContentValues","GetII"+i);

        final String sectionName = dataList.get(i).getHeaderTitle();
        ArrayList<SingleItemModel> f = dataList.get(i).getAllItemsInSection();
        itemRowHolder.itemTitle.setText(sectionName);


        // A fresh inner adapter and layout manager are created on each bind, so a recycled row
        // shows the new section's items.
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, f);

        itemRowHolder.recycler_view_list.setHasFixedSize(false);
        itemRowHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
        // A listener is added on each bind; it calls onLoadMore on any scroll of the inner list
        // once there are more than ten sections, for example with 11 sections and a listener set.
        itemRowHolder.recycler_view_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Hotel_Debug.out("RecyclerViewDataAdapter:Scroll:onBindViewHolder");
                Hotel_Debug.out("dx::"+dx);
                Hotel_Debug.out("dy::"+dy);
                Hotel_Debug.out("recyclerView");
                if(dataList.size()>10 && onLoadMoreListener != null){
                    onLoadMoreListener.onLoadMore();
                }
    
            }
        });
        
        Hotel_Debug.out("getItemCount:::"+getItemCount());
   

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Slides the given view in from the left using the platform slide_in_left animation.
     */
    private void setAnimation(FrameLayout viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
        Hotel_Debug.out("position:::"+position);
    }
    
    @Override
    public int getItemViewType(int position) {

        // Only the first section gets the promotion header layout.
        if(position == 0){
            return 1;
        }
        return 2;

    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle;

        protected RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            // Snapping is attached once per holder, when it is created, not on each bind.
            GravitySnapHelper snapHelper2 = new GravitySnapHelper(Gravity.START);
            snapHelper2.attachToRecyclerView(recycler_view_list);
            
            Hotel_Debug.out("view::"+view.getId());
        }

    }


    /**
     * Interface for the callback invoked when an item in this AdapterView has
     * been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         */
        void onItemClick(HashMap<String,String> item);
    }

    /**
     * Interface for the callback invoked when user has scrolled to the end of
     * the list.
     */
    public interface OnLoadMoreListener {

        /**
         * Callback method to be invoked when the end of the list is reached.
         */
        void onLoadMore();
    }
    
}
