/* Stand-in for the UT device-info library: hands out its key-value store. */
package org.norrivia.ut.store.provider;

import android.content.Context;

import org.norrivia.ut.store.core.KeyValueStore;

public class StoreProvider {

	public static KeyValueStore getStore(Context context) {
		return new KeyValueStore(context.getSharedPreferences("ut_device", Context.MODE_PRIVATE));
	}
}
