/*
 * Checks values HotelQuery derives: compact check-in and check-out dates from the display date and
 * the nights label, the night count, and which price filter priceIndex selects from the app's
 * resources.
 */
package com.velralio.businesstravel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.support.jhf.helper.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search state's date and price rules that every search request is built from. */
@RunWith(RobolectricTestRunner.class)
public class HotelQueryTest {

	@Test
	public void checkOutIsCheckInPlusTheNightsAcrossAMonthEnd() {
		HotelQuery query = new HotelQuery();
		// Check-in is stored in the display form "yyyy-MM-dd (E)", which the getters parse back.
		query.checkInDate = DateUtils.formatMillis(DateUtils.parseToMillis("20261230", "yyyyMMdd"), "yyyy-MM-dd (E)");
		query.nights = "3晚";
		assertEquals("20261230", query.getCheckInCompact());
		// 30 December plus 3 nights crosses both a month and a year end: 20261230 becomes
		// 20270102.
		assertEquals("20270102", query.getCheckOutCompact());
		assertEquals(3, query.getNightCount());

		// A label with no digits gives no check-out date and a night count of 0.
		query.nights = "晚";
		assertNull(query.getCheckOutCompact());
		assertEquals(0, query.getNightCount());
	}

	@Test
	public void priceLevelIsARangeAnExactStarOrNoFilter() {
		Context context = RuntimeEnvironment.getApplication();
		HotelQuery query = new HotelQuery();

		query.priceIndex = 3; // "￥200~￥300"
		// A range entry fills only min and max, as bare numbers.
		assertEquals("200", query.getPriceMin(context));
		assertEquals("300", query.getPriceMax(context));
		assertNull(query.getPriceExact(context));

		query.priceIndex = 4; // "三星级/舒适"
		// A star entry gives only an exact level, with no range.
		assertEquals("3", query.getPriceExact(context));
		assertNull(query.getPriceMin(context));

		query.priceIndex = 0; // "不限"
		assertNull(query.getPriceMin(context));
		assertNull(query.getPriceExact(context));
	}
}
