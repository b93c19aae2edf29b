/*
 * Carries hotel search criteria and converts them for requests. checkInDate is expected in the
 * "yyyy-MM-dd (E)" form used by the application's date list; the date helpers parse it, may add
 * the night count, and return yyyyMMdd text, another format or epoch millis, turning any failure
 * into null or 0 instead of throwing. The price helpers look up priceRanges on the application by
 * priceIndex, so the passed Context's application must be ELongBusinessTravelApplication.
 */
package com.velralio.businesstravel.model;

import android.content.Context;

import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.ELongBusinessTravelApplication;

import java.io.Serializable;
import java.util.Calendar;

public class HotelQuery implements Serializable {
    public String cityId;
    public String city;
    public String checkInDate;
    // Number of nights followed by a one-character unit
    public String nights;

    /**
     * Index into the application's priceRanges; 0 makes every price helper return null, and the
     * lookup is unchecked, so values outside 0 to 9 throw.
     */
    public int priceIndex;

    public String hotelName;
    public Poi brand;
    public Department department;

    public String areaId;
    public String keyword;

    /**
     * Paging and sort defaults used until a caller changes them; starLevel stays null unless set.
     */
    public Integer pageSize = 20;
    public Integer pageIndex = 1;
    public Integer sortType = 0;
    public Integer filterType = 0;
    public Integer priceFilter = 1;
    public Integer starLevel;

    /**
     * Reformats checkInDate to yyyyMMdd, returning null whenever parsing or formatting throws.
     */
    public String getCheckInCompact() {
        String result = null;

        try {
            result = DateUtils.formatMillis(DateUtils.parseToMillis(checkInDate, "yyyy-MM-dd (E)"), "yyyyMMdd");
        } catch (Exception ignored) {
        }

        return result;
    }

    public String formatCheckIn(String format) {
        String result = null;

        try {
            result = DateUtils.formatMillis(DateUtils.parseToMillis(checkInDate, "yyyy-MM-dd (E)"), format);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Returns 0 when parsing fails, so a failure reads the same as the epoch itself.
     */
    public long getCheckInMillis() {
        long result = 0;

        try {
            result = DateUtils.parseToMillis(checkInDate, "yyyy-MM-dd (E)");
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Adds the leading night number to the check-in day with a default-zone Calendar; for example,
     * nights of "2" plus one unit character moves the date two days on. Missing or non-numeric
     * nights give 0.
     */
    public long getCheckOutMillis() {
        long result = 0;

        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(DateUtils.parseToMillis(checkInDate, "yyyy-MM-dd (E)"));
            calendar.add(Calendar.DATE, Integer.parseInt(nights.substring(0, nights.length() - 1)));

            result = calendar.getTimeInMillis();
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Same calculation as getCheckOutMillis, formatted as yyyyMMdd; null on any failure.
     */
    public String getCheckOutCompact() {
        String result = null;

        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(DateUtils.parseToMillis(checkInDate, "yyyy-MM-dd (E)"));
            calendar.add(Calendar.DATE, Integer.parseInt(nights.substring(0, nights.length() - 1)));

            result = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyyMMdd");
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Example: priceIndex 3 selects "200~300" and returns "200", while a single-value entry such
     * as index 2's "2" has no "~" and gives null.
     */
    public String getPriceMin(Context context) {
        ELongBusinessTravelApplication application = (ELongBusinessTravelApplication) context.getApplicationContext();
        String result = null;

        if (priceIndex == 0) {
            result = null;
        } else {
            String price = application.priceRanges[priceIndex];
            String[] prices = price.split("~");

            if (prices.length > 1) {
                result = prices[0];
            }
        }

        return result;
    }

    /**
     * For index 9, "600~0" splits into "600" and "0", so this returns "0"; like getPriceMin, it
     * returns null for index 0 and for single-value entries.
     */
    public String getPriceMax(Context context) {
        ELongBusinessTravelApplication application = (ELongBusinessTravelApplication) context.getApplicationContext();
        String result = null;

        if (priceIndex == 0) {
            result = null;
        } else {
            String price = application.priceRanges[priceIndex];
            String[] prices = price.split("~");

            if (prices.length > 1) {
                result = prices[1];
            }
        }

        return result;
    }

    /**
     * Counterpart of the range helpers: returns the entry only when it has no "~", for example "2"
     * for index 2, and null for ranges and index 0.
     */
    public String getPriceExact(Context context) {
        ELongBusinessTravelApplication application = (ELongBusinessTravelApplication) context.getApplicationContext();
        String result = null;

        if (priceIndex == 0) {
            result = null;
        } else {
            String price = application.priceRanges[priceIndex];
            String[] prices = price.split("~");

            if (prices.length == 1) {
                result = application.priceRanges[priceIndex];
            }
        }

        return result;
    }

    /**
     * Strips the final unit character and parses the rest; null, empty, one-character or
     * non-numeric nights all give 0.
     */
    public int getNightCount() {
        int result = 0;

        try {
            result = Integer.parseInt(this.nights.substring(0, this.nights.length() - 1));
        } catch (Exception ignored) {
        }

        return result;
    }
}
