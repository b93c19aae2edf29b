/*
 * Wraps a caller's UMAuthListener for QQSsoHandler. Cancel, error and start events are forwarded
 * unchanged. On success, the handler's login is finished before the result is passed on.
 */
package com.umeng.socialize.controller;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

class AuthListenerDelegate
  implements UMAuthListener
{
  final QQSsoHandler handler;
  private final UMAuthListener listener;

  AuthListenerDelegate(QQSsoHandler handler, UMAuthListener listener)
  {
    this.handler = handler;
    this.listener = listener;
  }

  @Override
  public void onCancel(SHARE_MEDIA platform)
  {
    if (this.listener != null)
      this.listener.onCancel(platform);
  }

  @Override
  public void onComplete(Bundle bundle, SHARE_MEDIA platform)
  {
    // The handler completes its login first, so the caller's onComplete runs after the login has
    // finished; this step runs even when no listener was given.
    this.handler.completeLogin();
    if (this.listener != null)
      this.listener.onComplete(bundle, platform);
  }

  @Override
  public void onError(SocializeException exception, SHARE_MEDIA platform)
  {
    this.listener.onError(exception, platform);
  }

  @Override
  public void onStart(SHARE_MEDIA platform)
  {
    this.listener.onStart(platform);
  }
}
