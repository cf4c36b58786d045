package app;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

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
		Scanner sc = new Scanner(is, "UTF-8").useDelimiter("\\A");
		try {
			return sc.hasNext() ? sc.next() : "";
		} finally {
			sc.close();
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static String getAppVersion(Context ctx) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static ArrayList<String[]> getVersionInfo(String app, Context ctx) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static void checkSysVersion(Activity act, ArrayList<String[]> list, int okId, int titleId, int msgId) {
		throw new UnsupportedOperationException("not written yet");
	}
}
