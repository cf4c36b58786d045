/*
 * Runs a command on a background thread behind a progress dialog, then opens the screen that shows
 * its result. The CommandVo id picks both the work in runCommand and the form opened in
 * onPostExecute, so the two case lists must stay in step. The result field carries data between
 * the two steps. All inputs come from owner's calendarView, meaning the date it currently shows.
 */
package yt.wnl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import app.AppUtil;

import java.util.Calendar;

import tw.ralrazo.Lunar;

import yt.util.SysConfigUtil;
import yt.vo.CommandVo;

public class ThreadTask extends AsyncTask<CommandVo, Void, CommandVo> {
	ProgressDialog progressDialog;
    final MainForm owner;
	
	protected ThreadTask(MainForm form)
	{
		owner = form;
		
	}
	
	private CommandVo runCommand(CommandVo... params) 
	{
		CommandVo vo = null;
		try
		{
		    // Only the first parameter is used. An id that matches no case returns the vo
		    // untouched, and onPostExecute then only dismisses the dialog.
		    vo = params[0];
		    switch (vo.id)
		    {
		        case R.string.menu_item_huangli:
		        case R.id.buttonHuangli:
		            vo.result = HuangliForm.buildBundle(owner, owner.calendarView.monthVo, owner.calendarView.year, owner.calendarView.month, owner.calendarView.day);
		            break;
		        case R.string.menu_item_jieqi:
		            vo.result = DayInfoForm.build(owner.calendarView.monthVo, owner.calendarView.year, owner.calendarView.month, owner.calendarView.day);
		            break;
		        case R.id.menu_item_bazi:
		            // The time of day comes from the current clock while the date comes from the
		            // view. Both are combined with the SysConfigUtil.jing setting.
		            Calendar d = AppUtil.getCurrentCalendar();
		            int hour = d.get(Calendar.HOUR_OF_DAY);
		            int min = d.get(Calendar.MINUTE);
		            int sec = d.get(Calendar.SECOND);
		            String sb = Lunar.ML_calc(SysConfigUtil.jing, owner.calendarView.year, owner.calendarView.month, owner.calendarView.day, hour, min, sec, true);
		            StringBuffer sbr = new StringBuffer();
		            sbr.append(sb).append(owner.getResString(R.string.worm_msg));
		            vo.result = sbr.toString();
		            break;
		    }
		    return vo;
		}

		catch (Exception e)
		{
			// Any failure is reported as msg3 plus the exception message and becomes a null
			// result. The toast is shown on the UI thread, since this runs on the worker.
			final String message = owner.getResString(R.string.msg3) + e.getMessage();
			owner.runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(owner, message, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}

		return null;
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog = ProgressDialog.show(owner, owner.getResString(R.string.sys_msg), owner.getResString(R.string.msg1));
	}

	@Override
	protected CommandVo doInBackground(CommandVo... params)
	{
		return runCommand(params);
	}

	@Override
	protected void onPostExecute(CommandVo vo)
	{
		// A null result means runCommand failed, so only the dialog is closed.
		if (vo == null)
			progressDialog.dismiss();
		else
		{
			try
			{
			    switch (vo.id)
			    {
			        case R.string.menu_item_huangli:
			        case R.id.buttonHuangli:
			            HuangliForm.show(owner, vo.result);
			            break;
			        case R.string.menu_item_jieqi:
			            DayInfoForm.show(owner, R.string.menu_item_jieqi, (String)vo.result, Boolean.TRUE);
			            break;
			        case R.id.menu_item_bazi:
			            MsgForm.show(owner, R.string.menu_item_bazi, (String)vo.result, Boolean.TRUE);
			            break;
			    }
			}
			finally
			{
				// The finally block closes the dialog even if opening the form throws.
				progressDialog.dismiss();
			}
		}
	}
}
