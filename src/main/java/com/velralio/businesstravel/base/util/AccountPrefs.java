/*
 * Stores each saved choice or form entry under its own key in one string preference store. Plain
 * text fields pass straight through getString and setString, while the date list, city and POI go
 * through setObject and getObject, which turn them into Base64 text of Java serialization and
 * back. Each public getter and saver pairs one key with one of these two paths, so a key must be
 * read through the same path it was written with.
 */
package com.velralio.businesstravel.base.util;

import android.content.Context;
import android.util.Base64;

import com.android.support.jhf.helper.PreferencesHelper;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.Poi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * The user's saved choices and form entries, kept in the "config" preferences. Strings read as ""
 * when nothing is saved; objects (city, POI, dates) are stored serialized and read as null when
 * nothing is saved.
 */
public class AccountPrefs {

	/**
	 * Every key names a string entry; the selected dates, city and POI keys hold encoded
	 * serialized objects, so plain text written under them makes their getter return null once
	 * decoding fails.
	 */
	private static final String KEY_VERSION = "version";
	private static final String KEY_SELECTED_DATES = "selecteddates";
	private static final String KEY_CITY = "city";
	private static final String KEY_POI = "poi";
	private static final String KEY_PRICE_LEVEL = "pricelevel";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_CARD_NUM = "cardnum";
	private static final String KEY_CARD_NAME = "cardname";
	private static final String KEY_CVV2 = "cvv2";
	private static final String KEY_ID_CARD = "idcard";
	private static final String KEY_INVOICE_TITLE = "invoicetitle";
	private static final String KEY_INVOICE_RECIPIENT_NAME = "invoicerecipientname";
	private static final String KEY_INVOICE_PHONE = "invoicephone";
	private static final String KEY_INVOICE_ADDRESS = "invoiceaddress";
	private static final String KEY_GUEST_NAME = "guestname";
	private static final String KEY_CONTACT_PHONE = "contactphone";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_ACCOUNT_NAME = "accountname";
	private static final String KEY_ACCOUNT_PHONE = "accountphone";

	private static String getString(Context context, String key) {
		// The helper is fetched on every call rather than cached, so these static methods need
		// only a Context.
		return PreferencesHelper.getInstance(context).getString(key);
	}

	private static void setString(Context context, String key, String value) {
		PreferencesHelper.getInstance(context).setString(key, value);
	}

	/**
	 * Writes the object with Java serialization, then stores the bytes as Base64 so they fit in a
	 * string preference; NO_WRAP keeps the text on one line, and getObject decodes with the same
	 * flag.
	 */
	private static void setObject(Context context, String key, Serializable value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Passing null still writes a non-empty stream, which getObject reads back as null.
			out.writeObject(value);
			out.close();
			setString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			// On any failure, such as a field that cannot be serialized, nothing is stored and the
			// earlier value under the key stays.
			e.printStackTrace();
		}
	}

	private static Object getObject(Context context, String key) {
		String value = getString(context, key);
		// An unsaved key reads as "", which maps to null without attempting a decode.
		if ("".equals(value)) {
			return null;
		}
		try {
			// Reverses setObject: Base64 text back to bytes, then one object read from the stream.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			// Corrupt text, or a class that no longer deserializes, also yields null, the same as
			// an unsaved key.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The version code for which the guide was last shown, saved by saveEntryType.
	 */
	public static String getSavedVersion(Context context) {
		return getString(context, KEY_VERSION);
	}

	public static void saveEntryType(Context context, String version) {
		setString(context, KEY_VERSION, version);
	}

	/**
	 * Every day of the chosen stay, check-in first; null when none is saved.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Date> getSelectedDates(Context context) {
		// The cast only checks that the stored object is an ArrayList; its elements are not
		// checked until they are used as Dates.
		return (ArrayList<Date>) getObject(context, KEY_SELECTED_DATES);
	}

	public static void saveSelectedDates(Context context, ArrayList<Date> dates) {
		// Serialized as a whole, so element order survives the round trip.
		setObject(context, KEY_SELECTED_DATES, dates);
	}

	public static Department getCity(Context context) {
		return (Department) getObject(context, KEY_CITY);
	}

	public static void saveCity(Context context, Department city) {
		// If any field that the city holds cannot be serialized, setObject keeps the old value.
		setObject(context, KEY_CITY, city);
	}

	public static Poi getPoi(Context context) {
		return (Poi) getObject(context, KEY_POI);
	}

	public static void savePoi(Context context, Poi poi) {
		// Poi keeps its coordinates as Double, so a missing coordinate round-trips as null.
		setObject(context, KEY_POI, poi);
	}

	/**
	 * The label of the chosen price level, saved by saveTag.
	 */
	public static String getPriceLevel(Context context) {
		return getString(context, KEY_PRICE_LEVEL);
	}

	public static void saveTag(Context context, String priceLevel) {
		setString(context, KEY_PRICE_LEVEL, priceLevel);
	}

	public static String getEmail(Context context) {
		return getString(context, KEY_EMAIL);
	}

	public static void saveEmail(Context context, String email) {
		setString(context, KEY_EMAIL, email);
	}

	public static String getCardNum(Context context) {
		return getString(context, KEY_CARD_NUM);
	}

	/**
	 * Card number, holder name and CVV2 are stored as the text passed in, with no transformation.
	 */
	public static void saveCardNum(Context context, String cardNum) {
		setString(context, KEY_CARD_NUM, cardNum);
	}

	public static String getCardName(Context context) {
		return getString(context, KEY_CARD_NAME);
	}

	public static void saveCardName(Context context, String cardName) {
		setString(context, KEY_CARD_NAME, cardName);
	}

	public static String getCvv2(Context context) {
		return getString(context, KEY_CVV2);
	}

	public static void saveCvv2(Context context, String cvv2) {
		setString(context, KEY_CVV2, cvv2);
	}

	/**
	 * Saved values are returned exactly as stored; no format check is applied to the ID card or
	 * phone fields.
	 */
	public static String getIdCard(Context context) {
		return getString(context, KEY_ID_CARD);
	}

	public static void saveIdCard(Context context, String idCard) {
		setString(context, KEY_ID_CARD, idCard);
	}

	/**
	 * The four invoice entries are independent keys, so saving one leaves the others as they were.
	 */
	public static String getInvoiceTitle(Context context) {
		return getString(context, KEY_INVOICE_TITLE);
	}

	public static void saveInvoiceTitle(Context context, String title) {
		setString(context, KEY_INVOICE_TITLE, title);
	}

	public static String getInvoiceRecipientName(Context context) {
		return getString(context, KEY_INVOICE_RECIPIENT_NAME);
	}

	public static void saveInvoiceRecipientName(Context context, String name) {
		setString(context, KEY_INVOICE_RECIPIENT_NAME, name);
	}

	public static String getInvoicePhone(Context context) {
		return getString(context, KEY_INVOICE_PHONE);
	}

	public static void saveInvoicePhone(Context context, String phone) {
		setString(context, KEY_INVOICE_PHONE, phone);
	}

	public static String getInvoiceAddress(Context context) {
		return getString(context, KEY_INVOICE_ADDRESS);
	}

	public static void saveInvoiceAddress(Context context, String address) {
		setString(context, KEY_INVOICE_ADDRESS, address);
	}

	/**
	 * Guest name and contact phone are kept apart from the login phone and the account phone
	 * below; each has its own key.
	 */
	public static String getGuestName(Context context) {
		return getString(context, KEY_GUEST_NAME);
	}

	public static void saveGuestName(Context context, String name) {
		setString(context, KEY_GUEST_NAME, name);
	}

	public static String getContactPhone(Context context) {
		return getString(context, KEY_CONTACT_PHONE);
	}

	public static void saveContactPhone(Context context, String phone) {
		setString(context, KEY_CONTACT_PHONE, phone);
	}

	/**
	 * The phone number last typed on the login screen.
	 */
	public static String getPhone(Context context) {
		return getString(context, KEY_PHONE);
	}

	/**
	 * Writes the same kind of value as saveUserPhone but under a different key, so the two never
	 * overwrite each other.
	 */
	public static void savePhone(Context context, String phone) {
		setString(context, KEY_PHONE, phone);
	}

	/**
	 * The logged-in member's nickname, saved by saveNickname.
	 */
	public static String getAccountName(Context context) {
		return getString(context, KEY_ACCOUNT_NAME);
	}

	public static void saveNickname(Context context, String nickname) {
		setString(context, KEY_ACCOUNT_NAME, nickname);
	}

	/**
	 * The logged-in member's phone number, saved by saveUserPhone.
	 */
	public static String getAccountPhone(Context context) {
		return getString(context, KEY_ACCOUNT_PHONE);
	}

	/**
	 * Like every saver here, this overwrites any earlier value under its key.
	 */
	public static void saveUserPhone(Context context, String phone) {
		setString(context, KEY_ACCOUNT_PHONE, phone);
	}
}
