package app;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class AppUtil {
	public static Activity act;
	public static boolean IS_ZR = true;

	public static Calendar getCurrentCalendar() { throw new UnsupportedOperationException("not written yet"); }
	public static void clearHMS(Calendar c) { throw new UnsupportedOperationException("not written yet"); }
	public static String formatDate(Calendar c, boolean withDash) { throw new UnsupportedOperationException("not written yet"); }
	public static String formatDateTime(Calendar c, boolean withDash) { throw new UnsupportedOperationException("not written yet"); }
	public static String readStringFile(InputStream is) { throw new UnsupportedOperationException("not written yet"); }
	public static void sleep(long ms) { throw new UnsupportedOperationException("not written yet"); }
	public static String getAppVersion(Context ctx) { throw new UnsupportedOperationException("not written yet"); }
	public static ArrayList<String[]> getVersionInfo(String app, Context ctx) { throw new UnsupportedOperationException("not written yet"); }
	public static void checkSysVersion(Activity act, ArrayList<String[]> list, int okId, int titleId, int msgId) { throw new UnsupportedOperationException("not written yet"); }
}
