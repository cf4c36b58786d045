/*
 * Counts the whole days between the dates on two pickers and shows the number when the calculate
 * button is tapped; the left button closes the screen.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.AppUtil;

import java.util.Calendar;

public class DayCountForm extends Activity implements View.OnClickListener {
	
	/**
	 * Starts from AppUtil's current calendar, overwrites only the date fields, and clears the
	 * time, so both pickers are compared at midnight.
	 */
	public Calendar getCalendar(DatePicker picker) {
		Calendar c = AppUtil.getCurrentCalendar();
		c.set(Calendar.YEAR, picker.getYear());
		c.set(Calendar.MONTH, picker.getMonth());
		c.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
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
			Calendar c1 = getCalendar((DatePicker)findViewById(R.id.choose_datepicker));
			Calendar c2 = getCalendar((DatePicker)findViewById(R.id.daycount_eday));
			// Rounding keeps a 23- or 25-hour day near a daylight-saving change one whole day, and
			// abs makes the order of the two dates irrelevant.
			long days = Math.abs(Math.round(
					(c1.getTime().getTime() - c2.getTime().getTime()) / 1000d / (24 * 60 * 60)));
			// For example, 1 March and 11 March at midnight are 864,000,000 ms apart; dividing by
			// 1000 and then by 86,400 gives 10.0, which is shown as 10.
			TextView tv = (TextView)findViewById(R.id.daycount_result);
			tv.setText(days + "");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daycount);
		
		findViewById(R.id.dialog_left).setOnClickListener(this);
		findViewById(R.id.calc_button).setOnClickListener(this);
	}

}
