/*
 * Splits each forecastItems entry on "|". getItems keeps the entries whose first field equals
 * type; getTypeList drops only consecutive repeats of the first field, so "a|1", "a|2", "b|3",
 * "a|4" gives a, b, a.
 */
package yt.util;

import java.util.ArrayList;
import java.util.List;

public class BodyForecastUtil {
	public static String[] forecastItems;

	public static List<String[]> getItems(String type) {
		List<String[]> rwl = new ArrayList<String[]>();
		for (String s : forecastItems) {
			String[] sa = s.split("\\|");
			if (sa[0].equals(type))
				rwl.add(sa);
		}
		return rwl;
	}

	public static List<String> getTypeList() {
		List<String> rwl = new ArrayList<String>();
		String s0 = null;
		for (String s : forecastItems) {
			String[] sa = s.split("\\|");
			if (!sa[0].equals(s0)) {
				s0 = sa[0];
				rwl.add(s0);
			}
		}
		return rwl;
	}
}
