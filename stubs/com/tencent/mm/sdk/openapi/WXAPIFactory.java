/* Stand-in for the old WeChat SDK: plays an installed WeChat (unless -Dwechat.installed=false) that approves every sign-in at once with a new auth code (each sign-in its own, as WeChat issues them), answering through the app's <package>.wxapi.WXEntryActivity as WeChat does. */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	public static final String INSTALLED_PROPERTY = "wechat.installed";

	private static final String EXTRA_COMMAND = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String EXTRA_TOKEN = "_wxapi_sendauth_resp_token";
	private static final int COMMAND_SENDAUTH = 1;

	/**
	 * appId and checkSignature are ignored in this stub, unlike the real SDK.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean isWXAppInstalled() {
			return !"false".equals(System.getProperty(INSTALLED_PROPERTY));
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Being installed is enough in this stub; the real call also checks that WeChat's
			// version supports the API.
			return isWXAppInstalled();
		}

		/** Sign-in requests are approved; WeChat then opens the app's WXEntryActivity with the answer. */
		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled() || !(req instanceof SendAuth.Req)) {
				return false;
			}
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_COMMAND, COMMAND_SENDAUTH);
			intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			intent.putExtra(EXTRA_TOKEN, java.util.UUID.randomUUID().toString().replace("-", ""));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		/** Hands a WeChat answer carried by the intent to the handler; false when the intent holds none. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != COMMAND_SENDAUTH) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.token = intent.getStringExtra(EXTRA_TOKEN);
			handler.onResp(resp);
			return true;
		}
	}
}
