package com.velralio.businesstravel.base.share.qq;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.support.jhf.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Continues the QQ flow only when authorisation returns a non-empty uid; any other result shows a
 * failure toast.
 */
class QqAuthListener implements SocializeListeners.UMAuthListener {

	final QqLogin owner;

	QqAuthListener(QqLogin owner) {
		this. owner = owner;
	}
	
	@Override
	public void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA media) {
		
	}

	@Override
	public void a(Bundle bundle, SHARE_MEDIA media) {
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
			ToastUtil.show(owner.context, "授权成功");
			// The profile is fetched only after authorisation succeeds, since it depends on that
			// authorisation.
			owner.fetchUserInfo();
		} else {
			ToastUtil.show(owner.context, "授权失败");
		}
	}

	@Override
	public void a(SHARE_MEDIA media) {
		
	}

	@Override
	public void b(SHARE_MEDIA media) {

	}

}
