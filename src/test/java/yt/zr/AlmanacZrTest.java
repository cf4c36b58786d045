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

/** 择日报告中按季节与日柱判定的凶日 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacZrTest {
	@Test
	public void summerJiSiDayIsMarkedForTheMasters() {
		AppLocale.initData(RuntimeEnvironment.getApplication());
		Calendar c = Calendar.getInstance();
		c.set(2024, Calendar.JULY, 4, 12, 0, 0);
		DayVo v = Lunar.yueLiCalc(2024, 7).days[3];
		v.calcHourGz(12);
		v.calcMk();
		StringBuilder sb = new StringBuilder();
		Zr.build(sb, c, v, "", "");
		String s = sb.toString();
		assertTrue(s, s.contains("庚午月 己巳日"));
		assertTrue(s, s.contains("风水师六煞日"));
		assertTrue(s, s.contains("四季造葬杀风水师日"));
	}
}
