/*
 * Loads a tab-separated city list from a raw resource and answers lookups over it. Each parse
 * method scans cityList in file order and collapses only consecutive duplicates, so it relies on
 * rows being grouped by the first column and then the second; initData must run first.
 */
package yt.util;

import android.content.Context;

import app.AppUtil;
import yt.wnl.R;

import java.util.ArrayList;

public class CityUtil {
	public static String[] cityList = null;

	/**
	 * Loads only when cityList is null, so repeat calls keep the first list.
	 */
	public static void initData(Context ctx) {
		if (cityList == null)
			cityList = AppUtil.readStringFile(ctx.getResources().openRawResource(R.raw.city)).split("\n");
	}

	public static ArrayList<String> parseProvinceList() {
		ArrayList<String> rwl = new ArrayList<String>(32);
		String s00 = null;
		for (String cl : cityList) {
			String[] sa = cl.split("\t");
			String s0 = sa[0];
			if (!s0.equals(s00)) {
				rwl.add(s0);
				s00 = s0;
			}
		}
		return rwl;
	}

	/**
	 * The scan stops at the first non-matching row after a run of matches, so only the first run
	 * of a province counts; rows A/X, A/X, A/Y, B/Z give X, Y for A.
	 */
	public static ArrayList<String> parseProvinceCityList1(String sheng) {
		ArrayList<String> rwl = new ArrayList<String>(30);
		String s00 = null;
		boolean init = false;
		for (String cl : cityList) {
			String[] sa = cl.split("\t");
			String pr = sa[0];
			if (sheng.equals(pr)) {
				String s0 = sa[1];
				if (!s0.equals(s00)) {
					rwl.add(s0);
					s00 = s0;
				}
				init = true;
			} else if (init) {
				break;
			}
		}
		return rwl;
	}

	public static ArrayList<String[]> parseProvinceCityList2(String sheng, String city) {
		ArrayList<String[]> rwl = new ArrayList<String[]>(30);
		String s00 = null;
		boolean init = false;
		for (String cl : cityList) {
			String[] sa = cl.split("\t");
			String pr = sa[0];
			if (sheng.equals(pr) && city.equals(sa[1])) {
				String s0 = sa[2];
				if (!s0.equals(s00)) {
					// Each result holds the third, fourth and fifth columns as strings.
					rwl.add(new String[] { s0, sa[3], sa[4] });
					s00 = s0;
				}
				init = true;
			} else if (init) {
				break;
			}
		}
		return rwl;
	}

	public static String[] toStrings(ArrayList<String> list) {
		String[] sa = new String[list.size()];
		int i = 0;
		for (String s : list)
			sa[i++] = s;
		return sa;
	}

	public static String[] toStrings2(ArrayList<String[]> list) {
		String[] sa = new String[list.size()];
		int i = 0;
		for (String[] item : list)
			sa[i++] = item[0];
		return sa;
	}
}
