/*
 * Shows the help screen: four help strings are joined into one HTML text, with the second wrapped
 * in a paragraph, and a tap on btn1 closes the screen.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * 帮助信息
 */
public class HelpForm extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// btn1 is the only view registered with this listener, so any click here finishes the
		// activity.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		((TextView) findViewById(R.id.head)).setText(R.string.app_help_title);
		String s1 = getResources().getString(R.string.app_help_readme1);
		String s2 = getResources().getString(R.string.app_helpd_readme2);
		String s3 = getResources().getString(R.string.app_helpd_readme3);
		String s4 = getResources().getString(R.string.app_helpd_readme4);

		((TextView) findViewById(R.id.t0)).setText(Html.fromHtml(s1
				+ "<p>" + s2 + "</p>" + s3 + s4));
		// 设置按钮
		findViewById(R.id.btn1).setOnClickListener(this);
	}

}
