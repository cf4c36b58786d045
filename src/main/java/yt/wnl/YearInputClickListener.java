/*
 * Applies a typed year to the lunar panel: the picker loses focus, the choosedate_lunar_year text
 * is parsed as an int, and showDateType1 rebuilds the panel for that year.
 */
package yt.wnl;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import yt.util.UIUtil;

final class YearInputClickListener implements View.OnClickListener {
  
  
  private final DatePicker picker;  // 日期控件

  private final View view;


  YearInputClickListener(DatePicker picker, View view) {
    this.picker = picker;
    this.view = view;
  }
  

    
  public final void onClick(View v) {
    this.picker.clearFocus();
    int year;
    try {
      year = Integer.parseInt(((EditText)this.view.findViewById(R.id.choosedate_lunar_year)).getText().toString());
    } catch (NumberFormatException e) {
      // A blank or non-numeric year is reported and the panel stays as it is.
      UIUtil.warnMsgBox(v.getContext(), "年份错误，请重新输入！");
      return;
    }
    // Integer.parseInt accepts a sign, so text such as "-5" reaches showDateType1 as -5 with no
    // range check here.
    ChooseDateDialog.showDateType1(this.view, year);
  }
  
}
