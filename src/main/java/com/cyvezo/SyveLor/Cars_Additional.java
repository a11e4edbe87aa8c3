/*
 * Shows a list screen of add-on rows backed by a Cars_AdditionalListAdapter over an empty
 * ArrayList. The adapter has to be built and attached before any insert.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class Cars_Additional extends Activity {

	private Cars_AdditionalListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cars_activity_list_view_addon);
		
		setupListViewAdapter();
		// Each insert goes to index 0 and pushes earlier rows down, so after both calls the list
		// reads warawa1 first and then warawa.
		adapter.insert(new Cars_setAdditional("warawa","warawat", 0), 0);
		adapter.insert(new Cars_setAdditional("warawa1","warawat1", 0), 0);
		
	}
	
	private void setupListViewAdapter() {
		adapter = new Cars_AdditionalListAdapter(this,R.layout.cars_list_item_addno,new ArrayList<Cars_setAdditional>()); 
		ListView list = (ListView)findViewById(R.id.EnterPays_atomPaysList);
		list.setAdapter(adapter);
	}

}
