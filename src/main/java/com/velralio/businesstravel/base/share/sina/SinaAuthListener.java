package com.velralio.businesstravel.base.share.sina;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.support.jhf.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Same rule as for QQ: a non-empty uid in the bundle is the only success signal, and it triggers
 * the profile fetch.
 */
class SinaAuthListener implements SocializeListeners.UMAuthListener {

	final SinaLogin owner;

	SinaAuthListener(SinaLogin owner) {
		this. owner = owner;
	}
	
	@Override
	public void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA media) {
		
	}

	@Override
	public void a(Bundle bundle, SHARE_MEDIA media) {
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
			ToastUtil.show(owner.context, "授权成功");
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
