/*
 * Lets the user enter a start year and a year count, checks both, and starts a LeapMonthTask that
 * writes into the result text view. Any validation failure shows one warning instead of starting
 * the task.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import yt.util.UIUtil;

public class FindLeapMonthForm extends Activity implements
		View.OnClickListener {
	int startYear;
	int yearCount;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn2:// 确定
			// 校验数据。
			EditText uiStartYear = (EditText) findViewById(R.id.u1);
			EditText uiYearCount = (EditText) findViewById(R.id.u2);
			final String m1 = uiStartYear.getText().toString();
			final String m2 = uiYearCount.getText().toString();
			// Each failing check overwrites msg, so only the last failure is shown. An empty year
			// field first sets the empty-input message, but parseInt then throws and replaces it
			// with the year-format message.
			String msg = null;
			if (m1.length() == 0 || m2.length() == 0) {
				msg = "年份或年数不能为空，请重新输入！";
			}
			try {
				startYear = Integer.parseInt(m1);
				// Accepted years run from -4713 to 9999 inclusive; accepted counts run from 1 to
				// 100.
				if (startYear < -4713 || startYear > 9999) {
					msg = getString(R.string.text11);
				}
			} catch (Exception e) {
				msg = "年份错误，请重新输入！";
			}
			try {
				yearCount = Integer.parseInt(m2);
				if (yearCount <= 0 || yearCount > 100) {
					msg = "年数必须输入1-100之间的数字，请重新输入！";
				}
			} catch (Exception e) {
				msg = "年数错误，请重新输入！";
			}
			if (msg != null) {
				UIUtil.warnMsgBox(this, msg);
				return;
			}
			TextView ui = (TextView) findViewById(R.id.fl_query_result_text);
			// The search runs in a background task that writes its result into the fl_query_result_text view.
			new LeapMonthTask(this).execute(ui);
			break;
		case R.id.btn1:// 取消
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbl_form);
		// 设置按钮
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		// 设置默认值
		EditText uiStartYear = (EditText) findViewById(R.id.u1);
		// Only the start year gets a default, the current year, so the count field must be filled
		// in by hand.
		uiStartYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
	}

}
