/* Stand-in for the Umeng update SDK: a found update; the stand-in never finds one, so none is made. */
package com.umeng.update;

public class UpdateResponse {

	private UpdateResponse() {
	}
}
