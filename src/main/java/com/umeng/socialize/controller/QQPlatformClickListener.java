/*
 * Runs when QQ is picked as the share platform. It records the post listener and share content on
 * QQSsoHandler, marks QQ as the current platform, then chooses how to reach a logged-in Tencent
 * session. Stored tokens plus a stored app id are loaded straight into a new Tencent instance. A
 * missing app id is fetched first through QQSsoLaunchCallback. A known app id with no stored
 * tokens clears auth and completes login directly.
 */
package com.umeng.socialize.controller;

import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.ShareContent;
import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.bean.ShareMode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareState;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.db.SocializeDb;
import com.umeng.socialize.media.UMediaObject;

class QQPlatformClickListener implements OnCustomPlatformClickListener
{
  final QQSsoHandler handler;

  QQPlatformClickListener(QQSsoHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(ShareEntity entity, ShareContent content, SnsPostListener postListener)
  {
    UMediaObject media = null;
    this.handler.postListener = postListener;
    ShareState.setCurrentPlatform(SHARE_MEDIA.QQ);
    String text;
    if (content != null)
    {
      this.handler.shareContent = content;
      UMShareMsg shareMsg = this.handler.shareContent.getShareMsg();
      // shake shares carry their text and media in the share message
      if ((shareMsg != null) && (this.handler.shareContent.getShareType() == ShareMode.SHAKE))
      {
        text = shareMsg.text;
        media = shareMsg.getMedia();
      }
      else
      {
        text = content.getText();
        media = content.getMedia();
      }
    }
    else
    {
      // With no content, text is null and media stays null, so setShareContent receives nothing to
      // share.
      text = null;
    }
    this.handler.setShareContent(text, media);
    QQSsoHandler.initSession();
    String[] tokens = SocializeDb.getTokens(QQSsoHandler.activity);
    QQSsoLaunchCallback launchCallback = new QQSsoLaunchCallback(this);
    // Set before any login path starts, so QQAuthUiListener knows a share result must be posted
    // when authorization ends.
    QQSsoHandler.callbackPending = true;
    if (tokens != null)
    {
      // The app id is read from storage here and replaces any value already held in
      // QQSsoHandler.appId.
      QQSsoHandler.appId = SocializeDb.getAppId(QQSsoHandler.activity);
      if (!TextUtils.isEmpty(QQSsoHandler.appId))
      {
        // reuse the stored session: tokens hold access token, open id and expiry
        QQSsoHandler.initSession();
        QQSsoHandler.tencent = Tencent.createInstance(QQSsoHandler.appId, QQSsoHandler.activity);
        QQSsoHandler.tencent.setOpenId(tokens[1]);
        QQSsoHandler.tencent.setAccessToken(tokens[0], tokens[2]);
        this.handler.completeLogin();
      }
      else
      {
        this.handler.requestAppId(launchCallback);
      }
    }
    else if (TextUtils.isEmpty(QQSsoHandler.appId))
    {
      this.handler.requestAppId(launchCallback);
    }
    else
    {
      this.handler.clearAuth();
      this.handler.completeLogin();
    }
  }
}
