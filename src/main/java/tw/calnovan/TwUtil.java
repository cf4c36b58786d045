/*
 * Thin numeric adapters: delta-T taken from ShouXingUtil, and floor-to-int conversion used
 * throughout the calendar code.
 */
package tw.calnovan;

import com.nlf.calendar.util.ShouXingUtil;

public class TwUtil {
	/** 力学时与世界时之差(日)，t 为J2000起的日数 */
	public static double dt_T(double t) {
		return ShouXingUtil.dtT(t);
	}

	/** 取不大于 v 的整数 */
	public static int int2(double v) {
		return (int) Math.floor(v);
	}

	public static int int2(int v) {
		return v;
	}
}
