/* Stand-in for the Umeng social SDK: the entity (descriptor) a share belongs to, handed back to the share listeners. */
package com.umeng.socialize.bean;

public class ShareEntity {

	public final String descriptor;

	public ShareEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
