/*
 * Shows a loaded card photo upright and swaps the camera button for the submit button once the
 * image loader finishes. The rotation comes from the file at imagePath, not from the bitmap.
 */
package com.velralio.businesstravel.modules.member;

import android.graphics.Bitmap;
import android.view.View;

class CardImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final CardAuthenticateActivity activity;
    final String imagePath;

    CardImageLoadListener(CardAuthenticateActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int degree = com.android.support.jhf.util.ImageUtil.readPictureDegree(imagePath);
        com.android.support.debug.log.Logger.info("degree : " + degree);
        // Any nonzero degree, positive or negative, goes through rotateBitmap; for example, 90 is
        // rotated and 0 keeps the loaded bitmap.
        Bitmap bitmap = Math.abs(degree) > 0 ? com.android.support.jhf.util.ImageUtil.rotateBitmap(degree, loadedImage) : loadedImage;
        this.activity.cardImageView.setImageBitmap(bitmap);
        // Submit appears only after an image is shown, so an upload has a photo to send.
        this.activity.submitButton.setVisibility(View.VISIBLE);
        this.activity.cameraButton.setVisibility(View.GONE);
    }
}
