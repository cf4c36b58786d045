/*
 * Lists leap months for a run of years as HTML in the background. Starting at form.startYear it
 * walks yearCount years downward, asking Lunar for each year's leap month text with the fl_gz_year
 * checkbox as the flag, and keeps only years whose text is not empty. The progress dialog opened
 * in onPreExecute is closed in onPostExecute even if rendering throws.
 */
package yt.wnl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import tw.ralrazo.Lunar;

final class LeapMonthTask extends AsyncTask {
  
  ProgressDialog progressDialog;
  
  final FindLeapMonthForm form;
  
  LeapMonthTask(FindLeapMonthForm form) {
    super();
    
    this.form = form;
  }
  
  
  /**
   * 查询闰月，返回显示用的HTML文字
   */
  private String queryLeapMonths() {
    CheckBox isGanzhiYearCb = (CheckBox) form.findViewById(R.id.fl_gz_year);

    StringBuffer builder = new StringBuffer();

    try {
      int year = form.startYear;
      // Years count down, e.g. startYear 100 with yearCount 3 checks 100, 99 and 98; a yearCount
      // of 0 or less returns an empty string.
      for (int i = 0; i < form.yearCount; year--, i++) {
        String s = Lunar.getYearLeapMonth(year, isGanzhiYearCb.isChecked());
        if (s.length() > 0) {
          // A line break goes between entries but not before the first.
          if (builder.length() > 0) {
            builder.append("<br/>");
          }
          builder.append("<font color=\"red\">").append(year).append("年</font>");
          // With the checkbox unchecked the red year heading sits on its own line; checked, the
          // leap text follows it on the same line.
          if (!isGanzhiYearCb.isChecked()) {
            builder.append("<br/>");
          }
          builder.append(s);
        }
      }

      return builder.toString();
    } catch (Exception e) {
      e.printStackTrace();

      // Partial output is dropped, so the view shows only the error message.
      builder.setLength(0);
      builder.append("<font color=\"red\">查询时发生错误！").append(e.getMessage())
          .append("</font>");

      return builder.toString();
    }
  }
  
  @Override
  protected Object doInBackground(Object... params) {
    return queryLeapMonths();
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
