/*
 * Settings screen for longitude, latitude, the foot font size and a row of checkboxes whose states
 * are kept as a digit string, all stored through SysConfigUtil. onCreate loads the stored values
 * and checks boxes from SysConfigUtil.bottomContent; finish stops location updates, puts GPS back
 * to its earlier state, rebuilds the digit string from the boxes and saves everything before
 * closing. Coordinates can also come from a GPS fix through LocationHandler or from the city
 * dialogs through onChooseCity. loadMode, checkIndex and checkState let setCheckBox and
 * syncCheckBoxes run one box sequence for both reading and saving.
 */
package yt.wnl;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import yt.util.GpsUtil;
import yt.util.ICityCallback;
import yt.util.SysConfigUtil;

/**
 * 设置系统参数
 */
public class SetParamsForm extends Activity implements LocationListener, ICityCallback {
  
  /**
   * 打开GPS之前GPS状态（是否已打开）
   */
  boolean gpsWasEnabled = false;
  
  
  /**
   * 位置变化监听
   */
  @Override
  public void onLocationChanged(Location location) {
    // Views are not touched here; a LocationHandler that holds the fix sends itself a message and
    // writes the fields when it handles it.
    new LocationHandler(this, location).sendEmptyMessage(0);
  }
  
  /**
   * 位置变化监听
   */
  @Override
  public void onProviderDisabled(String provider) {
  }
  /**
   * 位置变化监听
   */
  @Override
  public void onProviderEnabled(String provider) {
  }
  /**
   * 位置变化监听
   */
  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }
  
  /**
   * 复选框加载模式（0：读入；1：保存）
   */
  private int loadMode;
  
  /**
   * 复选框顺序
   */
  private int checkIndex;
  
  /**
   * 状态
   */
  private String checkState;
  
  /**
   * LocationManager
   */
  LocationManager locationManager;
  
  /**
   * 复选框设置事件处理函数
   */
  public void setCheckBox(int id) {
    CheckBox cb = (CheckBox) findViewById(id);
    if(this.loadMode == 0) {     
      // Read mode checks the box when the character at checkIndex is '1' and then moves on, so
      // bottomContent needs at least 18 characters for the sequence in syncCheckBoxes.
      cb.setChecked(SysConfigUtil.bottomContent.charAt(this.checkIndex) == '1');
      this.checkIndex++;
    } else {
      // finish sets checkState to an empty string before save mode runs, so the saved string holds
      // only the digits built here.
      this.checkState += cb.isChecked()?"1":"0";
    }
  }
  
  /**
   * 同步复选框
   */
  private void syncCheckBoxes() {
    setCheckBox(R.id.cb0);
    // Position 1 is skipped on read and written as '0' on save, so cb1 maps to position 2; a saved
    // string is cb0, a fixed 0, then cb1 to cb16, 18 digits in all.
    checkIndex++;
    this.checkState += '0';
    setCheckBox(R.id.cb1);
    setCheckBox(R.id.cb2);
    setCheckBox(R.id.cb3);
    setCheckBox(R.id.cb4);
    setCheckBox(R.id.cb5);
    setCheckBox(R.id.cb6);
    setCheckBox(R.id.cb7);
    setCheckBox(R.id.cb8);
    setCheckBox(R.id.cb9);
    setCheckBox(R.id.cb10);
    setCheckBox(R.id.cb11);
    setCheckBox(R.id.cb12);
    setCheckBox(R.id.cb13);
    setCheckBox(R.id.cb14);
    setCheckBox(R.id.cb15);
    setCheckBox(R.id.cb16);
  }
  
  
  /**
   * 按城市选择事件处理函数
   */
  public void chooseCityOnClick(View v) {
    ChooseCityUtil.chooseCity(this, this);
  }
  
  /**
   * 打开或关闭GPS定位事件处理函数
   */
  public void openGpsOnClick(View view) {
    TextView gpsTxt = (TextView) view;
    
    // Kept in a field so finish can remove updates; it stays null until this button is tapped.
    this.locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
    
    // A null tag means the first tap and is treated like "close": updates are asked for every 1000
    // ms with no distance threshold, and GPS is turned on if it is off.
    if(view.getTag() == null || "close".equals(view.getTag())) { // 打开
      this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, this);
      
      if(!GpsUtil.isGPSEnable(this)) {
        GpsUtil.toggleGPS(this);
      }
      gpsTxt.setText(R.string.btn_stop_gps);
      gpsTxt.setTag("open");
    } else { // 关闭
      // Closing turns GPS off but does not remove the location updates; finish does that.
      if(GpsUtil.isGPSEnable(this)) {
        GpsUtil.toggleGPS(this);
      }
      gpsTxt.setText(R.string.btn_open_gps);
      view.setTag("close");      
    }    
  }
  
  /**
   * 本窗口触发事件
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.set_params_form);
    
    // Read before any toggle so finish can compare against it.
    this.gpsWasEnabled = GpsUtil.isGPSEnable(this);
    // Read mode from position 0, so syncCheckBoxes below checks the boxes from the stored string.
    this.loadMode = 0;
    this.checkIndex = 0;
    this.checkState = null;
    
    EditText jingEditText = (EditText) this.findViewById(R.id.sp_jing_text);
    jingEditText.setText(SysConfigUtil.jing + "");
    EditText weiEditText = (EditText) this.findViewById(R.id.sp_wei_text);
    weiEditText.setText(SysConfigUtil.wei + "");
    EditText footFontSizeEditText = (EditText) this.findViewById(R.id.sp_foot_font_size_text);
    footFontSizeEditText.setText(SysConfigUtil.footFontSize + "");
    
    this.syncCheckBoxes();    
  }
  
  /**
   * 本窗口触发事件
   */
  public void finish() {
    // locationManager is non-null only after openGpsOnClick, so a screen that never touched GPS
    // leaves both the updates and GPS alone.
    if(this.locationManager != null) {
      this.locationManager.removeUpdates(this);
    }
    // If GPS was already on when the screen opened, GPS is left on.
    if(!this.gpsWasEnabled) {
      if(this.locationManager != null) {
        if(GpsUtil.isGPSEnable(this)) {
          GpsUtil.toggleGPS(this);
        }
      }
    }
    
    // Save mode replays the same box order as onCreate, so each digit lands at the position it was
    // read from.
    this.loadMode = 1;
    this.checkState = "";
    this.syncCheckBoxes();
    SysConfigUtil.saveBottomContent(this.checkState);
    
    EditText jingEditText = (EditText) this.findViewById(R.id.sp_jing_text);
    // Each field's text goes to SysConfigUtil as typed.
    SysConfigUtil.saveJing(jingEditText.getText().toString());
    EditText weiEditText = (EditText) this.findViewById(R.id.sp_wei_text);
    SysConfigUtil.saveWei(weiEditText.getText().toString());
    EditText footFontSizeEditText = (EditText) this.findViewById(R.id.sp_foot_font_size_text);
    SysConfigUtil.saveFootFontSize(footFontSizeEditText.getText().toString());
    
    // RESULT_OK is set on every close that goes through finish, including the back key.
    this.setResult(Activity.RESULT_OK, null);
    super.finish();
  }

  /* (non-Javadoc)
   * @see yt.util.ICityCallback#onChooseCity(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void onChooseCity(String city, String jing, String wei) {
    // Only the two coordinate strings are written; the city name goes to no view here.
    TextView jingEditText = (TextView) this.findViewById(R.id.sp_jing_text);
    jingEditText.setText(jing);
    TextView weiEditText = (TextView) this.findViewById(R.id.sp_wei_text);
    weiEditText.setText(wei);
  }
  
}
