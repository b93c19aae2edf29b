/* Stand-in for the Umeng social SDK: an image to share, given as a bitmap or by URL. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private final Bitmap bitmap;
	private final String url;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.bitmap = null;
		this.url = url;
	}

	/** isValid: there is a bitmap, or an http(s) URL to fetch the image from. */
	public boolean b() {
		return bitmap != null
				|| (url != null && (url.startsWith("http://") || url.startsWith("https://")));
	}
}
