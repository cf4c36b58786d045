package yt.util;

import android.content.Context;

public class GpsUtil {
	public static boolean isGPSEnable(Context ctx) { throw new UnsupportedOperationException("not written yet"); }
	public static void toggleGPS(Context ctx) { throw new UnsupportedOperationException("not written yet"); }
}
