/*
 * Turns a list of Cars_setAdditional items into rows that show a name, a value and two image
 * buttons. getView builds each row around an AtomPaymentHolder that holds the item and its views.
 * The add button raises the item's value by one and the delete button lowers it, but not below
 * zero. Both buttons rewrite the name from the new value and then redraw the row through
 * setupItem. The changes are made on the item objects in the list, so they last after the row is
 * recycled or rebuilt.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Cars_AdditionalListAdapter extends ArrayAdapter<Cars_setAdditional>  {

	protected static final String LOG_TAG = Cars_AdditionalListAdapter.class.getSimpleName();
	private int layoutResourceId;
	private Context context;
	/**
	 * getView reads rows from this reference by position, and it is the same List passed to the
	 * ArrayAdapter constructor.
	 */
	private List<Cars_setAdditional> items;
	
	private Cars_AdditionalListAdapter adapter;
	public Cars_AdditionalListAdapter(Context context, int layoutResourceId, List<Cars_setAdditional> items){
		super(context, layoutResourceId,items);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The context given to the constructor must be an Activity, or this cast throws
		// ClassCastException.
		Activity activity = (Activity) context;
		
		LayoutInflater inflater = activity.getLayoutInflater();
		// convertView is not reused, so every call inflates a new row view.
		View rowview = inflater.inflate(layoutResourceId, parent,false);
		
		final AtomPaymentHolder holder = new AtomPaymentHolder();
		
		holder.data_addOn = items.get(position);
		holder.name = (TextView) rowview.findViewById(R.id.atomPay_name);
		holder.value = (TextView) rowview.findViewById(R.id.valueaddon);
		holder.addButton = (ImageView) rowview.findViewById(R.id.addButton);
		// Example: a value of 2 becomes 3 and the name becomes "test 3".
		holder.addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				int i =0;
				i = holder.data_addOn.getValue();
				
				i++;
				holder.data_addOn.setValue(i);
				holder.data_addOn.setName("test "+i);
				setupItem(holder);
			}
		});
		
		holder.deteleButton = (ImageView) rowview.findViewById(R.id.deleteButton);
		holder.deteleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				int i =0;
				i = holder.data_addOn.getValue();
				// Example: 0 stays 0 and the name becomes "test0"; 3 becomes 2 and the name
				// becomes "test2".
				if(i>0){
					i--;
				}
				
				holder.data_addOn.setValue(i);
				holder.data_addOn.setName("test"+i);
				Toast.makeText(context, holder.data_addOn.getName()+"   " +holder.data_addOn.getValue(),Toast.LENGTH_LONG).show();
				setupItem(holder);
			}
		});
		
		rowview.setTag(holder);
		setupItem(holder);
		
		return rowview;
	}

	/**
	 * Copies the holder's item into its two TextViews. It runs when a row is built and after each
	 * button press.
	 */
	private void setupItem(AtomPaymentHolder holder) {
		
		holder.name.setText(holder.data_addOn.getName());
		holder.value.setText(String.valueOf(holder.data_addOn.getValue()));
	}

	public static class AtomPaymentHolder{
		Cars_setAdditional data_addOn;
		TextView name;
		TextView value;
		ImageView addButton;
		ImageView deteleButton;
	}
	
}
