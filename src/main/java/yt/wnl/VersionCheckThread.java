/*
 * Background version check for the main screen: it first sends an empty what-0 message to the
 * handler, sleeps through AppUtil.sleep(3000L), fetches version rows for "ytwnl" and sends them as
 * obj of a what-1 message.
 */
package yt.wnl;

import android.os.Handler;
import android.os.Message;

import app.AppUtil;

import java.util.ArrayList;

final class VersionCheckThread extends Thread {
  
  // 主窗口
  final MainForm form;
  
  private final Handler handler;
  
  
  VersionCheckThread(MainForm form, Handler h) {
    super();
    
    this.form = form;
    this.handler = h;
  }


  /**
   * 线程运行方法
   */
  public void run() {
    this.handler.sendEmptyMessage(0);
    AppUtil.sleep(3000L);
    ArrayList<String[]> as = AppUtil.getVersionInfo("ytwnl", this.form);
    Message message = new Message();
    message.what = 1;
    message.obj = as;
    this.handler.sendMessage(message);    
    
    
  }
  
}
