/*
 * Checks how a request builds its HTTP entity. Encrypted, the body is lowercase hex in 32-digit
 * groups that RequestEncryptor decrypts to a URL-encoded form with action and a JSON req holding
 * the request's fields plus uid, version and uuid. With encryption turned off the body is that
 * form as it is.
 */
package com.velralio.businesstravel.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velralio.businesstravel.base.crypto.RequestEncryptor;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.city.CityByLatLngRequest;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** The envelope every action rides on: hex of AES over "action=..&req=..", spaces padded. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiRequestTest {

	/**
	 * Splits on "&" and each pair on its first "=" only, URL-decoding the values; trim drops the
	 * trailing padding left after decryption, and a pair with no "=" throws on kv[1].
	 */
	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.trim().split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		return fields;
	}

	@Test
	public void encryptedEntityDecryptsToActionAndReq() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DeviceInfo.saveUserId(context, "u42");
		CityByLatLngRequest request = new CityByLatLngRequest(context, 22.3, 114.1);

		String hex = EntityUtils.toString(request.getEntity());
		// Only whole groups of 32 hex digits, so the cipher output is a whole number of 16-byte
		// blocks.
		assertTrue(hex.matches("([0-9a-f]{32})+"));
		String plain = new String(new RequestEncryptor().decrypt(hex), "UTF-8");
		Map<String, String> fields = form(plain);

		assertEquals("getcitybylatlng", fields.get("action"));
		JSONObject req = new JSONObject(fields.get("req"));
		assertEquals(22.3, req.getDouble("lat"), 1e-9);
		assertEquals(114.1, req.getDouble("lng"), 1e-9);
		// uid is the one saved just above for this context.
		assertEquals("u42", req.getString("uid"));
		assertEquals("a1.4.3", req.getString("version"));
		// uuid is compared with whatever DeviceInfo returns for this context.
		assertEquals(DeviceInfo.getUuid(context), req.getString("uuid"));
	}

	@Test
	public void unencryptedEntityIsThePlainForm() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		CityByLatLngRequest request = new CityByLatLngRequest(context, 1, 2);
		// Turned off before getEntity, which then yields the plain form.
		request.setEncrypted(false);

		Map<String, String> fields = form(EntityUtils.toString(request.getEntity()));
		assertEquals("getcitybylatlng", fields.get("action"));
		// getInt reads the stored 2.0 as 2.
		assertEquals(2, new JSONObject(fields.get("req")).getInt("lng"));
	}
}
