/*
 * Checks whether any of three browser packages is installed and caches the outcome through
 * SysConfigUtil, whose database must already be open. isInstalledAll returns 3 once the
 * "installedAD" flag is "1" or a package is found, setting the flag then. Otherwise it returns 0
 * if today's date already equals "installedDate", and else stores today's date and returns 2.
 */
package yt.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.AppUtil;

import java.util.Calendar;

public class ADUtil {
	public static int isInstalledAll(Context context) {
		if ("1".equals(SysConfigUtil.getPropValue("installedAD")))
			return 3;
		boolean ins = isInstalledUCBrowser(context);
		if (ins) {
			SysConfigUtil.updateProp("installedAD", "1");
			return 3;
		} else {
			String prv = SysConfigUtil.getPropValue("installedDate");
			String v = AppUtil.formatDate(Calendar.getInstance(), false);
			if (v.equals(prv))
				return 0;
			SysConfigUtil.updateProp("installedDate", v);
			return ins ? 1 : 2;
		}
	}

	public static boolean checkApkExist(Context ctx, String packageName) {
		boolean exist = false;
		try {
			// The lookup succeeds only for a known package; a NameNotFoundException is what marks
			// it as absent.
			ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			exist = true;
		} catch (PackageManager.NameNotFoundException e) {
			exist = false;
		}
		return exist;
	}

	public static boolean isInstalledUCBrowser(Context ctx) {
		String[] appArr = { "com.uc.browser", "com.uc.browser.hd", "com.UCMobile" };
		for (String app : appArr) {
			if (checkApkExist(ctx, app))
				return true;
		}
		return false;
	}
}
