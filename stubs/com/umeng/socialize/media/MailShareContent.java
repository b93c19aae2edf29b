/* Stand-in for the Umeng social SDK: the content shared to mail. */
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
}
