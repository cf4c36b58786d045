/*
 * Exercises the query screens: the term and pentad lists, the leap-month search, the date dialog's
 * Gregorian and lunar pages, and lunar-to-Gregorian conversion. fromMenu opens a screen from a
 * MainForm menu item. run clicks a button and returns either the warning dialog's text or the
 * result text written by the background task. This lets each test check valid and invalid input
 * the same way.
 */
package yt.wnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.calendar.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** 定气定候、闰月查询、选择日期、农历转公历 */
@RunWith(RobolectricTestRunner.class)
public class EngineFormsTest {

	private static MainForm main() {
		return Robolectric.buildActivity(MainForm.class).setup().get();
	}

	/** 从主界面菜单打开的界面 */
	private static <T extends Activity> T fromMenu(MainForm f, int item, Class<T> cls) {
		// Clicking the menu item only records the started intent, and the activity is then built
		// from it.
		shadowOf(f).clickMenuItem(item);
		Intent it = shadowOf(f).getNextStartedActivity();
		assertEquals(cls.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	/** 点按钮，有提示框时返回其文字，否则等后台任务写出结果 */
	private static String run(Activity a, int button, int result) throws InterruptedException {
		// Resetting first means getLatestAlertDialog can only return a dialog shown by this click.
		ShadowAlertDialog.reset();
		a.findViewById(button).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A progress dialog from the background task is not a warning, so it is skipped and the
		// result view is polled instead.
		if (d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog))
			return shadowOf(d).getMessage().toString();
		TextView tv = (TextView) a.findViewById(result);
		// Polls up to 200 times at 20 ms and stops as soon as the view has any text, so a view
		// holding old output must be cleared before a repeat run.
		for (int i = 0; i < 200 && tv.getText().length() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return tv.getText().toString();
	}

	private static void set(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void jieqiFormListsTermsOrHouAndChecksTheYear() throws Exception {
		MainForm f = main();
		JieqiForm q = fromMenu(f, R.id.menu_item_jieqi_order, JieqiForm.class);
		set(q, R.id.editYear, "2024");
		String s = run(q, R.id.buttonCalc, R.id.fl_query_result_text);
		assertTrue(s, s.contains("小寒 2024-01-06 04:49:09") && s.contains("立春 2024-02-04 16:26:53")
				&& s.contains("冬至 2024-12-21 17:20:20"));
		// The list has exactly 25 lines, including Xiaohan in January and Dongzhi in December of
		// 2024.
		assertEquals(25, s.split("\n").length);
		set(q, R.id.editYear, "");
		assertEquals("你输入的年份为空，请重新输入！", run(q, R.id.buttonCalc, 0));
		set(q, R.id.editYear, "20a4");
		assertEquals("年份错误，请重新输入！", run(q, R.id.buttonCalc, 0));
		set(q, R.id.editYear, "10000");
		// Year 10000 is rejected with the year_re message, which is read from resources.
		assertEquals(q.getString(R.string.year_re), run(q, R.id.buttonCalc, 0));

		JieqiForm h = fromMenu(f, R.id.menu_item_jieqi_time, JieqiForm.class);
		assertEquals(h.getString(R.string.title_jieqi_time), ((TextView) h.findViewById(R.id.textTitle)).getText().toString());
		set(h, R.id.editYear, "2024");
		s = run(h, R.id.buttonCalc, R.id.fl_query_result_text);
		// The pentad list has 73 lines, and a term's first pentad starts at the term's own time.
		assertEquals(73, s.split("\n").length);
		assertTrue(s, s.contains("立春 一候 2024-02-04 16:26:53") && s.contains("立春 二候 2024-02-09"));
	}

	@Test
	public void leapMonthSearchListsTenYearsBackAndChecksInput() throws Exception {
		FindLeapMonthForm l = fromMenu(main(), R.id.menu_item_findLeapMonth, FindLeapMonthForm.class);
		set(l, R.id.u1, "2025");
		set(l, R.id.u2, "10");
		// Years without a leap month are left out; the four that are found are listed newest
		// first, each with the month name, its size and its Gregorian range.
		assertEquals("2025年\n闰六月小 2025-07-25 ~ 2025-08-22\n2023年\n闰二月小 2023-03-22 ~ 2023-04-19\n"
				+ "2020年\n闰四月小 2020-05-23 ~ 2020-06-20\n2017年\n闰六月大 2017-07-23 ~ 2017-08-21",
				run(l, R.id.btn2, R.id.fl_query_result_text));
		((CheckBox) l.findViewById(R.id.fl_gz_year)).setChecked(true);
		((TextView) l.findViewById(R.id.fl_query_result_text)).setText("");
		String s = run(l, R.id.btn2, R.id.fl_query_result_text);
		assertTrue(s, s.startsWith("2025年(乙巳) 闰六月小 2025-07-25") && s.contains("\n2023年(癸卯) 闰二月小"));
		set(l, R.id.u1, "");
		assertEquals("年份错误，请重新输入！", run(l, R.id.btn2, 0));
		set(l, R.id.u1, "2025");
		set(l, R.id.u2, "101");
		// The year count must be from 1 to 100, so 101 is rejected.
		assertEquals("年数必须输入1-100之间的数字，请重新输入！", run(l, R.id.btn2, 0));
	}

	@Test
	public void dateDialogMovesTheCalendarToAGregorianOrLunarLeapDate() throws Exception {
		MainForm f = main();
		CalendarView cv = f.calendarView;
		f.findViewById(R.id.buttonDate).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.choose_datepicker)).updateDate(2024, 1, 10);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2024-2-10", cv.year + "-" + cv.month + "-" + cv.day);

		// 农历页输入年份选月日：闰月落在列出它的月表的那个月（3358 年的闰腊月在 3359 年月表的正月前）
		String[][] lunar = { { "2023", "2", "闰二月小", "1", "2023-3-23" }, { "3358", "12", "闰腊月小", "0", "3359-1-21" } };
		for (String[] c : lunar) {
			shadowOf(f).clickMenuItem(R.id.menu_item_chooseDate);
			d = ShadowAlertDialog.getLatestAlertDialog();
			d.findViewById(R.id.choosedate_lunar).performClick();
			EditText year = (EditText) d.findViewById(R.id.choosedate_lunar_year);
			// The lunar year field is prefilled with the calendar's current year.
			assertEquals(cv.year + "", year.getText().toString());
			year.setText(c[0]);
			d.findViewById(R.id.choosedate_lunar_year_enter).performClick();
			ShadowLooper.idleMainLooper();
			Spinner month = (Spinner) d.findViewById(R.id.choosedate_lunar_month);
			int i = Integer.parseInt(c[1]);
			assertEquals(c[2], month.getItemAtPosition(i));
			month.setSelection(i);
			ShadowLooper.idleMainLooper();
			((Spinner) d.findViewById(R.id.choosedate_lunar_day)).setSelection(Integer.parseInt(c[3]));
			ShadowLooper.idleMainLooper();
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(c[4], cv.year + "-" + cv.month + "-" + cv.day);
		}

		// 农历页预选当日的月份（闰月及其后的月份），公历不限于 1900-2100 年：不改动就确定，日期不变
		for (String day : new String[] { "2023-3-23", "2023-12-18", "60-12-22", "1850-1-31" }) {
			String[] ymd = day.split("-");
			// The date is reselected first, so the lunar page is prefilled from it when the dialog
			// opens.
			cv.selectYearMonthDay(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
			f.findViewById(R.id.buttonDate).performClick();
			d = ShadowAlertDialog.getLatestAlertDialog();
			d.findViewById(R.id.choosedate_lunar).performClick();
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(day, cv.year + "-" + cv.month + "-" + cv.day);
		}

		// 农历年份为空：未开农历页就点公历、输入键与确定都不崩溃，后两者提示，日期不变
		f.findViewById(R.id.buttonDate).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		// Clicking the Gregorian tab before the lunar page has been opened must not throw.
		d.findViewById(R.id.choosedate_gregorian).performClick();
		d.findViewById(R.id.choosedate_lunar).performClick();
		((EditText) d.findViewById(R.id.choosedate_lunar_year)).setText("");
		d.findViewById(R.id.choosedate_lunar_year_enter).performClick();
		assertEquals("年份错误，请重新输入！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming with an empty year shows the same warning as the enter key and keeps
		// 1850-1-31 from the previous loop.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("年份错误，请重新输入！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1850-1-31", cv.year + "-" + cv.month + "-" + cv.day);
	}

	@Test
	public void nongli2FormConvertsALunarDateAndChecksInput() throws Exception {
		// Nongli2Form is built directly rather than from a menu.
		Nongli2Form n = Robolectric.buildActivity(Nongli2Form.class).setup().get();
		set(n, R.id.nongliText, "20240815");
		String s = run(n, R.id.ok, R.id.resultMsg);
		assertTrue(s, s.startsWith("Tue Sep 17 00:00:00") && s.endsWith("2024 星期二"));
		set(n, R.id.nongliText, "2024081");
		// A seven-digit input is reported in the result view itself, not in a dialog.
		assertEquals("农历年月日错误，必须是8位数！", run(n, R.id.ok, R.id.resultMsg));
		set(n, R.id.nongliText, "20241315");
		// Month 13 shows a warning dialog whose text ends with a newline.
		assertEquals("农历月份必须输入1-12之间的数字，请重新输入！\n", run(n, R.id.ok, 0));
	}
}
