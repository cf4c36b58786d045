/*
 * Looks up a predicted sex from a chart. The entered age selects a row of the bs_chart string
 * array, and the month spinner's position selects one character in that row. That character is
 * formatted into bs_result and shown as HTML. An empty or out-of-range age shows a warning and
 * stops.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import yt.util.UIUtil;

/**
 * 生男生女：按清宫图，由母亲的农历虚岁和受孕的农历月份查所生是男是女。
 */
public class BoySexForm extends Activity implements View.OnClickListener {
	/** 清宫图所列的最小、最大虚岁 */
	public static final int MIN_AGE = 18;
	public static final int MAX_AGE = 45;

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.dialog_left:
			finish();
			break;
		case R.id.calc_button:
			EditText edit = (EditText)findViewById(R.id.boysex_age);
			String text = edit.getText().toString();
			if (text.length() == 0) {
				UIUtil.warnMsgBox(this, R.string.bs_age_null);
				return;
			}
			// 输入框只收两位以内的数字
			int age = Integer.parseInt(text);
			// The row index is age - MIN_AGE, so this check keeps it within rows 0 to 27: age 18
			// reads row 0 and age 45 reads row 27.
			if (age < MIN_AGE || age > MAX_AGE) {
				UIUtil.warnMsgBox(this, R.string.bs_age_range);
				return;
			}
			Spinner month = (Spinner)findViewById(R.id.boysex_month);
			int m = month.getSelectedItemPosition();
			// bs_chart 一行一个虚岁，行中第 m 字是农历 m+1 月受孕所生
			String sex = getResources().getStringArray(R.array.bs_chart)[age - MIN_AGE].substring(m, m + 1);
			// bs_result receives the age, the spinner's selected item text and the chart
			// character, in that order.
			String result = String.format(
					getResources().getString(R.string.bs_result),
					age, month.getSelectedItem(), sex);
			TextView tv = (TextView)findViewById(R.id.boysex_result);
			tv.setText(Html.fromHtml(result));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boysex);
		findViewById(R.id.dialog_left).setOnClickListener(this);
		findViewById(R.id.calc_button).setOnClickListener(this);
	}
}
