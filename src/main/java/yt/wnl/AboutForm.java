/*
 * Shows the about dialog: the content is built from three strings and rendered as HTML, and
 * tapping the left button closes it.
 */
package yt.wnl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.AppUtil;

public class AboutForm extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_about);
		// Only the first string takes the app version as a format argument; the other two are
		// appended as they are.
		String content = String.format(getResources().getString(R.string.abt_content), 
				AppUtil.getAppVersion(this)) + 
				getResources().getString(R.string.abt_content_1) + 
				getResources().getString(R.string.abt_content_2);
		TextView tv = (TextView)findViewById(R.id.dialog_content);
		tv.setText(Html.fromHtml(content));
		findViewById(R.id.dialog_left).setOnClickListener(this);
	}
}
