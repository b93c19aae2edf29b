/* Stand-in for the Umeng social SDK: the content shared to SMS. */
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
