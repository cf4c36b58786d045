/*
 * Shows a dialog with a date picker and a 24-hour time picker, both set from the given Calendar.
 * OK passes the two pickers and the callback to DateTimeConfirmListener, and Cancel only closes
 * the dialog.
 */
package yt.wnl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class ChooseDateTimeDialog {
	public static void show(Context ctx, IDateTimeCallback callback, Calendar c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.dt_choosedt);
		LayoutInflater factory = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = factory.inflate(R.layout.dialog_choosedatetime, null);
        DatePicker dp = (DatePicker)v.findViewById(R.id.choose_datepicker);
        // Calendar.MONTH is zero-based like DatePicker's month, so it is passed as it is.
        dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), null);
        
        TimePicker tp = (TimePicker)v.findViewById(R.id.choose_timepicker);
        tp.setIs24HourView(true);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));

        builder.setView(v);
		builder.setNegativeButton(R.string.app_cancel, null);
		builder.setPositiveButton(R.string.app_ok, 
				new DateTimeConfirmListener(dp, tp, callback));
		builder.show();
	}
}
