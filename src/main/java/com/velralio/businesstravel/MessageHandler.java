package com.velralio.businesstravel;

import android.content.Context;

import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

/**
 * Created in initPush, but it is not handed to the push agent there, so nothing shown registers
 * it.
 */
class MessageHandler implements UHandler {

    final ELongBusinessTravelApplication application;

    MessageHandler(ELongBusinessTravelApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        // Push messages are ignored
    }
}
