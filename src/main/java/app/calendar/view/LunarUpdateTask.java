/*
 * A timer task recomputes the view's obb from the view's year, month and day plus the current
 * clock time. It then posts message 9 to the view's handler so the view can react on the handler's
 * thread.
 */
package app.calendar.view;

import java.util.Calendar;
import java.util.TimerTask;

import tw.ralrazo.Lunar;

import yt.util.SysConfigUtil;

final class LunarUpdateTask extends TimerTask {

    LunarUpdateTask(CalendarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        view.obb = Lunar.CalcObb(SysConfigUtil.jing, view.year,
                view.month, view.day, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        this.view.handler.sendEmptyMessage(9);
    }
    
    final CalendarView view;
}
