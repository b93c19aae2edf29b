/*
 * Plain holder for the fields of one new order, grouped as booking, credit card, invoice and
 * payment data; nothing here validates or converts them.
 */
package com.velralio.businesstravel.model;

/**
 * Fields of a new order. Empty strings are left out of the request; the ticket pair stays null
 * unless a red purse is used.
 */
public class OrderFormData {
    /**
     * Unlike every field below, these have no initializer, so they read as null until assigned.
     */
    public String ticketId;
    public String ticketCash;

    public String hotelId = "";
    public String roomId = "";
    public String ratePlanId = "";
    public String hotelName = "";
    public String roomName = "";
    public String rateName = "";
    public String startTime = "";
    public String endTime = "";
    public String roomNum = "";
    public String customerType = "";
    public String paymentType = "";
    public String totalPrice = "";
    public String startDate = "";
    public String endDate = "";
    public String earlyArrival = "";
    public String latestArrival = "";
    public String customer = "";
    public String mobile = "";

    /**
     * Credit-card and ID fields hold raw text; expYear and expMonth are separate strings rather
     * than one date.
     */
    public String needCreditCard = "";
    public String creditCardNumber = "";
    public String cvv = "";
    public String expYear = "";
    public String expMonth = "";
    public String holderName = "";
    public String idType = "";
    public String idNo = "";

    /**
     * Invoice block: the address is split into province, city, area and a free-text line.
     */
    public String needInvoice = "";
    public String invoiceTitle = "";
    public String invoiceType = "";
    public String province = "";
    public String city = "";
    public String area = "";
    public String invoiceAddress = "";
    public String invoiceName = "";
    public String invoiceMobile = "";
    public String invoiceAmount = "";
    public String invoicePostcode = "";

    /**
     * Bonus, coupon and payment choices; paymentMethod and paymentMethods are separate fields,
     * each set on its own.
     */
    public String userScore = "";
    public String bonus = "";
    public String totalBonus = "";
    public String paymentMethod = "";
    public String paymentMethods = "";
    public String guaranteeType = "";
    public String couponCode = "";
    public String confirmationType = "";
}
