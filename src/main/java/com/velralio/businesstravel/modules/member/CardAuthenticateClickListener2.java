/*
 * On click, uploads the image at CardAuthenticateActivity's imagePath, read at click time so the
 * most recently set path is used.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class CardAuthenticateClickListener2 implements View.OnClickListener {
    final CardAuthenticateActivity activity;

    CardAuthenticateClickListener2(CardAuthenticateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.uploadCardImage(this.activity.imagePath);
    }
}
