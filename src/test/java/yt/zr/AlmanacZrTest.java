/*
 * Builds the date-selection report text for one date and hour and checks which inauspicious-day,
 * month-list and direction entries it includes.
 */
package yt.zr;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.ralrazo.Lunar;
import tw.ralrazo.vo.DayVo;

import yt.util.AppLocale;
import yt.util.SysConfigUtil;

/** 择日报告中按季节与日柱判定的凶日 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacZrTest {
	/**
	 * Sets the global longitude, takes the day from the month calculation, and runs calcHourGz for
	 * the hour and then calcMk before Zr.build reads the day. Calendar months are zero-based,
	 * hence m - 1.
	 */
	private static String report(int y, int m, int d, int h) {
		AppLocale.initData(RuntimeEnvironment.getApplication());
		SysConfigUtil.jing = 116.4;
		Calendar c = Calendar.getInstance();
		c.set(y, m - 1, d, h, 0, 0);
		DayVo v = Lunar.yueLiCalc(y, m).days[d - 1];
		v.calcHourGz(h);
		v.calcMk();
		StringBuilder sb = new StringBuilder();
		Zr.build(sb, c, v, "", "");
		return sb.toString();
	}

	@Test
	public void summerJiSiDayIsMarkedForTheMasters() {
		// This date falls in a summer month on a ji-si day, which both master-killing lists name.
		String s = report(2024, 7, 4, 12);
		assertTrue(s, s.contains("庚午月 己巳日"));
		assertTrue(s, s.contains("风水师六煞日"));
		assertTrue(s, s.contains("四季造葬杀风水师日"));
		s = report(2024, 3, 26, 12); // 春季丑日
		assertTrue(s, s.contains("己丑日") && s.contains("罗喉煞日"));
	}

	/** 月名按整项查表：二月不落进十二月，十月不落进十一月，冬月、腊月按十一月、十二月查 */
	@Test
	public void monthListsMatchWholeMonthNames() {
		String s = report(2024, 3, 28, 14); // 二月十九 未时
		assertFalse(s, s.contains("逐月罗喉占日") || s.contains("逐月杀风水师时"));
		s = report(2025, 1, 18, 14); // 腊月十九 未时
		assertTrue(s, s.contains("逐月罗喉占日") && s.contains("逐月杀风水师时"));
		s = report(2024, 11, 1, 18); // 十月 酉时
		assertFalse(s, s.contains("每月杀风水师匠时"));
		s = report(2024, 12, 1, 18); // 冬月 酉时
		assertTrue(s, s.contains("每月杀风水师匠时"));
	}

	@Test
	public void ratYearTaiSuiAndGuiDayLuLieDueNorth() {
		// A geng-zi year with a gui-chou day should put both the day's lu and the year's tai sui
		// due north.
		String s = report(2020, 7, 9, 12);
		assertTrue(s, s.contains("庚子年") && s.contains("癸丑日"));
		assertTrue(s, s.contains("日禄-正北"));
		assertTrue(s, s.contains("太岁流年方位：</font>正北"));
	}
}
