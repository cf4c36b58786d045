/*
 * Handles the two kinds of message VersionCheckThread sends. A what of 0 asks ADUtil about
 * installed apps and, when the result is 1 or 2, shows a hint dialog whose neutral button opens a
 * website; every other what reads message.obj as version rows and passes a non-null list to
 * AppUtil.checkSysVersion.
 */
package yt.wnl;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;

import app.AppUtil;

import java.util.ArrayList;

import yt.util.ADUtil;

/**
 * 消息处理
 * 
 */
final class MainHandler extends Handler {

  // 主窗口
  final MainForm form;

  /**
   * 构造函数
   */
  MainHandler(MainForm form) {
    this.form = form;

  }

  /**
   * 消息处理方法
   */
  @Override
  @SuppressWarnings("unchecked")
  public void handleMessage(Message message) {
    if (message.what == 0) {  // 检查相关应用的安装情况

      int res = ADUtil.isInstalledAll(this.form);

      if (res == 1 || res == 2) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this.form);
        adb.setMessage(Html.fromHtml(form.getString(R.string.hint_yitong_text)));
        adb.setNeutralButton(R.string.hint_open_yitong_web, new OpenWebsiteListener(this));
        adb.setPositiveButton(R.string.ok, null);
        adb.show();
      }

    } else {

      // Unchecked cast: obj must be an ArrayList of String arrays, as VersionCheckThread sets it;
      // a null list shows nothing.
      ArrayList<String[]> as = (ArrayList<String[]>) message.obj;

      if (as != null) {
        AppUtil.checkSysVersion(this.form, as, R.string.ok, R.string.hint_title, R.string.msg_title);
      }
    }

  }

}
