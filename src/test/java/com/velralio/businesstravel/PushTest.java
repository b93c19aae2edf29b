/*
 * Checks the push path: building home registers the device with a registration id equal to the
 * device's utdid, and messages pushed through HttpMessage reach the app's MessageHandler. The
 * app's handler is wrapped in a recorder that also forwards each message to it, so deliveries can
 * be counted while the app still handles them. Malformed responses are then checked to be logged
 * under the "Agoo" tag with nothing delivered.
 */
package com.velralio.businesstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.velralio.businesstravel.modules.home.HomeActivity;

import org.android.agoo.message.HttpMessage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrivia.ut.device.DeviceInfoFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Push: home registers the device, and messages come through the Agoo channel to the app's handler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	@Test
	public void messageFromThePushServerReachesTheAppsHandler() throws Exception {
		ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Building home is what registers; the id must equal the utdid from DeviceInfoFactory.
		assertEquals(DeviceInfoFactory.getInfo(app).getUtdid(), UmengRegistrar.getRegistrationId(app));

		PushAgent agent = PushAgent.getInstance(app);
		// The app's handler is captured before it is wrapped, so the wrapper can pass each message
		// on to it.
		UHandler handler = agent.getMessageHandler();
		assertTrue(handler instanceof MessageHandler);
		List<UMessage> received = new ArrayList<>();
		agent.setMessageHandler((context, message) -> {
			received.add(message);
			handler.handleMessage(context, message);
		});

		// One entry in message_list gives exactly one delivery, carrying its body text.
		HttpMessage.push("{\"success\":true,\"data\":{\"message_list\":[{\"msg_id\":\"m1\",\"body\":{\"text\":\"订单已确认\"}}]}}");
		assertEquals(1, received.size());
		assertEquals("订单已确认", received.get(0).text);

		// A malformed response takes the channel's error path: logged, nothing delivered.
		HttpMessage.push("{\"success\":true,\"data\":{}}");
		HttpMessage.push("<html>");
		// The count stays 1: neither the reply without message_list nor the non-JSON text is
		// delivered.
		assertEquals(1, received.size());
		assertTrue(ShadowLog.getLogsForTag("Agoo").stream().anyMatch(log -> log.msg.equals("invalid message <html>")));
		// For the reply without message_list the log shows its data object, "{}".
		assertTrue(ShadowLog.getLogsForTag("Agoo").stream().anyMatch(log -> log.msg.equals("invalid message {}")));
	}
}
