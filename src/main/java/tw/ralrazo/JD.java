/*
 * Converts calendar dates and Julian day numbers in both directions. DD splits a JD into date and
 * time fields, toJD builds a JD from a date and time, and _JD gives the JD at midnight.
 */
package tw.ralrazo;

import tw.calnovan.TwUtil;
import tw.ralrazo.vo.TimeVo;

/**
 * 儒略日与日期的换算(1582年10月15日起为格里历，之前为儒略历)
 */
public class JD {
	public static String[] Weeks = { "日", "一", "二", "三", "四", "五", "六" };

	/** 儒略日转日期时间 */
	public static TimeVo DD(double jd) {
		TimeVo r = new TimeVo();
		int D = TwUtil.int2(jd + 0.5), c;
		double F = jd + 0.5 - D;
		if (D >= 2299161) {
			c = TwUtil.int2((D - 1867216.25) / 36524.25);
			D += 1 + c - TwUtil.int2(c / 4.0);
		}
		D += 1524;
		r.Y = TwUtil.int2((D - 122.1) / 365.25);
		D -= TwUtil.int2(365.25 * r.Y);
		r.M = TwUtil.int2(D / 30.601);
		D -= TwUtil.int2(30.601 * r.M);
		r.D = D;
		// The intermediate month runs 4..15. Values above 13 are January or February, which belong
		// to the next year, so the year offset differs by one.
		if (r.M > 13) {
			r.M -= 13;
			r.Y -= 4715;
		} else {
			r.M -= 1;
			r.Y -= 4716;
		}
		// The day fraction F is split into hours, minutes and seconds; the seconds keep their
		// fraction.
		F *= 24;
		r.h = TwUtil.int2(F);
		F -= r.h;
		F *= 60;
		r.m = TwUtil.int2(F);
		F -= r.m;
		r.s = F * 60;
		return r;
	}

	/** 该日0时的儒略日 */
	public static double _JD(int y, int m, int d) {
		return toJD(y, m, d, 0, 0, 0);
	}

	public static double toJD(int y, int m, int d, int h, int mi, int s) {
		boolean G = y * 372 + m * 31 + d >= 588829;
		// January and February are counted as months 13 and 14 of the previous year.
		if (m <= 2) {
			m += 12;
			y--;
		}
		int n = 0;
		if (G) {
			n = TwUtil.int2(y / 100.0);
			n = 2 - n + TwUtil.int2(n / 4.0);
		}
		return TwUtil.int2(365.25 * (y + 4716)) + TwUtil.int2(30.6001 * (m + 1)) + d + n - 1524.5
				+ (h + (mi + s / 60.0) / 60.0) / 24.0;
	}
}
