/*
 * Receives the Tencent SDK's UI callbacks for one QZone share and reports a status code, together
 * with the held ShareEntity, to an optional per-call SnsPostListener and to the listeners
 * dispatched through ShareController. Completion and cancel report 200, and error reports 40002.
 * Completion and cancel also clear ShareController.isSharing and then call onShareFinished with
 * the held activity and entity.
 */
package com.umeng.socialize.qzone;

import android.app.Activity;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.json.JSONObject;

class QZoneShareListener implements IUiListener {
    /**
     * May be null; each callback then skips it but still dispatches to the shared listeners.
     */
    private final SocializeListeners.SnsPostListener listener;
    private final ShareEntity entity;
    private final Activity activity;

    /**
     * 构造 QZoneShareListener
     *
     * @param listener 分享结果回调
     * @param entity   分享相关的实体
     * @param activity 当前 Activity
     */
    QZoneShareListener(SocializeListeners.SnsPostListener listener, ShareEntity entity, Activity activity) {
        this.listener = listener;
        this.entity = entity;
        this.activity = activity;
    }

    @Override
    public void onError(UiError e) {
        Log.e("IUiListener", "error code : " + e.errorCode + "       error message:" + e.errorMessage);
        if (listener != null) {
            listener.onComplete(SHARE_MEDIA.QZONE, 40002, entity);
        }
        ShareController.listeners.dispatch(SocializeListeners.SnsPostListener.class, SHARE_MEDIA.QZONE, 40002, entity);
    }

    @Override
    public void onComplete(JSONObject response) {
        if (listener != null) {
            // The response JSON is never read, so any completion counts as success.
            listener.onComplete(SHARE_MEDIA.QZONE, 200, entity);
        }
        ShareController.listeners.dispatch(SocializeListeners.SnsPostListener.class, SHARE_MEDIA.QZONE, 200, entity);
        // The flag is cleared before onShareFinished runs, so that call already sees it as false.
        ShareController.isSharing = false;
        ShareController.onShareFinished(activity, entity);
    }

    @Override
    public void onCancel() {
        // 取消也按 200 上报
        if (listener != null) {
            listener.onComplete(SHARE_MEDIA.QZONE, 200, entity);
        }
        ShareController.listeners.dispatch(SocializeListeners.SnsPostListener.class, SHARE_MEDIA.QZONE, 200, entity);
        ShareController.isSharing = false;
        ShareController.onShareFinished(activity, entity);
    }
}
