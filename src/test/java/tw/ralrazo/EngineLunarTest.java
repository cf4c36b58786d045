/*
 * Drives the lunar engine through a real main screen: month() builds MainForm, selects a date in
 * its CalendarView and returns its monthVo. Several tests call month() first and discard the
 * result, so the screen is built before Lunar is used directly. The checks cover month data, term
 * times, leap months, BC years, the 1582 calendar switch, pillars and sunrise.
 */
package tw.ralrazo;

import static org.junit.Assert.*;

import app.calendar.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import tw.ralrazo.vo.TimeVo;
import yt.wnl.MainForm;
import yt.wnl.R;

/** 月历数据、节气、闰月、公元前、八字与日出 */
@RunWith(RobolectricTestRunner.class)
public class EngineLunarTest {

	private static MonthVo month(int y, int m, int d) {
		CalendarView v = (CalendarView) Robolectric.buildActivity(MainForm.class).setup().get().findViewById(R.id.calendarView1);
		v.selectYearMonthDay(y, m, d);
		return v.monthVo;
	}

	private static String day(DayVo o) {
		// Joins lunar year, leap mark, month and day names, the three pillars, the festival, then
		// the term and the moon phase, each as a name plus a time; unset fields print as null.
		return o.Lyear02 + o.Lleap + o.Lmc + "月" + o.Ldc + " " + o.yearGz + " " + o.monthGz + " " + o.dayGz + " " + o.A
				+ " " + o.jqmc + o.jqsj + " " + o.yxmc + o.yxsj;
	}

	private static String time(TimeVo t) {
		return t.jqName + " " + t.Y + "-" + t.M + "-" + t.D + " " + t.h + ":" + t.m;
	}

	@Test
	public void monthDataCarriesLunarDaysPillarsFestivalsTermsAndPhases() {
		MonthVo mv = month(2024, 2, 10);
		assertEquals(29, mv.dn);
		// February 1, 2024 is a Thursday, so w0 is 4 with Sunday as 0.
		assertEquals(4, mv.w0);
		// days is zero-based, so index 9 is February 10.
		assertEquals("2024正月初一 甲辰 丙寅 甲辰 春节 nullnull 朔06:59", day(mv.days[9]));
		assertEquals("2023腊月三十 甲辰 丙寅 癸卯 除夕 nullnull nullnull", day(mv.days[8]));
		// 立春当日换年柱月柱，前一日仍是癸卯年乙丑月
		assertEquals("2023腊月廿五 甲辰 丙寅 戊戌  立春16:27 nullnull", day(mv.days[3]));
		assertEquals("2023腊月廿四 癸卯 乙丑 丁酉  nullnull 下弦07:18", day(mv.days[2]));
		assertEquals("望20:30", mv.days[23].yxmc + mv.days[23].yxsj);
		assertEquals("龙 水瓶座 双鱼座 6", mv.days[9].shX + " " + mv.days[9].XiZ + " " + mv.days[18].XiZ + " " + mv.days[9].week);
		assertEquals("[清]清逊帝 溥仪 宣统3年", Lunar.yueLiCalc(1911, 10).nianhao);
	}

	@Test
	public void termsCountFromLichunAcrossYears() {
		month(2024, 2, 4);
		// Index 0 is the given year's Lichun, -1 reaches the term before it, and 22 falls in the
		// next calendar year.
		assertEquals("立春 2024-2-4 16:26", time(Lunar.getJieQi(2024, 0)));
		assertEquals("大寒 2024-1-20 22:7", time(Lunar.getJieQi(2024, -1)));
		assertEquals("冬至 2024-12-21 17:20", time(Lunar.getJieQi(2024, 21)));
		assertEquals("小寒 2025-1-5 10:32", time(Lunar.getJieQi(2024, 22)));
	}

	@Test
	public void leapMonthsAndBcYears() {
		month(2023, 3, 22);
		DayVo o = Lunar.yueLiCalc(2023, 3).days[21];
		o.calcMk();
		assertEquals("2023闰二月初一 2", o.Lyear02 + o.Lleap + o.Lmc + "月" + o.Ldc + " " + o.mk);
		// The boolean selects the leap month: lunar 2023-2-1 is March 22 when leap and February 20
		// otherwise.
		DayVo a = Lunar.nongli2Gongli(2023, 2, 1, true), b = Lunar.nongli2Gongli(2023, 2, 1, false);
		assertEquals("2023-3-22 2023-2-20", a.y + "-" + a.m + "-" + a.d + " " + b.y + "-" + b.m + "-" + b.d);
		// 冬至后的闰冬月在下一年的月表里
		assertEquals("闰冬月小 2033-12-22 ~ 2034-01-19", Lunar.getYearLeapMonth(2033, false));
		assertEquals("", Lunar.getYearLeapMonth(2024, false));
		// 公元前101年(天文纪年-100)：农历转公历再转回
		DayVo bc = Lunar.yueLiCalc(-100, 3).days[0];
		assertEquals("-100正月十二 庚辰", bc.Lyear02 + bc.Lmc + "月" + bc.Ldc + " " + bc.yearGz);
		DayVo back = Lunar.nongli2Gongli(-100, 1, 12, false);
		assertEquals("-100-3-1", back.y + "-" + back.m + "-" + back.d);
		// 冬至后的日子查本年的月表，本年月表首个朔日前的日子查上年的月表
		DayVo dec = month(1012, 12, 15).days[14], dec60 = Lunar.yueLiCalc(60, 12).days[21], jan = month(-4241, 1, 15).days[0];
		assertEquals("1012冬月廿九 60腊月十一 -4242闰十月初九", dec.Lyear02 + dec.Lmc + "月" + dec.Ldc + " " + dec60.Lyear02
				+ dec60.Lmc + "月" + dec60.Ldc + " " + jan.Lyear02 + jan.Lleap + jan.Lmc + "月" + jan.Ldc);
		// 1582年10月：儒略历4日后接格里历15日
		MonthVo oct = Lunar.yueLiCalc(1582, 10);
		// October 1582 has 21 days, and the fifth entry is numbered 15.
		assertEquals("21 15", oct.dn + " " + oct.days[4].d);
	}

	@Test
	public void baziUsesTrueSolarTimeAndExactLichun() {
		month(2024, 2, 10);
		// At longitude 116.4, noon clock time becomes true solar time 11:31:26; SC 6 matches 午,
		// index 6 of Obb.Zhi, the hour branch of 庚午.
		BaziVo b = Lunar.CalcObb(116.4, 2024, 2, 10, 12, 0, 0);
		assertEquals("甲辰 丙寅 甲辰 庚午 11:31:26 6", b.bz_jn + " " + b.bz_jy + " " + b.bz_jr + " " + b.bz_js + " " + b.bz_zty + " " + b.SC);
		// 真太阳时过23点即次日子时
		b = Lunar.CalcObb(116.4, 2024, 2, 10, 23, 30, 0);
		assertEquals("乙巳 丙子 丙子 0", b.bz_jr + " " + b.bz_js + " " + b.bz_JS[0] + " " + b.SC);
		// The 2024 Lichun moment falls between these two times, so 16:20 keeps the old year and
		// month pillars and 16:35 has the new ones.
		assertEquals("癸卯 乙丑", Lunar.CalcObb(116.4, 2024, 2, 4, 16, 20, 0).bz_jn + " " + Lunar.CalcObb(116.4, 2024, 2, 4, 16, 20, 0).bz_jy);
		assertEquals("甲辰 丙寅", Lunar.CalcObb(116.4, 2024, 2, 4, 16, 35, 0).bz_jn + " " + Lunar.CalcObb(116.4, 2024, 2, 4, 16, 35, 0).bz_jy);
		String ml = Lunar.ML_calc(116.4, 2024, 2, 10, 12, 0, 0, true);
		assertTrue(ml, ml.contains("真太阳时：11:31:26") && ml.contains("纳音：覆灯火 炉中火 覆灯火 路旁土"));
		assertEquals("蛰虫始振", Lunar.locationHou(2024, 2, 10, 12, 0, 0));
		// d0 of June 21, 2024, with the position in radians and -8 as the last argument, must
		// yield the rise, transit and set times and a moonrise entry.
		String rts = Lunar.RTS1((int) Lunar.yueLiCalc(2024, 6).days[20].d0, 116.4 * Math.PI / 180, 39.9 * Math.PI / 180, -8);
		assertTrue(rts, rts.startsWith("日出 04:46 中天 12:16 日落 19:46") && rts.contains("月出 "));
	}
}
