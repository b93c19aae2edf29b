/*
 * Base for platform login handlers. Subclasses implement authorize and handleActivityResult, while
 * this class holds a title, a description and an enabled flag that callers read and set through
 * plain accessors.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;

public abstract class PlatformHandler
{
  public static final int REQUEST_CODE_NONE = 0;
  /**
   * Request-code constants that subclasses can report from getRequestType and compare with the
   * requestCode passed to handleActivityResult.
   */
  public static final int REQUEST_CODE_QQ_LOGIN = 64206;
  public static final int REQUEST_CODE_QQ_SHARE = 5669;
  public static final int REQUEST_CODE_QQ_ZONE = 64132;
  public static final int REQUEST_CODE_SSO_X = 5657;
  public static final int REQUEST_CODE_SSO_Y = 5658;
  public static final int REQUEST_CODE_SSO_Z = 5668;
  private String description;
  protected boolean enabled = true;
  private String title;

  public abstract void authorize(Activity activity, UMAuthListener listener);

  public String getDescription()
  {
    return this.description;
  }

  /**
   * Returns REQUEST_CODE_NONE by default; subclasses may override it to report one of the codes
   * above.
   */
  public int getRequestType()
  {
    return 0;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }
}
