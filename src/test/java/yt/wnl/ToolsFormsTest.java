/*
 * Opens each tool form, mostly through the main form's menu, fills in its inputs and reads back
 * the results. click presses the calculate button and tells an error shown in a new alert dialog
 * apart from a result written into a text view. The dayCount, dueDate and boySex helpers return
 * whichever of the two appeared. The last test checks whole-day counting in a zone with daylight
 * saving.
 */
package yt.wnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsFormsTest {

	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** 从主屏菜单打开工具界面，如应用所做 */
	private static <T extends Activity> T fromMenu(int itemId, Class<T> cls) {
		// Each call builds a fresh MainForm, and the started intent must name cls before the tool
		// form is built from it.
		Intent i = menu(itemId);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static Intent menu(int itemId) {
		MainForm m = open(MainForm.class);
		shadowOf(m).clickMenuItem(itemId);
		return shadowOf(m).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String click(Activity a) {
		// A result written to a text view raises no new dialog, so comparing the latest dialog
		// before and after the click returns null in that case.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.findViewById(R.id.calc_button).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == before ? null : shadowOf(d).getMessage().toString();
	}

	/**
	 * DatePicker months are zero-based, hence m1 - 1 and m2 - 1.
	 */
	private static String dayCount(Activity a, int y1, int m1, int d1, int y2, int m2, int d2) {
		((DatePicker) a.findViewById(R.id.choose_datepicker)).updateDate(y1, m1 - 1, d1);
		((DatePicker) a.findViewById(R.id.daycount_eday)).updateDate(y2, m2 - 1, d2);
		click(a);
		return text(a, R.id.daycount_result);
	}

	private static String dueDate(Activity a, int y, int m, int d, String days) {
		((DatePicker) a.findViewById(R.id.choose_datepicker)).updateDate(y, m - 1, d);
		((EditText) a.findViewById(R.id.childbirth_days)).setText(days);
		String msg = click(a);
		return msg != null ? msg : text(a, R.id.childbirth_result);
	}

	private static String boySex(Activity a, String age, int month) {
		((EditText) a.findViewById(R.id.boysex_age)).setText(age);
		((Spinner) a.findViewById(R.id.boysex_month)).setSelection(month - 1);
		String msg = click(a);
		return msg != null ? msg : text(a, R.id.boysex_result);
	}

	@Test
	public void dayCountEitherOrder() {
		DayCountForm f = fromMenu(R.id.menu_item_moon, DayCountForm.class);
		// 2024 is a leap year, so its first to last day spans 365 days, and swapping the two
		// pickers must give the same count.
		assertEquals("365", dayCount(f, 2024, 1, 1, 2024, 12, 31));
		assertEquals("365", dayCount(f, 2024, 12, 31, 2024, 1, 1));
	}

	@Test
	public void dueDateWithDaysPassedAndLeft() {
		ChildbirthForm f = fromMenu(R.id.menu_item_birthday_recommend, ChildbirthForm.class);
		// The days passed depend on today, so the expected strings are built from the same clock.
		// 2024-01-01 plus 280 days, with February's 29 days, lands on 2024-10-07.
		long passed = java.time.temporal.ChronoUnit.DAYS.between(
				java.time.LocalDate.of(2024, 1, 1), java.time.LocalDate.now());
		String r = dueDate(f, 2024, 1, 1, "280");
		assertTrue(r, r.contains("2024-10-07") && r.contains(passed + " 天")
				&& r.contains((280 - passed) + " 天"));
		assertEquals(f.getString(R.string.cb_day_null), dueDate(f, 2024, 1, 1, ""));
	}

	@Test
	public void boySexByPalaceChart() {
		BoySexForm f = fromMenu(R.id.menu_item_birthday_forecast, BoySexForm.class);
		// Age 18 with month 1 and with month 2 hit neighbouring chart cells that give opposite
		// answers.
		assertTrue(boySex(f, "18", 1).contains("生女"));
		assertTrue(boySex(f, "18", 2).contains("生男"));
	}

	@Test
	public void boySexAgeChecks() {
		BoySexForm f = open(BoySexForm.class);
		assertEquals(f.getString(R.string.bs_age_null), boySex(f, "", 1));
		// Ages outside 18 to 45 are rejected with the range message, which is shown as a dialog.
		assertEquals(f.getString(R.string.bs_age_range), boySex(f, "17", 1));
		assertEquals(f.getString(R.string.bs_age_range), boySex(f, "46", 1));
		// 表的两端：45 岁十二月
		assertTrue(boySex(f, "45", 12).contains("生男"));
	}

	@Test
	public void bodyForecastTypesAndItems() {
		BodyForecastForm f = fromMenu(R.id.menu_item_body_forecast, BodyForecastForm.class);
		// Item positions follow this type order, so clicking 0 opens the first type and 2 the
		// third. Each click starts an intent carrying an HTML message that begins with the first
		// hour's line.
		assertEquals("[眼跳, 耳鸣, 面热, 喷嚏]", f.types.toString());
		ListView lv = f.getListView();
		shadowOf(lv).performItemClick(0);
		Intent i = shadowOf(f).getNextStartedActivity();
		assertEquals("身体预报-眼跳", i.getStringExtra("formTitle"));
		assertTrue(i.getStringExtra("msg").startsWith("<font color=\"navy\">子时：</font>左眼，有贵人<br/>"));
		shadowOf(lv).performItemClick(2);
		assertTrue(shadowOf(f).getNextStartedActivity().getStringExtra("msg")
				.startsWith("<font color=\"navy\">子时：</font>有酒食<br/>"));
	}

	@Test
	public void wuhouHelpAbout() {
		HelpForm h = fromMenu(R.id.menu_item_help, HelpForm.class);
		assertEquals("使用帮助", text(h, R.id.head));
		assertTrue(text(h, R.id.t0).contains("方向键"));
		Intent i = menu(R.id.menu_item_wuhou);
		assertEquals(R.string.title_wuhou, i.getIntExtra("formTitle_id", 0));
		// The wuhou text separates a solar term from its first line by two ideographic spaces.
		assertTrue(i.getStringExtra("msg").contains("立春\u3000\u3000东风解冻"));
		assertTrue(text(fromMenu(R.id.menu_item_licence, AboutForm.class), R.id.dialog_content).contains("版本：1.0"));
	}

	@Test
	public void wholeDaysAcrossDaylightSaving() {
		TimeZone tz = TimeZone.getDefault();
		// In this zone both spans cross a daylight saving change, so a plain millisecond
		// difference is an hour off from whole days. January to June is 152 days, and June plus
		// 280 days is 2025-03-08. The default zone is restored in finally so later tests keep
		// their zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertEquals("152", dayCount(open(DayCountForm.class), 2024, 1, 1, 2024, 6, 1));
			assertTrue(dueDate(open(ChildbirthForm.class), 2024, 6, 1, "280").contains("2025-03-08"));
		} finally {
			TimeZone.setDefault(tz);
		}
	}
}
