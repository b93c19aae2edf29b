/* Stand-in for the Umeng social SDK: how a share was started (SHAKE: from a shake, its text and media in the share message). */
package com.umeng.socialize.bean;

public enum ShareMode {
	NORMAL, SHAKE
}
