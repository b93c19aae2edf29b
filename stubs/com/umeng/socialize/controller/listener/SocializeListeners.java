/* Stand-in for the Umeng social SDK: the listeners of sign-in (UMAuthListener), profile (UMDataListener; obfuscated names a()/a(int,Map) as the app calls them), sharing (SnsPostListener, OnCustomPlatformClickListener), token upload (SocializeClientListener), and the registered share listeners (Registry). */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareContent;
import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocializeListeners {

	public interface UMAuthListener {
		void onStart(SHARE_MEDIA platform);

		/** The bundle holds "uid", "access_token" and "expires_in". */
		void onComplete(Bundle values, SHARE_MEDIA platform);

		void onError(SocializeException error, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {
		/** onStart */
		void a();

		/** onComplete: status 200 with the profile, else an error status and null. */
		void a(int status, Map<String, Object> info);
	}

	public interface SnsPostListener {
		void onStart();

		/** status 200 when the share was posted, else an error status. */
		void onComplete(SHARE_MEDIA platform, int status);

		/** The same, with the entity the share belongs to. */
		default void onComplete(SHARE_MEDIA platform, int status, ShareEntity entity) {
			onComplete(platform, status);
		}
	}

	public interface SocializeClientListener {
		void onStart();

		void onComplete(int status, ShareContent content);
	}

	/** A platform whose share the app (or a platform handler) carries out itself. */
	public interface OnCustomPlatformClickListener {
		void onClick(ShareEntity entity, ShareContent content, SnsPostListener postListener);
	}

	/** Listeners registered for every share's result. */
	public static class Registry {
		private final List<SnsPostListener> postListeners = new CopyOnWriteArrayList<SnsPostListener>();

		public void register(SnsPostListener listener) {
			postListeners.add(listener);
		}

		/** Tells the registered listeners of this type a share's result. */
		public void dispatch(Class<?> type, SHARE_MEDIA platform, int status, ShareEntity entity) {
			if (type == SnsPostListener.class) {
				for (SnsPostListener listener : postListeners) {
					listener.onComplete(platform, status, entity);
				}
			}
		}
	}
}
