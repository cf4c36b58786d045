/*
 * Posts a location fix into the settings form: on any message it writes the held fix's longitude
 * into sp_jing_text and its latitude into sp_wei_text, as decimal text built by string
 * concatenation.
 */
package yt.wnl;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 消息处理
 * 
 */
final class LocationHandler extends Handler {
  
  // 设置参数窗口
  final SetParamsForm form;
  
  /**
   * The fix is fixed at construction, so each handler instance always writes the same location.
   */
  private final Location location;
    
  
  /**
   * 构造函数
   */
  LocationHandler(SetParamsForm form, Location location) {
    this.form = form;
    this.location = location;
  }
  
  /**
   * 消息处理方法
   */
  @Override
  public void handleMessage(Message message) {
    TextView jingEditText = (TextView) this.form.findViewById(R.id.sp_jing_text);
    jingEditText.setText(this.location.getLongitude() + "");
    TextView weiEditText = (TextView) this.form.findViewById(R.id.sp_wei_text);
    weiEditText.setText(this.location.getLatitude() + "");
    
    
  }

}
