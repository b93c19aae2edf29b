/* Stand-in for the Umeng update SDK: told the outcome of an update check (0 update, 1 none, 3 timeout). */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse response);
}
