package yt.wnl;

import android.content.DialogInterface;

import java.util.ArrayList;

import yt.util.ICityCallback;

/**
 * Final step of choosing a city: the tapped row of items supplies a name part and two coordinate
 * strings that go to the callback, and then the dialog closes.
 */
final class CityListClickListener implements DialogInterface.OnClickListener {
  
  private final ArrayList<String[]> items;
  private final ICityCallback callback;
  
  private final String province;
  private final String city;  
  
  
  CityListClickListener(ArrayList<String[]> items, ICityCallback callback, String province, String city) {
    this.items = items;
    this.callback = callback;
    
    this.province = province;
    this.city = city;  
  }
  
  
  public final void onClick(DialogInterface dialog, int which) {
    String[] item = this.items.get(which);
    // The name joins province, city and element 0 with no separator; elements 1 and 2 become the
    // jing and wei arguments, which SetParamsForm writes into its longitude and latitude fields.
    this.callback.onChooseCity(province + city + item[0], item[1], item[2]);
    
    dialog.dismiss();
  }
  
}
