/* Stand-in for the old WeChat SDK: receives what WeChat sends back through the app's WXEntryActivity. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
