/*
 * Static helpers for the screens. init stores an activity as context, derives densityScale from
 * the display dpi, and then computes each fontN field from that scale, so it must run before those
 * fields or getFontSize are used. All confirm, info and warning boxes go through one msgBox that
 * shows a title resource, a message and an OK button. The remaining methods handle point geometry
 * and read a raw resource as text.
 */
package yt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.InputStream;
import java.io.InputStreamReader;

import yt.wnl.R;

public class UIUtil {
	public static Context ctx;
	
	public static float font3;
	public static float font4;
	public static float font5;
	public static float font6;
	public static float font8;
	public static float font9;
	public static float font10;
	public static float font11;
	public static float font12;
	public static float font14;
	
	/**
	 * densityDpi divided by 72, set by init; it is zero before then, so getFontSize returns 0
	 * until init runs.
	 */
	private static double densityScale;
	
	public static void confirmMsgBox(Context ctx, int resId) {
		msgBox(ctx, R.string.app_confirm, resId, null);
	}
	
	public static void confirmMsgBox(Context ctx, String defaultMsg) {
		msgBox(ctx, R.string.app_confirm, defaultMsg, null);
	}
	
	/**
	 * Converts points to pixels: at 320 dpi the scale is 320/72, about 4.444, so 7.6613 becomes
	 * about 34.05.
	 */
	public static float getFontSize(double size) {
		return (float) (densityScale * size);		
	}
	
    /**
     * Angle of (x2,y2) around centre (x1,y1), from 0 up to 360. acos of the x offset gives 0 to
     * 180, and a negative asin of the y offset turns it into 360 minus that. For example, centre
     * (0,0), point (0,-1) and radius 1 give asin -90 and acos 90, so the result is 270. A radius
     * of 0 returns 0.
     */
    public static double getPoint2Degree(double x1, double y1, double x2, double y2, double radius) {
		double degree = 0d;
		if (radius != 0d) {
			double asinDegree = Math.toDegrees(Math.asin((y2 - y1) / radius));
			double acosDegree = Math.toDegrees(Math.acos((x2 - x1) / radius));
			if (asinDegree >= 0.0d) {
				degree = acosDegree;
			} else {
		        degree = 360.0d - acosDegree;
			}
		}
		return degree;
	}
    
    public static double getPoint2Range(double px, double py, double sx, double sy) {
    	double dxPx = Math.abs(px - sx);
        double dxPy = Math.abs(py - sy);
    	return Math.sqrt(dxPx * dxPx + dxPy * dxPy);
    }
    
    public static void init(Activity act) {
    	UIUtil.ctx = act;
    	DisplayMetrics dm = new DisplayMetrics();
    	Display dis = act.getWindowManager().getDefaultDisplay();
        dis.getMetrics(dm);
        densityScale = (dm.densityDpi / 72d);

        font3 = getFontSize(3.629d);
        font4 = getFontSize(4.2339d);
        font5 = getFontSize(5.5443d);
        font6 = getFontSize(6.351d);
        font8 = getFontSize(6.85473d);
        font9 = getFontSize(7.258d);
        font10 = getFontSize(7.6613d);
        font11 = getFontSize(8.0645d);
        font12 = getFontSize(8.4678d);
        font14 = getFontSize(9.677d);
    }
    
	public static void msgBox(Context ctx, int ico, int resId, 
			DialogInterface.OnClickListener listener) {
		String msg = ctx.getResources().getString(resId);
		msgBox(ctx, ico, msg, listener);
	}
	
	/**
	 * ico is passed to setTitle as a string resource; with a null listener the OK button only
	 * dismisses the dialog.
	 */
	public static void msgBox(Context ctx, int ico, String msg, 
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ico);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.app_ok, listener);
		builder.show();
	}
	
	public static void okMsgBox(Context ctx, int resId) {
		msgBox(ctx, R.string.app_info, resId, null);
	}
	
	public static void okMsgBox(Context ctx, String defaultMsg) {
		msgBox(ctx, R.string.app_info, defaultMsg, null);
	}
	
	/**
	 * Reads UTF-8 in 32768-char chunks, appending only the length each read returns. Any exception
	 * is printed, and the text read so far, possibly empty, is returned.
	 */
	public static String readTextFile(Resources res, int rawId) {
		StringBuffer sb = new StringBuffer();
		char [] chars = new char[32768];
		
		try {
			InputStream is = res.openRawResource(rawId);
			InputStreamReader buf = new InputStreamReader(is, "UTF-8");
			try {
				int len = 0;
				while ((len = buf.read(chars)) != -1) {
					sb.append(chars, 0, len);
				}
			} finally {
				buf.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sb.toString();
	}
	
	public static void warnMsgBox(Context ctx, int resId) {
		msgBox(ctx, R.string.app_WARN, resId, null);
	}
	
	public static void warnMsgBox(Context ctx, String defaultMsg) {
		msgBox(ctx, R.string.app_WARN, defaultMsg, null);
	}

	/**
	 * Twelve drawable ids in a fixed order; reordering them changes which image an index selects.
	 */
	public static final int [] sxList = {R.drawable.shul, R.drawable.niul, R.drawable.huj, R.drawable.tul,
		R.drawable.longj, R.drawable.sej, R.drawable.mal, R.drawable.yangj, R.drawable.houz, 
		R.drawable.jix, R.drawable.goul, R.drawable.zhuj};
}
