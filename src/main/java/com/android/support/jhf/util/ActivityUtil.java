/*
 * Opens the system contact picker with ACTION_PICK on the contacts URI; the picked contact's URI
 * returns in onActivityResult under requestCode.
 */
package com.android.support.jhf.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

public final class ActivityUtil {

	private ActivityUtil() {
	}

	/**
	 * 打开系统通讯录选择联系人，结果在onActivityResult(requestCode)中返回，
	 * 由ContactUtils.getContactPhones读取
	 */
	public static void open(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}
}
