/*
 * Builds almanac annotations by indexing the tables in HuangLiConst, with CalConv2 joining
 * rule-matched warnings by "；". The nine-star methods map a floored day number to a star index
 * 0..8 or -1: GetTenton locates the sub-period holding the day and stores its start, length and
 * direction in HuangLiConst.NKyuusei, a static cache Jd2Kyuusei reuses.
 */
package lansatia;

/**
 * 老黄历工具，带宜忌
 * 
 */
public final class HuangLiUtil {

	/**
	 * CalConv2 appends entries 0 to 3, one per matched rule, so this must be assigned before the
	 * first call.
	 */
	public static String[] CalConv2_RESULTS;

	/**
	 * @return 注意事项
	 */
	public static String CalConv2(final int iz, final int ix, final int ti,
			final int wsh0, final int dayGan, final int wst, final int wu3) {
		final StringBuilder sb0 = new StringBuilder();

		// 相冲
		if ((iz == 0 && ti == 6) || (iz == 6 && ti == 0) || (iz == 1 && ti == 7)
				|| (iz == 7 && ti == 1) || (iz == 2 && ti == 8)
				|| (iz == 8 && ti == 2) || (iz == 3 && ti == 9)
				|| (iz == 9 && ti == 3) || (iz == 4 && ti == 10)
				|| (iz == 10 && ti == 4) || (iz == 5 && ti == 11)
				|| (iz == 11 && ti == 5)) {
			// Reached when iz and ti are six apart within 0..11, e.g. 2 and 8; the length check
			// keeps "；" only between entries.
			if (sb0.length() > 0) {
				sb0.append("；");
			}
			sb0.append(CalConv2_RESULTS[0]);
		}

		if ((ix == 0 && ti == 6) || (ix == 6 && ti == 0) || (ix == 1 && ti == 7)
				|| (ix == 7 && ti == 1) || (ix == 2 && ti == 8)
				|| (ix == 8 && ti == 2) || (ix == 3 && ti == 9)
				|| (ix == 9 && ti == 3) || (ix == 4 && ti == 10)
				|| (ix == 10 && ti == 4) || (ix == 5 && ti == 11)
				|| (ix == 11 && ti == 5)) {
			// Same opposite-branch rule, tested on ix.
			if (sb0.length() > 0) {
				sb0.append("；");
			}
			sb0.append(CalConv2_RESULTS[1]);
		}

		// ss1 joins decimal digits, so dayGan 9 with ti 11 gives "911"; the rule needs ti 11 for
		// even wsh0 and ti 5 for odd, with dayGan fixed per wsh0.
		final String ss1 = new StringBuilder().append(dayGan).append(ti).toString();

		if ((wsh0 == 0 && ss1.equals("911")) || (wsh0 == 1 && ss1.equals("55"))
				|| (wsh0 == 2 && ss1.equals("111")) || (wsh0 == 3 && ss1.equals("75"))
				|| (wsh0 == 4 && ss1.equals("311"))
				|| (wsh0 == 5 && ss1.equals("95"))
				|| (wsh0 == 6 && ss1.equals("511"))
				|| (wsh0 == 7 && ss1.equals("15"))
				|| (wsh0 == 8 && ss1.equals("711"))
				|| (wsh0 == 9 && ss1.equals("35"))) {
			if (sb0.length() > 0) {
				sb0.append("；");
			}
			sb0.append(CalConv2_RESULTS[2]);
		}

		// Accepts wu3 = 15 - 2*wst for wst 1 to 7 and wu3 = 43 - 2*wst for wst 7 to 12, so wst 7
		// matches both 1 and 29.
		if (((wst == 1) && (wu3 == 13)) || ((wst == 2) && (wu3 == 11))
				|| ((wst == 3) && (wu3 == 9)) || ((wst == 4) && (wu3 == 7))
				|| ((wst == 5) && (wu3 == 5)) || ((wst == 6) && (wu3 == 3))
				|| ((wst == 7) && (wu3 == 1)) || ((wst == 7) && (wu3 == 29))
				|| ((wst == 8) && (wu3 == 27)) || ((wst == 9) && (wu3 == 25))
				|| ((wst == 10) && (wu3 == 23)) || ((wst == 11) && (wu3 == 21))
				|| ((wst == 12) && (wu3 == 19))) {
			if (sb0.length() > 0) {
				sb0.append("；");
			}
			sb0.append(CalConv2_RESULTS[3]);
		}

		return sb0.toString();
	}

	public static String GetSuku3D(final int n) {
		return HuangLiConst.Sukuyou3[(n + 12) % 28];
	}

	public static int GetTenton(final double d1) {
		final int d2 = HuangLiConst.KyuuseiJD.length;

		final double d = Math.floor(d1);
		if (d < HuangLiConst.KyuuseiJD[0]
				|| d >= HuangLiConst.KyuuseiJD[d2 - 1]) {
			return -1;
		}

		// Days before the first or at or after the last boundary already returned -1; i stops at
		// the first boundary above d, so KyuuseiJDF[i-1] gives the segment's starting direction.
		int i = 1;
		for (; i < d2; i++) {
			if (d < HuangLiConst.KyuuseiJD[i]) {
				break;
			}
		}

		int ninth0 = HuangLiConst.KyuuseiJD[i - 1];
		int ninth0_ = HuangLiConst.KyuuseiJDF[i - 1];
		final int ninth2 = HuangLiConst.KyuuseiJD[i];
		// Walks 180-day steps, snapping to the segment end when fewer than 61 days would remain,
		// and flips direction (negative to 1, else -9) at each step d has reached; d < ninth2 ends
		// the loop. Segment 1000 to 1500 with d = 1200 ends with start 1180, length 180.
		while (true) {
			HuangLiConst.NKyuusei[0] = ninth0;
			ninth0 += 180;
			if (ninth0 + 61 > ninth2) {
				ninth0 = ninth2;
			}
			if (d >= ninth0) {
				if (ninth0_ < 0) {
					ninth0_ = 1;
				} else {
					ninth0_ = -9;
				}
			}
			if (d < ninth0) {
				break;
			}
		}

		HuangLiConst.NKyuusei[1] = (ninth0 - HuangLiConst.NKyuusei[0]);// 区间长度
		HuangLiConst.NKyuusei[2] = ninth0_;// 顺、逆

		return HuangLiConst.NKyuusei[0];
	}

	public static int Jd2Kyuusei(double j1) {
		j1 = Math.floor(j1);

		// The cached sub-period is reused while j1 lies inside it; otherwise GetTenton refills the
		// cache or reports -1.
		if ((j1 < HuangLiConst.NKyuusei[0]
				|| j1 >= HuangLiConst.NKyuusei[0] + HuangLiConst.NKyuusei[1])
				&& HuangLiUtil.GetTenton(j1) < 0) {
			return -1;
		}

		int kd = -1;
		if (HuangLiConst.NKyuusei[2] >= 0) {
			kd = 1;
		}
		// kd matches the direction's sign, so jd7 is its absolute value plus 269 and stars count
		// up or down per day; with direction 1, day 3 gives 273 % 9 = 3, with -9 it gives 275 % 9
		// = 5.
		final double jd7 = HuangLiConst.NKyuusei[2] * kd + 269;

		return ((int) ((j1 - HuangLiConst.NKyuusei[0]) * kd + jd7)) % 9;
	}

	/**
	 * 
	 * @param j1 积日
	 */
	public static String Jd2KyuuseiNameL(final double j1) {
		int a6 = Jd2Kyuusei(j1);

		if (a6 >= 0) {
			return HuangLiConst.KyuuseiName[a6]
					+ HuangLiConst.KyuuseiName2[a6];
		}
		return "";
	}

	public static String Jd2KyuuseiNameL2(final double j1) {
		int a6 = Jd2Kyuusei(j1);

		if (a6 >= 0) {
			return HuangLiConst.KyuuseiName3[a6];
		}
		return "";
	}

	public static String Jd2KyuuseiNameS(final double j1) {
		final int a6 = Jd2Kyuusei(j1);

		if (a6 >= 0) {
			return HuangLiConst.KyuuseiName[a6];
		}
		return "";
	}

	/**
	 * 公元年
	 */
	public static int Year2Kyuusei(final int year) {
		// Falls by one each year, wrapping 0 to 8: 2000 gives 7001 % 9 = 8, 2001 gives 7.
		return (9001 - year) % 9;
	}

	public static String Year2KyuuseiNameL(final int year) {
		final int star = HuangLiUtil.Year2Kyuusei(year);
		return HuangLiConst.KyuuseiName[star] + HuangLiConst.KyuuseiName2[star];
	}

	public static String Year2KyuuseiNameS(final int year) {
		return HuangLiConst.KyuuseiName[HuangLiUtil.Year2Kyuusei(year)];
	}

	/**
	 * 子丑
	 * 
	 * @param monthZhi
	 * @param dayZhi
	 */
	public static String getZhiRiName(final int monthZhi, final int dayZhi) {
		int i = monthZhi - 2;
		// Shifts the branch back by two, wrapping around; for example, monthZhi = 0 gives 10.
		if (i < 0) {
			i += 12;
		}
		return HuangLiConst.zrxNames[i][dayZhi];
	}

	public static String getFlyStarName(final int star) {

		return HuangLiConst.KyuuseiName[star] + HuangLiConst.KyuuseiName2[star];
	}

	public static String getHouName(final String jieqi, final int houIndex) {
		for (final String[] entry : HuangLiConst.hou72) {
			// Column 0 of a hou72 row is the term itself, so houIndex 0 returns jieqi; unmatched
			// terms give an empty string.
			if (entry[0].equals(jieqi)) {
				return entry[houIndex];
			}
		}
		return "";
	}

	public static String getJcName(final int monthZhi, final int dayZhi) {
		return HuangLiConst.jcNames[monthZhi][dayZhi];
	}

	public static String jcryj(final String jcName) {
		String ret = null;
		for (String entry : HuangLiConst.jcryjList) {
			if (entry.startsWith(jcName)) {
				// Exactly one leading character is dropped, whatever jcName's length; null when
				// nothing matches.
				ret = entry.substring(1);
				break;
			}
		}
		return ret;
	}

}
