/*
 * Lists the app's information pages and opens the chosen one. A tap on one of the first three rows
 * puts an HTML body, built from a string resource, and a title into an Intent for
 * Hotel_Description_View. The last row shows the version and only raises a toast with the same
 * text. Row positions in the click handler follow the order of listTitle.
 */
package com.cyvezo.SyveLor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Hotel_InformationView extends Fragment {
    private ListView listview;
    private String[] listTitle;
    public Hotel_InformationView() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Order here fixes the row positions the click handler tests: 0 privacy, 1 terms, 2 about,
        // 3 version.
        listTitle = new String[]{
                getActivity().getString(R.string.Privacy_Policy),
                getActivity().getString(R.string.Term_and_Condition),
                getActivity().getString(R.string.About_Us),
                getActivity().getString(R.string.Version)+"  4.0.52",
        };
        View rootView = inflater.inflate(R.layout.hotel_information_view, container, false);
        listview = (ListView) rootView.findViewById(R.id.listview);
        // This ArrayAdapter constructor needs hotel_row_list to be a TextView, since each string
        // is written straight into the row's root view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(),R.layout.hotel_row_list,
                listTitle
        );
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Built for every tap, though row 3 does not use it.
                Intent intent = new Intent(getActivity(),Hotel_Description_View.class);
                if(position==0){
                    String className = getString(R.string.Policy_Text);
                    String titleName = getString(R.string.Privacy_Policy);
                    String fonts = "<font   style='normal' color='#464646'>";
                    // The resource text is wrapped in an html page with a grey font tag, and title
                    // names the screen.
                    intent.putExtra("html", "<html><body>"+fonts+className+"</body></html>");
                    intent.putExtra("title",titleName);
                    startActivity(intent);
                }
                else if(position==1){
                    String className = getString(R.string.Termcondtion_Text);
                    String titleName = getString(R.string.Term_and_Condition);
                    String fonts = "<font  style='normal' color='#464646'>";
                    intent.putExtra("html", "<html><body>" + fonts + className + "</body></html>");
                    intent.putExtra("title",titleName);
                    startActivity(intent);
                }
                else if(position==2){
                    String className = getString(R.string.AboutUS_Text);
                    String titleName = getString(R.string.About_Us);
                    String fonts = "<font  style='normal'' color='#464646'>";
                    intent.putExtra("html", "<html><body>"+fonts+className+"</body></html>");
                    intent.putExtra("title",titleName);
                    startActivity(intent);
                }else if(position==3){
                    // The toast repeats the version row's own text.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.Version)+"  4.0.52", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView ;
    }
}
