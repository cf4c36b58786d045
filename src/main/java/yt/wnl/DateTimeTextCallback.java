/*
 * Turns the date and time chosen in the picker dialog into text and writes it into the given text
 * view; the good-day form is only kept.
 */
package yt.wnl;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * 日期时间画面响应函数（文本版）
 * 
 */
final class DateTimeTextCallback implements IDateTimeCallback {
  
  /**
   * 选择择吉日窗口
   */
  final ChooseGoodDayForm form;
  
  /**
   * 显示内容控件
   */
  private final TextView textView;
  
  
  /**
   * 构造函数
   */
  DateTimeTextCallback(ChooseGoodDayForm form, TextView textView) {
    this.form = form;
    this.textView = textView;
  }

  /**
   * 日期时间控件值变化事件处理函数
   */
  @Override
  public void onDateSet(DatePicker datePicker, int year, int month,
      int day, TimePicker timePicker, int hourOfDay, int minute, int second) {
    // Month, day, hour, minute and second are zero-padded to two digits, so month 3 prints as 03
    // and minute 7 as 07; the year is not padded.
    String szData = String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hourOfDay, minute, second);
    this.textView.setText(szData);
  }

}
