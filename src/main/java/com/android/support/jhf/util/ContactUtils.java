/*
 * Turns a contact-picker result into names and phone numbers. It queries the picked URI for id and
 * display name, then queries the phone table once per contact row by CONTACT_ID. Entries keep
 * cursor order; a later contact with the same name replaces the earlier one.
 */
package com.android.support.jhf.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContactUtils {

	private ContactUtils() {
	}

	/**
	 * 读取通讯录选择结果中的联系人
	 *
	 * @return { 联系人姓名 : 该联系人的电话号码列表 }
	 */
	public static Map<String, List<String>> getContactPhones(Activity activity, Intent data) {
		Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
		Uri contactUri = data.getData();
		ContentResolver resolver = activity.getContentResolver();
		Cursor contact = resolver.query(contactUri, new String[] {
				ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		// A null cursor gives an empty map, not an exception.
		if (contact == null) {
			return result;
		}
		try {
			// A picked URI normally yields one row, but every row is handled.
			while (contact.moveToNext()) {
				String id = contact.getString(0);
				String name = contact.getString(1);
				List<String> phones = new ArrayList<String>();
				Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
				if (phoneCursor != null) {
					try {
						while (phoneCursor.moveToNext()) {
							phones.add(phoneCursor.getString(0));
						}
					} finally {
						// Closes the cursor even if reading a number throws.
						phoneCursor.close();
					}
				}
				// A contact without numbers maps to an empty list.
				result.put(name, phones);
			}
		} finally {
			contact.close();
		}
		return result;
	}
}
