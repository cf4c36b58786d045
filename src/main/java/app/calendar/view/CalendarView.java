/*
 * Custom Android view that draws one Gregorian month with lunar data and handles day selection.
 * Touch, the arrow keys and showNowDate all go through selectYearMonthDay, which recomputes the
 * MonthVo only when the month changes, clamps the day and triggers a redraw. onDraw lays out the
 * title, the bazi line, the weekday header, a 6-by-7 grid and wrapped footer text. It stores
 * gridTop, cellW and cellH so that onTouchEvent can map a tap back to a day. A daemon Timer
 * started by initParams schedules LunarUpdateTask every second. getFootStr caches footer text on
 * each DayVo until clearDaysInited resets it.
 */
package app.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.AppUtil;
import app.FoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;

import lansatia.HuangLi;
import lansatia.HuangLiUtil;

import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import tw.vo.JWVo;

import yt.util.SysConfigUtil;
import yt.util.UIUtil;

/**
 * 月历视图：标题（公历年月与农历年）、当前时刻的八字、星期表头、6×7 日格，格下为所选日期的底部信息（在设置中选择）。
 */
public class CalendarView extends View {
	/**
	 * Selected date with a 1-based month; selectYearMonthDay keeps day within 1..monthVo.dn.
	 */
	public int year, month, day;
	public MonthVo monthVo;
	/** 所选日期在当前时刻的八字，由 LunarUpdateTask 每秒更新 */
	public BaziVo obb;
	public CalendarViewHandler handler;
	private int screenWidth, screenHeight;
	private Timer timer;
	/** 日格位置，绘制时算出，点击时使用 */
	private float gridTop, cellW, cellH;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 消息入口：9 为 LunarUpdateTask 更新八字后重绘 */
	static void onMessage(CalendarView view, int what) {
		if (what == 9)
			view.invalidate();
	}

	public void initParams(Activity act) {
		this.handler = new CalendarViewHandler(this);
		startTimer();
	}

	public void setScreenSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	public void showNowDate() {
		Calendar c = AppUtil.getCurrentCalendar();
		selectYearMonthDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	public void selectYearMonthDay(int y, int m, int d) {
		// The month table is recomputed only when none exists or the year or month differs. Moving
		// within a month reuses it, along with each DayVo's cached footer.
		if (monthVo == null || y != year || m != month)
			monthVo = Lunar.yueLiCalc(y, m);
		year = y;
		month = m;
		// Clamp example: asking for day 31 in a 30-day month gives 30, and 0 or less gives 1.
		day = Math.max(1, Math.min(d, monthVo.dn));
		invalidate();
	}

	public void startTimer() {
		// The earlier timer is cancelled first, so repeated calls never leave two tasks scheduled.
		stopTimer();
		timer = new Timer(true);
		// The first run comes after 1 s, then one run every second.
		timer.schedule(new LunarUpdateTask(this), 1000L, 1000L);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** 方向键：左右移一日，上下移一周，可跨月；用了该键时返回 true */
	public boolean doKeyAction(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			moveDays(-1);
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			moveDays(1);
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
			moveDays(-7);
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			moveDays(7);
			return true;
		}
		return false;
	}

	private void moveDays(int n) {
		// GregorianCalendar takes a 0-based month, hence month - 1. add() handles month and year
		// rollover; for example, January 31 plus 1 gives February 1.
		Calendar c = new GregorianCalendar(year, month - 1, day);
		c.add(Calendar.DATE, n);
		selectYearMonthDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** 设置改变后重建各日的底部文字 */
	public void clearDaysInited() {
		if (monthVo != null) {
			// Only the loaded month's cached footers are cleared.
			for (DayVo dv : monthVo.days)
				dv.footInited = false;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit test uses the layout saved by the last onDraw; cellH > 0 means a grid has been
		// laid out. Every event returns true, which keeps ACTION_UP coming to this view.
		if (event.getAction() == MotionEvent.ACTION_UP && monthVo != null && cellH > 0) {
			int col = (int) (event.getX() / cellW);
			// Math.floor is used instead of a cast, so a tap just above gridTop gives row -1
			// instead of 0 and is rejected.
			int row = (int) Math.floor((event.getY() - gridTop) / cellH);
			// Slot index minus the weekday offset of day 1. With w0 = 3, a tap in row 1, column 2
			// gives 1*7+2-3+1 = 7, the 7th.
			int d = row * 7 + col - monthVo.w0 + 1;
			if (row >= 0 && row < 6 && col < 7 && d >= 1 && d <= monthVo.dn)
				selectYearMonthDay(year, month, d);
		}
		return true;
	}

	/** 所选日期的底部文字，按 SysConfigUtil.bottomContent 的各位取舍，算过的缓存在 DayVo.footStr */
	String getFootStr(DayVo dv) {
		// Cached text is returned as is; clearDaysInited forces a rebuild after settings change.
		if (dv.footInited)
			return dv.footStr;
		dv.calcMk();
		StringBuilder sb = new StringBuilder();
		// This first line is always present: Gregorian date, weekday, lunar month and day, and the
		// ganzhi year, month and day. The on(i) bits below only add lines after it.
		sb.append(dv.m).append("月").append(dv.d).append("日 星期").append(JD.Weeks[dv.week]).append(" 农历")
				.append(dv.Lleap).append(dv.Lmc).append("月").append(dv.Ldc).append(" ").append(dv.Lyear2).append("年")
				.append(dv.Lmonth2).append("月").append(dv.Lday2).append("日");
		if (on(2) && notEmpty(dv.yxmc))
			addLine(sb, "月相：", dv.yxmc + " " + dv.yxsj);
		if (on(3) && notEmpty(dv.jqmc))
			addLine(sb, "节气：", dv.jqmc + " " + dv.jqsj);
		if (on(4))
			addLine(sb, "年号：", monthVo.nianhao);
		if (on(5))
			addLine(sb, "节日：", dv.formatABC());
		if (on(6))
			addLine(sb, "佛教：", FoUtil.getJieriInfo(dv, null));
		if (on(7))
			addLine(sb, "星座：", dv.XiZ);
		if (on(8))
			addLine(sb, "回历：", dv.Hyear + "年" + dv.Hmonth + "月" + dv.Hday + "日");
		// Bits 9 to 15 share jc and ijd, so both are computed once, and only when at least one of
		// those bits is set.
		if (on(9) || on(10) || on(11) || on(12) || on(13) || on(14) || on(15)) {
			String jc = HuangLiUtil.getJcName(dv.mZhi, dv.dZhi);
			// Day number taken from the JD of local midnight, floored; ijd feeds the mansion
			// lookups.
			int ijd = (int) Math.floor(JD._JD(dv.y, dv.m, dv.d));
			if (on(9))
				addLine(sb, "建除：", jc + "日");
			if (on(10))
				addLine(sb, "值日：", HuangLiUtil.getZhiRiName(dv.mZhi, dv.dZhi));
			if (on(11))
				addLine(sb, "星宿：", HuangLi.GetSukuD(ijd) + HuangLi.GetSuku2D(ijd));
			if (on(12))
				addLine(sb, "六曜：", HuangLi.Get6you(dv.mk, dv.Ldi2));
			if (on(13))
				addLine(sb, "", HuangLi.CalConv(dv.dGan, dv.dZhi));
			if (on(14))
				addLine(sb, "彭祖百忌：", HuangLi.pengZuBaiJi(dv.dGan, dv.dZhi, jc));
			if (on(15))
				addLine(sb, "宜忌：", HuangLiUtil.CalConv2(dv.yZhi, dv.mZhi, dv.dZhi, dv.yGan, dv.dGan, dv.mk, dv.Ldi2));
		}
		if (on(16) || on(17)) {
			// 日月出没取自 RTS1 的各行
			JWVo jw = SysConfigUtil.getJwVo();
			// RTS1 returns HTML with <br/> separators, which Html.fromHtml turns into newlines so
			// the text can be split and filtered line by line. dv.d0 is truncated to an int day
			// number.
			String rts = Html.fromHtml(Lunar.RTS1((int) dv.d0, jw.J, jw.W, SysConfigUtil.TIME_ZONE)).toString();
			for (String line : rts.split("\n")) {
				// Bit 16 keeps the sunrise/sunset line and bit 17 the moonrise/moonset line. Whole
				// lines are kept, so the sunrise line also carries the transit time, and the
				// twilight and day-length lines never match.
				if ((on(16) && (line.contains("日出") || line.contains("日落")))
						|| (on(17) && (line.contains("月出") || line.contains("月落"))))
					addLine(sb, "", line);
			}
		}
		dv.footStr = sb.toString();
		dv.footInited = true;
		return dv.footStr;
	}

	private static boolean on(int i) {
		String bc = SysConfigUtil.bottomContent;
		// Bit i is on when character i of bottomContent is '1'; a null or shorter string turns the
		// bit off. For example, "0011" enables bits 2 and 3 only.
		return bc != null && i < bc.length() && bc.charAt(i) == '1';
	}

	private static boolean notEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	private static void addLine(StringBuilder sb, String label, String text) {
		if (notEmpty(text))
			sb.append('\n').append(label).append(Html.fromHtml(text).toString().trim());
	}

	/** 文字高度：Graphics.drawString 以 y 为顶，基线下移 descent - ascent */
	private static float textHeight(Paint p) {
		Paint.FontMetrics fm = p.getFontMetrics();
		// This is the line step used throughout the layout: the font height plus one more descent
		// as a gap.
		return fm.descent - fm.ascent + fm.descent;
	}

	private static ArrayList<String> wrap(String text, Paint p, float width) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String s : text.split("\n")) {
			while (s.length() > 0) {
				// breakText returns how many characters fit in the width. Forcing at least 1 keeps
				// the loop moving when even one character is too wide, so it always ends. Empty
				// lines from consecutive \n produce no output line.
				int n = Math.max(1, p.breakText(s, true, width, null));
				lines.add(s.substring(0, n));
				s = s.substring(n);
			}
		}
		return lines;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		Graphics g = new Graphics(canvas);
		g.setColor(0xffffffff);
		g.fillRect(0, 0, w, h);
		if (monthVo == null)
			return;
		// side is the shorter screen dimension, falling back to the view width when setScreenSize
		// was not called. unit = side/7 scales the title and day fonts independently of the view
		// height.
		int side = Math.min(screenWidth > 0 ? screenWidth : w, screenHeight > 0 ? screenHeight : w);
		cellW = w / 7f;
		float unit = side / 7f;
		// The selected day's DayVo supplies both the lunar year in the title and the footer text.
		DayVo sel = monthVo.days[day - 1];

		// 标题：公历年月与农历年
		float y = 2;
		g.setFont(unit * 0.36f);
		g.setColor(0xff000080);
		g.drawString(year + "年" + month + "月  农历" + sel.Lyear2 + "年【" + sel.shX + "】", w / 2f, y, Paint.Align.CENTER);
		y += textHeight(g.paint);
		g.setFont(unit * 0.26f);
		BaziVo bz = obb;
		if (bz != null) {
			g.setColor(0xff606060);
			g.drawString("八字：" + bz.bz_jn + " " + bz.bz_jy + " " + bz.bz_jr + " " + bz.bz_js + "  真太阳时 " + bz.bz_zty,
					w / 2f, y, Paint.Align.CENTER);
		}
		// The bazi row's height is reserved even while obb is null, so the grid does not move once
		// the bazi appears.
		y += textHeight(g.paint) + 2;
		// 星期表头
		for (int i = 0; i < 7; i++) {
			g.setColor(i == 0 || i == 6 ? 0xffc00000 : 0xff000000);
			g.drawString(JD.Weeks[i], cellW * i + cellW / 2, y, Paint.Align.CENTER);
		}
		y += textHeight(g.paint) + 2;
		gridTop = y;

		// 底部文字占去的高度
		g.setFont(UIUtil.getFontSize(SysConfigUtil.footFontSize));
		// The footer is wrapped before the grid is sized, because its line count decides cellH.
		ArrayList<String> foot = wrap(getFootStr(sel), g.paint, w - 4);
		float footLineH = textHeight(g.paint);
		// 日格至少占剩余高度的一半，放不下的底部行不画
		float footTop = Math.max(h - footLineH * foot.size() - 2, gridTop + (h - gridTop) / 2);
		cellH = (footTop - gridTop) / 6;

		Calendar now = AppUtil.getCurrentCalendar();
		// The today highlight is drawn only when the month on screen is the current month.
		boolean thisMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month;
		g.setColor(0xffc0c0c0);
		for (int i = 0; i <= 6; i++)
			g.drawLine(0, gridTop + cellH * i, w, gridTop + cellH * i);
		for (int i = 0; i <= 7; i++)
			g.drawLine(cellW * i, gridTop, cellW * i, gridTop + cellH * 6);
		float dayFont = Math.min(unit * 0.42f, cellH * 0.45f), lunarFont = Math.min(unit * 0.24f, cellH * 0.26f);
		for (int i = 0; i < monthVo.dn; i++) {
			DayVo dv = monthVo.days[i];
			// w0 shifts day 1 into its weekday column, and idx/7 gives the row. For example, with
			// w0=5, day 10 has idx 14, which is row 2, column 0.
			int idx = monthVo.w0 + i, col = idx % 7;
			float x = cellW * col, top = gridTop + cellH * (idx / 7);
			if (thisMonth && now.get(Calendar.DAY_OF_MONTH) == i + 1) {
				g.setColor(0xffffd890);
				g.fillRect(x + 1, top + 1, cellW - 2, cellH - 2);
			}
			if (i + 1 == day) {
				g.setColor(0xff2060e0);
				g.paint.setStrokeWidth(3);
				g.drawRect(x + 2, top + 2, cellW - 4, cellH - 4);
				// The stroke width goes back to 0 (hairline) so later shapes are not drawn thick.
				g.paint.setStrokeWidth(0);
			}
			g.setStyle(Paint.Style.FILL);
			g.setFont(dayFont);
			g.setColor(col == 0 || col == 6 ? 0xffc00000 : 0xff000000);
			g.drawString(String.valueOf(i + 1), x + cellW / 2, top + 1, Paint.Align.CENTER);
			// 节气、节日，否则农历日（初一写月名）
			String s;
			if (notEmpty(dv.jqmc)) {
				s = dv.jqmc;
				g.setColor(0xff008000);
			} else if (notEmpty(dv.A) || notEmpty(dv.B)) {
				// Only the first space-separated name is shown, taken from A before B; C never
				// appears in the cell.
				s = (notEmpty(dv.A) ? dv.A : dv.B).trim().split(" ")[0];
				g.setColor(0xffc00000);
			} else {
				// Ldi 0 is the first day of the lunar month, which shows the month name (with any
				// leap prefix) in blue instead of the day name.
				s = dv.Ldi == 0 ? dv.Lleap + dv.Lmc + "月" : dv.Ldc;
				g.setColor(dv.Ldi == 0 ? 0xff0000c0 : 0xff606060);
			}
			g.setFont(lunarFont);
			// The text is cut to what fits in the cell width minus 2 px, keeping at least one
			// character.
			s = s.substring(0, Math.max(1, g.paint.breakText(s, true, cellW - 2, null)));
			g.drawString(s, x + cellW / 2, top + cellH - textHeight(g.paint) - 1, Paint.Align.CENTER);
		}

		// 底部：所选日期的信息
		g.setFont(UIUtil.getFontSize(SysConfigUtil.footFontSize));
		g.setColor(0xff202020);
		// Drawing stops at the first line whose bottom would pass the view height; the remaining
		// wrapped lines are not drawn.
		for (int i = 0; i < foot.size() && footTop + footLineH * (i + 1) <= h; i++)
			g.drawString(foot.get(i), 2, footTop + footLineH * i, Paint.Align.LEFT);
	}
}
