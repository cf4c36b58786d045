/*
 * Computes an almanac page for one day and shows it as a separate activity. buildBundle does all
 * the work up front: it reads the day's DayVo and fills in its lunar and hour ganzhi data. It then
 * stores a moon icon, a moon-phase title, the main HTML text, and an extra fly-star and lodging
 * text in a Bundle keyed by resource ids turned into strings. show starts the activity with that
 * bundle, onCreate reads the keys back into the views, and the details button opens the extra text
 * in a MsgForm.
 */
package yt.wnl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppUtil;

import bazi.JiaziNayin;

import java.util.Calendar;

import lansatia.HuangLi;
import lansatia.HuangLiConst;
import lansatia.HuangLiUtil;

import tw.TwConst;
import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.Obb;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;

import yt.modal.TimeTag;
import yt.util.AppLocale;

import zr.LuMaGuiRen;

public class HuangliForm extends Activity implements View.OnClickListener {
	// 月相图标，按农历日序排列
	private static final int[] iconResIds = { R.drawable.moon1, R.drawable.moon2,
			R.drawable.moon3, R.drawable.moon4, R.drawable.moon5, R.drawable.moon6,
			R.drawable.moon7, R.drawable.moon8, R.drawable.moon9, R.drawable.moon10,
			R.drawable.moon11, R.drawable.moon12, R.drawable.moon13, R.drawable.moon14,
			R.drawable.moon15, R.drawable.moon16, R.drawable.moon17, R.drawable.moon18,
			R.drawable.moon19, R.drawable.moon20, R.drawable.moon21, R.drawable.moon22,
			R.drawable.moon23, R.drawable.moon24, R.drawable.moon25, R.drawable.moon26,
			R.drawable.moon27, R.drawable.moon28, R.drawable.moon29, R.drawable.moon30 };

	protected static Bundle buildBundle(Context context, final MonthVo monthVo,
			int y, final int m, final int d) {
		Bundle bundle = new Bundle();
		// 当前时刻
		Calendar cdr = AppUtil.getCurrentCalendar();
		// One current moment is read here and reused for the phenology line and the fly-star
		// section below.
		final int hour = cdr.get(Calendar.HOUR_OF_DAY);
		final int minute = cdr.get(Calendar.MINUTE);
		final int second = cdr.get(Calendar.SECOND);

		DayVo dayVo = monthVo.days[d - 1];// 公历
		dayVo.calcMk();// 生成农历数据
		dayVo.calcHourGz();// 时干支
		// Ldi2 serves as a 1-based lunar day index into the icon table: lunar day 15 selects
		// iconResIds[14], moon15.
		final int xsb = dayVo.Ldi2;
		// Keys are resource ids in string form; onCreate reads them back with the same
		// expressions, so both sides must change together.
		bundle.putInt("" + R.id.ico1, iconResIds[xsb - 1]);
		bundle.putString("" + R.id.t0, "月相："
				+ HuangLi.getMoonName(xsb));
		final int dayGan = dayVo.dGan;
		final int dayZhi = dayVo.dZhi;
		// This is the floor of the Julian day for the date, used as the integer day number for the
		// lodging lookups below.
		final int ijd = (int) Math.floor(JD._JD(y, m, d));

		StringBuffer buff = new StringBuffer();
		buff.append("<p>");
		buff.append("农历");
		buff.append(dayVo.yearGz);
		String tsmsg = context.getString(R.string.huangli_taisui);
		// The year's stem and branch give its position in the sixty-cycle, which selects the Tai
		// Sui name formatted into huangli_taisui.
		final int tsIndex = LuMaGuiRen
				.getIndexOf60Jz(0, dayVo.yGan, dayVo.yZhi);
		buff.append(String.format(tsmsg,
				HuangLiConst._60jz_taisui[tsIndex]));
		buff.append(JiaziNayin.getWuxing(dayVo.yearGz)).append("年 ");
		buff.append(dayVo.Lleap + dayVo.Lmc);
		buff.append("月");
		// A 30-day lunar month is marked 大; any other length, such as 29, is marked 小.
		buff.append(dayVo.Ldn == 30 ? "大" : "小");
		buff.append(" ");
		buff.append(dayVo.Ldc);
		buff.append("日");
		buff.append("<br/>物候：").append(
				Lunar.locationHou(y, m, d, hour, minute, second));
		buff.append("</p>");

		buff.append("<p><font color=\"#804000\">[星宿宜忌]：</font>");
		// 建除十二神
		final String JCName = HuangLiUtil.getJcName(dayVo.mZhi, dayVo.dZhi);
		buff.append("<br/>建除十二神：").append(JCName);
		buff.append("日");
		// 二十八宿
		buff.append("<br/>值日：").append(HuangLiUtil.getZhiRiName(dayVo.mZhi, dayZhi));
		final String sk1Name = "<br/>宿名：" + HuangLi.GetSukuD(ijd)
				+ HuangLi.GetSuku2D(ijd);
		buff.append(sk1Name);
		// 六曜
		buff.append("<br/>六曜：").append(HuangLi.Get6you(dayVo.mk, dayVo.Ldi2));
		buff.append("<br/>").append(HuangLiUtil.jcryj(JCName));
		buff.append("</p>");

		// 【本日宜忌】
		buff.append("<p>");
		buff.append(HuangLi.CalConv(dayGan, dayZhi));
		// The clash age is added only when AppUtil.IS_ZR is set.
		if (AppUtil.IS_ZR) {
			buff.append(HuangLi.chongDayAge(y, m, d, dayGan, dayZhi)).append(
					"岁");
		}
		final String CalConv = HuangLiUtil.CalConv2(dayVo.yZhi, dayVo.mZhi,
				dayVo.dZhi, dayVo.yGan, dayVo.dGan, dayVo.mk, dayVo.Ldi2);
		// The extra line is skipped when CalConv2 returns an empty string.
		if (CalConv.length() > 0) {
			buff.append("<br/>").append(CalConv);
		}

		// 【择日】
		buff.append("<p><font color=\"#804000\">[择日]：</font>");
		buff.append("<br/>").append(context.getString(R.string.huangli_zuozun));
		buff.append(Obb.Gan[dayVo.yGan] + Obb.Zhi[dayVo.yZhi]);
		// Each item is a pair of stem index and branch index, printed after the year's own ganzhi.
		for (int[] item : LuMaGuiRen.getJiZhu(dayVo.yGan, dayVo.yZhi)) {
			buff.append(" ").append(Obb.Gan[item[0]] + Obb.Zhi[item[1]]);
		}
		buff.append("<br/>乌兔日：");
		// ytgz is 1-based, hence the -1 on both name tables.
		final int ytgz = LuMaGuiRen.getRabbitGong(xsb, dayVo.dGan, dayVo.dZhi);
		buff.append(LuMaGuiRen.Rabbit_9Star[ytgz - 1]).append("(")
				.append(LuMaGuiRen.Gong9Names[ytgz - 1]).append("宫)");

		// Day stems five apart share a row in the hour tables: stems 2 and 7 both give gs5 = 2.
		final int gs5 = dayVo.dGan % 5;
		buff.append("<br/>乌兔时：");
		// The row is chosen by gs5 and the column by the current hour branch.
		final int ytg1 = LuMaGuiRen.Rabbit_HOURS_LIST[gs5][dayVo.hZhi];
		buff.append(LuMaGuiRen.Rabbit_9Star[ytg1 - 1]).append("(")
				.append(LuMaGuiRen.Gong9Names[ytg1 - 1]).append("宫)");
		buff.append("<br/>乌兔太阳时：");
		buff.append(Obb.Zhi[LuMaGuiRen.Rabbit_SUN_HOURS[gs5]]).append("时");
		buff.append("<br/>乌兔太阴时：");
		for (int hz : LuMaGuiRen.Rabbit_MOON_HOURS[gs5]) {
			buff.append(Obb.Zhi[hz]);
		}
		buff.append("时");

		// 飞星
		TimeTag timeTag = LuMaGuiRen.getTimeTag(y, m, d, hour, minute, second);
		// If the current moment falls before the solar term returned for index 0 of year y, the
		// year is moved back one. The reduced y then feeds the three-yuan period, the year fly
		// star and both bazhai lines, while timeTag keeps the original date.
		Calendar jcdr = LuMaGuiRen.getCalendarX(Lunar.getJieQi(y, 0));
		if (timeTag.calendar.getTimeInMillis() < jcdr.getTimeInMillis()) {
			y--;
		}
		buff.append("<p><font color=\"#804000\">[")
				.append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[0]).append("]：</font>");
		// <!--三元九运-->
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[1]).append(
				LuMaGuiRen.get3Yuan9Yun(y));
		// <!--年飞-->
		final int gx1 = LuMaGuiRen.getLuoBook9Star(y, 5) - 1;
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[2])
				.append(HuangLiUtil.getFlyStarName(gx1));

		// <!--月飞-->
		final int gx3 = LuMaGuiRen.getMonthFlyStar(dayVo.yZhi, dayVo.mZhi) - 1;
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[3])
				.append(HuangLiUtil.getFlyStarName(gx3));

		// <!--日飞-->
		final int gx4 = LuMaGuiRen.getDayFlyStar(timeTag) - 1;
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[4]);
		final String flyStarName = HuangLiUtil.getFlyStarName(gx4);
		buff.append(flyStarName);

		// gx7 stays 1-based because getMinuteFlyStar takes it that way; only its name lookup
		// subtracts one.
		final int gx7 = LuMaGuiRen.getHourFlyStar(timeTag, dayVo.dZhi,
				dayVo.hZhi);
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[5])
				.append(HuangLiUtil.getFlyStarName(gx7 - 1));
		final int gx8 = LuMaGuiRen.getMinuteFlyStar(gx7, timeTag) - 1;
		buff.append("<br/>").append(LuMaGuiRen.TIME_FLY_STAR_ITEMS[6])
				.append(HuangLiUtil.getFlyStarName(gx8));
		buff.append("</p>");

		buff.append("<p><font color=\"#804000\">[八宅命卦]：</font>");
		final String mmMsg = "<br/>男命：" + LuMaGuiRen.getManMingName(y);
		final String wmMsg = "<br/>女命：" + LuMaGuiRen.getWomanMingName(y);
		buff.append(mmMsg).append(wmMsg);
		buff.append("</p>");

		buff.append("<p><font color=\"#804000\">彭祖百忌：</font>");
		buff.append(HuangLi.pengZuBaiJi(dayGan, dayZhi, JCName));
		buff.append("</p>");

		buff.append("<p><font color=\"#804000\">每日胎神：</font>");
		buff.append(LuMaGuiRen.getDayTaiShen(dayVo.Lday2, true));
		buff.append("</p>");

		// appendDayDetails writes the hour table straight into buff and returns the destiny and
		// direction text. The argument is evaluated before this append, so the table comes first
		// and the returned text follows it.
		buff.append(appendDayDetails(dayVo, buff));

		// The msg key carries the page text; the text54 key carries the fly-star and lodging notes
		// that onClick shows on request.
		bundle.putString("" + R.id.msg, buff.toString());
		StringBuffer extBuff = new StringBuffer();
		extBuff.append("<p><font color=\"navy\">").append(flyStarName)
				.append("</font>").append("<br/>")
				.append(HuangLiConst.KyuuseiName3[gx4])
				.append("</p><p><font color=\"navy\">").append(sk1Name)
				.append("</font><br/>").append(HuangLiUtil.GetSuku3D(ijd))
				.append("</p>");
		bundle.putString("" + R.string.text54, extBuff.toString());
		return bundle;
	}

	// 将各时辰吉凶写入 buff，返回本日命禄及吉神方位。
	private static String appendDayDetails(DayVo dayVo, StringBuffer buff) {
		buff.append("[").append(AppLocale.TIME_TIME_TAG)
				.append("-<font color=\"#FF8C1A\">吉</font><font color=\"#0000A0\">凶</font>]：");
		buff.append("<br/>");
		// Each Gan4 entry holds twelve ';'-separated verdicts, one per hour branch, indexed by i
		// below.
		String[] gan4 = HuangLi.Gan4[dayVo.dZhi].split(";");
		// Gets the stem of the 子 hour by stepping back hZhi places from the current hour stem. The
		// +10 keeps dz non-negative because a valid stem and branch share parity. Example: hGan 4
		// and hZhi 2 give 12, so i=0 uses stem 2 and i=2 uses stem 4 again.
		int dz = dayVo.hGan - dayVo.hZhi + 10;
		for (int i = 0; i < 12; i++) {
			// Wraps back to stem 0 after stem 9, and also reduces the +10 start on the first pass.
			dz %= 10;
			// The current hour's row is coloured red.
			if (i == dayVo.hZhi) {
				buff.append("<font color=\"red\">");
			}
			String gz = Obb.Gan[dz] + Obb.Zhi[i];
			buff.append(gz).append("(").append(TwConst.BZ_JS[i]).append(")")
					.append(JiaziNayin.getNayin(gz));
			if (i == dayVo.hZhi) {
				buff.append("</font>");
			}
			buff.append(" ").append(gan4[i]).append("<br/>");
			dz++;
		}
		buff.append("</p>");

		final StringBuffer sb = new StringBuffer();
		sb.append("[本日命禄]：");
		sb.append("<font color=\"red\">");
		// <!--命互禄-->
		final String c = HuangLi.dayglk[dayVo.dGan];
		// An empty table entry leaves out its label as well.
		if (c.length() > 0) {
			sb.append(c).append("命互禄 ");
		}
		// <!--命进禄-->
		final String d = HuangLi.mingJinLu[dayVo.dZhi];
		if (d.length() > 0) {
			sb.append(d).append("命进禄");
		}
		sb.append("</font>");

		// <!--吉神方位-->
		sb.append("<br/>[吉神占方]：");
		sb.append("<br/>◎喜神：<font color=\"red\">")
				.append(HuangLi.getXsFw(dayVo.dGan)).append("</font>");// 喜神
		sb.append("<br/>◎福神：<font color=\"red\">")
				.append(HuangLi.getFsFw(dayVo.dGan)).append("</font>");// 福神
		sb.append("<br/>◎财神：<font color=\"red\">")
				.append(HuangLi.getCsFw(dayVo.dGan)).append("</font>");// 财神

		sb.append("<br/>◎").append(AppLocale.getString(R.string.guishen_direction))
				.append("：<font color=\"red\">");
		// The two returned direction strings fill the two placeholders of
		// d2_huli_guishen_direction.
		String[] gsr = HuangLi.getGuiShenDirection(dayVo.dGan, dayVo.dZhi);
		String msg = String.format(
				AppLocale.getString(R.string.d2_huli_guishen_direction), gsr[0],
				gsr[1]);
		sb.append(msg).append("</font>");

		return sb.toString();
	}

	/**
	 * obj must be a Bundle such as buildBundle returns; anything else fails the cast.
	 */
	public static void show(final Activity form, final Object obj) {
		Intent it = new Intent(form, HuangliForm.class);
		it.putExtras((Bundle) obj);
		form.startActivity(it);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			finish();
		} else {
			// Any other registered button, here btn3, opens the stored text54 extra as HTML in a
			// MsgForm.
			Bundle extras = getIntent().getExtras();
			MsgForm.show(this, R.string.text54,
					extras.getString("" + R.string.text54), true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huang_li);
		findViewById(R.id.btn1).setOnClickListener(this);// 返回
		findViewById(R.id.btn3).setOnClickListener(this);// 详细说明

		// The views are filled only from the precomputed extras, so the page reflects the moment
		// buildBundle ran.
		Bundle extras = getIntent().getExtras();
		((ImageView) findViewById(R.id.ico1))
				.setImageResource(extras.getInt("" + R.id.ico1));
		((TextView) findViewById(R.id.t0)).setText(Html.fromHtml(extras
				.getString("" + R.id.t0)));
		// 黄历信息
		((TextView) findViewById(R.id.msg)).setText(Html.fromHtml(extras
				.getString("" + R.id.msg)));
	}

}
