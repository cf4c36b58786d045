/*
 * Drives the settings screen through the main form's menu with Robolectric and checks what it
 * stores and what it fills in. openSettings keeps the intent the main form started for a result in
 * settingsIntent. The first test can then hand RESULT_OK back to the main form and check the
 * redrawn day foot. The second test walks the province, city and district dialogs and simulated
 * GPS fixes, reading the longitude and latitude fields after each step.
 */
package yt.wnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.calendar.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import yt.util.SysConfigUtil;

/** 设置：底部内容、经纬度、字号，按城市与 GPS 取经纬度 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

	/**
	 * Set by each openSettings call; receiveResult is given this same intent so the main form
	 * treats the reply as the answer to its settings request.
	 */
	private Intent settingsIntent;

	private SetParamsForm openSettings(MainForm f) {
		shadowOf(f).clickMenuItem(R.id.menu_item_setParams);
		settingsIntent = shadowOf(f).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SetParamsForm.class, settingsIntent).setup().get();
	}

	private static void check(Activity a, int id, boolean on) {
		((CheckBox) a.findViewById(id)).setChecked(on);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Button button(Activity a, String text) {
		// The button row is the fifth child of the layout that holds cb0. Every child of that row
		// is cast to Button, and a missing label fails the test with the label as its message.
		ViewGroup g = (ViewGroup) ((ViewGroup) a.findViewById(R.id.cb0).getParent()).getChildAt(4);
		for (int i = 0; i < g.getChildCount(); i++)
			if (text.equals(((Button) g.getChildAt(i)).getText().toString()))
				return (Button) g.getChildAt(i);
		throw new AssertionError(text);
	}

	@Test
	public void settingsSaveAndTheFootShowsExactlyTheChosenLines() {
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		SetParamsForm s = openSettings(f);
		// 默认：节气时刻、节日、佛教节日
		assertTrue(((CheckBox) s.findViewById(R.id.cb2)).isChecked());
		assertTrue(((CheckBox) s.findViewById(R.id.cb4)).isChecked());
		assertFalse(((CheckBox) s.findViewById(R.id.cb6)).isChecked());
		check(s, R.id.cb4, false);
		check(s, R.id.cb6, true);
		check(s, R.id.cb15, true);
		((TextView) s.findViewById(R.id.sp_jing_text)).setText("113.93");
		((TextView) s.findViewById(R.id.sp_foot_font_size_text)).setText("9");
		// Finishing the form is what saves the settings here, so the three asserts below can read
		// the stored values straight after it.
		s.finish();
		assertEquals("000100110000000010", SysConfigUtil.getPropValue("bottomContent42"));
		assertEquals("113.93", SysConfigUtil.getPropValue("jing"));
		assertEquals(9f, SysConfigUtil.footFontSize, 0f);

		CalendarView v = f.calendarView;
		v.selectYearMonthDay(2025, 1, 1); // 元旦
		MainFormTest.draw(v);
		// The foot of day one is checked only after the main form receives the settings result and
		// the view is drawn again. The zodiac and sunrise lines are expected there, and the
		// festival and moonrise lines are not.
		shadowOf(f).receiveResult(settingsIntent, Activity.RESULT_OK, null);
		MainFormTest.draw(v);
		String foot = v.monthVo.days[0].footStr;
		assertTrue(foot, foot.contains("星座：摩羯"));
		assertTrue(foot, foot.contains("日出"));
		assertFalse(foot, foot.contains("节日："));
		assertFalse(foot, foot.contains("月出"));

		// 空的经度：保存时照旧抛出 NumberFormatException，勾选已存下
		SetParamsForm s2 = openSettings(f);
		((TextView) s2.findViewById(R.id.sp_jing_text)).setText("");
		check(s2, R.id.cb7, true);
		try {
			s2.finish();
			fail();
		} catch (NumberFormatException e) {
		}
		// The checkbox string is stored before the longitude is parsed. So cb7 shows up as
		// character 8 even though finish threw, while the longitude keeps its last saved value.
		assertEquals('1', SysConfigUtil.bottomContent.charAt(8));
		assertEquals("113.93", SysConfigUtil.getPropValue("jing"));
	}

	@Test
	public void cityChainAndGpsFillLongitudeAndLatitude() {
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		SetParamsForm s = openSettings(f);
		// The first dialog lists provinces. Item 2 leads to a two-entry city list, and item 1
		// there leads to a district list whose item 1 fills both fields.
		button(s, "按城市选择").performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("广东", d.getListView().getAdapter().getItem(2));
		shadowOf(d).clickOnItem(2);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, d.getListView().getAdapter().getCount()); // 广州、深圳
		shadowOf(d).clickOnItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 南山区
		assertEquals("113.93", text(s, R.id.sp_jing_text));
		assertEquals("22.53", text(s, R.id.sp_wei_text));

		// 只有一个城市的省份直接列出区县
		button(s, "按城市选择").performClick();
		// Item 0 is a province with a single city, so clicking it opens the district list directly
		// instead of a city list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("海淀区", d.getListView().getAdapter().getItem(1));
		shadowOf(d).clickOnItem(1);
		assertEquals("116.30", text(s, R.id.sp_jing_text));

		LocationManager lm = (LocationManager) s.getSystemService(Context.LOCATION_SERVICE);
		Button gps = button(s, "GPS定位");
		gps.performClick();
		assertEquals("停止定位", gps.getText().toString());
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLongitude(121.5);
		loc.setLatitude(31.25);
		// The fix is delivered through the main looper, so the looper must be idled before the
		// fields show the values, written as the doubles print.
		shadowOf(lm).simulateLocation(loc);
		ShadowLooper.idleMainLooper();
		assertEquals("121.5", text(s, R.id.sp_jing_text));
		assertEquals("31.25", text(s, R.id.sp_wei_text));
		gps.performClick();
		assertEquals("GPS定位", gps.getText().toString());

		// GPS 进入时已开：离开设置后不再收位置
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		s = openSettings(f);
		lm = (LocationManager) s.getSystemService(Context.LOCATION_SERVICE);
		button(s, "GPS定位").performClick();
		s.finish();
		shadowOf(lm).simulateLocation(loc);
		ShadowLooper.idleMainLooper();
		// The test expects no update once the form has finished, so the later fix must leave the
		// longitude field alone.
		assertNotEquals("121.5", text(s, R.id.sp_jing_text));
	}
}
