/*
 * Builds one year's lunar month table from the calendar library's LunarYear. It converts the
 * library's term and new-moon Julian days to day counts from J2000 and reads each month's name,
 * length and leap flag. zhengIndex then finds the first non-leap first month in that table.
 * MONTH_12_NAME must be set before calcY runs.
 */
package tw.ralrazo;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.List;

import tw.ralrazo.vo.SSQVo;

/**
 * 定朔定气排农历月，节气与朔日取自 cn.6tail 的 LunarYear(寿星算法)
 */
public class SSQ {
	public static String HOU_JIU_TAG, MONTH_12_NAME, QI, SUO_TAG;
	/** J2000 的儒略日 */
	public static final double J2000 = 2451545;

	/**
	 * 某年的农历月表：ZQ.d 为上年冬至至本年冬至的25个定气日(J2000起的日数)，HS 为其前的合朔日起15个朔日，
	 * ym 为月名，dx 为月大小，leap 为闰月的下标(无闰为0)
	 */
	public static SSQVo calcY(int year) {
		SSQVo r = new SSQVo();
		LunarYear ly = LunarYear.fromYear(year);
		List<Double> jq = ly.getJieQiJulianDays();
		for (int i = 0; i < 25; i++)
			r.ZQ.d[i] = Math.floor(jq.get(i + 1) + 0.5) - J2000;
		List<LunarMonth> ms = ly.getMonths();
		for (int i = 0; i < 15; i++) {
			LunarMonth lm = ms.get(i);
			r.HS[i] = lm.getFirstJulianDay() - J2000;
			if (i < 14) {
				// abs folds a negative month number, and month 11 gives k=10, the eleventh
				// character of MONTH_12_NAME.
				int k = Math.abs(lm.getMonth()) - 1;
				r.ym[i] = MONTH_12_NAME.substring(k, k + 1);
				r.dx[i] = lm.getDayCount();
				if (lm.isLeap())
					r.leap = (byte) i;
			}
		}
		return r;
	}

	/** 月表中第一个正月的下标 */
	static int zhengIndex(SSQVo s) {
		for (int i = 0; i < 14; i++)
			if ("正".equals(s.ym[i]) && (s.leap == 0 || s.leap != i))
				return i;
		// 14 means none of the 14 named entries is a non-leap first month.
		return 14;
	}
}
