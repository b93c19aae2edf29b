/* Stand-in for the Umeng push SDK: a push message; the stand-in receives none, so none is made. */
package com.umeng.message.entity;

public class UMessage {

	private UMessage() {
	}
}
