/*
 * Shows a title and a message passed in intent extras, with only a Close button active. The static
 * show overloads build that intent. The title comes from a string resource id when formTitle_id is
 * positive, and otherwise from the formTitle string.
 */
package yt.wnl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MsgForm extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_form);
		Bundle bundle = getIntent().getExtras();
		// The overload that takes a String title sends 0 here, which selects the formTitle extra
		// instead.
		int ft = bundle.getInt("formTitle_id");
		TextView title = (TextView) this.findViewById(R.id.textTitle);
		if (ft > 0)
			title.setText(ft);
		else
			title.setText(bundle.getString("formTitle"));

		String msg = bundle.getString("msg");
		boolean isHtml = bundle.getBoolean("isHtml");
		TextView tv = (TextView) this.findViewById(R.id.textMsg);
		// When isHtml is true the message markup is rendered through Html.fromHtml; when false it
		// is shown as raw text.
		if (isHtml)
			tv.setText(Html.fromHtml(msg));
		else
			tv.setText(msg);

		Button bt = (Button) this.findViewById(R.id.buttonClose);
		bt.setOnClickListener(this);

		bt = (Button) this.findViewById(R.id.buttonCalc);
		// The calc button in the layout is hidden on this screen.
		bt.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonClose:
			finish();
			break;
		}
	}

	static public void show(Activity form, int formTitleID, String msg,
			Boolean isHtml) {
		show(form, formTitleID, msg, isHtml, MsgForm.class, null);
	}

	static public void show(Activity form, String formTitle, String msg,
			Boolean isHtml) {
		show(form, 0, msg, isHtml, MsgForm.class, formTitle);
	}

	static public void show(Activity form, int formTitleID, String msg,
			Boolean isHtml, Class cls, String formTitle) {
		// cls lets another activity class be started with the same four extras.
		Intent intent = new Intent(form, cls);
		intent.putExtra("formTitle_id", formTitleID);
		intent.putExtra("formTitle", formTitle);
		intent.putExtra("msg", msg);
		intent.putExtra("isHtml", isHtml);
		form.startActivity(intent);
	}
}
