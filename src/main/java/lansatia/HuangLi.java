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
	 * @param dayGan 天干索引
	 * @param dayZhi 地支索引
	 * 
	 */
	public static String CalConv(final int dayGan, final int dayZhi) {
		final StringBuilder sb = new StringBuilder(SUISA_TAG);
		sb.append(sfw[dayZhi]).append(" ").append(Obb.ShX[dayZhi]).append("日冲(").append(
				Gan5[dayGan]).append(Zhi3[dayZhi]).append(")").append(AnimalIdx2[dayZhi]);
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
	public static String Get6you(final int lunarMonth, final int lunarDay) {
		// This maps the sum onto six entries; for example, 1 + 3 + 4 gives 8 % 6 = 2. It assumes
		// the sum is never negative.
		return Rokuyou[(lunarMonth + lunarDay + 4) % 6];
	}

	/**
	 * 二十八宿
	 * 
	 * @param N
	 */
	public static String GetSuku2D(final int N) {
		// Shifts the day number by 12 within the 28-entry table; for example, N = 20 gives index
		// 4. Sukuyou, Sukuyou2 and Sukuyou4 all use this same offset.
		return Sukuyou2[(N + 12) % 28];
	}

	public static String GetSuku4D(final int N) {
		return Sukuyou4[(N + 12) % 28];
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
		return Sukuyou[(N + 12) % 28];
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
	 * @param dayGan 天干索引
	 * @param dayZhi 地支索引
	 * @param jcName 建除前缀
	 */
	public static String pengZuBaiJi(final int dayGan, final int dayZhi, final String jcName) {
		String pzbj = "";
		for (final String entry : pzbj_jianChu) {
			// The first entry with the given prefix is used. If none matches, an empty string is
			// appended.
			if (entry.startsWith(jcName)) {
				pzbj = entry;
				break;
			}
		}

		final StringBuilder sb = new StringBuilder(Gan2[dayGan]).append("；").append(
				Zhi2[dayZhi]).append("；").append(pzbj);
		return sb.toString();
	}

	/**
	 * 闰年判断
	 * 
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(final int year) {
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	/** 方位索引，对应 gong9_directions */
	public static int[] csfw = { 8, 8, 2, 2, 1, 1, 3, 3, 9, 9, };

	public static int[] fsfw = { 4, 4, 3, 3, 1, 9, 2, 2, 6, 7, };

	public static int[] xsfw = { 8, 6, 2, 9, 4, 8, 6, 2, 9, 4, };

	public static String getCsFw(final int dayGan) {
		return gong9_directions[csfw[dayGan]];
	}

	public static String getFsFw(final int dayGan) {
		return gong9_directions[fsfw[dayGan]];
	}

	public static String getXsFw(final int dayGan) {
		return gong9_directions[xsfw[dayGan]];
	}

	/**
	 * 与日冲干支同年出生者的年龄
	 * 
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @param dayGan 日冲天干索引
	 * @param dayZhi 日冲地支索引
	 * @return 年龄
	 */
	public static int chongDayAge(final int year, final int month, final int day,
			final int dayGan, final int dayZhi) {
		// Maps the clash stem and branch back to indexes in Obb, so they can be compared with the
		// year pair from getYearGz.
		final int chongGan = getGanIndex(Gan5[dayGan]);
		final int chongZhi = getZhiIndex(Zhi3[dayZhi]);
		int birthYear;
		int age = 0;
		final int ff = year - 60;
		// Looks back at most 60 years, which is one full cycle. age is the number of years checked,
		// counting the starting year.
		for (birthYear = year; birthYear > ff; birthYear--) {
			age++;
			final int[] yearGz = getYearGz(birthYear);
			if (chongGan == yearGz[0] && chongZhi == yearGz[1]) {
				break;
			}
		}

		final Calendar ca2 = AppUtil.getCurrentCalendar();
		ca2.set(Calendar.YEAR, birthYear);
		ca2.set(Calendar.MONTH, month - 1);
		// February is clamped to 28 in non-leap years, judged by year, not by the year that was
		// found. This stops Calendar from rolling the date into March.
		if (month == 2 && day > 28 && !isLeapYear(year)) {
			ca2.set(Calendar.DATE, 28);
		} else {
			ca2.set(Calendar.DATE, day);
		}
		// 该年立春时刻
		birthYear -= 2000;
		// Finds the solar-longitude time of the Start of Spring for birthYear, measured from 2000.
		// The JD step adds 1/3 day and subtracts delta T.
		double tt = XL.S_aLon_t(2 * Math.PI * (birthYear - 0.125 + 1));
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
			return age - 1;
		}
		return age;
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
	 * @param dayGan 日干
	 * @param dayZhi 日支
	 */
	public static String[] getGuiShenDirection(final int dayGan, final int dayZhi) {
		final int xs2 = GUI_SHEN_DIRECTIONS[LuMaGuiRen.getIndexOf60Jz(0, dayGan, dayZhi)];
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
	public static String getMoonName(final int lunarDay) {
		String str1 = null;
		// These ranges are checked in order, so a smaller day overrides a larger one; for example,
		// day 5 gives "夕月". Days 15 to 23 get no suffix.
		if (lunarDay >= 24) {
			str1 = "有明月";
		}
		if (lunarDay <= 14) {
			str1 = "宵月";
		}
		if (lunarDay <= 7) {
			str1 = "夕月";
		}
		String str3 = lunarDay + "-";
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
		final boolean hasName = str2 != null;
		if (hasName) {
			sb2.append(str2);
		}
		if (str1 != null) {
			if (hasName) {
				sb2.append("(");
			}
			sb2.append(str1);
			if (hasName) {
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
		return new int[] { n % 10, n % 12 };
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
