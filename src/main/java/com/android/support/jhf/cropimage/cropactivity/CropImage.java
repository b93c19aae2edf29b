/*
 * Crop screen. The image comes from a "data" bitmap extra, or is decoded, downsampled and
 * EXIF-rotated from "picturepath", then shown in the crop view while PrepareCropJob runs in the
 * background. Save calls doCrop, which copies the highlighted rectangle, optionally masks it to a
 * circle and resizes it. The result is then returned inline or written to "savepath" in a
 * background job, and the activity finishes. Without a loadable image it finishes at once.
 */
package com.android.support.jhf.cropimage.cropactivity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.support.debug.R;
import com.android.support.jhf.c.ToastUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

public class CropImage extends MonitoredActivity {

	private final static String TAG = "CropImage";
	private Context context;
	private ContentResolver contentResolver;

	CropImageView cropImageView;
	Bitmap sourceBitmap;
	boolean hasSaved;
	/**
	 * While this is null, doCrop returns without cropping, so Save has no effect.
	 */
	HighlightView highlightView;

	/**
	 * Zero unless given. circleCrop presets 1:1, which explicit aspectX and aspectY extras still
	 * override because the current value is their default.
	 */
	int aspectX;
	int aspectY;

	/**
	 * Zero when the extras are absent; doCrop resizes only when both are non-zero.
	 */
	private int outputX;
	private int outputY;
	private boolean scaleToOutput;
	/**
	 * Changed only when both savepath and outputFormat are given; the name must match a
	 * CompressFormat constant or valueOf throws.
	 */
	private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
	private String savePath = null;
	boolean detectFaces = true;
	boolean circleCrop = false;
	final Handler handler = new Handler();
	private boolean scaleUpIfNeeded = true;
	/**
	 * Set once cropping begins, so repeated Save taps crop only once.
	 */
	boolean cropStarted;
	final CropEventHub.CropObserver observer = new CropEventHub.CropObserver();
	Runnable highlightSetup = new HighlightSetupRunnable(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		contentResolver = this.getContentResolver();

		// Must come before setContentView, because a window feature cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.android_support_jhf_cropimage);
		context = this;
		
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			if (extras.getString("circleCrop") != null) {
				circleCrop = true;
				aspectX = 1;
				aspectY = 1;
			}

			savePath = extras.getString("savepath");
			if (savePath != null) {
				String outputFormatString = extras.getString("outputFormat");
				if (outputFormatString != null)
					outputFormat = Bitmap.CompressFormat.valueOf(outputFormatString);
			}

			sourceBitmap = extras.getParcelable("data");

			aspectX = extras.getInt("aspectX", aspectX);
			aspectY = extras.getInt("aspectY", aspectY);
			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
			scaleToOutput = extras.getBoolean("scale", true);
			scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);
			detectFaces = extras.containsKey("noFaceDetection") ? !extras
					.getBoolean("noFaceDetection") : true;
		}

		if (sourceBitmap == null) {
			// With no extras the path is null, the image stays null and the activity finishes
			// below, so cropping always runs with extras present.
			String picPath = extras != null ? extras.getString("picturepath") : null;
			if (!TextUtils.isEmpty(picPath)) {

				try {
					sourceBitmap = decodeFile(context, picPath,
							1024, 1024, 0);
					// If reading EXIF throws after a successful decode, the bitmap is kept
					// unrotated; if decoding throws, it stays null.
					ExifInterface exifInterface = new ExifInterface(picPath);
					int degree = (int) exifToDegrees(exifInterface
							.getAttributeInt(ExifInterface.TAG_ORIENTATION,
									ExifInterface.ORIENTATION_NORMAL));

					if (null != sourceBitmap) {
						if (0 != degree)
							sourceBitmap = CropUtil.rotate(
									sourceBitmap, (int) degree);
					}
				} catch (IOException e) {
					// a missing bitmap is reported below
				} catch (URISyntaxException e) {
					// a missing bitmap is reported below
				}
			}
		}

		if (sourceBitmap == null) {
			Log.e(TAG, "Cannot load bitmap, exiting.");
			finish();
			return;
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			findViewById(R.id.discard).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			findViewById(R.id.save).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!cropStarted) {
								doCrop();
							}
						}
					});
		}

		initCropView();
	}

	/**
	 * Decodes in two passes: a bounds-only pass reads the size, then a full pass uses a
	 * power-of-two sample size. With both limits at 1024, a 4000x3000 image gives ceil 4 and 3, so
	 * a sample of 4 and a 1000x750 result. A 3000x2000 image gives 3, rounded up to 4, so 750x500.
	 */
	public Bitmap decodeFile(Context context, String pathName,
			int maxDim_800dip, int maxDim_2ppi, long maxNumOfPixels)
			throws IOException, URISyntaxException, OutOfMemoryError {
		Bitmap b = null;
		// Decode image size.
		BitmapFactory.Options o = new BitmapFactory.Options();

		o.inScaled = false;
		o.inPreferredConfig = Bitmap.Config.RGB_565;
		o.inDither = false;
		if (!TextUtils.isEmpty(pathName)) {
			o.inJustDecodeBounds = true;

			BufferedInputStream is1 = new BufferedInputStream(
					new FileInputStream(pathName), 16 * 1024);
			is1.mark(Integer.MAX_VALUE);
			BitmapFactory.decodeStream(is1, null, o);

			// The first limit applies to the longer side, the second to the
			// shorter one.
			int maxDimPixels = o.outWidth > o.outHeight ? maxDim_800dip
					: maxDim_2ppi;
			int maxDimPixels_Double = maxDimPixels == maxDim_800dip ? maxDim_2ppi
					: maxDim_800dip;

			int scale = roundUpToPowerOf2(Math.max(
					(int) Math.ceil(o.outWidth / (float) maxDimPixels),
					(int) Math.ceil(o.outHeight / (float) maxDimPixels_Double)));

			o.inDither = false;
			o.inJustDecodeBounds = false;
			o.inSampleSize = scale;
			new DecodeTimeoutThread(this, "BitmapTimeoutThread", o).start();

			is1.close();

			BufferedInputStream is = new BufferedInputStream(
					new FileInputStream(pathName), 16 * 1024);
			b = BitmapFactory.decodeStream(is, null, o);
			is.close();
		}

		return b;

	}

	/**
	 * Subtracting one and OR-ing in right shifts copies the highest set bit into every lower bit,
	 * and adding one gives the next power of two. 3 becomes 2, then 11 in binary, then 4; an exact
	 * 4 stays 4; 0 yields 0.
	 */
	public int roundUpToPowerOf2(int x) {
		x -= 1;
		x |= x >>> 16;
		x |= x >>> 8;
		x |= x >>> 4;
		x |= x >>> 2;

		return (x | x >>> 1) + 1;

	}

	/**
	 * Only the three pure rotations map to angles; mirrored, normal and unknown orientations give
	 * 0, so no rotation.
	 */
	public float exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	/**
	 * Skipped while finishing. The crop view gets the image before the background job starts, with
	 * the face-detection string passed as the job's message.
	 */
	private void initCropView() {
		boolean isFinishing = isFinishing();
		if (!isFinishing) {
			cropImageView.setBitmap(sourceBitmap, true);
			CropUtil.startBackgroundJob(this, null, getResources().getString(
					R.string.running_face_detection), new PrepareCropJob(this), handler);
		}
	}

	final void doCrop() {
		if (cropStarted)
			return;
		if (null == highlightView)
			return;
		cropStarted = true;

		Rect srcRect = highlightView.getCropRect();
		int width = srcRect.width();
		int height = srcRect.height();

		final Bitmap b;

		// ARGB_8888 keeps the alpha channel the circle mask needs; RGB_565 has none.
		if (circleCrop) {
			b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else {
			b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		}

		Canvas canvas = new Canvas(b);

		Rect dstRect = new Rect(0, 0, width, height);

		canvas.drawBitmap(sourceBitmap, srcRect, dstRect, null);

		if (circleCrop) {
			Canvas c = new Canvas(b);
			Path p = new Path();
			p.addCircle(width / 2F, height / 2F, width / 2F,
					Path.Direction.CW);
			// DIFFERENCE clips to everything outside the circle, and CLEAR makes those pixels
			// transparent.
			c.clipPath(p, Region.Op.DIFFERENCE);
			c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		}

		Bitmap croped = b;

		if (outputX != 0 && outputY != 0) {
			if (scaleToOutput) {

				croped = CropUtil.transform(new Matrix(), croped,
						outputX, outputY, scaleUpIfNeeded);

				// transform may return the same bitmap, so the intermediate one is recycled only
				// when a new one replaced it.
				if (b != croped) {
					b.recycle();
				}
			} else {
				// This branch draws from sourceBitmap again, so the intermediate bitmap and any
				// circle mask are dropped.
				croped = Bitmap.createBitmap(outputX, outputY,
						Bitmap.Config.RGB_565);
				Canvas croppedCanvas = new Canvas(croped);

				Rect sr = highlightView.getCropRect();
				Rect dr = new Rect(0, 0, outputX, outputY);

				// If the output is required to a specific size then
				// scale or fill the cropped image into the output
				// image.
				int dx = (sr.width() - dr.width()) / 2;
				// A 400x300 crop into 200x200 gives dx 100 and dy 50, so the central 200x200 of
				// the source is copied. A 100x100 crop gives dx -50, so the destination shrinks by
				// 50 per side and the image sits unscaled in the middle.
				int dy = (sr.height() - dr.height()) / 2;

				// If the source rectangle is smaller than the
				// destination
				// rectangle than the image will be centered in the
				// output
				// but not stetched or trimmed. Otherwise the image
				// will
				// be
				// stretched or trimmed to fit the output size.
				sr.inset(Math.max(0, dx), Math.max(0, dy));
				dr.inset(Math.max(0, -dx), Math.max(0, -dy));

				croppedCanvas.drawBitmap(sourceBitmap, sr, dr, null);

				b.recycle();
			}
		}

		Bundle extras = getIntent().getExtras();

		// The result goes back inline when the image came inline or return-data is set; otherwise
		// it is saved in a background job.
		if (null != extras && (extras.getParcelable("data") != null
				|| extras.getBoolean("return-data"))) {

			Bundle myExtras = new Bundle();
			myExtras.putParcelable("data", croped);
			setResult(
					RESULT_OK,
					new Intent().setAction("inline-data").putExtras(
							myExtras));
			finish();

		} else {
			final Bitmap b1 = croped;
			CropUtil.startBackgroundJob(CropImage.this, null, getResources()
					.getString(R.string.saving_image),
					new Runnable() {
						public void run() {

							saveResult(b1);

						}
					}, handler);

		}

	}

	/**
	 * Compresses at quality 75 and returns the path as the savepath extra. The bitmap is recycled
	 * and the activity finishes on every path.
	 */
	private void saveResult(Bitmap bitmap) {

		if (null != savePath) {

			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(savePath);

				if (stream != null) {
					bitmap.compress(outputFormat, 75, stream);
				}

				if (stream != null) {
					try {
						stream.flush();
						stream.close();

					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e1) {

				// No result is set here, so the caller gets the default cancelled result.
				e1.printStackTrace();
				bitmap.recycle();
				finish();
				return;
			}

			Intent intent = new Intent();
			Bundle extras = new Bundle();
			extras.putString("savepath", savePath);
			intent.putExtras(extras);
			setResult(RESULT_OK, intent);
			
		} else {
			// No result is set here either. ToastUtil posts the toast to the main thread, so it
			// works from the background job.
			ToastUtil.showToast(this, "保存失败");
		}

		bitmap.recycle();
		finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		CropEventHub.getInstance().unregister(observer);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
