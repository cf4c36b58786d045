/*
 * Builds an HTML summary of one Gregorian day and shows it in a message form that adds a Huangli
 * button. build reads the day's DayVo from the month and fills in its lunar data. It appends the
 * lunar, ganzhi, moon-phase, zodiac, Hijri and festival lines, then adds lines computed from the
 * current clock time and the configured location. build also keeps the month and date in static
 * fields, which the button handler later reads to open HuangliForm, so build must run before that
 * button is pressed.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.AppUtil;
import app.FoUtil;
import app.HealthUtil;

import java.util.Calendar;

import tw.ralrazo.Lunar;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import tw.vo.JWVo;

import yt.util.SysConfigUtil;

public class DayInfoForm extends MsgForm {
	/**
	 * These fields are shared by every instance, so a later call to build replaces the month and
	 * date that onClick passes to HuangliForm.
	 */
	private static MonthVo monthVo;
	private static int y;
	private static int m;
	private static int d;

	public static String build(final MonthVo monthVo, int y, int m, int d) {
		DayInfoForm.monthVo = monthVo;
		DayInfoForm.y = y;
		DayInfoForm.m = m;
		DayInfoForm.d = d;
		StringBuilder s = new StringBuilder();
		s.append("<font color=\"navy\">公历：</font>");
		s.append(y);
		s.append("年");
		s.append(m);
		s.append("月");
		s.append(d);
		s.append("日");
		// d is a 1-based day of month while days is 0-based, so day 1 reads days[0].
		DayVo vo = monthVo.days[d - 1];
		vo.calcMk();// 生成农历数据。
		// The era-name line appears only for years before 1949.
		if (y < 1949) {
			s.append("<br/><font color=\"navy\">年号：</font>");
			s.append(monthVo.nianhao);
		}
		s.append("<br/><font color=\"navy\">农历纪年：</font>");
		s.append(vo.shX);
		s.append("年");
		s.append(vo.Lleap);
		s.append(vo.Lmc);
		s.append("月");
		s.append(vo.Ldc);
		// 干支纪年、纳音
		s.append("<br/><font color=\"navy\">干支纪年：</font>");
		s.append(vo.formatGz());
		s.append("<br/><font color=\"navy\">干支纳音：</font>");
		s.append(vo.getNayin());
		// 月相信息
		String yx = getMonthInfo(monthVo);
		s.append("<p><font color=\"navy\">月相信息：</font><br/>");
		s.append(yx);
		// 其它
		s.append("<br/><font color=\"navy\">星座：</font>");
		s.append(vo.XiZ);
		// 回历
		s.append("<br/><font color=\"navy\">回历：</font>");
		s.append(vo.Hyear);
		s.append("年");
		s.append(vo.Hmonth);
		s.append("月");
		s.append(vo.Hday);
		s.append("日");
		// 节日信息
		final String ABC = vo.formatABC();
		// This section, the Buddhist one and the health one are each added only when their text is
		// non-empty, so no empty heading is shown.
		if (ABC.length() > 0) {
			s.append("<br/><font color=\"navy\">节日：</font>");
			s.append(ABC);
		}
		// 佛教节日信息
		final String foJieri = FoUtil.getJieriInfo(vo, null);
		if (foJieri.length() > 0) {
			s.append("<br/><font color=\"navy\">佛教节日：</font>");
			s.append(foJieri);
		}
		// 寿康禁忌
		final String healthJieri = HealthUtil.getJieri(vo);
		if (healthJieri.length() > 0) {
			s.append("<br/><font color=\"navy\">寿康禁忌：</font>");
			s.append(healthJieri);
		}
		// 显示当前时刻真太阳时。
		Calendar cdr = AppUtil.getCurrentCalendar();
		final int h = cdr.get(Calendar.HOUR_OF_DAY);
		final int mi = cdr.get(Calendar.MINUTE);
		final int s2 = cdr.get(Calendar.SECOND);
		s.append("</p><p>");
		s.append(Lunar.ML_calc(SysConfigUtil.jing, y, m, d, h, mi, s2, false));
		s.append("</p>");
		JWVo jwVo = SysConfigUtil.getJwVo();
		s.append(Lunar.RTS1((int) vo.d0, jwVo.J,
				jwVo.W, SysConfigUtil.TIME_ZONE));
		return s.toString();
	}

	/**
	 * Scans the first dn days and sorts them into two lists: 朔 and 望 entries, each suffixed with
	 * 月, and 上弦 and 下弦 entries. The two lists are joined by a <br/> even when one is empty.
	 * Example: 朔 on day 3 and 望 on day 18 give "3日"+time+"朔月<br/>18日"+time+"望月" as the first list.
	 */
	public static String getMonthInfo(final MonthVo monthVo) {
		final StringBuffer buff1 = new StringBuffer();
		final StringBuffer buff2 = new StringBuffer();
		for (int i = 0; i < monthVo.dn; i++) {
			DayVo day = monthVo.days[i];
			final int d = 1 + i;
			// 朔、望
			if ("望".equals(day.yxmc) || "朔".equals(day.yxmc)) {
				// The separator goes only between entries, so the first entry has no leading
				// break.
				if (buff1.length() > 0) {
					buff1.append("<br/>");
				}
				buff1.append(d);
				buff1.append("日");
				buff1.append(day.yxsj);
				buff1.append(day.yxmc);
				buff1.append("月");
			}
			// 上弦、下弦
			if ("上弦".equals(day.yxmc) || "下弦".equals(day.yxmc)) {
				if (buff2.length() > 0) {
					buff2.append("<br/>");
				}
				buff2.append(d);
				buff2.append("日");
				buff2.append(day.yxsj);
				buff2.append(day.yxmc);
			}
		}
		final StringBuffer buff = new StringBuffer();
		buff.append(buff1.toString()).append("<br/>").append(buff2.toString());
		return buff.toString();
	}

	public static void show(final Activity activity, final int resTitle,
			final String msg, final Boolean useHtml) {
		// Passes DayInfoForm.class so MsgForm starts this subclass, whose onCreate adds the
		// Huangli button.
		show(activity, resTitle, msg, useHtml, DayInfoForm.class, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn2:
			// Reads the month and date that build stored; the bundle is computed at click time, so
			// its time-based values use the moment of the click.
			Bundle bundle = HuangliForm.buildBundle(this, monthVo, y, m, d);
			HuangliForm.show(this, bundle);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 黄历
		Button btn = (Button) findViewById(R.id.btn2);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		btn.setText(R.string.app_huangli);
	}

	@Override
	protected void onDestroy() {
		// Only the month is released; y, m and d keep their last values until the next build.
		monthVo = null;
		super.onDestroy();
	}

}
