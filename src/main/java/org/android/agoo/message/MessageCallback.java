/*
 * Adapts network result callbacks to an HttpMessage: a success body goes to its handleResult, and
 * a failure's error response goes to its notifyError.
 */
package org.android.agoo.message;

import org.android.agoo.net.response.ResultListener;

class MessageCallback extends ResultListener {
    final HttpMessage handler;

    MessageCallback(HttpMessage handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        handler.handleResult(result);
    }

    @Override
    public void onFailure(Throwable e, String errorResponse) {
        handler.notifyError(errorResponse);
    }
}
