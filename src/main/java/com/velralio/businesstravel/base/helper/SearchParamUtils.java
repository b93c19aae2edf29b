package com.velralio.businesstravel.base.helper;

import android.content.Context;

import com.android.support.jhf.helper.PreferencesHelper;

/**
 * The result screens' full-house filter (1 = all hotels, 0 = hide full hotels), kept in the
 * "config" preferences; -1 when the user has not chosen yet.
 */
public class SearchParamUtils {

	private static final String KEY_PRICE_FILTER = "pricefilter";

	public static int getPriceFilter(Context context) {
		// Returns -1 until savePriceFilter has stored a value. Callers must treat -1 as not
		// chosen, not as a filter.
		return PreferencesHelper.getInstance(context).getIntOrDefault(KEY_PRICE_FILTER, -1);
	}

	public static void savePriceFilter(Context context, int priceFilter) {
		PreferencesHelper.getInstance(context).setInt(KEY_PRICE_FILTER, priceFilter);
	}
}
