/*
 * Runnable that dismisses CardAuthenticateActivity's wait dialog after a failed upload, reached
 * through the handler that posted it.
 */
package com.velralio.businesstravel.modules.member;

class CardUploadFailureTask implements Runnable {
    final CardUploadFailureHandler owner;

    CardUploadFailureTask(CardUploadFailureHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dismissWaitDialog();
    }
}
