/*
 * When a lunar month is picked, refills the lunar day spinner: a label ending in 大 gets 30 day
 * names, any other 29, taken in order from the start of Obb.rmc.
 */
package yt.wnl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import tw.ralrazo.Obb;

final class MonthSelectedListener implements AdapterView.OnItemSelectedListener {
  
  
  private final Spinner spinner;  // 月切换控件

  private final View view;
  

  MonthSelectedListener(Spinner spinner, View view) {
    this.spinner = spinner;
    this.view = view;
  }


  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    String mStr = this.spinner.getAdapter().getItem(position).toString();
    // e.g. a label ending in 大 fills days[0] to days[29], so Obb.rmc must hold at least 30
    // entries.
    String[] days = new String[mStr.endsWith("大")?30:29];
    for(int i = 0; i < days.length; i++) {
      days[i] = Obb.rmc[i];
    }
    ChooseDateDialog.initSpinner((Spinner)(this.view.findViewById(R.id.choosedate_lunar_day)), days, 0);
  }


  public final void onNothingSelected(AdapterView parent) {
    // Do nothing.
  }
  
}
