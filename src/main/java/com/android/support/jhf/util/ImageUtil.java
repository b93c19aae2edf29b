/*
 * Provides photo helpers: reading pixel size without decoding, reading the EXIF rotation, and
 * rotating a bitmap. The last two can be chained to turn a photo upright.
 */
package com.android.support.jhf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * 只读取图片边界，不解码像素
	 *
	 * @return { 宽, 高 }
	 */
	public static int[] getImageSize(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With bounds-only decoding, decodeFile returns null and only fills outWidth and
		// outHeight; they are -1 when the file cannot be decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		return new int[] { options.outWidth, options.outHeight };
	}

	/**
	 * 读取照片EXIF中记录的旋转角度
	 *
	 * @return 0、90、180或270；读取失败时为0
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Flipped, transposed and normal orientations all fall through to 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// An unreadable file or missing EXIF data leaves the degree at 0.
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片顺时针旋转degree度，返回新的Bitmap
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Returns a new bitmap with the original left alone; at 90 or 270 degrees its width and
		// height are swapped, and filtering smooths the result.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
