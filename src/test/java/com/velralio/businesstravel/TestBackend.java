package com.velralio.businesstravel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.android.support.jhf.helper.PreferencesHelper;
import com.android.support.jhf.http.ExecutorHttpManager;
import com.android.support.jhf.http.HttpRequestManager;
import com.loopj.android.http.AsyncHttpClient;
import com.velralio.businesstravel.base.util.DeviceInfo;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * Test helper: the replacement server in-process on 127.0.0.1:80, reached through the proxy setting
 * the app's HTTP code reads, and a wait that idles the main looper until a reply has arrived.
 */
public final class TestBackend {

	/** The location stand-in's fix (bd09ll), in Shenzhen. */
	public static final String FIX = "22.5495,114.0644,深圳";

	/** The member seeded in the server's data/members.json. */
	public static final String MEMBER_UID = "10001";

	private TestBackend() {
	}

	/**
	 * Starts the server once per JVM (the instance is kept where every sandbox sees it), and drops
	 * the preferences singleton that still holds the previous test's application.
	 */
	public static void start() throws Exception {
		// Cleared by reflection because the singleton keeps whichever application first created
		// it. Each test gets a new application.
		Field preferences = PreferencesHelper.class.getDeclaredField("instance");
		preferences.setAccessible(true);
		preferences.set(null, null);
		// Only the host is set. Java's proxy port defaults to 80, which is why the server listens
		// on 80.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("baidu.location", FIX);
		// Robolectric loads classes anew per sandbox, so a static field would not be shared.
		// System properties are per JVM, so the lock and the instance live there.
		synchronized (System.getProperties()) {
			if (System.getProperties().get("replacement.server") == null) {
				ReplacementServer server = new ReplacementServer(80);
				server.start();
				System.getProperties().put("replacement.server", server);
			}
		}
	}

	/**
	 * A test's time on the shared server, as a rule: before the test the server is started and, if
	 * asked, the seeded member logged in; after it the replies in flight land, and the seeded member
	 * and the order list are put back as the test found them, for the other tests on this server.
	 */
	public static final class Session extends ExternalResource {

		private final boolean loggedIn;
		private String memberBefore;
		private int ordersBefore;

		public Session(boolean loggedIn) {
			this.loggedIn = loggedIn;
		}

		@Override
		protected void before() throws Exception {
			start();
			if (loggedIn) {
				login(RuntimeEnvironment.getApplication());
			}
			// Kept as a string so that later changes to the live record cannot alter the snapshot.
			memberBefore = server().members.get(MEMBER_UID).toString();
			ordersBefore = server().orders.size();
		}

		@Override
		protected void after() {
			try {
				// Settle first, so no late reply writes to the member after it has been put back.
				settle();
				server().members.put(MEMBER_UID, new JSONObject(memberBefore));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			// Drops only orders added since before(). Tests must append orders, not remove or
			// reorder the existing ones.
			server().orders.subList(ordersBefore, server().orders.size()).clear();
			// the windows the test left are taken down, so a late tick of a code countdown lays out nothing in the next test
			WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
			for (String name : windows.getViewRootNames()) {
				// Removed immediately, not animated, so nothing of the window is left for the next
				// test.
				windows.removeView(windows.getRootView(name), true);
			}
		}
	}

	/** The server the tests share. */
	public static ReplacementServer server() {
		return (ReplacementServer) System.getProperties().get("replacement.server");
	}

	/** Logs the seeded member in, as a successful login stores it. */
	public static void login(Context context) {
		DeviceInfo.saveUserId(context, MEMBER_UID);
	}

	/** The text of the latest toast (the app's toasts carry their own text view), or null. */
	public static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null
				: ((TextView) toast.getView().findViewById(com.android.support.debug.R.id.textView)).getText().toString();
	}

	/**
	 * Lets replies and loads still on their way arrive while this test's screens are alive, so that
	 * none lands on the main looper between this test and the next: runs the main looper until no
	 * request has been running for 200 ms (thirty seconds at most).
	 */
	public static void settle() throws Exception {
		// Example: a request still running at 150 ms pushes the end to 350 ms, and so on until 200
		// ms pass with none. Thirty seconds caps it either way.
		long end = System.currentTimeMillis() + 30000;
		long quiet = System.currentTimeMillis() + 200;
		while (System.currentTimeMillis() < Math.min(quiet, end)) {
			// Idling on every pass lets finished replies post their callbacks; each may start
			// another request.
			shadowOf(Looper.getMainLooper()).idle();
			if (running(HttpRequestManager.class) || running(ExecutorHttpManager.class)) {
				quiet = System.currentTimeMillis() + 200;
			}
			Thread.sleep(20);
		}
	}

	/** Whether the request manager's client (a private static) has a request running or waiting. */
	private static boolean running(Class<?> manager) throws ReflectiveOperationException {
		Field client = manager.getDeclaredField("client");
		client.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
		// Counts queued requests too, since a request waiting for a thread has not finished.
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/** Runs the main looper until the condition holds; fails after thirty seconds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idle before testing, so callbacks already posted by a reply can make the condition
			// true.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The sleep gives the HTTP threads time to finish before the next idle.
			Thread.sleep(20);
		}
	}
}
