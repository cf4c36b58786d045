/*
 * Stores settings as key/value strings in the sys_param SQLite table and mirrors several of them
 * in static fields. load must run first: it opens the database and reads each value or its
 * default. Each save method sets the field and the stored row together.
 */
package yt.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tw.vo.JWVo;

public class SysConfigUtil {
	public static final String DEFAULT_bottomContent = "0001011000000000000000000000000000000000000000";
	public static String bottomContent;
	public static double jing, wei;
	public static int TIME_ZONE = -8;
	private static SQLiteDatabase db;
	public static float footFontSize;

	public static boolean canX2YScreen() {
		// Reads the first character of bottomContent; throws NullPointerException if neither load
		// nor saveBottomContent has set it.
		return '1' == bottomContent.charAt(0);
	}

	public static void closeDB() {
		db.close();
	}

	public static JWVo getJwVo() {
		JWVo jwVo = new JWVo();
		jwVo._J = jing;
		jwVo._W = wei;
		// Converts degrees to radians: the default 116.4 gives about 2.0316.
		jwVo.J = jwVo._J / 180d * Math.PI;
		jwVo.W = jwVo._W / 180d * Math.PI;
		return jwVo;
	}

	public static String getPropValue(String key) {
		return getPropValue(key, null);
	}

	public static String getPropValue(String key, String defaultValue) {
		Cursor c = db.rawQuery("SELECT value FROM sys_param where key=?", new String[] { key });
		try {
			// Returns the first row's value when the key exists, and defaultValue otherwise; the
			// finally block closes the cursor on every path.
			while (c.moveToFirst()) {
				defaultValue = c.getString(0);
				break;
			}
			return defaultValue;
		} finally {
			c.close();
		}
	}

	public static String getSysVersion() {
		return getPropValue("SYS_VERSION");
	}

	public static void load(Context ctx) {
		openDB(ctx);
		String s = getPropValue("bottomContent42", DEFAULT_bottomContent);
		// Two '0' characters are appended after reading, while saveBottomContent keeps the string
		// exactly as given.
		bottomContent = s + "00";
		jing = Double.valueOf(getPropValue("jing", "116.4"));
		wei = Double.valueOf(getPropValue("wei", "39.9"));
		footFontSize = Float.valueOf(getPropValue("footFontSize", "7.258"));
	}

	public static void openDB(Context ctx) {
		// 创建或打开数据库
		db = new DBHelper(ctx, "sysparam.db", null, 1).getWritableDatabase();
	}

	public static void saveBottomContent(String content) {
		bottomContent = content;
		updateProp("bottomContent42", content);
	}

	public static void saveFootFontSize(String content) {
		footFontSize = Float.parseFloat(content);
		updateProp("footFontSize", content);
	}

	public static void saveJing(String jing) {
		SysConfigUtil.jing = Double.parseDouble(jing);
		updateProp("jing", jing);
	}

	public static void saveWei(String wei) {
		SysConfigUtil.wei = Double.parseDouble(wei);
		updateProp("wei", wei);
	}

	public static void updateProp(String key, String value) {
		try {
			// 插入记录
			db.execSQL("insert into sys_param(key,value)values(?,?)", new String[] { key, value });
		} catch (Exception e) {
			db.execSQL("update sys_param set value=? where key=?", new String[] { value, key });
		}
	}
}
