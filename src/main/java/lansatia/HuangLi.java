package lansatia;

import app.AppUtil;

import java.util.Calendar;

import tw.ralrazo.JD;
import tw.ralrazo.Obb;
import tw.ralrazo.vo.TimeVo;
import tw.calnovan.TwUtil;
import tw.calnovan.XL;

import zr.LuMaGuiRen;

/**
 * 老黄历
 * 
 */
public class HuangLi {

	/** 黄历日冲天干 */
	public final static String[] Gan5 = { "戊", "己", "庚", "辛", "壬", "癸", "甲",
			"乙", "丙", "丁" };
	/**
	 * 黄历日冲地支
	 */
	public final static String[] Zhi3 = { "午", "未", "申", "酉", "戌", "亥", "子",
			"丑", "寅", "卯", "辰", "巳" };

	/**
	 * 岁煞方位与日冲
	 * 
	 * @param wst 天干索引
	 * @param iz 地支索引
	 * 
	 */
	public static String CalConv(final int wst, final int iz) {
		final StringBuilder sb = new StringBuilder(String.valueOf(SUISA_TAG));
		sb.append(sfw[iz]).append(" ").append(Obb.ShX[iz]).append("日冲(").append(
				Gan5[wst]).append(Zhi3[iz]).append(")").append(AnimalIdx2[iz]);
		return sb.toString();
	}

	/**
	 * 岁煞方位
	 */
	public static String[] sfw;
	/**
	 * 黄历生肖补充
	 */
	public static String[] AnimalIdx2;

	/** 六曜 */
	public static String[] Rokuyou;

	/**
	 * @return 返回六曜字样。
	 */
	public static String Get6you(final int wstO, final int iz) {
		// This maps the sum onto six entries; for example, 1 + 3 + 4 gives 8 % 6 = 2. It assumes
		// the sum is never negative.
		final int i3 = ((wstO + iz + 4) % 6);
		return Rokuyou[i3];
	}

	/**
	 * 二十八宿
	 * 
	 * @param N
	 */
	public static String GetSuku2D(final int N) {
		// Shifts the day number by 12 within the 28-entry table; for example, N = 20 gives index
		// 4. Sukuyou, Sukuyou2 and Sukuyou4 all use this same offset.
		final int n3 = (N + 12) % 28;
		return Sukuyou2[n3];
	}

	public static String GetSuku4D(final int N) {
		final int n3 = (N + 12) % 28;
		return Sukuyou4[n3];
	}

	/** 二十八星宿 */
	public static String[] Sukuyou;

	public static String[] Sukuyou2;

	public static String[] Sukuyou4;

	/**
	 * 二十八宿
	 * 
	 * @param N
	 */
	public static String GetSukuD(final int N) {
		final int n3 = (N + 12) % 28;
		return Sukuyou[n3];
	}

	/**
	 * 胎神
	 * 
	 * @param wsh 天干索引
	 */
	public static String cyclical5(final int wsh) {
		return Gan4[wsh];
	}

	/** 九宫方位 */
	public static String[] gong9_directions;

	/** 建除 */
	public static String[] pzbj_jianChu;

	public static String[] dayglk;

	/**
	 * 日干忌、日支忌及建除
	 * 
	 * @param wst 天干索引
	 * @param ti 地支索引
	 * @param xz 建除前缀
	 */
	public static String cyclical3(final int wst, final int ti, final String xz) {
		final String[] pzbjs = pzbj_jianChu;
		String pzbj = "";
		for (final String str3 : pzbjs) {
			// The first entry with the given prefix is used. If none matches, an empty string is
			// appended.
			if (str3.startsWith(xz)) {
				pzbj = str3;
				break;
			}
		}

		final StringBuilder sb = new StringBuilder(String.valueOf(Gan2[wst])).append("；").append(
				Zhi2[ti]).append("；").append(pzbj);
		return sb.toString();
	}

	/**
	 * 闰年判断
	 * 
	 * @param wh
	 * @return
	 */
	public static boolean isLeapYear(final int wh) {
		return wh % 4 == 0 && (wh % 100 != 0 || wh % 400 == 0);
	}

	/** 方位索引，对应 gong9_directions */
	public static int[] csfw = { 8, 8, 2, 2, 1, 1, 3, 3, 9, 9, };

	public static int[] fsfw = { 4, 4, 3, 3, 1, 9, 2, 2, 6, 7, };

	public static int[] xsfw = { 8, 6, 2, 9, 4, 8, 6, 2, 9, 4, };

	public static String getCsFw(final int i2) {
		final int i3 = csfw[i2];
		return gong9_directions[i3];
	}

	public static String getFsFw(final int i2) {
		final int i3 = fsfw[i2];
		return gong9_directions[i3];
	}

	public static String getXsFw(final int i2) {
		final int i3 = xsfw[i2];
		return gong9_directions[i3];
	}

	/**
	 * 与日冲干支同年出生者的年龄
	 * 
	 * @param wu3 年
	 * @param wst 月
	 * @param ti 日
	 * @param wsh 日冲天干索引
	 * @param iz 日冲地支索引
	 * @return 年龄
	 */
	public static int chongDayAge(final int wu3, final int wst, final int ti,
			final int wsh, final int iz) {
		// Maps the clash stem and branch back to indexes in Obb, so they can be compared with the
		// year pair from getYearGz.
		final String str0 = Gan5[wsh];
		final String str1 = Zhi3[iz];
		final int wsh3 = getGanIndex(str0);
		final int iz3 = getZhiIndex(str1);
		int i2;
		int i3 = 0;
		final int ff = wu3 - 60;
		// Looks back at most 60 years, which is one full cycle. i3 is the number of years checked,
		// counting the starting year.
		for (i2 = wu3; i2 > ff; i2--) {
			i3++;
			final int[] ix = getYearGz(i2);
			if (wsh3 == ix[0] && iz3 == ix[1]) {
				break;
			}
		}

		final Calendar ca2 = AppUtil.getCurrentCalendar();
		ca2.set(Calendar.YEAR, i2);
		ca2.set(Calendar.MONTH, wst - 1);
		// February is clamped to 28 in non-leap years, judged by wu3, not by the year that was
		// found. This stops Calendar from rolling the date into March.
		if (wst == 2 && ti > 28 && !isLeapYear(wu3)) {
			ca2.set(Calendar.DATE, 28);
		} else {
			ca2.set(Calendar.DATE, ti);
		}
		// 该年立春时刻
		i2 -= 2000;
		// Finds the solar-longitude time of the Start of Spring for year i2, measured from 2000.
		// The JD step adds 1/3 day and subtracts delta T.
		double tt = XL.S_aLon_t(2 * Math.PI * (i2 - 0.125 + 1));
		final double jd = 36525.0 * tt + 2451545 + 1.0 / 3 - TwUtil.dt_T(tt
				* 36525.0);
		final TimeVo time2 = JD.DD(jd);
		final Calendar ca3 = AppUtil.getCurrentCalendar();
		ca3.set(Calendar.YEAR, time2.Y);
		ca3.set(Calendar.MONTH, time2.M - 1);
		ca3.set(Calendar.DATE, time2.D);
		ca3.set(Calendar.HOUR_OF_DAY, time2.h);
		ca3.set(Calendar.MINUTE, time2.m);
		ca3.set(Calendar.SECOND, TwUtil.int2(time2.s));
		// When the given date falls before that year's Start of Spring, the age is one less.
		if (ca2.getTime().getTime() < ca3.getTime().getTime()) {
			return i3 - 1;
		}
		return i3;
	}

	/** 六十甲子日贵神方位，十位与个位各为九宫方位索引 */
	public final static int[] GUI_SHEN_DIRECTIONS = { 28, 21, 76, 67, 82, 12,
			82, 89, 34, 43, 28, 21, 76, 67, 82, 12, 82, 89, 34, 43, 28, 21, 76,
			67, 82, 12, 82, 89, 34, 43, 28, 21, 76, 67, 82, 12, 82, 89, 34, 43,
			28, 21, 76, 67, 82, 12, 82, 89, 34, 43, 28, 21, 76, 67, 82, 12, 82,
			89, 34, 43, };

	/**
	 * Indexed by branch. Empty strings stand for branches that have no stem.
	 */
	public final static String[] mingJinLu = { Obb.Gan[9], "", Obb.Gan[0],
			Obb.Gan[1], "", Obb.Gan[2] + "," + Obb.Gan[4],
			Obb.Gan[3] + "," + Obb.Gan[5], "", Obb.Gan[6], Obb.Gan[7], "",
			Obb.Gan[8] };

	/**
	 * 日贵神方位
	 * 
	 * @param g2 日干
	 * @param z2 日支
	 */
	public static String[] getGuiShenDirection(final int g2, final int z2) {
		final int ldgz = LuMaGuiRen.getIndexOf60Jz(0, g2, z2);
		final int xs2 = GUI_SHEN_DIRECTIONS[ldgz];
		// Each table entry packs two nine-palace indexes into two digits; for example, 76 gives
		// indexes 7 and 6.
		final int a0 = xs2 / 10;
		final int a1 = xs2 % 10;
		return new String[] { gong9_directions[a0], gong9_directions[a1] };
	}

	/**
	 * 月名
	 * 
	 * @return
	 */
	public static String getMoonName(final int lunarO) {
		String str1 = null;
		// These ranges are checked in order, so a smaller day overrides a larger one; for example,
		// day 5 gives "夕月". Days 15 to 23 get no suffix.
		if (lunarO >= 24) {
			str1 = "有明月";
		}
		if (lunarO <= 14) {
			str1 = "宵月";
		}
		if (lunarO <= 7) {
			str1 = "夕月";
		}
		String str3 = lunarO + "-";
		String str2 = null;
		for (int i2 = 0; i2 < moonNames.length; i2++) {
			str2 = moonNames[i2];
			// If no prefix matches, str2 ends up holding the last entry in moonNames without its
			// prefix removed.
			if (str2.startsWith(str3)) {
				str2 = str2.substring(str3.length());
				break;
			}
		}
		final StringBuffer sb2 = new StringBuffer();
		final boolean okok = str2 != null;
		if (okok) {
			sb2.append(str2);
		}
		if (str1 != null) {
			if (okok) {
				sb2.append("(");
			}
			sb2.append(str1);
			if (okok) {
				sb2.append(")");
			}
		}
		return sb2.toString();
	}

	/**
	 * 年干支索引
	 * 
	 * @param year 公元年
	 * @return {干索引, 支索引}
	 */
	public static int[] getYearGz(final int year) {
		// Adding 9000 keeps n positive for years well before 1984, which maps to stem 0 and branch
		// 0; for example, 1985 gives {1, 1}.
		final int n = year + 9000 - 1984;
		return new int[] { TwUtil.int2(n % 10), TwUtil.int2(n % 12) };
	}

	public static int getGanIndex(final String gan) {
		for (int i = 0; i < Obb.Gan.length; i++) {
			if (Obb.Gan[i].equals(gan)) {
				return i;
			}
		}
		return -1;
	}

	public static int getZhiIndex(final String zhi) {
		for (int i = 0; i < Obb.Zhi.length; i++) {
			if (Obb.Zhi[i].equals(zhi)) {
				return i;
			}
		}
		return -1;
	}

	public static String[] Gan4;

	public static String[] Gan2;

	public static String[] Zhi2;

	public static String[] moonNames;

	public static String SUISA_TAG;

}
