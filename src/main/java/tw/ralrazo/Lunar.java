/*
 * Astronomical and calendar calculations. yueLiCalc builds a MonthVo by computing each day's
 * Gregorian fields, the lunar month and day from SSQ tables, ganzhi from the solar-term
 * boundaries, the Islamic date and festivals. It then marks the solar terms and moon phases that
 * fall inside the month. jqJD and lonJD give term times by inverting the sun's apparent longitude,
 * and CalcObb derives the four pillars and true solar time. RTS1 finds rise and set times by
 * scanning altitude in ten-minute steps.
 */
package tw.ralrazo;

import com.nlf.calendar.util.ShouXingUtil;

import java.util.ArrayList;

import lansatia.HuangLiUtil;

import tw.calnovan.TwUtil;
import tw.calnovan.XL;
import tw.lorronia.JNB;
import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import tw.ralrazo.vo.SSQVo;
import tw.ralrazo.vo.TimeVo;

/**
 * 农历、节气、月相、八字与日月出没的计算；日数为J2000起算的北京时间日数(中午为整数)
 */
public class Lunar {
	public static String LEAP_TAG, DAY_TIME_LONG, SUNNING_TIME_LONG, TIME, BJ_TIME, TRUE_SUN_TIME, NAYIN, TIME_TIME, VIEW_HUANGJING;

	static final double J2000 = SSQ.J2000, PI2 = Math.PI * 2, RAD = Math.PI / 180;
	static final String[] YXMC = { "朔", "上弦", "望", "下弦" };

	static int mod(int a, int b) {
		// The result is non-negative for positive b: mod(-1, 7) is 6, where -1 % 7 would be -1.
		return ((a % b) + b) % b;
	}

	/** 公历某月的日历 */
	public static MonthVo yueLiCalc(int y, int m) {
		MonthVo mv = new MonthVo();
		mv.y = y;
		mv.m = m;
		// Adding 0.5 turns the midnight JD into the integer day number used here; d0 is day 1 of
		// the month.
		int d0 = TwUtil.int2(JD._JD(y, m, 1) + 0.5 - J2000);
		mv.d0 = d0;
		// The day count is the distance to the next month's first day, with December wrapping to
		// January of y+1.
		mv.dn = TwUtil.int2(JD._JD(m == 12 ? y + 1 : y, m == 12 ? 1 : m + 1, 1) + 0.5 - J2000) - d0;
		// Weekday of day 1, used as an index into JD.Weeks, the same way each day's week field is
		// computed.
		mv.w0 = mod(d0 + 6, 7);
		mv.nianhao = getNH(y);
		// prev is loaded only when the month starts before the first new moon in this year's
		// table. s moves to later years' tables as days cross ZQ.d[24].
		SSQVo s = SSQ.calcY(y), own = s, prev = d0 < own.HS[0] ? SSQ.calcY(y - 1) : null;
		int sy = y;
		for (int i = 0; i < mv.dn; i++) {
			DayVo o = mv.days[i];
			int d = d0 + i;
			// When d reaches the table's last term entry, the next year's table is loaded; sy
			// tracks which year s belongs to.
			if (d >= s.ZQ.d[24])
				s = SSQ.calcY(++sy);
			TimeVo t = JD.DD(d + J2000);
			o.y = t.Y;
			o.m = t.M;
			o.d = t.D;
			o.d0 = d;
			o.di = i;
			o.dn = mv.dn;
			o.week = mod(d + 6, 7);
			o.weeki = (i + mv.w0) / 7;
			// 农历月日：查本年的月表，本年月表首个朔日前的日子查上年的月表
			SSQVo l = d < own.HS[0] ? prev : own;
			int ly = l == own ? y : y - 1, mk = 0;
			// mk ends as the index of the last new moon on or before d, which is the lunar month
			// containing d.
			while (mk < 13 && l.HS[mk + 1] <= d)
				mk++;
			o.Ldi = (int) (d - l.HS[mk]);
			o.Ldi2 = o.Ldi + 1;
			o.Ldc = Obb.rmc[o.Ldi];
			o.Ldn = l.dx[mk];
			o.Lmc = (String) l.ym[mk];
			o.calcMk();
			o.Lmc2 = mk < 13 ? (String) l.ym[mk + 1] : "";
			o.isLeap = l.leap != 0 && l.leap == mk;
			o.Lleap = o.isLeap ? "闰" : "";
			// Months before the zheng month in this table still belong to the previous lunar year.
			o.Lyear02 = mk < SSQ.zhengIndex(l) ? ly - 1 : ly;
			o.Lyear0 = o.Lyear02;
			// 干支：年以立春为界，月以节为界
			int gy = d >= s.ZQ.d[3] ? sy : sy - 1, k = 0, x = 0;
			while (k < 12 && d >= s.ZQ.d[2 * k + 1])
				k++;
			while (x < 12 && d >= s.ZQ.d[2 * x + 2])
				x++;
			o.Lyear = gy;
			o.yGan = mod(gy - 4, 10);
			o.yZhi = mod(gy - 4, 12);
			o.mGan = mod(sy * 12 + k + 2, 10);
			o.mZhi = k % 12;
			// The day stem and branch depend only on the day number, so consecutive days step once
			// through each cycle.
			o.dGan = mod(d - 6, 10);
			o.dZhi = mod(d - 6, 12);
			o.LDayGan = o.dGan;
			o.LDayZhi = o.dZhi;
			o.Lyear2 = o.yearGz = Obb.Gan[o.yGan] + Obb.Zhi[o.yZhi];
			o.Lmonth2 = o.monthGz = Obb.Gan[o.mGan] + Obb.Zhi[o.mZhi];
			o.Lday2 = o.dayGz = Obb.Gan[o.dGan] + Obb.Zhi[o.dZhi];
			o.shX = Obb.ShX[o.yZhi];
			o.XiZ = Obb.XiZ[x % 12];
			// 回历
			int hd = d + 503105, z = hd / 10631;
			hd -= z * 10631;
			int hy = TwUtil.int2((hd + 0.5) / 354.366);
			hd -= TwUtil.int2(hy * 354.366 + 0.5);
			int hm = TwUtil.int2((hd + 0.11) / 29.51);
			hd -= TwUtil.int2(hm * 29.5 + 0.5);
			o.Hyear = z * 30 + hy + 1;
			o.Hmonth = hm + 1;
			o.Hday = hd + 1;
			festivals(o, mv, i);
		}
		mv.Ly = mv.days[0].Lyear2;
		mv.ShX = mv.days[0].shX;
		// 节气
		for (int n = 2 * (m - 2) - 1; n <= 2 * (m - 2) + 2; n++) {
			// The time is rounded to the minute before taking the day index, so the day and the
			// displayed time agree.
			double jd = Math.round(jqJD(y, n) * 1440) / 1440.0 - J2000;
			int D = TwUtil.int2(jd + 0.5) - d0;
			if (D < 0 || D >= mv.dn)
				continue;
			DayVo o = mv.days[D];
			o.jqNo = mod(n + 3, 24);
			o.jqmc = o.Ljq = Obb.jqmc[o.jqNo];
			o.jqjd = jd;
			o.jqsj = timeStr(jd, false);
		}
		// 月相
		double jd2 = d0 + TwUtil.dt_T(d0) - 8 / 24.0;
		double w = ShouXingUtil.msaLon(jd2 / 36525, 10, 3);
		w = Math.floor((w - 0.78) / (Math.PI / 2)) * Math.PI / 2;
		while (true) {
			double t = ShouXingUtil.msaLonT(w) * 36525;
			double jd = Math.round((t - TwUtil.dt_T(t) + 8 / 24.0) * 1440) / 1440.0;
			int D = TwUtil.int2(jd + 0.5) - d0;
			// The quarter index 0-3 picks the name from YXMC. w is advanced before the range
			// checks, so continue still moves on to the next phase.
			int xn = mod((int) Math.round(w / (Math.PI / 2)), 4);
			w += Math.PI / 2;
			// The loop ends at the first phase past the month; phases before day 1 are skipped.
			if (D >= mv.dn)
				break;
			if (D < 0)
				continue;
			DayVo o = mv.days[D];
			o.yxmc = YXMC[xn];
			o.yxjd = jd;
			o.yxsj = timeStr(jd, false);
		}
		return mv;
	}

	/** 节日：A 为重要节日，B 为其它公历节日，C 为按周计的节日 */
	static void festivals(DayVo o, MonthVo mv, int i) {
		// sFtv entries start with a 2-digit day, with the name from index 3; a leading # sends the
		// name to A instead of B.
		String dd = (o.d < 10 ? "0" : "") + o.d;
		for (String f : Oba.sFtv[o.m - 1]) {
			if (!f.startsWith(dd))
				continue;
			String n = f.substring(3);
			if (n.startsWith("#"))
				o.A += " " + n.substring(1);
			else
				o.B += " " + n;
		}
		String mm = (o.m < 10 ? "0" : "") + o.m;
		for (String f : Oba.wFtv) {
			// wFtv entries hold the month in characters 0-1, the week number at 2, the weekday at
			// 3 and the name from 5. Week 5 means the last such weekday, which is true when the
			// day 7 days later falls outside the month.
			int wk = f.charAt(2) - '0';
			if (f.startsWith(mm) && f.charAt(3) - '0' == o.week
					&& (wk == i / 7 + 1 || wk == 5 && i + 7 >= mv.dn))
				o.C += " " + f.substring(5);
		}
		if (!o.isLeap) {
			// Lunar holidays are looked up only for non-leap months. On the last day of the 腊
			// month the key uses 三十 even when the month has 29 days.
			String h = Obb.holidays.get(o.Lmc + "月" + ("腊".equals(o.Lmc) && o.Ldi2 == o.Ldn ? "三十" : o.Ldc));
			if (h != null)
				o.A = h + o.A;
		}
		o.trimABC();
	}

	/** 年号，取自 JNB 纪年表：起始年、年数、起始年序、朝代、朝号、皇帝、年号 */
	static String getNH(int y) {
		Object[] ob = JNB.data;
		String s = "";
		// JNB.data is a flat array of 7-field records; the loop stops at a null start year or when
		// a full record no longer fits. Matching records are joined with ';'.
		for (int i = 0; i + 6 < ob.length && ob[i] != null; i += 7) {
			int j = ((Short) ob[i]).intValue();
			if (y < j || y >= j + ((Short) ob[i + 1]).intValue())
				continue;
			// For example, with start 100, 5 years and offset 0, y=102 gives 3年.
			String c = ob[i + 6] + "" + (y - j + 1 + ((Short) ob[i + 2]).intValue()) + "年";
			s += (s.length() > 0 ? ";" : "") + "[" + ob[i + 3] + "]" + ob[i + 4] + " " + ob[i + 5] + " " + c;
		}
		return s;
	}

	/** 时间串，jd 为J2000起的日数(北京时间)，withSec 为 true 时为 HH:MM:SS，否则 HH:MM */
	static String timeStr(double jd, boolean withSec) {
		// f is the fraction of the day since midnight, because integer days fall at noon in this
		// count.
		double f = jd + 0.5 - Math.floor(jd + 0.5);
		int s = (int) Math.floor(f * 86400 + 0.5) % 86400;
		if (!withSec)
			s = (s + 30) / 60 * 60 % 86400;
		String r = two(s / 3600) + ":" + two(s / 60 % 60);
		return withSec ? r + ":" + two(s % 60) : r;
	}

	static String two(int n) {
		return (n < 10 ? "0" : "") + n;
	}

	/** 日期时间串 yyyy-MM-dd HH:MM:SS，jd 为J2000起的日数 */
	static String dateTimeStr(double jd) {
		// Rounded to the second first, so the date and the time come from the same value.
		double r = Math.floor(jd * 86400 + 0.5) / 86400;
		TimeVo t = JD.DD(r + J2000);
		return dateStr(t) + " " + timeStr(r, true);
	}

	static String dateStr(TimeVo t) {
		return t.Y + "-" + two(t.M) + "-" + two(t.D);
	}

	/** 自 year 年立春起第 n 个节气的时刻(北京时间儒略日) */
	static double jqJD(int year, int n) {
		// Each step of n adds π/12 (15°) of solar longitude; qiCalc starts at n=-2 for 小寒.
		return lonJD(PI2 * (year - 2000 + 0.875) + n * Math.PI / 12);
	}

	/** 太阳视黄经为 W 的时刻(北京时间儒略日) */
	static double lonJD(double W) {
		double t = XL.S_aLon_t(W);
		// Adds 1/3 day for Beijing time and subtracts delta-T to convert dynamical time to
		// universal time.
		return 36525 * t + J2000 + 1.0 / 3 - TwUtil.dt_T(t * 36525);
	}

	/** year 年立春起第 n 个节气(负数在立春前，21 为冬至) */
	public static TimeVo getJieQi(int year, int n) {
		TimeVo t = JD.DD(jqJD(year, n));
		t.jq = n;
		t.jqName = Obb.jqmc[mod(n + 3, 24)];
		return t;
	}

	/** 农历转公历：lm 为 ly 年所列各月中第 lm 个非闰月，要闰月时取其后的闰月，无闰月时取本月 */
	public static DayVo nongli2Gongli(int ly, int lm, int ld, boolean leap) {
		// 各月的朔日及是否闰月，依 ChooseDateDialog.getMoonYearArray 的次序；其列表有第二个正月时不列次年月表各月，此处仍接在后面
		ArrayList<double[]> months = new ArrayList<double[]>();
		SSQVo s = SSQ.calcY(ly);
		boolean started = false;
		// Collects months from zheng onward within this year's table up to ZQ.d[24]; the next loop
		// appends next year's months that come before its zheng.
		for (int i = 0; i < 14 && s.HS[i + 1] <= s.ZQ.d[24]; i++) {
			started |= "正".equals(s.ym[i]);
			if (started) months.add(new double[] { s.HS[i], s.leap != 0 && s.leap == i ? 1 : 0 });
		}
		s = SSQ.calcY(ly + 1);
		for (int i = 0; i < 14 && !"正".equals(s.ym[i]); i++)
			months.add(new double[] { s.HS[i], s.leap != 0 && s.leap == i ? 1 : 0 });
		int m = -1;
		// n counts non-leap months. A leap month matches only when leap is requested, and because
		// later matches overwrite m, the leap month after month lm wins.
		for (int i = 0, n = 0; i < months.size(); i++) {
			boolean isLeap = months.get(i)[1] > 0;
			if (!isLeap) n++;
			if (n == lm && (!isLeap || leap)) m = i;
		}
		// ld is 1-based, so day 1 is the new-moon day itself.
		double d = months.get(m)[0] + ld - 1;
		TimeVo t = JD.DD(d + J2000);
		DayVo r = new DayVo();
		r.y = t.Y;
		r.m = t.M;
		r.d = t.D;
		r.d0 = d;
		return r;
	}

	/** 某农历年的闰月及其起止日期，无闰月为空串 */
	public static String getYearLeapMonth(int year, boolean ganzhiYear) {
		SSQVo s = SSQ.calcY(year);
		int i = s.leap;
		// A leap month before zheng in this table belongs to the previous lunar year, so the next
		// year's table is searched for one at or before its zheng.
		if (i == 0 || i < SSQ.zhengIndex(s)) {
			s = SSQ.calcY(year + 1);
			i = s.leap;
			if (i == 0 || i > SSQ.zhengIndex(s))
				return "";
		}
		StringBuilder sb = new StringBuilder();
		if (ganzhiYear)
			sb.append("(").append(Obb.Gan[mod(year - 4, 10)]).append(Obb.Zhi[mod(year - 4, 12)]).append(") ");
		// A month longer than 29 days is 大, otherwise 小; the range ends dx-1 days after its new
		// moon.
		sb.append(LEAP_TAG).append(s.ym[i]).append("月").append(s.dx[i] > 29 ? "大" : "小").append(" ");
		sb.append(dateStr(JD.DD(s.HS[i] + J2000))).append(" ~ ");
		sb.append(dateStr(JD.DD(s.HS[i] + s.dx[i] - 1 + J2000)));
		return sb.toString();
	}

	/** 定气：自 year 年小寒起 n 个节气的时刻 */
	public static String qiCalc(int year, int n) {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color=\"red\">").append(year).append("年 定").append(SSQ.QI).append("</font>");
		for (int i = -2; i < n - 2; i++)
			sb.append("<br/>").append(Obb.jqmc[mod(i + 3, 24)]).append(" ")
					.append(dateTimeStr(jqJD(year, i) - J2000));
		return sb.toString();
	}

	/** 定候：自 year 年小寒起 n 个节气的72候的时刻 */
	public static String houCalc(int year, int n) {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color=\"red\">").append(year).append("年 定").append(SSQ.HOU_JIU_TAG).append("</font>");
		for (int i = -2; i < n - 2; i++) {
			String q = Obb.jqmc[mod(i + 3, 24)];
			for (int k = 0; k < 3; k++) {
				// Each term is split into three 5° pentads of π/36 each, and k selects the first,
				// second or third.
				double jd = lonJD(PI2 * (year - 2000 + 0.875) + i * Math.PI / 12 + k * Math.PI / 36);
				sb.append("<br/>").append(q).append(" ").append("一二三".charAt(k)).append(SSQ.HOU_JIU_TAG)
						.append(" ").append(dateTimeStr(jd - J2000)).append(" ")
						.append(HuangLiUtil.getHouName(q, k + 1));
			}
		}
		return sb.toString();
	}

	/** 某时刻(北京时间)所在的候 */
	public static String locationHou(int y, int m, int d, int h, int mi, int s) {
		// Converts Beijing time to universal-time days from J2000 by subtracting 1/3 day; delta-T
		// is then added for the longitude.
		double jd = JD.toJD(y, m, d, h, mi, s) - 1.0 / 3 - J2000;
		double w = ShouXingUtil.saLon((jd + TwUtil.dt_T(jd)) / 36525, -1) / RAD;
		// Degrees past 315 are split into 5° steps: k/3 picks the term and k%3+1 the pentad. For
		// example, w=320 gives k=1, the second pentad of the first term.
		int k = (int) (((w - 315) % 360 + 360) % 360 / 5);
		return HuangLiUtil.getHouName(Obb.jqmc[(k / 3 + 3) % 24], k % 3 + 1);
	}

	/** 八字：jing 为经度(度)，时间为北京时间 */
	public static BaziVo CalcObb(double jing, int y, int m, int d, int h, int mi, int s) {
		BaziVo ob = new BaziVo();
		double jd = JD.toJD(y, m, d, h, mi, s) - 1.0 / 3 - J2000;
		ob.jd = jd;
		double jd2 = jd + TwUtil.dt_T(jd);
		double w = ShouXingUtil.saLon(jd2 / 36525, -1);
		// 1984年立春起算的节数
		int k = TwUtil.int2((w / PI2 * 360 + 45 + 15 * 360) / 30);
		// Shifts to local apparent solar time by adding the equation of time and longitude/360
		// days.
		jd += ptyZty(jd2 / 36525) + jing / 360;
		ob.jd2 = jd;
		ob.bz_zty = timeStr(jd, true);
		// Because day numbers are integers at noon, adding 13/24 makes D change at 23:00 local
		// solar time, and SC becomes the 2-hour branch index 0-11.
		jd += 13 / 24.0;
		int D = TwUtil.int2(jd), SC = TwUtil.int2((jd - D) * 12);
		// The added constants are multiples of 60, which keeps v positive before %, so negative k
		// or D still give valid indices.
		int v = TwUtil.int2(k / 12.0 + 6000000);
		ob.y10 = v % 10;
		ob.y12 = v % 12;
		v = k + 2 + 60000000;
		ob.m10 = v % 10;
		ob.m12 = v % 12;
		v = D - 6 + 9000000;
		ob.d10 = v % 10;
		ob.d12 = v % 12;
		v = (D - 1) * 12 + 90000000 + SC;
		ob.t10 = v % 10;
		ob.t12 = v % 12;
		ob.bz_jn = Obb.Gan[ob.y10] + Obb.Zhi[ob.y12];
		ob.bz_jy = Obb.Gan[ob.m10] + Obb.Zhi[ob.m12];
		ob.bz_jr = Obb.Gan[ob.d10] + Obb.Zhi[ob.d12];
		ob.bz_js = Obb.Gan[ob.t10] + Obb.Zhi[ob.t12];
		v -= SC;
		// These are 13 consecutive hour pillars starting at the day's first hour; ML_calc
		// highlights index SC.
		for (int i = 0; i < 13; i++)
			ob.bz_JS[i] = Obb.Gan[(v + i) % 10] + Obb.Zhi[(v + i) % 12];
		ob.SC = SC;
		return ob;
	}

	/** 时差(真太阳时减平太阳时，日)，t 为力学时儒略世纪数 */
	static double ptyZty(double t) {
		double L = (1753470142 + 628331965331.8 * t + 5296.74 * t * t) / 1e9 + Math.PI;
		double E = (84381.4088 - 46.836051 * t) / 3600 * RAD;
		double lon = ShouXingUtil.eLon(t, 5) + Math.PI;
		double x = L - Math.atan2(Math.sin(lon) * Math.cos(E), Math.cos(lon));
		// Normalized to [-π, π), so the result stays within half a day.
		x -= PI2 * Math.floor((x + Math.PI) / PI2);
		return x / PI2;
	}

	/** 北京时间、平太阳时、真太阳时，withBazi 时加八字、纳音与全天纪时 */
	public static String ML_calc(double jing, int y, int m, int d, int h, int mi, int s, boolean withBazi) {
		BaziVo ob = CalcObb(jing, y, m, d, h, mi, s);
		double jd = JD.toJD(y, m, d, h, mi, s) - J2000;
		StringBuilder sb = new StringBuilder();
		sb.append(BJ_TIME).append("：").append(y).append("-").append(two(m)).append("-").append(two(d)).append(" ")
				.append(timeStr(jd, true));
		// Mean local time is Beijing time shifted by (longitude-120)/360 day, which is 4 minutes
		// per degree.
		sb.append("<br/>").append(TIME).append("：").append(timeStr(jd + (jing - 120) / 360, true));
		sb.append("<br/>").append(TRUE_SUN_TIME).append("：").append(ob.bz_zty);
		if (withBazi) {
			sb.append("<br/>八字：").append(ob.bz_jn).append("年 ").append(ob.bz_jy).append("月 ").append(ob.bz_jr)
					.append("日 ").append(ob.bz_js).append("时");
			sb.append("<br/>").append(NAYIN).append("：").append(ob.getNayin());
			sb.append("<br/>").append(TIME_TIME).append("：");
			for (int i = 0; i < 13; i++) {
				String c = ob.bz_JS[i];
				sb.append(i > 0 ? " " : "").append(i == ob.SC ? "<font color=\"red\">" + c + "</font>" : c);
			}
		}
		return sb.toString();
	}

	/**
	 * 日月出没：dayNumber 为J2000起的日数，J、W 为经纬度(弧度)，tz 为时区(东八区为-8)
	 */
	public static String RTS1(int dayNumber, double J, double W, int tz) {
		// t0 is local midnight as universal-time days from J2000. Day numbers are noon-based,
		// hence -0.5, and tz=-8 subtracts 8 hours.
		double t0 = dayNumber - 0.5 + tz / 24.0;
		// Three thresholds: the sun at -0.8333° for rise and set, -6° for twilight, and the moon,
		// whose threshold alt derives from parallax.
		double[] sr = cross(t0, J, W, true, -0.8333), tw = cross(t0, J, W, true, -6), mr = cross(t0, J, W, false, 0);
		// 中天：时角由负变正
		double z = Double.NaN, step = 1 / 144.0;
		for (int i = 0; i < 144 && Double.isNaN(z); i++) {
			double a = pos(t0 + i * step, J, W, true)[1], b = pos(t0 + (i + 1) * step, J, W, true)[1];
			// Transit is where the hour angle goes from negative to non-negative; b - a < π
			// rejects the wrap from π to -π.
			if (a < 0 && b >= 0 && b - a < Math.PI)
				z = t0 + (i - a / (b - a)) * step;
		}
		// lt turns universal time back into local time for printing.
		double lt = -tz / 24.0;
		StringBuilder sb = new StringBuilder();
		sb.append("日出 ").append(hm(sr[0], lt)).append(" 中天 ").append(hm(z, lt)).append(" 日落 ").append(hm(sr[1], lt));
		sb.append("<br/>天亮 ").append(hm(tw[0], lt)).append(" 天黑 ").append(hm(tw[1], lt));
		sb.append("<br/>").append(SUNNING_TIME_LONG).append(" ").append(len(sr)).append(" ").append(DAY_TIME_LONG)
				.append(" ").append(len(tw));
		sb.append("<br/>月出 ").append(hm(mr[0], lt)).append(" 月落 ").append(hm(mr[1], lt));
		return sb.toString();
	}

	static String hm(double t, double lt) {
		return Double.isNaN(t) ? "--:--" : timeStr(t + lt, false);
	}

	static String len(double[] r) {
		// The length is undefined when either crossing is missing or the set comes before the rise
		// within the scanned day.
		if (Double.isNaN(r[0]) || Double.isNaN(r[1]) || r[1] < r[0])
			return "--:--";
		int m = (int) Math.round((r[1] - r[0]) * 1440);
		return two(m / 60) + ":" + two(m % 60);
	}

	/** 一日内升起与落下的时刻(J2000起的世界时日数)，无则为 NaN；h0 为度，月亮另加视差 */
	static double[] cross(double t0, double J, double W, boolean sun, double h0) {
		double[] r = { Double.NaN, Double.NaN };
		double step = 1 / 144.0, a = alt(t0, J, W, sun, h0);
		// 144 steps of 10 minutes cover the day. Crossings are linearly interpolated, and only the
		// first rise and the first set are kept.
		for (int i = 0; i < 144; i++) {
			double b = alt(t0 + (i + 1) * step, J, W, sun, h0);
			if (a < 0 && b >= 0 && Double.isNaN(r[0]))
				r[0] = t0 + (i - a / (b - a)) * step;
			if (a >= 0 && b < 0 && Double.isNaN(r[1]))
				r[1] = t0 + (i + a / (a - b)) * step;
			a = b;
		}
		return r;
	}

	static double alt(double t, double J, double W, boolean sun, double h0) {
		double[] p = pos(t, J, W, sun);
		// For the moon the threshold comes from parallax p[2] in degrees, so h0 is ignored.
		return p[0] - (sun ? h0 : 0.7275 * p[2] - 0.5667) * RAD;
	}

	/** 地平高度、时角(-π至π)与月亮视差(度)；低精度公式，t 为J2000起的世界时日数 */
	static double[] pos(double n, double J, double W, boolean sun) {
		double lam, bet = 0, par = 0, T = n / 36525, e = (23.439 - 4e-7 * n) * RAD;
		if (sun) {
			double g = (357.528 + 0.9856003 * n) * RAD;
			lam = (280.460 + 0.9856474 * n + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g)) * RAD;
		} else {
			lam = (218.32 + 481267.881 * T + 6.29 * sd(135.0 + 477198.87 * T) - 1.27 * sd(259.3 - 413335.36 * T)
					+ 0.66 * sd(235.7 + 890534.22 * T) + 0.21 * sd(269.9 + 954397.74 * T)
					- 0.19 * sd(357.5 + 35999.05 * T) - 0.11 * sd(186.5 + 966404.03 * T)) * RAD;
			bet = (5.13 * sd(93.3 + 483202.02 * T) + 0.28 * sd(228.2 + 960400.89 * T)
					- 0.28 * sd(318.3 + 6003.15 * T) - 0.17 * sd(217.6 - 407332.21 * T)) * RAD;
			par = 0.9508 + 0.0518 * cd(134.9 + 477198.85 * T) + 0.0095 * cd(259.2 - 413335.38 * T)
					+ 0.0078 * cd(235.7 + 890534.23 * T) + 0.0028 * cd(269.9 + 954397.70 * T);
		}
		double ra = Math.atan2(Math.sin(lam) * Math.cos(e) - Math.tan(bet) * Math.sin(e), Math.cos(lam));
		double dec = Math.asin(Math.sin(bet) * Math.cos(e) + Math.cos(bet) * Math.sin(e) * Math.sin(lam));
		// Local hour angle from sidereal time plus east longitude J, minus right ascension.
		double H = (280.46061837 + 360.98564736629 * n) * RAD + J - ra;
		H -= PI2 * Math.floor((H + Math.PI) / PI2);
		double h = Math.asin(Math.sin(W) * Math.sin(dec) + Math.cos(W) * Math.cos(dec) * Math.cos(H));
		return new double[] { h, H, par };
	}

	static double sd(double x) {
		return Math.sin(x * RAD);
	}

	static double cd(double x) {
		return Math.cos(x * RAD);
	}
}
