/*
 * Turns raw push-server responses into per-message callbacks: handleResult parses a body, splits a
 * success payload into single message JSON strings for the MessageHandler, and logs a failure
 * code, reporting two of the codes as errors. Subclasses supply start, stop and availability for
 * the transport.
 */
package org.android.agoo.message;

import android.content.Context;
import android.text.TextUtils;

import org.android.agoo.log.AgooLogger;
import org.android.agoo.log.ErrorLogger;
import org.android.agoo.net.response.MessageParser;
import org.android.agoo.net.response.ParseResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsMessage {

    protected volatile String messageId;
    protected volatile String requestId;
    private volatile String payload;
    protected String extra;
    protected volatile Context context;

    /**
     * Gets every delivered message and every error string; it is assigned only in the constructor.
     */
    private volatile MessageHandler listener;

    private static final String TAG = "AbsMessage";

    protected AbsMessage(final Context context, final MessageHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }


    protected String getMessageId() {
        return messageId;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    protected String getRequestId() {
        return requestId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    protected void notifyError(final String msg) {
        this.listener.onHandleError(msg);
    }


    /**
     * Any Throwable from parsing or delivery is caught here, including one thrown by the listener.
     * The whole body is then logged as invalid, so callers never see an exception.
     */
    protected void handleResult(final String responseMsg) {
        try {
            ParseResult result = MessageParser.parse(responseMsg);
            if (result.isSuccess()) {
                handleMessageList(result.getData());
            } else if (!result.isSuccess()) {
                AgooLogger.logErrorCode(context, result.getErrorCode());
                handleErrorCode(result.getErrorCode());
            }
        } catch (Throwable t) {
            AgooLogger.logInvalidMessage(context, responseMsg);
            ErrorLogger.warn(TAG, "handlerMessage", t);
        }
    }

    /**
     * Only ER_PARAM_DEVICE_TOKEN and ER_BIZ_NO_MULTIPLEX reach the listener, both as
     * ERROR_DEVICETOKEN_NULL; other codes are only logged by handleResult. The last three checks
     * match by suffix.
     */
    private void handleErrorCode(String resultBody) {
        if (TextUtils.equals(resultBody, "ER_PARAM_DEVICE_TOKEN")) {
            notifyError("ERROR_DEVICETOKEN_NULL");
        } else if (TextUtils.equals(resultBody, "ER_BIZ_NO_MULTIPLEX")) {
            notifyError("ERROR_DEVICETOKEN_NULL");
        } else if (TextUtils.equals(resultBody, "API_STOP_SERVICE")) {
        } else if (TextUtils.equals(resultBody, "ERRCODE_AUTH_REJECT")) {
        } else if (TextUtils.equals(resultBody, "ERRCODE_APP_ACCESS_API_FAIL")) {
        } else if (TextUtils.equals(resultBody, "ERR_SID_INVALID")) {
        } else if (TextUtils.equals(resultBody, "ER_PARAM") || TextUtils.equals(resultBody, "FAIL")) {
        } else if (resultBody.endsWith("FAIL_SYS_PARAM")) {
        } else if (resultBody.endsWith("FAIL_SYS_SERVLET")) {
        } else if (resultBody.endsWith("FAIL_SYS_HSF")) {
        }
    }

    /**
     * Expects an object whose message_list array holds one object per message; each is
     * reserialized with toString and delivered alone, in array order.
     */
    private void handleMessageList(String messageListStr) {
        try {
            JSONObject messageListObj = new JSONObject(messageListStr);
            JSONArray messageList = messageListObj.getJSONArray("message_list");
            int length = messageList.length();
            // A list of 5 or more is also logged as a large batch; delivery is unchanged.
            if (length >= 5) {
                AgooLogger.logLargeBatch(context);
            }
            for (int i = 0; i < length; ++i) {
                JSONObject message = messageList.getJSONObject(i);

                if (message != null) {
                    String messageStr = message.toString();
                    if(!TextUtils.isEmpty(messageStr)){
                        listener.onHandleMessage(messageStr);
                    }
                }
            }
        } catch (JSONException e) {
            AgooLogger.logInvalidMessage(context, messageListStr);
            ErrorLogger.error(TAG, "handlerMessage1", e);
        }
    }

    public abstract void start();

    public abstract boolean isAvailable();

    public abstract void stop();

}
