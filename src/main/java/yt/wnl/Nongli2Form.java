/*
 * Lets the user type a lunar date as an eight-digit string, validates it, converts it to a
 * Gregorian date on a background task and shows that date with its weekday. onClick parses the
 * digits into the lunarYear, lunarMonth and lunarDay fields, which LunarConvertTask then reads off
 * the main thread. The task starts only when validation finds no error, and a progress dialog
 * shows while it runs. The reset button closes the activity.
 */
package yt.wnl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.AppUtil;

import java.util.Calendar;

import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.vo.DayVo;

import yt.util.UIUtil;

public class Nongli2Form extends Activity implements View.OnClickListener {
	DayVo day;
	int lunarYear, lunarMonth, lunarDay;
	boolean leapMonth;

	/**
	 * DatePicker months are zero-based like Calendar's, so the three values copy across directly.
	 */
	public Calendar getCalendar(DatePicker dp) {
		Calendar cal = AppUtil.getCurrentCalendar();
		cal.set(Calendar.YEAR, dp.getYear());
		cal.set(Calendar.MONTH, dp.getMonth());
		cal.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
		AppUtil.clearHMS(cal);
		return cal;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:

			final EditText nongliText = (EditText) this
					.findViewById(R.id.nongliText);

			TextView resultMsg = (TextView) this.findViewById(R.id.resultMsg);
			String in = nongliText.getText().toString();
			// Only the first eight characters are read, so "20240815x" gives year 2024, month 08
			// and day 15.
			if (in.length() < 8) {
				resultMsg.setText(Html.fromHtml("<font color=\"red\">"
						+ "农历年月日错误，必须是8位数！</font>"));

				return;
			}
			String iy = in.substring(0, 4);
			String im = in.substring(4, 6);
			String id = in.substring(6, 8);

			String msg = "";
			if (iy.length() == 0 || im.length() == 0) {
				msg += "年份或年数不能为空，请重新输入！\n";
			}
			try {
				lunarYear = Integer.parseInt(iy);
				if (lunarYear < -4713 || lunarYear > 9999) {
					msg += getString(R.string.error_year_out_range) + "\n";
				}
			} catch (Exception e) {
				msg += "农历年份错误，请重新输入！\n";
			}

			try {
				lunarMonth = Integer.parseInt(im);
				if (lunarMonth <= 0 || lunarMonth > 12) {
					msg += "农历月份必须输入1-12之间的数字，请重新输入！\n";
				}
			} catch (Exception e) {
				msg += "农历月份错误，请重新输入！\n";
			}
			try {
				lunarDay = Integer.parseInt(id);
				if (lunarDay <= 0 || lunarDay > 30) {
					msg += "农历日必须输入1-30之间的数字，请重新输入！\n";
				}
			} catch (Exception e) {
				msg += "农历日错误，请重新输入！\n";
			}

			// Errors from all three fields are gathered into a single warning box.
			if (msg.length() > 0) {
				UIUtil.warnMsgBox(this, msg);
				return;
			} else {
				resultMsg.setText("");
				ProgressDialog dialog = ProgressDialog.show(this, "提示",
						"正在处理，请稍候...");
				// The dialog is passed to the task, which dismisses it after a success or a
				// failure.
				new LunarConvertTask().execute(dialog);

			}

			break;
		case R.id.reset:
			finish();
			break;
		}
	}

	private class LunarConvertTask extends
			AsyncTask<ProgressDialog, Void, DayVo> {
		ProgressDialog dialog;

		@Override
		protected DayVo doInBackground(ProgressDialog... params) {
			dialog = params[0];

			try {
				// Any exception becomes null, which onPostExecute reports as a failed conversion.
				return Lunar.nongli2Gongli(lunarYear, lunarMonth, lunarDay, leapMonth);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(DayVo day) {
			if (day == null) {
				dialog.dismiss();
				UIUtil.warnMsgBox(Nongli2Form.this, "转换失败！");
				return;
			}

			TextView resultMsg = (TextView) Nongli2Form.this
					.findViewById(R.id.resultMsg);
			DatePicker sPicer = (DatePicker) Nongli2Form.this
					.findViewById(R.id.solarDatePiker);
			Calendar cal=getCalendar(sPicer);
			 // DayVo's month is one-based, hence the minus one, and the picker's date is fully
			 // replaced.
			 cal.set(day.y, day.m - 1, day.d);
			AppUtil.clearHMS(cal);
			// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives a zero-based index
			// into JD.Weeks.
			resultMsg.setText(cal.getTime().toString() + " "
					+ "星期" + JD.Weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
			dialog.dismiss();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nongli_two);

		this.findViewById(R.id.reset).setOnClickListener(this);
		this.findViewById(R.id.ok).setOnClickListener(this);
	}
}
