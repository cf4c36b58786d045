package app;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息类。
 */
public class PhoneUtil {
	/**
	 * 获取手机序列号。
	 * @param c Context
	 * @return 手机序列号
	 */
	public static String getIMEI(Context c) {
		TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
