/*
 * Builds the "createorder" request payload from either a long list of strings or an OrderFormData
 * object, and maps each value to its JSON key. Identifying fields (hotel, room, rate plan and
 * their names) and the arrival and contact fields are always put. Most other fields are added only
 * when they are not the empty string. Both constructors use the same keys in the same order, but
 * they handle the ticket fields differently.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.businesstravel.api.request.BaseApiRequest;
import com.velralio.businesstravel.model.OrderFormData;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderRequest extends BaseApiRequest {

    /**
     * Every argument is a String matched by position, so swapping two neighbours still compiles
     * but sends them under the wrong keys, for example cardnum and cvv.
     */
    public CreateOrderRequest(Context context, String hotelid, String roomid, String id, String hotelname,
            String roomname, String ratename, String starttime, String endtime, String roomnum, String customtype,
            String paymenttype, String totalprice, String startdate, String enddate, String earlyarrival,
            String lastarrival, String name, String mobile, String requestcardnum, String cardnum, String cvv,
            String expyear, String expmonth, String cardname, String cardtype, String cardcode, String needbill,
            String billinstence, String redrecttype, String redrprov, String redrcity, String redrdist,
            String redraddress, String redrpostname, String redrpostmobile, String uscore, String bouns,
            String totalbouns, String payment, String paymentsub, String guaranteeType, String ticketNO, String ticketAmount) {
        super(context);
        JSONObject obj = new JSONObject();
        try {
             // TextUtils.isEmpty covers both null and "", so a missing ticket number is sent as
             // the string "0": ticketNO null gives ticketid "0", while "T9" gives ticketid "T9".
             if(TextUtils.isEmpty(ticketNO))
                 obj.put("ticketid","0");
             else
                 obj.put("ticketid",ticketNO);

             // ticketcash follows the same rule, so an order with no ticket at all still sends
             // both keys with "0".
             if(TextUtils.isEmpty(ticketAmount))
                 obj.put("ticketcash","0");
             else
                 obj.put("ticketcash",ticketAmount);

            // These six keys are put without any check. A null value makes JSONObject.put remove
            // the key, so it is absent, while "" is sent as an empty string.
            obj.put("hotelid", hotelid);
            obj.put("roomid", roomid);
            obj.put("rpid", id);
            obj.put("hotelname", hotelname);
            obj.put("roomname", roomname);
            obj.put("ratename", ratename);
            // From here on, each optional field is sent only when it is not exactly "". The check
            // is !"".equals(x), so null passes it, but put then drops the key, and either way a
            // blank or null field is absent from the payload. Example: roomnum "2" adds roomnum
            // "2", and roomnum "" adds nothing.
            if (!"".equals(starttime)) {
                obj.put("starttime", starttime);
            }
            if (!"".equals(endtime)) {
                obj.put("endtime", endtime);
            }
            if (!"".equals(roomnum)) {
                obj.put("roomnum", roomnum);
            }
            if (!"".equals(customtype)) {
                obj.put("customertype", customtype);
            }
            if (!"".equals(paymenttype)) {
                obj.put("paymenttype", paymenttype);
            }
            if (!"".equals(totalprice)) {
                obj.put("totalprice", totalprice);
            }
            if (!"".equals(startdate)) {
                obj.put("startdate", startdate);
            }
            if (!"".equals(enddate)) {
                obj.put("enddate", enddate);
            }
            if (!"".equals(earlyarrival)) {
                obj.put("earlyarrival", earlyarrival);
            }
            // latestarrival, customer and mobile skip the emptiness check, so an empty string here
            // is still sent as a key with value "".
            obj.put("latestarrival", lastarrival);
            obj.put("customer", name);
            obj.put("mobile", mobile);
            // The credit-card group maps to needcreditcard, crednum, cvv, the expiry fields and
            // the holder's id type and number. Each field is checked on its own, so a partly
            // filled card sends only its non-empty parts.
            if (!"".equals(requestcardnum)) {
                obj.put("needcreditcard", requestcardnum);
            }
            if (!"".equals(cardnum)) {
                obj.put("crednum", cardnum);
            }
            if (!"".equals(cvv)) {
                obj.put("cvv", cvv);
            }
            if (!"".equals(expyear)) {
                obj.put("expyear", expyear);
            }
            if (!"".equals(expmonth)) {
                obj.put("expmonth", expmonth);
            }
            if (!"".equals(cardname)) {
                obj.put("holdername", cardname);
            }
            if (!"".equals(cardtype)) {
                obj.put("idtype", cardtype);
            }
            if (!"".equals(cardcode)) {
                obj.put("idno", cardcode);
            }
            // The invoice fields are also checked one by one: needinvoice does not control the
            // title, type or address keys, which are sent whenever they are non-empty.
            if (!"".equals(needbill)) {
                obj.put("needinvoice", needbill);
            }
            if (!"".equals(billinstence)) {
                obj.put("invoicetitle", billinstence);
            }
            if (!"".equals(redrecttype)) {
                obj.put("invoicetype", redrecttype);
            }
            if (!"".equals(redrprov)) {
                obj.put("province", redrprov);
            }
            if (!"".equals(redrcity)) {
                obj.put("city", redrcity);
            }
            if (!"".equals(redrdist)) {
                obj.put("area", redrdist);
            }
            if (!"".equals(redraddress)) {
                obj.put("invoiceaddress", redraddress);
            }
            if (!"".equals(redrpostname)) {
                obj.put("invoicename", redrpostname);
            }
            if (!"".equals(redrpostmobile)) {
                obj.put("invoicemobile", redrpostmobile);
            }
            if (!"".equals(uscore)) {
                obj.put("userscore", uscore);
            }
            // The keys bouns, totalbouns, paymentmothd and paymentmothds are sent exactly as
            // spelled here, so changing the spelling changes the payload keys.
            if (!"".equals(bouns)) {
                obj.put("bouns", bouns);
            }
            if (!"".equals(totalbouns)) {
                obj.put("totalbouns", totalbouns);
            }
            if (!"".equals(payment)) {
                obj.put("paymentmothd", payment);
            }
            if (!"".equals(paymentsub)) {
                obj.put("paymentmothds", paymentsub);
            }
            
            // guaranteeType keeps its mixed-case key, unlike the all-lowercase keys above.
            if (!"".equals(guaranteeType)) {
                obj.put("guaranteeType", guaranteeType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is handed to the base class under the action name only after every field is
        // in place.
        setRequest("createorder", obj);
    }
    /**
     * Applies the same mapping to an OrderFormData instance, so form fields are read by name
     * instead of by position.
     */
    public CreateOrderRequest(Context ctx, OrderFormData data) {
        super(ctx);

        JSONObject obj = new JSONObject();
        try {
            // Unlike the string constructor, the ticket fields get no "0" fallback here: a null
            // ticketId drops the key and an empty one is sent as "".
            obj.put("ticketid", data.ticketId);
            obj.put("ticketcash", data.ticketCash);
            // hotelid through ratename are put without any check, as in the other constructor.
            obj.put("hotelid", data.hotelId);
            obj.put("roomid", data.roomId);
            obj.put("rpid", data.ratePlanId);
            obj.put("hotelname", data.hotelName);
            obj.put("roomname", data.roomName);
            obj.put("ratename", data.rateName);
            if (!"".equals(data.startTime)) {
                obj.put("starttime", data.startTime);
            }
            if (!"".equals(data.endTime)) {
                obj.put("endtime", data.endTime);
            }
            if (!"".equals(data.roomNum)) {
                obj.put("roomnum", data.roomNum);
            }
            if (!"".equals(data.customerType)) {
                obj.put("customertype", data.customerType);
            }
            if (!"".equals(data.paymentType)) {
                obj.put("paymenttype", data.paymentType);
            }
            if (!"".equals(data.totalPrice)) {
                obj.put("totalprice", data.totalPrice);
            }
            if (!"".equals(data.startDate)) {
                obj.put("startdate", data.startDate);
            }
            if (!"".equals(data.endDate)) {
                obj.put("enddate", data.endDate);
            }
            if (!"".equals(data.earlyArrival)) {
                obj.put("earlyarrival", data.earlyArrival);
            }
            // These three keys are again sent without an emptiness check.
            obj.put("latestarrival", data.latestArrival);
            obj.put("customer", data.customer);
            obj.put("mobile", data.mobile);
            if (!"".equals(data.needCreditCard)) {
                obj.put("needcreditcard", data.needCreditCard);
            }
            if (!"".equals(data.creditCardNumber)) {
                obj.put("crednum", data.creditCardNumber);
            }
            if (!"".equals(data.cvv)) {
                obj.put("cvv", data.cvv);
            }
            if (!"".equals(data.expYear)) {
                obj.put("expyear", data.expYear);
            }
            if (!"".equals(data.expMonth)) {
                obj.put("expmonth", data.expMonth);
            }
            if (!"".equals(data.holderName)) {
                obj.put("holdername", data.holderName);
            }
            if (!"".equals(data.idType)) {
                obj.put("idtype", data.idType);
            }
            if (!"".equals(data.idNo)) {
                obj.put("idno", data.idNo);
            }
            if (!"".equals(data.needInvoice)) {
                obj.put("needinvoice", data.needInvoice);
            }
            if (!"".equals(data.invoiceTitle)) {
                obj.put("invoicetitle", data.invoiceTitle);
            }
            if (!"".equals(data.invoiceType)) {
                obj.put("invoicetype", data.invoiceType);
            }
            if (!"".equals(data.province)) {
                obj.put("province", data.province);
            }
            if (!"".equals(data.city)) {
                obj.put("city", data.city);
            }
            if (!"".equals(data.area)) {
                obj.put("area", data.area);
            }
            if (!"".equals(data.invoiceAddress)) {
                obj.put("invoiceaddress", data.invoiceAddress);
            }
            if (!"".equals(data.invoiceName)) {
                obj.put("invoicename", data.invoiceName);
            }
            if (!"".equals(data.invoiceMobile)) {
                obj.put("invoicemobile", data.invoiceMobile);
            }
            if (!"".equals(data.userScore)) {
                obj.put("userscore", data.userScore);
            }
            if (!"".equals(data.bonus)) {
                // data.bonus and data.totalBonus go under the keys bouns and totalbouns, as in the
                // other constructor.
                obj.put("bouns", data.bonus);
            }
            if (!"".equals(data.totalBonus)) {
                obj.put("totalbouns", data.totalBonus);
            }
            if (!"".equals(data.paymentMethod)) {
                obj.put("paymentmothd", data.paymentMethod);
            }
            if (!"".equals(data.paymentMethods)) {
                obj.put("paymentmothds", data.paymentMethods);
            }
            
            if (!"".equals(data.guaranteeType)) {
                obj.put("guaranteeType", data.guaranteeType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setRequest("createorder", obj);
    }

}
