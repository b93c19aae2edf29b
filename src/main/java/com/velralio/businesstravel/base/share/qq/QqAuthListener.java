/*
 * Handles the authorization result of a QQ login started by QqLogin. A non-empty "uid" in the
 * result bundle counts as success: it shows a toast and hands control back to the owner to fetch
 * the user profile. Any other result, including a null bundle, only shows a failure toast.
 */
package com.velralio.businesstravel.base.share.qq;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class QqAuthListener implements SocializeListeners.UMAuthListener {

	final QqLogin owner;

	QqAuthListener(QqLogin owner) {
		this. owner = owner;
	}
	
	@Override
	public void onError(SocializeException error, SHARE_MEDIA media) {
		
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA media) {
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
			ToastUtil.showToast(owner.context, "授权成功");
			owner.fetchUserInfo();
		} else {
			ToastUtil.showToast(owner.context, "授权失败");
		}
	}

	@Override
	public void onStart(SHARE_MEDIA media) {
		
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {

	}

}
