/*
 * Backs an Android list view with a list of location strings. getCount reports the list size, and
 * getView inflates a new row from view_locationlist_item for each position and shows the string at
 * that position in the row's locationText view.
 */
package ca.zalbezo.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.zalbezo.location.R;

import java.util.ArrayList;

public class LocationListAdapter extends BaseAdapter {

	private final ArrayList<String> mLocationList;
	private final LayoutInflater mInflater;

	/**
	 * Keeps the caller's list itself, so later changes to that list show up on the next getCount
	 * or getView.
	 */
	public LocationListAdapter(final ArrayList<String> areaList, final LayoutInflater inflater) {
		this.mLocationList = areaList;
		mInflater = inflater;
	}

	@Override
	public int getCount() {
		return mLocationList.size();
	}

	/**
	 * Both item and id are the position index itself; the string is only read in getView.
	 */
	@Override
	public Object getItem(final int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(final int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup listView) {

		// A new row is inflated on every call and convertView is not reused. Passing false
		// attaches the row to the list only through the returned view.
		final View view = mInflater.inflate(R.layout.view_locationlist_item, listView, false);

		final TextView textView = (TextView) view.findViewById(R.id.locationText);
		textView.setText(mLocationList.get(position));

		return view;
	}
}
