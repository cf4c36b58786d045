/*
 * Runs a year's Jieqi or Hou calculation off the UI thread: onPreExecute clears the result view
 * and shows a progress dialog, doInBackground calls Lunar with the form's year and calcType, and
 * onPostExecute renders the returned HTML and dismisses the dialog even if rendering throws.
 */
package yt.wnl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import tw.ralrazo.Lunar;

final class JieqiTask extends AsyncTask {
  
  ProgressDialog progressDialog;
  
  final JieqiForm form;
  
  JieqiTask(JieqiForm form) {
    super(); 
    
    this.form = form;
  }
  
  
  /**
   * 计算节气或物候，返回显示用的HTML文字
   */
  private String queryJieqi() {

    try {
      // calcType 0 selects qiCalc; every other value selects houCalc.
      if (form.calcType == 0) {
        return Lunar.qiCalc(form.year, 24);
      } else {
        return Lunar.houCalc(form.year, 24);
      }

    } catch (Exception e) {
      // Errors become a message string so onPostExecute still has text to render.
      return "错误：" + e.getMessage();
    }
  }
  
  @Override
  protected Object doInBackground(Object... params) {
    return queryJieqi();
  }
  
  @Override
  protected void onPostExecute(Object result) {
    try {
      TextView outText = (TextView) form.findViewById(R.id.fl_query_result_text);
      outText.setText(Html.fromHtml((String) result));
      
    } finally {
      progressDialog.dismiss();
    }
  }
  
  @Override
  protected void onPreExecute() {
    TextView outText = (TextView) form.findViewById(R.id.fl_query_result_text);
    outText.setText("");
    
    progressDialog = ProgressDialog.show(form, "提示", "正在处理，请稍候...");
  }
  
}
