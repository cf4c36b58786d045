/*
 * Handles a tap in the province dialog: the tapped index picks a name from
 * ChooseCityUtil.provinceNames, the city dialog for that province opens with the same context and
 * callback, and this dialog then closes.
 */
package yt.wnl;

import android.content.Context;
import android.content.DialogInterface;

import yt.util.ICityCallback;

final class CityItemClickListener implements DialogInterface.OnClickListener {
  
  private final Context context;
  private final ICityCallback callback;
  
  
  CityItemClickListener(Context context, ICityCallback callback) {
    this.context = context;
    this.callback = callback;
  }
  
  
  public final void onClick(DialogInterface dialog, int which) {
    String province = ChooseCityUtil.provinceNames[which];
    ChooseCityUtil.showCityDialog(this.context, this.callback, province);
    
    dialog.dismiss();
  }
  
}
