/*
 * Computes an end date from a picked start date and an entered number of days, and reports it with
 * the days elapsed since the start and the days remaining. getCalendar turns the picker into a
 * Calendar at midnight. The calculate button warns when the day count is empty and otherwise
 * writes an HTML result into the result view.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.AppUtil;

import java.util.Calendar;

import yt.util.UIUtil;

public class ChildbirthForm extends Activity implements View.OnClickListener {
	/**
	 * Milliseconds in a day, 86,400,000, which fits in an int, so the int product does not
	 * overflow.
	 */
	public static final long DAY_CONST = 1000 * 60 * 60 * 24; 
	
	public Calendar getCalendar(DatePicker picker) {
		Calendar c = AppUtil.getCurrentCalendar();
		c.set(Calendar.YEAR, picker.getYear());
		c.set(Calendar.MONTH, picker.getMonth());
		c.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
		// Clearing the time of day puts the start at midnight, so the later differences count
		// whole days.
		AppUtil.clearHMS(c);
		return c;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.dialog_left:
			finish();
			break;
		case R.id.calc_button:
			Calendar c = getCalendar((DatePicker)findViewById(R.id.choose_datepicker));
			EditText edit = (EditText)findViewById(R.id.childbirth_days);
			String text = edit.getText().toString();
			if (text.length() == 0) {
				UIUtil.warnMsgBox(this, R.string.cb_day_null);
				return;
			}
			int cbDays = Integer.parseInt(text);
			// The start instant is read before c.add moves c to the end date.
			long st = c.getTime().getTime();
			// The end date is the chosen date plus the entered number of days. For example, 280
			// days after a chosen date at midnight. Adding calendar days keeps it at midnight across
			// a daylight-saving change.
			c.add(Calendar.DAY_OF_MONTH, cbDays);
			
			String ctil = AppUtil.formatDate(c, true);
			// Whole days elapsed since the start, floored: a start 10.5 days ago gives 10, and a
			// start date in the future gives a negative count.
			int cbczrs = (int)Math.floor((double)(System.currentTimeMillis() - st) / DAY_CONST);
			// Days left: 280 entered with 100 elapsed gives 180.
			int days = cbDays - cbczrs;
			String result = String.format(
					getResources().getString(R.string.cb_result), 
					ctil, cbczrs, days); 
			TextView tv = (TextView)findViewById(R.id.childbirth_result);
			tv.setText(Html.fromHtml(result));
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childbirth);
		findViewById(R.id.dialog_left).setOnClickListener(this);
		findViewById(R.id.calc_button).setOnClickListener(this);
	}
}
