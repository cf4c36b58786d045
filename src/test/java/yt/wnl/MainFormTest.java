/*
 * Checks the main screen. It opens on today's date in a square calendar view, and a timer keeps
 * setting the view's obb field until the activity is destroyed. Arrow keys, taps, number keys,
 * buttons and menu items either move the date or open other screens. Back must be pressed twice
 * before the activity finishes.
 */
package yt.wnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.calendar.view.CalendarView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 主屏：月历、按键、点选、菜单与按钮 */
@RunWith(RobolectricTestRunner.class)
public class MainFormTest {

	static void draw(CalendarView v) {
		// Draws onto an offscreen bitmap the size of the view; the footStr check and the tap
		// search both rely on a draw having run.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static void key(MainForm f, int code) {
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** 等后台命令做完，返回打开的界面类名 */
	private static String started(MainForm f) throws InterruptedException {
		// Up to 100 rounds of 50 ms, running main-looper work each round; returns null if no
		// screen started.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Intent it = shadowOf(f).getNextStartedActivity();
			if (it != null)
				return it.getComponent().getClassName();
			Thread.sleep(50);
		}
		return null;
	}

	private static String date(CalendarView v) {
		return v.year + "-" + v.month + "-" + v.day;
	}

	@Test
	public void startShowsTodayInASquareViewAndTheTimerRunsUntilDestroy() throws Exception {
		ActivityController<MainForm> c = Robolectric.buildActivity(MainForm.class).setup();
		CalendarView v = c.get().calendarView;
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), date(v));
		assertEquals(v.getWidth(), v.getHeight());
		assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), v.monthVo.dn);
		draw(v);
		// 默认底部：日期行，其后为节气、节日、佛教节日中当日有的
		assertTrue(v.monthVo.days[v.day - 1].footStr.startsWith((now.get(Calendar.MONTH) + 1) + "月"));

		// After 1.5 s the timer has set obb. After destroy, obb is cleared by hand and must still
		// be null 1.5 s later, which shows the timer stopped.
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNotNull(v.obb);
		c.destroy();
		v.obb = null;
		Thread.sleep(1500);
		assertNull(v.obb);
	}

	@Test
	@Config(qualifiers = "land")
	public void viewStaysSquareInLandscape() {
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		ShadowLooper.idleMainLooper();
		// In landscape the view's width is set to the display height, so the view stays square.
		assertEquals(f.getWindowManager().getDefaultDisplay().getHeight(), f.calendarView.getLayoutParams().width);
	}

	@Test
	public void keysTapsMenuAndButtonsMoveAndAct() throws Exception {
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		CalendarView v = f.calendarView;
		v.selectYearMonthDay(2024, 1, 31);
		// Right from January 31 crosses to February 1; left then up goes back one day and then one
		// week, to January 24.
		key(f, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("2024-2-1", date(v));
		key(f, KeyEvent.KEYCODE_DPAD_LEFT);
		key(f, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("2024-1-24", date(v));
		v.selectYearMonthDay(2024, 12, 28);
		// Down from December 28 moves seven days, to January 4 of the next year, and loads that
		// month.
		key(f, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("2025-1-4", date(v));
		assertEquals(3, v.monthVo.w0); // 2025-01-01 为星期三

		// 点 2025-01-15 所在的格（第三行、星期三）
		draw(v);
		// Taps the middle of the fourth of seven columns, Wednesday. Row positions are not fixed
		// here, so y is scanned down from 20% of the height in 2-pixel steps until a tap selects
		// day 15.
		float cw = v.getWidth() / 7f, top = v.getHeight() * 0.2f;
		for (float y = top; y < v.getHeight(); y += 2) {
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cw * 3.5f, y, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cw * 3.5f, y, 0));
			if (v.day == 15)
				break;
		}
		assertEquals("2025-1-15", date(v));

		// Key 0 opens day details and key 9 opens the almanac, both through the background task.
		key(f, KeyEvent.KEYCODE_0);
		assertEquals(DayInfoForm.class.getName(), started(f));
		key(f, KeyEvent.KEYCODE_9);
		assertEquals(HuangliForm.class.getName(), started(f));
		f.findViewById(R.id.buttonChoose).performClick();
		assertEquals(ChooseGoodDayForm.class.getName(), started(f));

		shadowOf(f).clickMenuItem(R.id.menu_item_today);
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), date(v));

		// The first back press only shows a toast, and the second finishes the activity.
		key(f, KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(f.isFinishing());
		key(f, KeyEvent.KEYCODE_BACK);
		assertTrue(f.isFinishing());

		MainForm g = Robolectric.buildActivity(MainForm.class).setup().get();
		shadowOf(g).clickMenuItem(R.id.menu_item_exit);
		assertTrue(g.isFinishing());
	}
}
