/*
 * Reads the "response" object of a payment reply into a status code, a result text and a Company
 * whose fields are copied as strings from keys of that same object.
 */
package com.velralio.businesstravel.order.request;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Company;

import org.apache.http.Header;
import org.json.JSONObject;

public class PaymentHandler extends BaseJsonResponseHandler {

    public String resultText;
    /**
     * Starts at 1, and optInt also falls back to 1 when status is missing or not numeric, so a
     * missing status reads the same as status 1.
     */
    public int status = 1;
    public Company company = new Company();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
        JSONObject json = response.optJSONObject("response");
        this.status = json.optInt("status", 1);
        this.resultText = json.optString("resulttext", "");
        this.company.name = json.optString("uscore", "");
        this.company.taxId = json.optString("returnurl", "");
        this.company.address = json.optString("redrecturl", "");
        this.company.phone = json.optString("status", "");
        this.company.bankAccount = json.optString("resulttext", "");
    }

}
