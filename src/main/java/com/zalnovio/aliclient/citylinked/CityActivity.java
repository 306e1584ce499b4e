/*
 * Lets the user pick a province, then a city, then a district from three dropdown lists filled
 * from data that initProvinceDatas loads in the base class. Each pick narrows the next list and
 * writes its name into Constant's static strProvince, strCity or strArea, clearing the lower
 * levels so they must be picked again. The OK button needs all three set, then opens
 * AddAddressActivity or EditAddressActivity according to the backWhich extra and finishes this
 * screen. The chosen names are passed on only through those static fields, never through the
 * intent.
 */
package com.zalnovio.aliclient.citylinked;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.activitys.AddAddressActivity;
import com.zalnovio.aliclient.activitys.EditAddressActivity;

import java.util.HashMap;

public class CityActivity extends BaseCityActivity implements View.OnClickListener {
	private TextView mProvinceText, mCityText, mAreaText;
	private Button btn_ok;
	/**
	 * Maps each city name of the chosen province to its id; set by a province pick and read when a
	 * city is picked.
	 */
	private HashMap<String, String> mCityMaps;
	/**
	 * Maps each district name of the chosen city to its id; set by a city pick and read when a
	 * district is picked.
	 */
	private HashMap<String, String> mAreaMaps;
	/**
	 * City names shown in the city dropdown; null until a province is picked, which keeps that
	 * dropdown from opening.
	 */
	private String[] mCitys;
	/**
	 * District names for the chosen city; null until a city is picked, so the district dropdown
	 * cannot open before then.
	 */
	private String[] mAreas;
	private ListView mListView;
	//地区Id
	private String mProvinceId, mCityId, mAreaId;
	/**
	 * Holds only the most recently opened popup, and that is the one each item listener dismisses.
	 */
	private PopupWindow mPopupWindow;
	private CityListAdapter mListAdapter;
	
	/**
	 * Tag of the screen to return to. Callers must supply it, because the OK handler calls equals
	 * on it.
	 */
	private String backWhich;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_layout);
		
		Intent intent = getIntent();
		backWhich = intent.getStringExtra("backWhich");
		//加载省市区数据
		initProvinceDatas();
		// Runs after the data load, so the very first click on the province field already finds
		// mProvinceDatas filled.
		init();
	}

	private void init() {
		mProvinceText = (TextView) findViewById(R.id.province_text);
		mCityText = (TextView) findViewById(R.id.city_text);
		mAreaText = (TextView) findViewById(R.id.area_text);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		mProvinceText.setOnClickListener(this);
		mCityText.setOnClickListener(this);
		mAreaText.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		switch (view.getId()) {
		case R.id.province_text:
			// The popup opens only when there are names to list; otherwise the click does nothing.
			if (null != mProvinceDatas && mProvinceDatas.length > 0) {
				View contentView = inflater
						.inflate(R.layout.popup_city_layout, null);
				mPopupWindow = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						false);
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mPopupWindow.showAsDropDown(mProvinceText);
				mListView = (ListView) contentView
						.findViewById(R.id.popup_city_list);
				mListAdapter = new CityListAdapter(getApplicationContext(),
						mProvinceDatas);
				mListView.setAdapter(mListAdapter);
				mListView.setOnItemClickListener(mProvinceItemClickListener);
			}
			break;
		case R.id.city_text:
			// Stays closed until a province pick has filled mCitys.
			if (null != mCitys && mCitys.length > 0) {
				View contentView = inflater
						.inflate(R.layout.popup_city_layout, null);
				mPopupWindow = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						false);
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mPopupWindow.showAsDropDown(mCityText);
				mListView = (ListView) contentView
						.findViewById(R.id.popup_city_list);
				mListAdapter = new CityListAdapter(getApplicationContext(),
						mCitys);
				mListView.setAdapter(mListAdapter);
				mListView.setOnItemClickListener(mCityItemClickListener);
			}
			break;
		case R.id.area_text:
			// Stays closed until a city pick has filled mAreas.
			if (null != mAreas && mAreas.length > 0) {
				View contentView = inflater
						.inflate(R.layout.popup_city_layout, null);
				mPopupWindow = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						false);
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mPopupWindow.showAsDropDown(mAreaText);
				mListView = (ListView) contentView
						.findViewById(R.id.popup_city_list);
				mListAdapter = new CityListAdapter(getApplicationContext(),
						mAreas);
				mListView.setAdapter(mListAdapter);
				mListView.setOnItemClickListener(mAreaItemClickListener);
			}
			break;
			
		case R.id.btn_ok:
			// Checks the static fields rather than the text views, so values set earlier by
			// another screen also count.
			if(!TextUtils.isEmpty(Constant.strProvince) && !TextUtils.isEmpty(Constant.strCity) && !TextUtils.isEmpty(Constant.strArea)){
				// A tag matching neither value leaves this screen open and shows no message.
				if(backWhich.equals("addAddreass")){
					Intent intent = new Intent(CityActivity.this,AddAddressActivity.class);
					startActivity(intent);
					finish();
				}else if (backWhich.equals("editactivity")) {
					Intent intent = new Intent(CityActivity.this,EditAddressActivity.class);
					// The flag is the only extra sent; the chosen names travel through Constant.
					intent.putExtra("flag", "0");
					startActivity(intent);
					finish();
				}
			}else {
				Toast.makeText(CityActivity.this, "省市区不能为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
		default:
			break;
		}

	}

	// 选择省份
	AdapterView.OnItemClickListener mProvinceItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			// Closes the popup this pick came from; the next click on a field builds a new one.
			mPopupWindow.dismiss();
			// The province name at the clicked position is the key into three base-class maps. For
			// example, position 2 uses mProvinceDatas[2]. A name with no entry gives a null list,
			// and the city dropdown then stays closed.
			mCitys = mCitisDatasMap.get(mProvinceDatas[position]);
			//拿到该省的城市表
			mCityMaps = mCitysAllMap.get(mProvinceDatas[position]);
			//设置省份
			mProvinceText.setText(mProvinceDatas[position]);
			Constant.strProvince = mProvinceText.getText().toString();
			// A new province drops the city and district picked before it (or left by EditAddressActivity).
			Constant.strCity = Constant.strArea = null;
			//拿到省份id
			mProvinceId = mProvinceAllMap.get(mProvinceDatas[position]);
			Log.i("省份id",mProvinceDatas[position]+"==============="+mProvinceId);
		}
	};

	// 选择城市
	AdapterView.OnItemClickListener mCityItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			mPopupWindow.dismiss();
			// The city name is the key for both the district list and the district id map, so both
			// always describe the same city.
			mAreas = mDistrictDatasMap.get(mCitys[position]);
			mAreaMaps = mDistrictAllMap.get(mCitys[position]);
			mCityText.setText(mCitys[position]);
			Constant.strCity = mCityText.getText().toString();
			// Clearing the district means a new district must be picked before OK succeeds.
			Constant.strArea = null;
			//城市id
			mCityId = mCityMaps.get(mCitys[position]);
			Log.i("城市id",mCitys[position]+"============"+mCityId);
		}
	};

	// 选择区域
	AdapterView.OnItemClickListener mAreaItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			mPopupWindow.dismiss();
			mAreaText.setText(mAreas[position]);
			Constant.strArea = mAreaText.getText().toString();
			//地区id
			mAreaId = mAreaMaps.get(mAreas[position]);
			Log.i("区域id",mAreas[position]+"========="+mAreaMaps.get(mAreas[position]));
		}
		
	};
}
