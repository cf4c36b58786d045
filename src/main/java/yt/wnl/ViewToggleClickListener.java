/*
 * Switches the date dialog between solar and lunar entry by the tapped view's tag: tag "0" shows
 * the solar panel and has showDateType0 read the lunar fields, while any other tag, null included,
 * shows the lunar panel built for the picker's year.
 */
package yt.wnl;

import android.view.View;
import android.widget.DatePicker;

final class ViewToggleClickListener implements View.OnClickListener {
  
  
  private final DatePicker picker;  // 日期控件

  private final View view;
  

  ViewToggleClickListener(View view, DatePicker picker) {
    this.view = view;
    this.picker = picker;
  }


  public final void onClick(View v) {
    if("0".equals(v.getTag())) {  // 公历
      this.view.findViewById(R.id.choose_date_by_solar_panel).setVisibility(View.VISIBLE);
      this.view.findViewById(R.id.choose_date_by_lunal_panel).setVisibility(View.GONE);
      
      try {
        ChooseDateDialog.showDateType0(this.view);
      } catch (NumberFormatException e) {
        // A blank or non-numeric lunar year leaves the picker's date as it is.
      }
    } else { // 农历
      this.view.findViewById(R.id.choose_date_by_solar_panel).setVisibility(View.GONE);
      this.view.findViewById(R.id.choose_date_by_lunal_panel).setVisibility(View.VISIBLE);
      
      // getPickerYear supplies the year from which showDateType1 builds the lunar panel.
      int y = ChooseDateDialog.getPickerYear(this.view, this.picker);
      ChooseDateDialog.showDateType1(this.view, y);
    }
  }
  
}
