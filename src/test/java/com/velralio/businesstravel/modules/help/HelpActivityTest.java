/*
 * Runs the help screen against the test server inside a TestBackend session, then checks what the
 * screen does with the links on that page. Each test opens HelpActivity the way the Home screen
 * does and reads the URL its WebView loaded. It fetches that page over HTTP, finds a link by how
 * its address ends, and hands the link to the WebView client as a tap would. It then checks the
 * reply: a started intent, the activity finishing, or a login prompt followed by the feedback
 * conversation.
 */
package com.velralio.businesstravel.modules.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.model.Reply;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.umeng.feedback.ConversationActivity;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.modules.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The help page from the replacement server and the links the app handles. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/**
	 * JUnit wraps every test in this TestBackend session.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/** Opens help as the Home help button does. */
	private static HelpActivity open() {
		// setup() takes the activity through create, start and resume, so the WebView has already
		// loaded its URL when this returns.
		return Robolectric.buildActivity(HelpActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
	}

	/** Taps the link of the page the activity loaded (fetched from the server) whose address ends so. */
	private static void tapLink(HelpActivity activity, String ending) throws Exception {
		// The shadow records the last URL given to the WebView, so the real page has to be fetched
		// again here to read its links.
		ShadowWebView webView = shadowOf(activity.webView);
		String page;
		try (InputStream in = new URL(webView.getLastLoadedUrl()).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(ending) + ")\"").matcher(page);
		// The ending is the failure message, so a missing link names itself.
		assertTrue(ending, link.find());
		// Calls the client directly with the captured address, which is how the activity would see
		// a tap on the link.
		webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link.group(1));
	}

	@Test
	public void helpPageCarriesTheUsersIdsAndItsLinksDownloadAndClose() throws Exception {
		TestBackend.login(app);
		HelpActivity activity = open();
		// After login the uid is the member's, and the device id and uuid come from DeviceInfo for
		// this application context.
		assertEquals("http://apps.travelapp.example/hotel/help.html?uid=" + TestBackend.MEMBER_UID + "&deviceid="
				+ DeviceInfo.getDeviceId(app) + "&uuid=" + DeviceInfo.getUuid(app) + "&version=a1.4.3",
				shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals("常见问题", ((TextView) activity.findViewById(R.id.messageTextView)).getText().toString());

		tapLink(activity, "/dl/");
		// getNextStartedActivity removes the intent it returns, so each tap's intent must be read
		// before the next tap.
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.travelapp.example/dl/", download.getDataString());

		tapLink(activity, "/go/index");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void feedbackAsksForLoginThenSendsAReply() throws Exception {
		HelpActivity activity = open();
		// With nobody logged in, the page URL carries uid=0.
		assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("?uid=0&"));

		tapLink(activity, "/go/feedback");
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login must happen before the result is delivered, so that the activity finds a
		// member when it opens feedback.
		TestBackend.login(app);
		// Delivers onActivityResult as if LoginActivity had returned RESULT_OK.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		Intent feedback = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConversationActivity.class.getName(), feedback.getComponent().getClassName());

		ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, feedback).setup().get();
		ListView replies = (ListView) conversation.findViewById(R.id.umeng_fb_reply_list);
		int before = replies.getAdapter().getCount();
		EditText content = (EditText) conversation.findViewById(R.id.umeng_fb_reply_content);
		// The surrounding spaces are typed on purpose: the reply that is stored has them trimmed,
		// and the field is empty afterwards.
		content.setText("  房价含早餐吗？ ");
		conversation.findViewById(R.id.umeng_fb_send).performClick();
		// Sending does not finish at once, so the test polls until the list has exactly one more
		// row.
		TestBackend.waitUntil(() -> replies.getAdapter().getCount() == before + 1);
		assertEquals("房价含早餐吗？", ((Reply) replies.getAdapter().getItem(before)).content);
		assertEquals("", content.getText().toString());
	}
}
