/*
 * Lists hotel search results in a pull-to-refresh list built on BaseHotelResultActivity. On a
 * fresh start the query comes from app.query through BeanUtils.clone and takes its price filter
 * from stored search parameters; optional extras can add a named point and a sort order. The
 * shared base setup then runs, the adapter is bound to the result's hotel list and the first
 * request is issued. Load results, re-sorted data arriving through onNewIntent and failures all
 * become Handler messages: what 0 carries a boolean and what 1 marks a failed request. Choosing
 * the map title opens HotelSearchResultMapActivity with the current query and results.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.util.BeanUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.helper.SearchParamUtils;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.SearchResult;
import com.velralio.businesstravel.modules.home.adapter.HotelResultAdapter;
import com.velralio.businesstravel.modules.home.baseactivity.BaseHotelResultActivity;

import org.apache.http.Header;

/**
 * 酒店搜索结果列表页面
 */
public class HotelSearchResultActivity extends BaseHotelResultActivity {
	PullToRefreshListView resultListView;
	HotelResultAdapter resultAdapter;
	private ViewGroup noResultLayout;

	Handler handler = new Handler(new HotelSearchResultHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search_result);
		initViews();
	}

	@Override
	protected void initViews() {
		if (this.savedBundle == null) {
			// 恢复首页的查询查询，首页查询条件统一在首页处理
			currentHotelSearchCondition = (HotelQuery) BeanUtils.clone(app.query);

			// A stored price filter of -1 is replaced by 1; any other stored value, such as 3, is
			// used as is.
			if (-1 == SearchParamUtils.getPriceFilter(context)) {
				currentHotelSearchCondition.priceFilter = 1;
			} else {
				currentHotelSearchCondition.priceFilter = SearchParamUtils.getPriceFilter(context);
			}
			// This applies only when a non-empty "PoiName" extra is present. "sorts" is parsed
			// first, so a missing or non-numeric value throws before the point is built, and the
			// catch leaves brand and department as cloned.
			try {
				if (!TextUtils.isEmpty(this.getIntent().getStringExtra(
						"PoiName"))) {
					this.currentHotelSearchCondition.sortType = Integer
							.parseInt(this.getIntent().getStringExtra("sorts"));

					Poi location = new Poi();
					location.name = this.getIntent().getStringExtra("PoiName");
					// Both coordinates default to 0 when the extras are absent.
					location.latitude = this.getIntent().getDoubleExtra(
							"googlelat", 0);
					location.longitude = this.getIntent().getDoubleExtra(
							"googlelng", 0);
					this.currentHotelSearchCondition.brand = location;
					this.currentHotelSearchCondition.department = (Department) this
							.getIntent().getSerializableExtra("LocationCity");
				}
			} catch (Exception ex) {
			}
		}

		super.initViews();
		noResultLayout = (ViewGroup) findViewById(R.id.noResultLayout);
		resultListView = (PullToRefreshListView) findViewById(R.id.listView);
		// A refresh is triggered only by pulling from the end of the list.
		resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter is given hotel.hotels itself. onNewIntent clears and refills that same list
		// object rather than assigning a new one.
		resultAdapter = new HotelResultAdapter(context, hotel.hotels,
				currentHotelSearchCondition, hotel);
		resultListView.setAdapter(resultAdapter);
		initListeners();
		requestHotels(false);
	}

	/**
	 * 无数据时显示无结果布局
	 */
	final void showNoResultLayout() {
		noResultLayout.setVisibility(View.VISIBLE);
		resultListView.setVisibility(View.GONE);
	}

	final void showResultList() {
		noResultLayout.setVisibility(View.GONE);
		resultListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		resultAdapter.condition = currentHotelSearchCondition;

		// 排序后返回的intent
		SearchResult sortedHotels = (SearchResult) intent
				.getSerializableExtra("Hotel");
		// The sorted hotels are copied into the existing list and the other fields are copied one
		// by one, so the hotel object the adapter holds stays the same.
		hotel.hotels.clear();
		hotel.hotels.addAll(sortedHotels.hotels);

		hotel.priceRange = sortedHotels.priceRange;
		hotel.checkIn = sortedHotels.checkIn;
		hotel.starRange = sortedHotels.starRange;
		hotel.cityName = sortedHotels.cityName;
		hotel.checkOut = sortedHotels.checkOut;
		hotel.district = sortedHotels.district;
		// 是否按距离排序
		this.sortByDistance = intent.getBooleanExtra("SortByDistance",
				false);
		// Sends the same what 0 message as onHotelsLoaded, with sortByDistance in place of the
		// ascending flag.
		handler.sendMessage(handler.obtainMessage(0, sortByDistance));
		initTitleBar();
	}

	@Override
	protected void initListeners() {
		resultListView
				.setOnItemClickListener(new HotelSearchResultItemClickListener(this));

		resultListView
				.setOnRefreshListener(new HotelSearchResultRefreshListener(this));

		super.initListeners();
	}

	@Override
	protected void onHotelsLoaded(boolean asc) {
		handler.sendMessage(handler.obtainMessage(0, asc));
	}

	@Override
	protected void onTitleSelected(String titleName) {
		Intent intent = new Intent();
		if ("地图".equals(titleName)) {
			intent.setClass(context, HotelSearchResultMapActivity.class);
			intent.putExtra("activityTag", "列表");
			intent.putExtra("sort", hotelSort);
			intent.putExtra("HotelSearchCondition", currentHotelSearchCondition);
			intent.putExtra("Hotel", hotel);
			intent.putExtra("SortByDistance", sortByDistance);
			intent.putExtra("DestGeoPoint", destGeoPoint);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// Launched with request code 4. "activityTag" is set to "列表" so the map screen knows which
		// title leads back here. No "prepaid" extra is sent, so the map screen's default of false
		// returns to this class.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityTagSelected(String titleName) {
		// Any tag choice simply closes this screen.
		this.finish();
	}

	@Override
	protected void onRequestFailed(int statusCode, Header[] headers,
			byte[] bodyBytes, Throwable error) {
		super.onRequestFailed(statusCode, headers, bodyBytes, error);
		// what 1 reports the failure to the handler after the base class has handled it.
		handler.sendEmptyMessage(1);
	}
}
