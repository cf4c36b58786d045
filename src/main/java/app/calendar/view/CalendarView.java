package app.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.MonthVo;

public class CalendarView extends View {
	public int year, month, day;
	public MonthVo monthVo;
	public BaziVo obb;
	public CalendarViewHandler handler;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static void access$000(CalendarView view, int what) { throw new UnsupportedOperationException("not written yet"); }
	public void initParams(Activity act) { throw new UnsupportedOperationException("not written yet"); }
	public void setScreenSize(int w, int h) { throw new UnsupportedOperationException("not written yet"); }
	public void showNowDate() { throw new UnsupportedOperationException("not written yet"); }
	public void selectYearMonthDay(int y, int m, int d) { throw new UnsupportedOperationException("not written yet"); }
	public void startTimer() { throw new UnsupportedOperationException("not written yet"); }
	public void stopTimer() { throw new UnsupportedOperationException("not written yet"); }
	public boolean doKeyAction(int keyCode) { throw new UnsupportedOperationException("not written yet"); }
	public void clearDaysInited() { throw new UnsupportedOperationException("not written yet"); }
}
