/*
 * Main calendar screen. It sets up global helpers and a CalendarView kept square, and starts a
 * version check thread. Buttons, keys and menu items lead either to other activities or to
 * commands run on ThreadTask. calendarView is the shared state: the task reads its shown
 * date, key handling offers keys to it first, and returning from settings clears its cached days.
 */
package yt.wnl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.AppUtil;

import yt.util.AppLocale;
import yt.util.SysConfigUtil;
import yt.util.UIUtil;
import yt.vo.CommandVo;
import app.calendar.view.CalendarView;

public class MainForm extends Activity implements View.OnClickListener {
	/**
	 * Shared by onKeyDown, onKeyUp and onKeyMultiple, so a key's up event is consumed exactly when
	 * its down event was.
	 */
	private boolean keyHandled = false;
	private Toast exitToast;// 点退出按钮的提示
	/**
	 * Holds the time of a first press and, while the next press is judged, the gap since that
	 * press.
	 */
	private long lastBackPress = 0;// 最后一次 back键的时间。
	CalendarView calendarView;

	private void showDatePicker() {
		// Opens the picker on the view's current date; the month passed is one less than
		// calendarView.month.
		ChooseDateDialog.show(this, new MainDateSetListener(this),
				calendarView.year, calendarView.month - 1, calendarView.day);
	}

	public void bindOnClick(int id) {
		// The null check turns binding an id that the current layout lacks into a no-op.
		View v = findViewById(id);
		if (v != null)
			v.setOnClickListener(this);
	}

	public void doCommand(int id) {
		// Creates a new task per command, since an AsyncTask instance can run only once. The id
		// becomes CommandVo.id, which the task matches against its cases.
		new ThreadTask(this).execute(new CommandVo(id));
	}

	public String getResString(int id) {
		return getResources().getString(id);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// show date picker dialog.
		case R.id.buttonDate:
			showDatePicker();
			break;
		case R.id.buttonHuangli:// 当前日期中的宜忌信息
			doCommand(R.id.buttonHuangli);
			break;
		case R.id.buttonJieqi:
			// The command id here is a string resource id, the same one that key 0 sends.
			doCommand(R.string.menu_item_jieqi);
			break;
		case R.id.buttonChoose:
			Intent intent = new Intent(this, ChooseGoodDayForm.class);
			this.startActivity(intent);
			break;

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and before the helpers below load.
		AppUtil.act = this;
		super.onCreate(savedInstanceState);
		AppLocale.initData(this);
		UIUtil.init(this);
		SysConfigUtil.load(this);
		// The config decides whether the screen follows the sensor or keeps a fixed orientation.
		if (SysConfigUtil.canX2YScreen()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 自动横竖屏切换
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		setContentView(R.layout.main_form);
		bindOnClick(R.id.buttonHuangli);
		bindOnClick(R.id.buttonJieqi);
		bindOnClick(R.id.buttonDate);
		bindOnClick(R.id.buttonChoose);

		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		calendarView = (CalendarView) this.findViewById(R.id.calendarView1);
		calendarView.initParams(this);
		ViewGroup.LayoutParams lp = calendarView.getLayoutParams();
		// Keeps the calendar square by capping the longer side to the shorter. On a 480x800
		// portrait screen the height becomes 480; on an 800x480 landscape screen the width becomes
		// 480. Equal sides leave the params unchanged.
		if (screenHeight > screenWidth)
			lp.height = screenWidth;
		if (screenWidth > screenHeight)
			lp.width = screenHeight;
		calendarView.setLayoutParams(lp);
		calendarView.setScreenSize(screenWidth, screenHeight);
		calendarView.showNowDate();
		MainHandler handler = new MainHandler(this);
		VersionCheckThread vt = new VersionCheckThread(this, handler);
		// The handler is created here on the UI thread and handed to the check thread.
		vt.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		android.view.MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_form_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops the calendar's timer before the activity is torn down.
		calendarView.stopTimer();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The calendar view gets each key first; if it consumes the key, nothing below runs.
		keyHandled = calendarView.doKeyAction(keyCode);
		if (keyHandled) return keyHandled;
		keyHandled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// a second back press within 2 seconds lets the activity close
			lastBackPress = System.currentTimeMillis() - lastBackPress;
			if (lastBackPress > 2000) {
				exitToast = Toast.makeText(this, R.string.app_exit,
						Toast.LENGTH_SHORT);
				exitToast.setGravity(Gravity.CENTER, 0, 0);
				exitToast.show();
				lastBackPress = System.currentTimeMillis();
			} else {
				if (exitToast != null)
					exitToast.cancel();
				keyHandled = false;
			}
			break;
		// Digit keys 0 and 9 send string resource ids as command ids.
		case KeyEvent.KEYCODE_0:
			doCommand(R.string.menu_item_jieqi);
			break;
		case KeyEvent.KEYCODE_9:
			doCommand(R.string.menu_item_huangli);
			break;

		default:
			keyHandled = false;
			break;
		}
		// Only keys that neither this switch nor the calendar handled reach the default behaviour.
		return keyHandled ? keyHandled : super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Mirrors the decision made for the matching key down.
		return keyHandled ? keyHandled : super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		for (int i = 0; i < repeatCount; i++) {
			// Each repeat goes to the calendar, but only the last call's result decides whether
			// the event is consumed. Zero repeats leave keyHandled as the previous key left it.
			keyHandled = calendarView.doKeyAction(keyCode);
		}

		return keyHandled ? keyHandled : super.onKeyMultiple(keyCode,
				repeatCount, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case R.id.menu_item_setParams:
			// The request code is the settings menu id; the days are cleared whatever resultCode
			// is.
			calendarView.clearDaysInited();
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		int selectID = item.getItemId();
		switch (selectID) {
		case R.id.menu_item_moon:
			intent = new Intent(this, DayCountForm.class);
			this.startActivity(intent);
			break;

		case R.id.menu_item_findLeapMonth:
			intent = new Intent(this, FindLeapMonthForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_birthday_forecast:
			intent = new Intent(this, BoySexForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_birthday_recommend:
			intent = new Intent(this, ChildbirthForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_body_forecast:
			intent = new Intent(this, BodyForecastForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_bazi:
			// Only this menu item runs as a background command; the rest open screens or act on
			// the view directly.
			doCommand(selectID);
			break;
		case R.id.menu_item_jieqi_order:
			intent = new Intent(this, JieqiForm.class);
			// calcType 0 and 1 choose which of JieqiForm's two titles is shown.
			intent.putExtra(JieqiForm.calcType_KEY, 0);
			startActivity(intent);
			break;
		case R.id.menu_item_jieqi_time:
			intent = new Intent(this, JieqiForm.class);
			intent.putExtra(JieqiForm.calcType_KEY, 1);
			startActivity(intent);
			break;
		case R.id.menu_item_wuhou:
			JieqiForm.showWuhouForm(this);
			break;
		case R.id.menu_item_setParams:
			intent = new Intent(this, SetParamsForm.class);
			// The item's own menu id serves as the request code that onActivityResult matches.
			startActivityForResult(intent, R.id.menu_item_setParams);
			break;
		case R.id.menu_item_help:
			intent = new Intent(this, HelpForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_licence:
			intent = new Intent(this, AboutForm.class);
			this.startActivity(intent);
			break;
		case R.id.menu_item_today:
			calendarView.showNowDate();
			break;
		case R.id.menu_item_chooseDate:
			showDatePicker();
			break;

		case R.id.menu_item_exit:
			finish();
		}
		// Every item, known or not, is reported as consumed.
		return true;
	}

}
