/*
 * Lists type names from BodyForecastUtil and acts as its own list adapter, with every row a plain
 * TextView built in code. Tapping a row builds an HTML summary of that type's items and shows it
 * in MsgForm. The list is loaded once in onCreate, so the adapter keeps no data set observers.
 */
package yt.wnl;

import android.app.ListActivity;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import yt.util.BodyForecastUtil;

public class BodyForecastForm extends ListActivity implements View.OnClickListener, ListAdapter {
	/**
	 * Set in onCreate before setListAdapter; every adapter method reads it, so it must be filled
	 * before the list is attached.
	 */
	List<String> types;
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// Only new rows get the fixed height, colour, size and padding; a recycled row keeps the
		// style it already has.
		if (convertView == null) {
			tv = new TextView(this);
			tv.setHeight(60);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(10, 0, 0, 0);
		} else {
			tv = (TextView)convertView;
		}
		tv.setText(types.get(position));
		return tv;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return types.size() == 0;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Nothing is registered, because this file never changes types after onCreate and so never has
	 * anything to notify.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bodyforecast_list);
		// A cache colour hint of 0 is transparent, which lets the list background show while
		// scrolling.
		getListView().setCacheColorHint(0);
		
		types = BodyForecastUtil.getTypeList();
		
		setListAdapter(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	   String type = types.get(position);
	   List<String[]> infos = BodyForecastUtil.getItems(type);
	   StringBuilder sb = new StringBuilder();
	   // Each item adds one line: info[1] in navy followed by a full-width colon, then info[2] and
	   // a full-width comma when info[2] is non-empty, then info[3]. Lines are joined with <br/>,
	   // and info[0] is not used.
	   for (String [] info: infos) {
		   if (sb.length() > 0) sb.append("<br/>");
		   sb.append("<font color=\"navy\">" + info[1] + "：</font>");
		   if (info[2] != null && info[2].length() > 0) {
			   sb.append(info[2]);
			   sb.append("，");
		   }
		   sb.append(info[3]);
	   }
	   String title = getString(R.string.mnu_forecast);
	   // The title joins the forecast menu label and the tapped type with a hyphen.
	   MsgForm.show(this, title + "-" + type, sb.toString(), true);
	}
}
