/*
 * TransferListenerAdapter subclass that only stores a HomeActivity. Every transfer callback keeps
 * the adapter's inherited behaviour.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.TransferListenerAdapter;

/**
 * 首页，请求监听处理
 * 
 */
class HomeRequestListener extends TransferListenerAdapter {
    final HomeActivity activity;

    HomeRequestListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }
}
