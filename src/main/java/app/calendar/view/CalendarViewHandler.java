/*
 * Forwards each message's what code, with the owning view, to the static CalendarView.onMessage on
 * this handler's thread.
 */
package app.calendar.view;

import android.os.Handler;
import android.os.Message;

final class CalendarViewHandler extends Handler {

    CalendarViewHandler(CalendarView calendarView) {
        this.view = calendarView;
    }

    @Override
    public final void handleMessage(Message message) {
        CalendarView.onMessage(this.view, message.what);
    }

    final CalendarView view;
}
