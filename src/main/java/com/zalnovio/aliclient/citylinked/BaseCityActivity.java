package com.zalnovio.aliclient.citylinked;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the province, city and district names and ids from assets/province_data.json. Names are
 * the keys one level down: cities by province name, districts by city name.
 */
public class BaseCityActivity extends Activity {
	/** All province names, in file order. */
	protected String[] mProvinceDatas;
	/** Province name to its city names. */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** City name to its district names. */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** Province name to province id. */
	protected Map<String, String> mProvinceAllMap = new HashMap<String, String>();
	/** Province name to (city name to city id). */
	protected Map<String, HashMap<String, String>> mCitysAllMap = new HashMap<String, HashMap<String, String>>();
	/** City name to (district name to district id). */
	protected Map<String, HashMap<String, String>> mDistrictAllMap = new HashMap<String, HashMap<String, String>>();

	/**
	 * The file is a JSON array of provinces, each {"name","id","city":[{"name","id",
	 * "district":[{"name","id"}]}]}. A file that cannot be read leaves mProvinceDatas null.
	 */
	protected void initProvinceDatas() {
		try {
			InputStream input = getAssets().open("province_data.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = input.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			input.close();
			JSONArray provinces = new JSONArray(out.toString("UTF-8"));
			mProvinceDatas = new String[provinces.length()];
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				String provinceName = province.getString("name");
				mProvinceDatas[i] = provinceName;
				mProvinceAllMap.put(provinceName, province.getString("id"));

				JSONArray cities = province.getJSONArray("city");
				String[] cityNames = new String[cities.length()];
				HashMap<String, String> cityIds = new HashMap<String, String>();
				for (int j = 0; j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j);
					String cityName = city.getString("name");
					cityNames[j] = cityName;
					cityIds.put(cityName, city.getString("id"));

					JSONArray districts = city.getJSONArray("district");
					String[] districtNames = new String[districts.length()];
					HashMap<String, String> districtIds = new HashMap<String, String>();
					for (int k = 0; k < districts.length(); k++) {
						JSONObject district = districts.getJSONObject(k);
						districtNames[k] = district.getString("name");
						districtIds.put(districtNames[k], district.getString("id"));
					}
					mDistrictDatasMap.put(cityName, districtNames);
					mDistrictAllMap.put(cityName, districtIds);
				}
				mCitisDatasMap.put(provinceName, cityNames);
				mCitysAllMap.put(provinceName, cityIds);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
