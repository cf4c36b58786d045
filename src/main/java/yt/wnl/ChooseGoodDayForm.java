/*
 * Lets the user set a start and an end date-time and then start a calculation. Both fields begin
 * at the current time with seconds zeroed and cannot be typed into. Tapping a field parses its
 * text and opens ChooseDateTimeDialog with a callback that holds that field. The calculate button
 * sends its own id as an empty message to a GoodDayHandler built with this activity.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseGoodDayForm extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_left:
			finish();
			break;
		case R.id.choosegd_start:
		case R.id.choosegd_end:
			// The tapped view is looked up again by its own id, so the same code serves both
			// fields.
			TextView tv = (TextView)findViewById(v.getId());
 			String timestr = tv.getText().toString();
			Date time = parseTime(timestr);
			Calendar c = Calendar.getInstance();
			c.setTime(time);
			DateTimeTextCallback callback = new DateTimeTextCallback(this, tv);
			ChooseDateTimeDialog.show(this, callback, c);
			break;
		case R.id.calc_button:
			// The calculation goes through the handler as an empty message whose what value is the
			// button id.
			handler.sendEmptyMessage(v.getId());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosegd);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
 	    String str = AppUtil.formatDateTime(c, true);
	    
	    TextView tv2 = (TextView)findViewById(R.id.choosegd_end);
		tv2.setText(str);
		tv2.setFocusable(false);
		tv2.setCursorVisible(false);
		TextView tv1 = (TextView)findViewById(R.id.choosegd_start);
		tv1.setText(str);
		tv1.setFocusable(false);
		tv1.setCursorVisible(false);
		
		bindOnClick(R.id.choosegd_end);
		bindOnClick(R.id.choosegd_start);
		bindOnClick(R.id.calc_button);
		bindOnClick(R.id.dialog_left);
	}
	
	Handler handler = new GoodDayHandler(this);
	
	public void bindOnClick(int resId) {
		View v = findViewById(resId);
		// A null lookup is skipped, so an id that is absent from the layout is ignored.
		if (v != null) {
			v.setOnClickListener(this);
		}
	}
	
	/**
	 * Expects yyyy-MM-dd HH:mm:ss; text that fails to parse falls back to the current time instead
	 * of raising an error.
	 */
	public Date parseTime(String timestr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return sdf.parse(timestr);
		} catch (ParseException e) {
		}
		return Calendar.getInstance().getTime();
	}
}
