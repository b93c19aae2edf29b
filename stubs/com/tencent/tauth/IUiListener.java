/* Stand-in for Tencent's QQ SDK: receives the answer of a QQ sign-in or share. */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
