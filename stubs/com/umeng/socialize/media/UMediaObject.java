/* Stand-in for the Umeng social SDK: media that a share carries. */
package com.umeng.socialize.media;

public interface UMediaObject {
}
