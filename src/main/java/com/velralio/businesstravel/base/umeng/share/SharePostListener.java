/*
 * Shows one toast when a social share starts and another when it ends, choosing the end text by
 * the status code the share service reports.
 */
package com.velralio.businesstravel.base.umeng.share;

import android.content.Context;

import com.android.support.jhf.c.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Describe 分享结果提示
 */
class SharePostListener implements SnsPostListener {

	final Context context;

	SharePostListener(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(context, "正在分享...");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status) {
		// 200 表示分享成功
		if (status == 200) {
			ToastUtil.showToast(context, "分享成功");
		} else {
			ToastUtil.showToast(context, "分享失败");
		}
	}
}
