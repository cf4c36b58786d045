/*
 * Starts MainForm against a local version list and checks which dialogs its startup check shows.
 * Before the form is built, serve points the stored versionUrl either at a JDK HTTP server on a
 * free loopback port or at a port with nothing listening. awaitStartup then lets the background
 * check finish and its messages run. shownTexts reads every dialog Robolectric recorded as shown
 * in the current test.
 */
package yt.wnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.AppUtil;
import yt.util.SysConfigUtil;

/** 启动时的版本检查与提示 */
@RunWith(RobolectricTestRunner.class)
public class MainVersionCheckTest {
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	/** 等启动时的版本检查线程结束，再处理它发来的消息 */
	static void awaitStartup() throws InterruptedException {
		// The first idle runs the startup work that starts the check thread. Each such thread is
		// then joined for up to ten seconds, and a second idle applies the results posted back to
		// the main thread before the asserts run.
		ShadowLooper.idleMainLooper();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof VersionCheckThread)
				t.join(10000);
		ShadowLooper.idleMainLooper();
	}

	/** 用 JDK 的 HTTP 服务发布版本清单（list 为 null 时不起服务），把 versionUrl 设置指向它 */
	private void serve(final String list) throws Exception {
		int port;
		if (list == null) {
			// Binding port 0 and closing the socket yields a port that was just free, so the check
			// gets a refused connection rather than a reply.
			ServerSocket ss = new ServerSocket(0);
			port = ss.getLocalPort();
			ss.close();
		} else {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/version.txt", ex -> {
				byte[] b = list.getBytes("UTF-8");
				// The declared length is the UTF-8 byte count, not the character count, because
				// the list holds Chinese text.
				ex.sendResponseHeaders(200, b.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(b);
				}
			});
			server.start();
			port = server.getAddress().getPort();
		}
		SysConfigUtil.openDB(RuntimeEnvironment.getApplication());
		SysConfigUtil.updateProp("versionUrl", "http://127.0.0.1:" + port + "/version.txt");
	}

	private static ArrayList<String> shownTexts() {
		ArrayList<String> texts = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			texts.add(shadowOf((AlertDialog) d).getTitle() + "|" + shadowOf((AlertDialog) d).getMessage());
		return texts;
	}

	@Test
	public void newerVersionOnTheListShowsTheDialogOnce() throws Exception {
		// Only the ytwnl lines matter. The single expected dialog names 1.10, the highest ytwnl
		// entry, along with the installed 1.0.
		serve("# list\nother\t9.0\tx\nytwnl\t1.0.1\t小改\nytwnl\t1.10\t新增节气\n");
		// With installedAD set, no install hint is expected, which leaves the version dialog as
		// the only one.
		SysConfigUtil.updateProp("installedAD", "1");
		Robolectric.buildActivity(MainForm.class).setup();
		awaitStartup();
		ArrayList<String> texts = shownTexts();
		assertEquals(texts.toString(), 1, texts.size());
		assertEquals("新版本|已发布新版本 1.10（本机版本 1.0）。新增节气", texts.get(0));
	}

	@Test
	public void currentVersionOrNoServerShowsNothing() throws Exception {
		serve("ytwnl\t1.0\t\nytwnl\t0.9\told\n");
		SysConfigUtil.updateProp("installedAD", "1");
		Robolectric.buildActivity(MainForm.class).setup();
		awaitStartup();
		assertEquals(0, shownTexts().size());
		// Version info for ytwnl is kept after a successful fetch even when there is nothing to
		// announce; an unreachable server leaves none.
		assertNotNull(AppUtil.getVersionInfo("ytwnl", RuntimeEnvironment.getApplication()));

		serve(null);
		Robolectric.buildActivity(MainForm.class).setup();
		awaitStartup();
		assertEquals(0, shownTexts().size());
		assertNull(AppUtil.getVersionInfo("ytwnl", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void hintShowsOncePerDayUntilAPackageIsInstalled() throws Exception {
		serve(null);
		MainForm f = Robolectric.buildActivity(MainForm.class).setup().get();
		awaitStartup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog hint = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertTrue(shadowOf(hint).getMessage().toString().contains("网站"));
		hint.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent web = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://app.example", web.getDataString());

		// 同一天再次启动不再提示
		Robolectric.buildActivity(MainForm.class).setup();
		awaitStartup();
		// Shown dialogs accumulate within a test, so a count still at one means the relaunch
		// showed nothing new.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// 换一天，但已装了所查的应用：不提示
		SysConfigUtil.updateProp("installedDate", "19700101");
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.UCMobile";
		shadowOf(f.getPackageManager()).installPackage(pi);
		Robolectric.buildActivity(MainForm.class).setup();
		awaitStartup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
