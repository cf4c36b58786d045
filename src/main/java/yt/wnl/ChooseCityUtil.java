/*
 * Guides the user through list dialogs for province, then city, then district. Each list is wired
 * to a listener object that receives the callback and the choices made so far. chooseCity loads
 * the city data through CityUtil before any parsing. Province names are parsed once and cached in
 * a static field, while city and district names are parsed again on every call into static fields.
 */
package yt.wnl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import yt.util.CityUtil;
import yt.util.ICityCallback;

public class ChooseCityUtil {
	static void showCityDialog(Context ctx, ICityCallback callback, String province) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	    builder.setIcon(R.drawable.app_16);
		builder.setTitle(ctx.getString(R.string.app_province) + "：" + province);

		// cityNames is shared and static, so each call replaces the names left by the previous
		// one.
		cityNames = CityUtil.toStrings(CityUtil.parseProvinceCityList1(province));
		// a province with a single city goes straight to its districts
		if (cityNames.length == 1) {
			showDistrictDialog(ctx, callback, province, cityNames[0]);
		} else {
			DialogInterface.OnClickListener listener = new CitySubItemClickListener(ctx, callback, province);
			builder.setItems(cityNames, listener);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	static void showDistrictDialog(Context ctx, ICityCallback callback, String province, String city) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	    builder.setIcon(R.drawable.app_16);
	    String t = ctx.getString(R.string.app_province) + "：" + province;
	    // The city is added to the title only when it differs from the province, so an area with
	    // one name shows it once.
	    if (!province.equals(city)) t += "-" + city;
		builder.setTitle(t);

		ArrayList<String[]> districtList = CityUtil.parseProvinceCityList2(province, city);
		districtNames = CityUtil.toStrings2(districtList);
		// The listener gets the full district rows, not just the displayed names, together with
		// the province and city.
		DialogInterface.OnClickListener listener = new CityListClickListener(districtList, callback, province, city);
		
    	builder.setItems(districtNames, listener);
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	public static void chooseCity(Context ctx, ICityCallback callback) {
		// City data is initialised on every call, before the province list is parsed below.
		CityUtil.initData(ctx);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	    builder.setIcon(R.drawable.app_16);
	    builder.setTitle(R.string.app_province);	    
	    // Province names are parsed only on the first call and reused afterwards.
	    if (provinceNames == null) {
	    	ArrayList<String> provinceList = CityUtil.parseProvinceList();
	    	provinceNames = CityUtil.toStrings(provinceList);
	    }
		DialogInterface.OnClickListener listener = new CityItemClickListener(ctx, callback);
	    
	    builder.setItems(provinceNames, listener);
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	protected static String [] provinceNames;
	protected static String [] cityNames;
	protected static String [] districtNames;
}
