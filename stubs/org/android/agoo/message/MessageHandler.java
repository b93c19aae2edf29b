/* Stand-in for the Agoo push channel (Umeng push transport): receives what a message channel delivers. */
package org.android.agoo.message;

public interface MessageHandler {

	void onHandleMessage(String message);

	void onHandleError(String error);
}
