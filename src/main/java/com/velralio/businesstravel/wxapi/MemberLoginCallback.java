/*
 * Receives the union-login response and passes it, wrapped in MemberLoginRunnable, to
 * ThreadUtil.post, which then applies it to the stored WXEntryActivity.
 */
package com.velralio.businesstravel.wxapi;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.member.MemberUnionLoginResponse;

class MemberLoginCallback extends MemberUnionLoginResponse
{

    @Override
    public void onComplete(RequestTask resultTask)
    {
        ThreadUtil.post(new MemberLoginRunnable(this));
    }

    MemberLoginCallback(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    final WXEntryActivity activity;
}
