/*
 * Moves the main calendar to a picked date: the timer is stopped, the picker's 0-based month is
 * shifted to 1-based for selectYearMonthDay, e.g. 0 becomes 1, and the timer is started again.
 */
package yt.wnl;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 日期变更响应函数
 * 
 */
final class MainDateSetListener implements DatePickerDialog.OnDateSetListener {
  
  /**
   * 主窗口
   */
  final MainForm form;
  
  
  /**
   * 构造函数
   */
  MainDateSetListener(MainForm form) {
    this.form = form;
  }
  
  /**
   * 日期控件值变化事件处理函数
   */
  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    form.calendarView.stopTimer();
    form.calendarView.selectYearMonthDay(year, month + 1, dayOfMonth);
    form.calendarView.startTimer();
  }
  
}
