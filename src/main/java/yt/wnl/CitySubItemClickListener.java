/*
 * Handles a tap in the city dialog: the index picks a name from ChooseCityUtil.cityNames, and the
 * district dialog opens with both the name given at construction and the tapped city before this
 * dialog closes.
 */
package yt.wnl;

import android.content.Context;
import android.content.DialogInterface;

import yt.util.ICityCallback;

final class CitySubItemClickListener implements DialogInterface.OnClickListener {
  
  private final Context context;
  private final ICityCallback callback;
  
  private final String cityName;
  
  
  CitySubItemClickListener(Context context, ICityCallback callback, String cityName) {
    this.context = context;
    this.callback = callback;
    
    this.cityName = cityName;
  }
  
  
  public final void onClick(DialogInterface dialog, int which) {
    String city = ChooseCityUtil.cityNames[which];
    ChooseCityUtil.showDistrictDialog(this.context, this.callback, cityName, city);
    
    dialog.dismiss();
  }
  
}
