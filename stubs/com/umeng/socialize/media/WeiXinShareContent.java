/* Stand-in for the Umeng social SDK: the content shared to WeChat friends. */
package com.umeng.socialize.media;

public class WeiXinShareContent extends BaseShareContent {
}
