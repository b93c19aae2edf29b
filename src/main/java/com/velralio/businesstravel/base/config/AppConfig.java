/*
 * Request codes route each result in onActivityResult. A camera result is matched to the file path
 * remembered in cameraPath, and a gallery result is resolved to a file path. Either one starts
 * CropImage with a timestamped output path under IMAGE_DIR, and the crop result's path is handed
 * to the callback. show must come first, because it starts the chain.
 */
package com.velralio.businesstravel.base.config;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.support.jhf.cropimage.cropactivity.CropImage;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.BottomListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's storage root, and the picture picker: a bottom sheet offers the camera or the gallery,
 * the chosen picture is cropped in CropImage, and the cropped file's path goes to the callback.
 * The activity must pass its onActivityResult calls on to this object.
 */
public class AppConfig {

	/** 应用文件根目录 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/businesstravel";

	/**
	 * Camera photos and crop outputs are both written to this one directory.
	 */
	static final String IMAGE_DIR = ROOT_DIR + "/clt/image/";

	/**
	 * These codes only need to differ from each other and from any other codes the host activity
	 * forwards here.
	 */
	static final int REQUEST_CAMERA = 1001;
	static final int REQUEST_GALLERY = 1002;
	static final int REQUEST_CROP = 1003;

	final Activity activity;
	/**
	 * When this is null, a finished crop is dropped.
	 */
	private ImagePathListener callback;
	/** Where the camera writes the photo being taken. */
	private String cameraPath;

	public AppConfig(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(ImagePathListener callback) {
		this.callback = callback;
	}

	/**
	 * 选择图片来源：拍照或从相册选择
	 */
	public void show() {
		BottomListDialog dialog = BottomListDialog.create(activity, R.style.DialogFromDownToUp);
		List<BottomListDialog.DialogItem> items = new ArrayList<BottomListDialog.DialogItem>();
		// The order matters: ImageSourceClickListener maps row 0 to the camera and every other row
		// to the gallery.
		items.add(createItem("拍照"));
		items.add(createItem("从相册选择"));
		dialog.setItems(items);
		dialog.setTitle("选择图片");
		dialog.setOnItemClickListener(new ImageSourceClickListener(this));
		dialog.show();
	}

	private BottomListDialog.DialogItem createItem(String text) {
		BottomListDialog.DialogItem item = new BottomListDialog.DialogItem();
		item.text = text;
		item.textColor = activity.getResources().getColor(R.color.btn_bg_blue);
		item.textSize = 18;
		return item;
	}

	void takePhoto() {
		File dir = new File(IMAGE_DIR);
		// If the directory can't be made, the camera has nowhere to write, and the exists check in
		// onActivityResult then skips the crop.
		dir.mkdirs();
		File photo = new File(dir, System.currentTimeMillis() + ".jpg");
		// The path is kept here because, with EXTRA_OUTPUT set, the camera result intent need not
		// carry the picture's location.
		cameraPath = photo.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_GALLERY);
	}

	private void startCrop(String picturePath) {
		new File(IMAGE_DIR).mkdirs();
		Intent intent = new Intent(activity, CropImage.class);
		intent.putExtra("picturepath", picturePath);
		// CropImage reads picturepath and savepath, and its result intent carries savepath back to
		// onActivityResult.
		intent.putExtra("savepath", IMAGE_DIR + "crop_" + System.currentTimeMillis() + ".jpg");
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * The file path of a picture picked from the gallery, or null when it can't be found.
	 */
	private String getGalleryPath(Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file URI already holds the path; any other URI is queried for its DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			// An empty cursor leaves the path null, and the cursor is closed whether or not a row
			// was found.
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, as is any request code not listed below.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			if (cameraPath != null && new File(cameraPath).exists()) {
				startCrop(cameraPath);
			}
			break;
		case REQUEST_GALLERY:
			String picturePath = getGalleryPath(data == null ? null : data.getData());
			if (picturePath != null) {
				startCrop(picturePath);
			}
			break;
		case REQUEST_CROP:
			// The path comes from the crop result rather than from startCrop, so only a crop that
			// returned its path reaches the callback.
			String savePath = data == null ? null : data.getStringExtra("savepath");
			if (savePath != null && callback != null) {
				callback.onImagePath(savePath);
			}
			break;
		}
	}

	public interface ImagePathListener {
		void onImagePath(String path);
	}
}
