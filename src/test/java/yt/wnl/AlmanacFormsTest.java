/*
 * Opens almanac screens the way a user would. A date is selected on MainForm and a button, key or
 * menu item is clicked. next() waits for the intent that the background task or message starts,
 * and open() builds that activity so its text can be checked. Each screen reached this way can
 * start the next one, so chains of screens are followed.
 */
package yt.wnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** 黄历、日期详情、八字、择日 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacFormsTest {

	/** 等后台任务或消息做完，返回下一个打开的界面 */
	static Intent next(Activity a) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about ten seconds in all; each round runs pending main-looper
		// work, including the task's post-execute step, then checks for a started activity.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			Intent it = shadowOf(a).getNextStartedActivity();
			if (it != null)
				return it;
			Thread.sleep(50);
		}
		fail("no screen opened");
		// fail throws, so this return only satisfies the method's return type.
		return null;
	}

	static <T extends Activity> T open(Class<T> cls, Intent it) {
		// The intent must target cls; otherwise the activity built from it would be the wrong
		// screen.
		assertEquals(cls.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static MainForm main(int y, int m, int d) {
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		f.calendarView.selectYearMonthDay(y, m, d);
		return f;
	}

	@Test
	public void almanacOfTheSelectedDayAndItsStarTexts() throws Exception {
		MainForm f = main(2024, 2, 10);
		f.findViewById(R.id.buttonHuangli).performClick();
		HuangliForm h = open(HuangliForm.class, next(f));
		String msg = text(h, R.id.msg);
		// February 10, 2024 is the first lunar day, so the phase text and the moon1 icon both show
		// a new moon.
		assertTrue(text(h, R.id.t0), text(h, R.id.t0).startsWith("月相：朔月"));
		assertEquals(R.drawable.moon1, shadowOf(((android.widget.ImageView) h.findViewById(R.id.ico1)).getDrawable()).getCreatedFromResId());
		// Each fragment only has to appear somewhere in msg, and their order is not checked.
		for (String s : new String[] { "农历甲辰年(太岁李诚) 纳音火年 正月小 初一日", "建除十二神：满日", "值日：金匮黄道", "宿名：氐土貉(凶)",
				"六曜：先勝", "宜：祭祀 祈福", "冲煞：煞南 龙日冲(戊戌)狗7岁", "坐尊：甲辰 癸丑", "乌兔日：", "三元九运：下元九紫运(2024年至2043年)",
				"流刻飞星：", "男命：", "甲不开仓财物耗散；辰不哭泣必主重丧；满日", "胎神", "金匮吉", "丙寅命互禄", "喜神：东北", "阳贵西南 阴贵东北" })
			assertTrue(s + " in " + msg, msg.contains(s));
		h.findViewById(R.id.btn3).performClick();
		MsgForm d = open(MsgForm.class, next(h));
		assertEquals("飞星与星宿详解", text(d, R.id.textTitle));
		assertTrue(text(d, R.id.textMsg).contains("氐土貉宿值日，凶星"));
		// 键 9 同样打开黄历
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_9));
		assertEquals(HuangliForm.class.getName(), next(f).getComponent().getClassName());
	}

	@Test
	public void dayDetailsAndTheirAlmanacButton() throws Exception {
		// The details for 1930-6-11 must include Buddhist festival and longevity-taboo entries as
		// well as true solar time.
		MainForm f = main(1930, 6, 11);
		f.findViewById(R.id.buttonJieqi).performClick();
		DayInfoForm d = open(DayInfoForm.class, next(f));
		String msg = text(d, R.id.textMsg);
		for (String s : new String[] { "公历：1930年6月11日", "年号：", "农历纪年：马年", "干支纪年：庚午年", "干支纳音：路旁土", "星座：双子座", "回历：",
				"佛教节日：十斋日", "寿康禁忌：望日、九毒日：", "真太阳时" })
			assertTrue(s + " in " + msg, msg.contains(s));
		d.findViewById(R.id.btn2).performClick();
		HuangliForm h = open(HuangliForm.class, next(d));
		assertTrue(text(h, R.id.msg).contains("农历庚午年"));
	}

	@Test
	public void baziOfTheSelectedDay() throws Exception {
		MainForm f = main(2024, 2, 10);
		shadowOf(f).clickMenuItem(R.id.menu_item_bazi);
		MsgForm m = open(MsgForm.class, next(f));
		String msg = text(m, R.id.textMsg);
		assertEquals("八字", text(m, R.id.textTitle));
		assertTrue(msg, msg.contains("甲辰") && msg.contains("丙寅") && msg.contains("覆灯火") && msg.contains("温馨提示"));
	}

	@Test
	public void chooseGoodDayFillsTheFieldsAndReports() throws Exception {
		MainForm f = main(2024, 2, 10);
		f.findViewById(R.id.buttonChoose).performClick();
		ChooseGoodDayForm g = open(ChooseGoodDayForm.class, next(f));
		g.findViewById(R.id.choosegd_end).performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dlg.findViewById(R.id.choose_datepicker)).updateDate(2024, 1, 10);
		TimePicker tp = (TimePicker) dlg.findViewById(R.id.choose_timepicker);
		tp.setCurrentHour(9);
		tp.setCurrentMinute(5);
		// After the looper runs, confirming the dialog writes the date and time, seconds included,
		// into the end field.
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2024-02-10 09:05:00", text(g, R.id.choosegd_end));
		((TextView) g.findViewById(R.id.cgd_description)).setText("张三");
		g.findViewById(R.id.calc_button).performClick();
		MsgForm m = open(MsgForm.class, next(g));
		String msg = text(m, R.id.textMsg);
		assertEquals("择日报告", text(m, R.id.textTitle));
		for (String s : new String[] { "命式：甲辰 癸丑", "本命禄：", "福主姓名： 张三", "北京时间：2024年2月10日9时5分0秒", "当日干支：甲辰年 丙寅月 甲辰日 戊辰时",
				"值日星宿：土貉(凶)！氐", "满日：" })
			assertTrue(s + " in " + msg, msg.contains(s));
	}
}
