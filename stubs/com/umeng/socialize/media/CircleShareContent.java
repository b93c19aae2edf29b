/* Stand-in for the Umeng social SDK: the content shared to WeChat Moments. */
package com.umeng.socialize.media;

public class CircleShareContent extends BaseShareContent {
}
