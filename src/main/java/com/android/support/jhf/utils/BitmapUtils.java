/*
 * Three independent static helpers that share no state. One paints a drawable into a new bitmap at
 * its intrinsic size. One draws centred text onto a mutable ARGB copy of a bitmap and wraps the
 * copy as a drawable. One decodes an image file in two passes: a bounds-only pass picks a
 * power-of-two sample size, then the real decode is scaled down to fit the requested box.
 */
package com.android.support.jhf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * Drawable转Bitmap，按Drawable的固有尺寸绘制
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// An opaque drawable needs no alpha channel, so it gets the two-byte RGB_565 format; any
		// other opacity keeps alpha with ARGB_8888.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		// The drawable paints only within its bounds, so they must cover the whole new bitmap.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 在bitmap的副本上居中绘制文字，原bitmap不变
	 *
	 * @param textSize 文字大小(像素)
	 * @param textColor 文字颜色
	 */
	public static Drawable drawText(Bitmap bitmap, String text, int textSize, int textColor) {
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(copy);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Ascent is negative and descent positive, so subtracting their mean centres the glyph box
		// vertically; for example, height 100, ascent -20 and descent 6 give a baseline of 50 + 7
		// = 57.
		float baseline = copy.getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
		canvas.drawText(text, copy.getWidth() / 2f, baseline, paint);
		return new BitmapDrawable(copy);
	}

	/**
	 * 解码图片并等比缩小到maxWidth x maxHeight以内：先按2的幂采样解码，再缩放到最终尺寸
	 */
	public static Bitmap decodeScaledBitmap(File file, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sampleSize = 1;
		// Doubling stops once one more halving would put both sides below the limit; for example,
		// 4000x3000 into 800x600 gives a sample size of 4 and a 1000x750 decode.
		while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// Continuing the example, min(800/1000, 600/750) = 0.8 scales the decode to 800x600; a
		// scale of 1 or more means the decode already fits.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (scale >= 1) {
			return bitmap;
		}
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap can hand back the source when the size is unchanged, and recycling
		// that would destroy the result.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
