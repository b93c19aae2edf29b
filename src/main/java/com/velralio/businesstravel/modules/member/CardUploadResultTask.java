/*
 * Reports a finished card upload, then closes CardAuthenticateActivity.
 */
package com.velralio.businesstravel.modules.member;

import android.app.Activity;
import android.text.TextUtils;

class CardUploadResultTask implements Runnable {
    final CardUploadResponseHandlerImpl owner;

    CardUploadResultTask(CardUploadResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Status "0" shows the upload-succeeded toast; any other status shows the server message
        // only when that message is non-empty.
        if ("0".equals(this.owner.status)) {
            com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, "上传成功");
        } else if (!TextUtils.isEmpty(this.owner.message)) {
            com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, this.owner.message);
        }
        this.owner.activity.dismissWaitDialog();
        // RESULT_OK is set whatever the status, so the caller gets OK even when the status is not
        // "0".
        this.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.activity.finish();
    }
}
