/*
 * Callback for a date and time picked through a DatePicker and TimePicker, including seconds.
 */
package yt.wnl;

import android.widget.DatePicker;
import android.widget.TimePicker;

public interface IDateTimeCallback {

	void onDateSet(final DatePicker dp, final int year, final int monthOfYear,
			final int dayOfMonth, final TimePicker tp, final int hourOfDay,
			final int minute, final int second);

}
