/*
 * Shared helpers for the current date and time, date formatting, reading a whole stream as text,
 * and an update check. getVersionInfo downloads a tab-separated release list from the configured
 * address and keeps the rows for one app name. checkSysVersion then compares each row with the
 * installed versionName through compareVersion and shows a dialog for the newest one above it. No
 * method here reads the static act field; checkSysVersion takes its own Activity parameter
 * instead.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

import yt.util.SysConfigUtil;

/**
 * 应用的公共方法：当前时间、日期格式、文本读取、版本信息。
 */
public class AppUtil {
	/** 主窗口，由 MainForm 在启动时设置，对话框用它作上下文 */
	public static Activity act;
	/** 本版带择日功能，黄历显示冲煞的年龄 */
	public static boolean IS_ZR = true;

	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/** 时、分、秒、毫秒清零 */
	public static void clearHMS(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	/** true: yyyy-MM-dd；false: yyyyMMdd */
	public static String formatDate(Calendar c, boolean withDash) {
		return new SimpleDateFormat(withDash ? "yyyy-MM-dd" : "yyyyMMdd").format(c.getTime());
	}

	/** true: yyyy-MM-dd HH:mm:ss；false: yyyyMMddHHmmss */
	public static String formatDateTime(Calendar c, boolean withDash) {
		return new SimpleDateFormat(withDash ? "yyyy-MM-dd HH:mm:ss" : "yyyyMMddHHmmss").format(c.getTime());
	}

	/** 按 UTF-8 读出整个流 */
	public static String readStringFile(InputStream is) {
		// The \A delimiter matches only at the start of input, so a single next() returns the
		// whole stream; an empty stream has no token, hence the "" branch.
		Scanner sc = new Scanner(is, "UTF-8").useDelimiter("\\A");
		try {
			return sc.hasNext() ? sc.next() : "";
		} finally {
			// Closing the Scanner also closes the stream it wraps, so the caller cannot reuse that
			// stream afterwards.
			sc.close();
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Thread.sleep clears the interrupt flag when it throws; setting it again lets callers
			// still see the interruption. The method then returns early.
			Thread.currentThread().interrupt();
		}
	}

	/** 版本清单的默认地址；sys_param 表中 versionUrl 一项可改指别处 */
	public static final String VERSION_URL = "http://app.example/version.txt";

	/** 本应用的 versionName，取不到时为 "" */
	public static String getAppVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 读取发布的版本清单（UTF-8 文本，每行：应用名、版本号、说明，以 Tab 分隔；# 开头的行为注释），
	 * 返回应用名为 app 的各行；取不到时为 null。
	 */
	public static ArrayList<String[]> getVersionInfo(String app, Context ctx) {
		try {
			String url = SysConfigUtil.getPropValue("versionUrl", VERSION_URL);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// A timeout throws, and the outer catch turns it into null, the same result as a
			// non-200 reply.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				ArrayList<String[]> list = new ArrayList<String[]>();
				// Lines are split on \n and then trimmed, which also drops a trailing \r. # lines
				// are not skipped by an explicit test; they drop out because their first field
				// differs from app. Rows with fewer than two fields are ignored.
				for (String line : readStringFile(conn.getInputStream()).split("\n")) {
					String[] sa = line.trim().split("\t");
					if (sa.length >= 2 && sa[0].equals(app))
						list.add(sa);
				}
				// An empty list means the file was read but holds no row for app; null means it
				// could not be fetched.
				return list;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** 清单中有比本机新的版本时提示用户：titleId 为标题，msgId 为消息格式（新版本、本机版本、说明），okId 为按钮 */
	public static void checkSysVersion(Activity act, ArrayList<String[]> list, int okId, int titleId, int msgId) {
		String current = getAppVersion(act);
		String[] newest = null;
		// Each row is compared with the best version so far, starting from the installed one, so
		// newest ends as the highest version strictly above it. With rows 1.2, 1.10 and 1.9 and
		// installed version 1.9, it ends at 1.10.
		for (String[] sa : list) {
			if (compareVersion(sa[1], newest == null ? current : newest[1]) > 0)
				newest = sa;
		}
		// If nothing is newer, including when the list is empty, no dialog is shown.
		if (newest == null)
			return;
		new AlertDialog.Builder(act).setTitle(titleId)
				.setMessage(act.getString(msgId, newest[1], current, newest.length > 2 ? newest[2] : ""))
				.setPositiveButton(okId, null).show();
	}

	/** 按点分的各段数字比较版本号，如 1.10 比 1.9 新 */
	static int compareVersion(String v1, String v2) {
		String[] a = v1.split("\\."), b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing segments count as 0 and unparsable ones also become 0, so 1.0 equals 1 and
			// 1.x equals 1.0.
			int x = i < a.length ? parseInt(a[i]) : 0, y = i < b.length ? parseInt(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
