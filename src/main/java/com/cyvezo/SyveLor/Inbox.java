/*
 * Shows the inbox messages stored for the user's saved language inside a fragment. onCreate calls
 * viewAll, which reads the saved language and currency row, so languge is set before onCreateView
 * calls feedData2. feedData2 reads the messages from DatabaseSetInbox and inflates one row per
 * message into the ListMessage container, highest index first, or shows the NoMessage panel when
 * there are none. Tapping a row writes that row's index into static fields of
 * Hotel_FileConfix_GetHotelsAvailable and Global_Notification, then opens News_Inbox if a network
 * is available. A second, ListView-based path (setupWidgets, feedData, CustomListViewAdapter and
 * the Paginate callbacks) fills a list through an adapter, using the reversed potition index map.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.paginate.Paginate;
import com.paginate.abslistview.LoadingListItemCreator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Passes state to other screens mostly through static fields of
 * Hotel_FileConfix_GetHotelsAvailable and Global_Notification rather than through Intent extras.
 */
public class Inbox extends Fragment {

    private View rootView;
    /**
     * Filled by viewAll from the language/currency table; languge selects which messages
     * SelectAllData2 returns.
     */
    public String languge,CurrencyID,Currency,CurrencyName,CurrencySign;
    public String LangID,LangName,LangKey;
    public Map<String, Object> cur;
    public Map<String, Object> lang;
    DatabaseSetLanguageCurrencyHelper myDb;


    private Hotel_Global globalvariable;
    ArrayList<HashMap<String, String>> dataAll_Mass;
    private DatabaseSetInbox inbox_data;
    private ListView mListView;
    /**
     * Maps an adapter position to an index in dataAll_Mass in reverse order, e.g. for 3 messages
     * it holds {2, 1, 0}, so position 0 shows the last entry.
     */
    private int[] potition;
    private Button buttonEdit,EditInbox;
    private MenuItem action_listdata;
    private String[] SelectData;
    private LinearLayout NoMessage;

    private int index;
    private SwipeRefreshLayout mRefreshView;
    private CustomListViewAdapter mAdapter;
    /**
     * A single shared holder that each getView call overwrites, so it only refers to the row bound
     * most recently.
     */
    public CustomListViewAdapter.ViewHolder holder;
    final int delay = 1000; // 1 second
    /**
     * mIsLoading and isLoadedAll are what the Paginate callbacks report; onRefresh resets both
     * before reloading, and feedData clears mIsLoading when it finishes.
     */
    private boolean mIsLoading = true;
    private boolean isLoadedAll = false;
    /**
     * Grows by one per message on every feedData call and is not reset there, e.g. two loads of 3
     * messages leave it at 6.
     */
    int count = 0;
    String Code = "";
    private View viewtoolbar;
    private Layout Toolbar;
    private static Context context;
    public static Inbox newInstance() {

        return new Inbox();
    }
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // myDb must exist before viewAll runs, because viewAll queries it for the saved language.
        myDb = new DatabaseSetLanguageCurrencyHelper(getContext());
        Hotel_FileConfix_GetHotelsAvailable.News_Promotion = false;
        // Runs in onCreate so languge is already set when onCreateView calls feedData2.
        viewAll();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        globalvariable = Hotel_Global.getInstance();
        // inbox_data must be created before feedData2, which reads all messages through it.
        inbox_data=new DatabaseSetInbox(getContext());
        rootView = inflater.inflate(R.layout.message, container, false);
        TypefaceUtil.overrideFonts(getContext(), rootView);
        NoMessage = (LinearLayout)rootView.findViewById(R.id.NoMessage);

        // Needs rootView and NoMessage to be assigned first, because feedData2 looks up views in
        // rootView and toggles NoMessage.
        feedData2();
        return rootView;
    }

    private void feedData2() {
        Hotel_Debug.out("langugedebug::"+languge);
            dataAll_Mass=inbox_data.SelectAllData2(languge);
            Hotel_Debug.out("dataAll_MassInbox:"+ dataAll_Mass);
            if(dataAll_Mass.size()>0){
                Hotel_Debug.out("dataAll_Mass:"+dataAll_Mass);
                NoMessage.setVisibility(View.GONE);
                LinearLayout myTextView = (LinearLayout)rootView.findViewById(R.id.ListMessage);
                        // Iterates from the last entry down to index 0, so the entry with the
                        // highest index appears at the top of the container.
                        for (int i=dataAll_Mass.size()-1;i>=0;i--){
                    final View row = getLayoutInflater().inflate(R.layout.item_list_message, null);;

                    ImageView tv = (ImageView) row.findViewById(R.id.read);

                    myTextView.addView(row);

                    TextView Title = (TextView) row.findViewById(R.id.Title);
                    Title.setText(dataAll_Mass.get(i).get("col3"));

                    TextView date = (TextView) row.findViewById(R.id.date);
                    // Sets the raw col7 text first; it stays on screen if the reformatting below
                    // fails.
                    date.setText(dataAll_Mass.get(i).get("col7"));
                    Hotel_Debug.out("dataAll_Mass.get(i).getcol9::"+dataAll_Mass.get(i).get("col9"));
                    Hotel_Debug.out("dataAll_Mass.get(i).getcol9::"+dataAll_Mass.get(i).get("Code"));
                    Hotel_Debug.out("dataAll_Mass.get(i).getcol9::"+dataAll_Mass.get(i).get("col9"));
                    Hotel_Debug.out("col7:"+dataAll_Mass.get(i).get("col7"));


                    // Parses col7 with the Thai-locale pattern "EEE  d MMM yyyy   HH:mm" and
                    // reformats it as "d MMM yyyy" in the locale built from globalvariable.myLnag.
                    // Any parse failure is caught and ignored, which leaves the raw text in place.
                    String inputText = dataAll_Mass.get(i).get("col7");
                    DateFormat df = new SimpleDateFormat("d MMM yyyy",new Locale(globalvariable.myLnag.get("Locale").toString(),globalvariable.myLnag.get("Key").toString()));
                    DateFormat printFormat = null;
                    printFormat = new SimpleDateFormat("EEE  d MMM yyyy   HH:mm",new Locale("th", "TH"));
                    String outputText = null;
                    try {
                        outputText = df.format(printFormat.parse(inputText));
                        Hotel_Debug.out("outputText:outputText:"+outputText);
                        date.setText(outputText);
                    } catch (Exception e) {
                    }

                    Hotel_Debug.out("dataAll_Mass :: "+dataAll_Mass.get(i).get("col4"));
                    // A col4 value of "1" sets the icon; any other value hides the image view
                    // entirely.
                    if(dataAll_Mass.get(i).get("col4").equals("1")){
                        tv.setImageResource(R.mipmap.ic_launcher_cercel_);
                    }else{
                        tv.setVisibility(View.GONE);
                    }

                    // The view id carries the data index i, so the click handler can recover which
                    // message was tapped from v.getId().
                    row.setId(i);
                    row.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            Hotel_FileConfix_GetHotelsAvailable.InboxID = v.getId();
                            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.InboxID:"+Hotel_FileConfix_GetHotelsAvailable.InboxID);
                            // The string key is the row index plus one, e.g. row index 0 gives
                            // "1"; SelectDataCode looks up the message by this key.
                            Hotel_FileConfix_GetHotelsAvailable.InboxIDString = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.InboxID+1);
                            Hotel_FileConfix_GetHotelsAvailable.Statuslang = "";

                            SelectData = inbox_data.SelectDataCode(Hotel_FileConfix_GetHotelsAvailable.InboxIDString);
                            if (isOnline()){
                                Global_Notification.CheckloadInformation_android  =true;
                                // Reads the Code column from SelectAllData(), not from the
                                // language-filtered SelectAllData2 list, at position id + 1.
                                Global_Notification.viewMessageId  = inbox_data.SelectAllData().get(v.getId()+1).get("Code");
                                Hotel_FileConfix_GetHotelsAvailable.News_Promotion = false;
                                Intent inNe = new Intent(getContext(),News_Inbox.class);
                                startActivity(inNe);
                            }else{
                                Toast.makeText(getContext(),"No Internet",Toast.LENGTH_SHORT).show();
                            }


                        }

                    });
                }

            }else{
                NoMessage.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Finds the ListView, hides the progress bar, enables multiple-choice modal selection and
     * wires pull-to-refresh to feedData. It must run before feedData, which uses mRefreshView and
     * mListView.
     */
    private void setupWidgets() {
        setHasOptionsMenu(true);
        mListView = (ListView) rootView.findViewById(R.id.listview);
        ProgressBar progress= (ProgressBar)rootView.findViewById(R.id.loadingProcess);
        progress.setVisibility(View.GONE);
        registerForContextMenu(mListView);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mRefreshView = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        mRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadedAll = false;
                mIsLoading = true;
                Hotel_Debug.out("onRefresh");
                feedData();
            }
        });

    }
    /**
     * Rereads the messages, rebuilds potition to match the new list size, stops the refresh
     * spinner and installs a fresh adapter. An empty result replaces the list with a single
     * message row and sets isLoadedAll, so Paginate requests no more.
     */
    private void feedData() {
        Hotel_Debug.out("langugedebug::"+languge);
        dataAll_Mass=inbox_data.SelectAllData2(languge);
        // Map list positions to data indexes in reverse order
        potition = new int[dataAll_Mass.size()];
        int col = 0;
        for (int i=dataAll_Mass.size()-1;i>=0;i--){
            potition[col] = i;
            col++;
            count++;
        }

        mRefreshView.setRefreshing(false);
        mIsLoading = false;
        mAdapter = new CustomListViewAdapter();
        mListView.setAdapter(mAdapter);
        if(dataAll_Mass.size()>0){
            registerForContextMenu(mListView);


        }else{
            noresults(getActivity().getString(R.string.No_results_from_your_search_Please_try_again));
            unregisterForContextMenu(mListView);
            isLoadedAll = true;
        }


    }


    /**
     * onLoadMore marks loading as started and, after 1000 ms, runs feedData through a Handler on
     * the calling thread's looper; feedData then clears mIsLoading.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            mIsLoading = true;
            Hotel_Debug.out("onLoadMore");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Hotel_Debug.out("run()");
                    feedData();

                }
            }, 1000);
        }

        @Override
        public boolean isLoading() {
            Hotel_Debug.out("isLoading()");
            return mIsLoading;
        }

        @Override
        public boolean hasLoadedAllItems() {

            Hotel_Debug.out("hasLoadedAllItems()");
            return isLoadedAll;
        }
    };


    @Override
    public void onStart(){
        super.onStart();

    }




    public void onBackPressed() {
        Hotel_FileConfix_GetHotelsAvailable.Button_Edit = false;
        startActivity(new Intent(getContext(), MainActivityManuHome.class));
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a missing
     * active network yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Builds the MD5 digest of the string's bytes in the platform default charset as lowercase
     * hex. Each byte is masked with 0xFF to avoid sign extension and left-padded to two digits,
     * e.g. byte 0x0A becomes "a" and then "0a", giving 32 characters. If MD5 is unavailable, it
     * returns an empty string.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    private void noresults(String msg) {
        // Clear previous result
        mListView.setAdapter(null);
        String[] Values = new String[]{
                msg
        };
        // Shows the message as the only row of a Hotel_RowTextCenter adapter in place of the
        // message list.
        Hotel_RowTextCenter adapter = new Hotel_RowTextCenter(getActivity(),Values);
        mListView.setAdapter(adapter);
    }
    /**
     * Walks every row of the language/currency table, and each row overwrites the fields, so the
     * last row's values win. Columns 1 to 8 map to language, currency ID, code, name, sign,
     * language ID, name and key. With no rows it returns early, leaving the fields null and cur
     * and lang unassigned.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();
        if (res.getCount() == 0) {
            Hotel_Debug.out("ErrorNothingfound");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :" + res.getString(0) + "\n");
            buffer.append("lang :" + res.getString(1) + "\n");
            buffer.append("CurrencyID :" + res.getString(2) + "\n");
            buffer.append("Currency :" + res.getString(3) + "\n");
            buffer.append("CurrencyName :" + res.getString(4) + "\n");
            buffer.append("CurrencySign :" + res.getString(5) + "\n");
            buffer.append("LangID :" + res.getString(6) + "\n");
            buffer.append("LangName :" + res.getString(7) + "\n");
            buffer.append("LangKey :" + res.getString(8) + "\n");
            languge =res.getString(1);
            CurrencyID =res.getString(2);
            Currency =res.getString(3);
            CurrencyName =res.getString(4);
            CurrencySign =res.getString(5);
            LangID =res.getString(6);
            LangName =res.getString(7);
            LangKey =res.getString(8);
            Hotel_FileConfix_GetHotelsAvailable.Lang = languge;


        }
        Hotel_Debug.out(" languge:"+languge);
        Hotel_Debug.out(" LangID:"+LangID);
        Hotel_Debug.out(" LangKey:"+LangKey);
        // Double-brace initialization creates anonymous HashMap subclasses that keep a reference
        // to this fragment.
        cur = new HashMap<String, Object>(){
            {
                put("ID", CurrencyID);
                put("Currency", Currency);
                put("Name", CurrencyName);
                put("Sign", CurrencySign);
            }
        };
        lang  = new HashMap<String, Object>(){
            {
                put("ID", LangID);
                put("Locale",languge);
                put("Name", LangName);
                put("Key", LangKey);
            }
        };

    }
    @Override
    public void onResume(){

        // Clears the promotion flag each time the fragment resumes, as onCreate and the row click
        // also do.
        Hotel_FileConfix_GetHotelsAvailable.News_Promotion=false;

        super.onResume();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i = new Intent(getContext(), MainActivityManuHome.class);
        // The home item is consumed here after resetting Button_Edit; any other item also resets
        // the flag and is passed to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                Hotel_FileConfix_GetHotelsAvailable.Button_Edit = false;
                return true;

        }
        Hotel_FileConfix_GetHotelsAvailable.Button_Edit = false;
        return super.onOptionsItemSelected(item);
    }




    /**
     * Reports one row per entry of dataAll_Mass and uses the position as both item and id. getView
     * translates positions through potition, so potition must be rebuilt whenever dataAll_Mass
     * changes, as feedData does.
     */
    public class CustomListViewAdapter extends BaseAdapter{

        public CustomListViewAdapter() {

        }
        @Override
        public int getCount() {

            return dataAll_Mass.size();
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
        public View getView(final int position,  View convertView, ViewGroup parent) {
            Hotel_Debug.out("::getView::");
            // New rows are inflated without a parent, and their holder is stored in the view tag
            // for reuse; the placeholder texts are overwritten below on every bind.
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_inbox, null);
                holder = new ViewHolder();
                holder.thumImage = (ImageView) convertView.findViewById(R.id.list_image);
                holder.text1 = (TextView) convertView.findViewById(R.id.title);
                holder.text2 = (TextView) convertView.findViewById(R.id.artistsss);
                holder.text3 = (TextView) convertView.findViewById(R.id.textView1);
                holder.text1.setText("Message");
                holder.text2.setText("Test Delete");
                holder.text3.setText("Test Delate Full Message");
                holder.imageView1 = (TextView) convertView.findViewById(R.id.imageView1);
                holder.ButtonDelete = (Button) convertView.findViewById(R.id.button2);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutthumbnail);
                holder.relativeLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                    }
                });
                convertView.setTag(holder);

            }
            else{
                holder = (ViewHolder)convertView.getTag();

            }




            // The reversed index lookup; a position beyond potition's length would throw if
            // dataAll_Mass grew without feedData rebuilding the array.
            final int i = potition[position];
            Hotel_Debug.out("Debugcol3::"+dataAll_Mass.get(i).get("col3"));
            Hotel_Debug.out("Debugcol3::"+dataAll_Mass.get(i).get("col2"));

            holder.text1.setText(dataAll_Mass.get(i).get("col7"));
            holder.text2.setText(dataAll_Mass.get(i).get("col3"));
            holder.text3.setText(dataAll_Mass.get(i).get("col2"));
            // Glide loads the launcher icon scaled to fit within 100 by 100 pixels for every row.
            Glide.with(getActivity())
                    .load(R.mipmap.ic_launcher)
                    .override(100,100)
                    .fitCenter()
                    .into(holder.thumImage);
            // While the static Button_Delete flag is set, rows show the delete button. Otherwise
            // col9 "true" picks one icon and any other value picks the other, and the row's Code
            // is tagged on the thumbnail layout under the relativeLayoutthumbnail key.
            if(Hotel_FileConfix_GetHotelsAvailable.Button_Delete){
                holder.ButtonDelete.setVisibility(View.VISIBLE);
            }else{
                int imageResource = dataAll_Mass.get(i).get("col9").equals("true") ? R.mipmap.ic_launcher_circul :R.mipmap.ic_launcher_cel;
                holder.imageView1.setBackgroundResource(imageResource);
                holder.relativeLayout.setTag(R.id.relativeLayoutthumbnail,dataAll_Mass.get(i).get("Code"));


            }





            return convertView;
        }
        public class ViewHolder{
            ImageView thumImage;
            TextView text1;
            TextView text2;
            TextView text3;
            TextView imageView1;
            Button ButtonDelete;
            RelativeLayout relativeLayout;
        }
    }



    /**
     * Supplies the loading row that Paginate appends at the list end; bindView leaves the inflated
     * layout unchanged.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public View newView(int i, ViewGroup viewGroup) {
            return LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.custom_loading_list_item, viewGroup, false);

        }

        @Override
        public void bindView(int i, View view) {
        }
    }



}
