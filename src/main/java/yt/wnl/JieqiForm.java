/*
 * Collects a year for a solar-term calculation, checks it, and passes the work to JieqiTask. A
 * static helper also shows a page read from raw resources in MsgForm. The calcType extra set by
 * the caller only changes the title here. onClick fills in year before the task starts.
 */
package yt.wnl;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.AppUtil;

import java.util.Calendar;

import yt.util.UIUtil;

public class JieqiForm extends Activity implements View.OnClickListener {
	public static final String calcType_KEY = "calcType";//计算类型
	int year, calcType = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jieqi_form);
		findViewById(R.id.buttonClose).setOnClickListener(this);
		findViewById(R.id.buttonCalc).setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// MainForm puts 0 or 1 under this key; a missing key reads as 0, the default of
		// Bundle.getInt.
		calcType = bundle.getInt(calcType_KEY);

		TextView tvTitle = (TextView) findViewById(R.id.textTitle);
		tvTitle.setText(calcType == 0 ? R.string.title_jieqi
				: R.string.title_jieqi_time);

		EditText et = (EditText) findViewById(R.id.editYear);
		Calendar now = Calendar.getInstance();
		// Fills in the current year so Calc works without typing.
		et.setText(now.get(Calendar.YEAR) + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonClose:
			finish();
			break;

		case R.id.buttonCalc:// 计算
			EditText et = (EditText) findViewById(R.id.editYear);
			String eresult = null;
			String syear = et.getText().toString();
			if (syear.length() == 0)// 为空
				eresult = "你输入的年份为空，请重新输入！";
			else {
				try {
					year = Integer.parseInt(syear);
					// The accepted range is -4713 to 9999 inclusive; for example, 10000 is
					// rejected with year_re even though the field year already holds it.
					if (year < -4713 || year > 9999)
						eresult = getString(R.string.year_re);
				} catch (Exception e) {
					// Text that is not a number, such as "20a4", ends up here.
					eresult = "年份错误，请重新输入！";
				}
			}

			if (eresult != null) {
				UIUtil.warnMsgBox(this, eresult);
				break;
			}

			TextView tv = (TextView) findViewById(R.id.fl_query_result_text);
			// This line is reached only when eresult stayed null, so year is in range when the
			// task starts. The view that shows the result goes in as the execute argument.
			new JieqiTask(this).execute(tv);
			break;
		}
	}

	public static void showWuhouForm(Activity mainForm) {
		Resources res = mainForm.getResources();

		String wuhou = AppUtil.readStringFile(res
				.openRawResource(R.raw.wuhou_html));
		// isHtml is false, so MsgForm sets the text exactly as it was read.
		MsgForm.show(mainForm, R.string.title_wuhou, wuhou, Boolean.FALSE);

	}

}
