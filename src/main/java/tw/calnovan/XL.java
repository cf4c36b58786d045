/*
 * Forwards the inversion from solar longitude to time to ShouXingUtil.
 */
package tw.calnovan;

import com.nlf.calendar.util.ShouXingUtil;

public class XL {
	/** 已知太阳视黄经(自J2000起累计的弧度)求时间(J2000起的儒略世纪数，力学时) */
	public static double S_aLon_t(double W) {
		return ShouXingUtil.saLonT(W);
	}
}
