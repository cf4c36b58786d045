/*
 * Launches MainForm once against a configurable version list as a manual run, not an assertion,
 * and reports what appears. After startup and one timer tick, it renders the decor view into a
 * bitmap. It then prints the title, the drawn month as a grid, the selected day's foot and every
 * shown dialog, and writes the bitmap as a PNG.
 */
package yt.wnl;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.calendar.view.CalendarView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import yt.util.SysConfigUtil;

/**
 * Starts the app as Android does (not part of the normal test run):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-DversionUrl=...]
 * The version list is read from -DversionUrl (default: the stub served from stubs/version on port 8765).
 * Prints what the screen shows and writes target/main_form.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		SysConfigUtil.openDB(RuntimeEnvironment.getApplication());
		SysConfigUtil.updateProp("versionUrl", System.getProperty("versionUrl", "http://127.0.0.1:8765/version.txt"));
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		MainVersionCheckTest.awaitStartup();
		Thread.sleep(1200); // one tick of the calendar timer
		ShadowLooper.idleMainLooper();

		View root = f.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes the draw
		// produce real pixels.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));

		CalendarView v = f.calendarView;
		System.out.println("Title: " + f.getTitle());
		System.out.println("Month drawn: " + v.year + "-" + v.month + " (" + v.monthVo.days[0].Lyear2 + "), selected day " + v.day);
		StringBuilder grid = new StringBuilder();
		// w0 blank cells of eight characters pad the first week. That matches the width of each
		// day cell: a two-digit day, a space and a five-wide field.
		for (int i = 0; i < v.monthVo.w0; i++)
			grid.append(String.format("%-8s", ""));
		for (int i = 0; i < v.monthVo.dn; i++) {
			grid.append(String.format("%2d %-5s", i + 1, v.monthVo.days[i].Ldc));
			// A line ends after each cell in the seventh column. For example, with w0 of 3, day 4
			// has index 3, and 3 + 3 = 6 closes the first row.
			if ((v.monthVo.w0 + i) % 7 == 6)
				grid.append('\n');
		}
		System.out.println(grid);
		// day is one-based, hence the minus one when indexing days.
		System.out.println("Foot:\n" + v.monthVo.days[v.day - 1].footStr);
		for (Dialog d : ShadowDialog.getShownDialogs())
			System.out.println("Dialog: " + shadowOf((AlertDialog) d).getTitle() + " | " + shadowOf((AlertDialog) d).getMessage());
		File png = new File("target/main_form.png");
		// Creates target if it is absent so the stream can open; PNG compression ignores the
		// quality value of 100.
		png.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
