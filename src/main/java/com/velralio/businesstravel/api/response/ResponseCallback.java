package com.velralio.businesstravel.api.response;

import com.android.support.jhf.http.async.client.core.RequestTask;

/**
 * 响应接口
 */
public interface ResponseCallback {

	/**
	 * 所有的相应处理完之后回调
	 *
	 * @param handle
	 */
	public void onComplete(RequestTask handle);
}
