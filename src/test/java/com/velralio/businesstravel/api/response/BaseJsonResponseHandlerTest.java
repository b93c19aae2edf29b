/*
 * Feeds reply bodies straight into BaseJsonResponseHandler's onTextSuccess and records in one
 * string which callbacks ran: success with the reply's x plus a completion mark, or failure with
 * the message ErrorMessages builds from the error. A result of "true" succeeds; "FALSE" or a
 * missing result fails with resultdes as the message; non-JSON text, or an exception thrown by
 * onSuccess, fails with the data-error message.
 */
package com.velralio.businesstravel.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.support.jhf.http.ErrorMessages;
import com.android.support.jhf.http.async.client.core.RequestTask;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply rule every action rests on: "result" decides, "resultdes" is the message the user sees. */
@RunWith(RobolectricTestRunner.class)
public class BaseJsonResponseHandlerTest {

	private static class Recorder extends BaseJsonResponseHandler {
		String outcome;
		boolean throwInSuccess;

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
			if (throwInSuccess) {
				throw new IllegalStateException("bad payload");
			}
			outcome = "success:" + response.getJSONObject("response").getString("x");
		}

		@Override
		public void onComplete(RequestTask handle) {
			// Appends instead of assigning, so "success:1+complete" shows onComplete ran after
			// onSuccess.
			outcome += "+complete";
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
			StringBuffer message = new StringBuffer();
			ErrorMessages.appendErrorMessage(message, error);
			outcome = "failure:" + message;
		}
	}

	private static String outcome(String body, boolean throwInSuccess) {
		Recorder recorder = new Recorder();
		recorder.throwInSuccess = throwInSuccess;
		// Headers and the task handle are null; these cases must not need them.
		recorder.onTextSuccess(200, null, body, null);
		return recorder.outcome;
	}

	@Test
	public void resultDecidesAndResultdesIsTheMessage() {
		assertEquals("success:1+complete", outcome("{\"result\":\"true\",\"response\":{\"x\":\"1\"}}", false));
		assertEquals("failure:号码错误", outcome("{\"result\":\"FALSE\",\"resultdes\":\"号码错误\"}", false));
		// With no result field the reply fails, and since resultdes is absent the message is
		// empty.
		assertEquals("failure:", outcome("{\"response\":{\"x\":\"1\"}}", false));
	}

	@Test
	public void unreadableRepliesFailWithTheDataErrorMessage() {
		assertEquals("failure:服务器返回数据错误", outcome("<html>", false));
		// The exception thrown inside onSuccess turns into a failure instead of escaping.
		assertEquals("failure:服务器返回数据错误", outcome("{\"result\":\"true\",\"response\":{\"x\":\"1\"}}", true));
		// An untouched recorder has a null outcome, so each string above came from a callback.
		assertNull(new Recorder().outcome);
	}
}
