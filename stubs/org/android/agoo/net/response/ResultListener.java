/* Stand-in for the Agoo push channel (Umeng push transport): the outcome of one request to the push server. */
package org.android.agoo.net.response;

public abstract class ResultListener {

	public abstract void onSuccess(String result);

	public abstract void onFailure(Throwable error, String errorResponse);
}
