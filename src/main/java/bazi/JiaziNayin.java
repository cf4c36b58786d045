/*
 * Looks up sexagenary-cycle data: getLjxk finds the void-branch start index for a stem-branch
 * pair, getLjxkStr renders it, and getNayin and getWuxing search names, whose positions pair with
 * wuxing.
 */
package bazi;

import tw.ralrazo.Obb;

/**
 * 干支纳音
 * 
 */
public final class JiaziNayin {
	// 干支纳音名
	public static String[] names;
		
	/**
	 * 旬空（空亡）
	 */
	public final static String[] xunkongs = new String[] { "甲子戌亥", "甲戌申酉",
		"甲申午未", "甲午辰巳", "甲辰寅卯", "甲寅子丑" };

	/**
	 * 旬空（空亡）
	 * 
	 * @param gan 日干。
	 * @param zhi 日支。
	 * @return	空亡地支的起始索引。
	 */
	public static int getLjxk(final int gan, final int zhi) {
		// g and z step through the cycle together; n counts completed stem decades plus one on the
		// match, so (0,0) matches at once giving 10, and (0,10) ends with n = 2 giving 8.
		int g = 0, z = 0;
		int n = 0;
		while (true) {
			g %= 10;
			z %= 12;

			if (g == gan && z == zhi) {
				n++;
			} else {
				g++;
				z++;
				if (g == 10) {
					n++;
				}
				// A pair never reached, such as stem and branch of different parity, stops after
				// six decades and returns 0.
				if (n != 6) {
					continue;
				}
			}
			break;
		}
		return (6 - n) * 2;
	}

	/**
	 * 干支空亡
	 * 
	 * @param g 日干。
	 * @param z 日支。
	 * @return	空亡地支。
	 */
	public static String getLjxkStr(final int g, final int z) {
		final int ljxk = getLjxk(g, z);
		return new StringBuilder(Obb.Zhi[ljxk]).append(
				Obb.Zhi[ljxk + 1]).toString();
	}

	public static String getNayin(final String ganZhi) {
		for (int i = 0; i < names.length; i++) {
			final String str = names[i];
			// names must be assigned before use; the text after the entry's first four characters
			// is returned.
			if (str.indexOf(ganZhi) != -1) {
				return str.substring(4);
			}
		}
		return null;
	}

	public static String getWuxing(final String ganZhi) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].indexOf(ganZhi) != -1) {
				return wuxing[i];
			}
		}
		return null;
	}

	/**
	 * 纳音五行属性
	 */
	public final static String[] wuxing = { "金", "火", "木", "土", "金", "火", "水",
			"土", "金", "木", "水", "土", "火", "木", "水", "金", "火", "木", "土", "金",
			"火", "水", "土", "金", "木", "水", "土", "火", "木", "水" };

	public static void main(final String[] args) {
		// 测试纳音五行数据是否匹配
		System.out.println(names.length);
		System.out.println(wuxing.length);
	}
}
