package yt.wnl;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

final class YearInputClickListener implements View.OnClickListener {
  
  
  private final DatePicker picker;  // 日期控件

  private final View view;


  YearInputClickListener(DatePicker picker, View view) {
    this.picker = picker;
    this.view = view;
  }
  

    
  /**
   * Clearing focus commits any value being typed in the picker.
   */
  public final void onClick(View v) {
    this.picker.clearFocus();
    // A blank or non-numeric year throws NumberFormatException.
    int year = Integer.parseInt(((EditText)this.view.findViewById(R.id.choosedate_lunar_year)).getText().toString());
    ChooseDateDialog.showDateType1(this.view, year);
  }
  
}
