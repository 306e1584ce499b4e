/*
 * Adapts a fixed array of names to a list, each row an item_city_list layout showing one name in
 * tv_city.
 */
package com.zalnovio.aliclient.citylinked;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;

/**
 * One name per row, for the province, city and district popups.
 */
public class CityListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept as passed, not copied; it must be non-null, since getCount reads its length.
	 */
	private String[] mDatas;

	public CityListAdapter(Context context, String[] datas) {
		mContext = context;
		mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		return mDatas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			// Inflates only when no recycled row is offered; false leaves attaching the row to the
			// list itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
		}
		textView = (TextView) convertView.findViewById(R.id.tv_city);
		textView.setText(mDatas[position]);
		return convertView;
	}
}
