/*
 * Hands a URL to whichever activity handles ACTION_VIEW for it; if none does, startActivity throws
 * ActivityNotFoundException.
 */
package com.android.support.jhf.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener {

	private ExternalLinkOpener() {
	}

	/**
	 * 用外部浏览器(或能处理该链接的应用)打开链接
	 */
	public static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
