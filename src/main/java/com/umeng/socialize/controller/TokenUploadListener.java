/*
 * Tracks a QQ token upload. It logs when the upload starts; when the upload finishes with status
 * 200, it stores the token and user id through SocializeDb under the platform named in the
 * TokenInfo.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.TokenInfo;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.db.SocializeDb;

class TokenUploadListener
  implements SocializeClientListener
{
  final QQSsoHandler handler;
  private final Context context;
  private final TokenInfo profile;

  TokenUploadListener(QQSsoHandler handler, TokenInfo profile, Context context)
  {
    this.handler = handler;
    this.profile = profile;
    this.context = context;
  }

  @Override
  public void onComplete(int status, ShareContent content)
  {
    if ((status == 200) && (this.profile != null))
    {
      String token = this.profile.getToken();
      SHARE_MEDIA platform = SHARE_MEDIA.fromName(this.profile.platform);
      // Nothing is stored when the platform name does not map to a SHARE_MEDIA or the token is
      // empty, yet the done message is still logged.
      if ((platform != null) && (!TextUtils.isEmpty(token)))
      {
        SocializeDb.saveToken(this.context, platform, token, "null");
        SocializeDb.saveUid(this.context, platform, this.profile.userId);
      }
      Log.d("UMQQSsoHandler", "##### QQ TOKEN UPLOAD DONE.");
    }
  }

  @Override
  public void onStart()
  {
    Log.d("UMQQSsoHandler", "#### QQ TOKEN UPLOAD.");
  }
}
