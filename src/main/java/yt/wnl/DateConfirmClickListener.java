package yt.wnl;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;

import tw.ralrazo.vo.DayVo;

import yt.util.UIUtil;

final class DateConfirmClickListener implements DialogInterface.OnClickListener {
  
  
  private final DatePicker picker;  // 日期控件

  private final View view;
  
  private final DatePickerDialog.OnDateSetListener listener;


  DateConfirmClickListener(DatePicker picker, View view, DatePickerDialog.OnDateSetListener listener) {
    this.picker = picker;
    this.view = view;
    this.listener = listener;
  }
  

    
  public final void onClick(DialogInterface dialog, int which) {
    picker.clearFocus();

    // If choosedate_gregorian is not checked the date is read as lunar.
    if(!((RadioButton)this.view.findViewById(R.id.choosedate_gregorian)).isChecked()) {  // 农历            
      DayVo day;
      try {
        day = ChooseDateDialog.readLunarDate(this.view);
      } catch (NumberFormatException e) {
        // A blank or non-numeric lunar year is reported and no date is set.
        UIUtil.warnMsgBox(this.view.getContext(), "年份错误，请重新输入！");
        return;
      }
      // onDateSet expects a zero-based month, so the one-based lunar month is reduced by one.
      this.listener.onDateSet(picker, day.y, day.m - 1, day.d);
    } else { // 阳历
      // Only the year comes from getPickerYear; month and day are taken straight from the
      // picker.
      int y = ChooseDateDialog.getPickerYear(this.view, this.picker);
      this.listener.onDateSet(picker, y, picker.getMonth(), picker.getDayOfMonth());
    }
    dialog.cancel();
  }
  
}
