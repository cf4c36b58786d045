/*
 * Checks whether the GPS location provider is on, and toggles it by sending a broadcast to the
 * system settings' widget provider. toggleGPS only sends the broadcast and never reads the current
 * state first.
 */
package yt.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

/**
 * GPS 状态的查询与开关
 */
public class GpsUtil {
	/** GPS 定位是否已打开 */
	public static boolean isGPSEnable(Context ctx) {
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** 切换 GPS 开关：通过系统设置的电源控件广播，开则关、关则开 */
	public static void toggleGPS(Context ctx) {
		Intent intent = new Intent();
		intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		intent.setData(Uri.parse("custom:3"));
		ctx.sendBroadcast(intent);
	}
}
