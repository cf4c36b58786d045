/*
 * Confirms a combined date and time dialog: both pickers lose focus so a value still being typed
 * is taken in, then the callback gets the date, hour and minute with seconds fixed at 0, and the
 * dialog is cancelled.
 */
package yt.wnl;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

final class DateTimeConfirmListener implements DialogInterface.OnClickListener {
  
  
  private final DatePicker picker;  // 日期控件

  private final TimePicker timePicker;

  private final IDateTimeCallback callback;
  

  DateTimeConfirmListener(DatePicker picker, TimePicker timePicker, IDateTimeCallback callback) {
    this.picker = picker;
    this.timePicker = timePicker;
    
    this.callback = callback;
  }


  public final void onClick(DialogInterface dialog, int which) {
    this.picker.clearFocus();
    this.timePicker.clearFocus();
    // DatePicker months are 0-based, so the +1 hands the callback a 1-based month, e.g. picker
    // month 2 is passed as 3.
    this.callback.onDateSet(this.picker, this.picker.getYear(), this.picker.getMonth() + 1, this.picker.getDayOfMonth(), 
        this.timePicker, this.timePicker.getCurrentHour(), this.timePicker.getCurrentMinute(), 0);
    dialog.cancel();
  }
  
}
