package com.velralio.businesstravel;

import android.content.Context;

import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

/**
 * Created and registered with the push agent in initPush.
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
