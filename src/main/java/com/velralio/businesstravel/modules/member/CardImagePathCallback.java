/*
 * Stores a chosen image path on CardAuthenticateActivity and then shows it; the path is set first,
 * so a later submit click uploads this same file.
 */
package com.velralio.businesstravel.modules.member;

class CardImagePathCallback implements com.velralio.businesstravel.base.config.AppConfig.ImagePathListener {
    final CardAuthenticateActivity activity;

    CardImagePathCallback(CardAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePath(String imgPath) {
        this.activity.imagePath = imgPath;
        this.activity.showImage(imgPath);
    }
}
