/*
 * Receives the Tencent SDK's QQ login outcome and passes it on to the app's UMAuthListener as QQ
 * events. Cancel and error reset the QQSsoHandler session. When a share is waiting
 * (callbackPending is set and share content is present), the share content is notified with 1 on
 * success or 0 on cancel or error, and the flag is then cleared so the notification goes out once.
 * On success the token is also uploaded, the auth JSON is stored and, if the current platform is
 * QQ, the open id is stored.
 */
package com.umeng.socialize.controller;

import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareState;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.db.SocializeDb;
import com.umeng.socialize.exception.SocializeException;

import org.json.JSONObject;

class QQAuthUiListener
  implements IUiListener
{
  final QQSsoHandler handler;
  private final UMAuthListener listener;

  QQAuthUiListener(QQSsoHandler handler, UMAuthListener listener)
  {
    this.handler = handler;
    this.listener = listener;
  }

  @Override
  public void onCancel()
  {
    Log.d("UMQQSsoHandler", "cancel");
    QQSsoHandler.resetSession();
    if (this.listener != null)
      this.listener.onCancel(SHARE_MEDIA.QQ);
    if ((QQSsoHandler.callbackPending) && (this.handler.shareContent != null))
    {
      this.handler.shareContent.notifyPost(QQSsoHandler.activity, SHARE_MEDIA.QQ, 0);
      QQSsoHandler.callbackPending = false;
    }
  }

  @Override
  public void onComplete(JSONObject json)
  {
    Log.d("UMQQSsoHandler", "QQ SSO 授权成功!");
    this.handler.uploadToken(QQSsoHandler.activity, this.handler.parseTokenInfo(json));
    SocializeDb.saveAuthInfo(QQSsoHandler.activity, json);
    SHARE_MEDIA platform = ShareState.getCurrentPlatform();
    // The open id is saved as the uid only when the share state's current platform is QQ, which
    // QQPlatformClickListener sets before starting login; a missing openid is stored as an empty
    // string.
    if ((platform != null) && (platform == SHARE_MEDIA.QQ))
      SocializeDb.saveUid(QQSsoHandler.activity, platform, json.optString("openid", ""));
    if ((QQSsoHandler.callbackPending) && (this.handler.shareContent != null) && (QQSsoHandler.callbackPending) && (this.handler.shareContent != null))
    {
      this.handler.shareContent.notifyPost(QQSsoHandler.activity, SHARE_MEDIA.QQ, 1);
      QQSsoHandler.callbackPending = false;
    }
    if (this.listener != null)
    {
      String accessToken = json.optString("access_token", "");
      String openId = json.optString("openid", "");
      String expiresIn = json.optString("expires_in", "");
      // Repackages the JSON under the Bundle keys the listener reads, mapping openid to uid; any
      // absent field becomes an empty string.
      Bundle bundle = new Bundle();
      bundle.putString("uid", openId);
      bundle.putString("access_token", accessToken);
      bundle.putString("expires_in", expiresIn);
      QQSsoHandler.resetSession();
      this.listener.onComplete(bundle, SHARE_MEDIA.QQ);
    }
  }

  @Override
  public void onError(UiError error)
  {
    Log.d("UMQQSsoHandler", "授权失败! ==> errorCode = " + error.errorCode + ", errorMsg = " + error.errorMessage + ", detail = " + error.errorDetail);
    QQSsoHandler.resetSession();
    if (this.listener != null)
      this.listener.onError(new SocializeException(error.errorCode, error.errorDetail), SHARE_MEDIA.QQ);
    if ((QQSsoHandler.callbackPending) && (this.handler.shareContent != null))
    {
      this.handler.shareContent.notifyPost(QQSsoHandler.activity, SHARE_MEDIA.QQ, 0);
      QQSsoHandler.callbackPending = false;
    }
  }
}
