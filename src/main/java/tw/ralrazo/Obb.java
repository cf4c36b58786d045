/*
 * Holds the stem, branch and lunar day-name tables, builds a map from month name to month number
 * once at class load, and converts integers to strings of Chinese digits. The zodiac,
 * constellation, term-name and holiday tables start out null here.
 */
package tw.ralrazo;

import java.util.HashMap;
import java.util.Map;

/**
 * 干支、生肖、星座、节气、月名、日名等基本名称
 */
public class Obb {
	public static String[] Gan = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	public static String[] Zhi = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	/** 生肖、星座、节气名(冬至起)，由 AppLocale 载入 */
	public static String[] ShX, XiZ, jqmc;
	/** 农历日名称 */
	public static String[] rmc = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
			"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
			"廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };
	/** 农历节日，键为月名加日名，如“正月初一” */
	public static HashMap<String, String> holidays;
	/** 月名 -> 月序(1-12) */
	public static Map<String, Integer> ymcMap = new HashMap<String, Integer>();
	static {
		// Each of the twelve characters is a month name, and position i maps to month i+1, so 冬
		// gives 11 and 腊 gives 12.
		String s = "正二三四五六七八九十冬腊";
		for (int i = 0; i < s.length(); i++)
			ymcMap.put(s.substring(i, i + 1), i + 1);
	}

	/** 数字转中文数字串，如 2024 -> 二〇二四 */
	public static String getNumStr(int n) {
		String s = String.valueOf(n), r = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Only ASCII digits are replaced, and digit c takes the character at index c-'0'; a
			// minus sign passes through, so -100 becomes -一〇〇.
			r += c >= '0' && c <= '9' ? "〇一二三四五六七八九".charAt(c - '0') : c;
		}
		return r;
	}
}
