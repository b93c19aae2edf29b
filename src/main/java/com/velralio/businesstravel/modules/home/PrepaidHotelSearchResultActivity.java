/*
 * Hotel search result list. It builds the search query from the launching intent (price filter,
 * sort, POI and city), shows results in a pull-to-refresh list, and requests hotels. Loaded
 * results, new intents and failures are turned into Handler messages (what 0 with a Boolean
 * object, or what 1) that PrepaidSearchMessageHandler acts on. showNoResultLayout and
 * showResultList switch between the empty view and the list. The 地图 title opens the map view with
 * the current query and hotels.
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
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.helper.SearchParamUtils;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.GeoPoint;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.SearchResult;
import com.velralio.businesstravel.modules.home.adapter.HotelSearchResultAdapter;
import com.velralio.businesstravel.modules.home.baseactivity.BaseHotelResultActivity;

import org.apache.http.Header;

public class PrepaidHotelSearchResultActivity extends BaseHotelResultActivity {

    private ViewGroup noResultLayout;

    /**
     * Prepaid flag read from the "prepaid" extra and passed on to the map view. It is false when
     * the extra is absent.
     */
    private boolean prepaid = false;

    /**
     * Messages sent here are handled by a PrepaidSearchMessageHandler that receives this activity.
     */
    Handler handler = new Handler(new PrepaidSearchMessageHandler(this));

    PullToRefreshListView listView;
    HotelSearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_search_result);
        initViews();
    }

    @Override
    protected void initViews() {

        // Intent extras are read only on a fresh start. With a non-null savedBundle this block is
        // skipped and the query keeps the values it already has.
        if (savedBundle == null) {
            destGeoPoint = (GeoPoint) getIntent().getSerializableExtra("DestGeoPoint");
            currentHotelSearchCondition = (HotelQuery) getIntent().getSerializableExtra("HotelSearchCondition");

            // A stored value of -1 means no saved price filter, so 1 is used. For example, a
            // stored 3 gives priceFilter 3, and a stored -1 gives 1.
            if (-1 == SearchParamUtils.getPriceFilter(context)) {
                currentHotelSearchCondition.priceFilter = 1;
            } else {
                currentHotelSearchCondition.priceFilter = SearchParamUtils.getPriceFilter(context);
            }
            currentHotelSearchCondition.filterType = 1;

            try {
                String poiName = getIntent().getStringExtra("PoiName");
                prepaid = getIntent().getBooleanExtra("prepaid", false);

                // The POI fields are filled only when a PoiName extra is present. In that case
                // "sorts" must hold an integer string, because parseInt throws on null or text.
                // The catch below then drops the exception, leaving brand and department unset.
                if (!TextUtils.isEmpty(poiName)) {
                    currentHotelSearchCondition.sortType = Integer.parseInt(getIntent().getStringExtra("sorts"));

                    Poi poi = new Poi();
                    poi.name = getIntent().getStringExtra("PoiName");
                    // Missing coordinates default to 0.
                    poi.latitude = getIntent().getDoubleExtra("googlelat", 0L);
                    poi.longitude = getIntent().getDoubleExtra("googlelng", 0L);
                    currentHotelSearchCondition.brand = poi;
                    currentHotelSearchCondition.department = (Department) getIntent().getSerializableExtra("LocationCity");
                }
            } catch (Exception e) {
            }
        }
        // The base setup runs only after the query above has been prepared.
        super.initViews();

        noResultLayout = (ViewGroup) findViewById(R.id.noResultLayout);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Refresh is triggered only by pulling from the end of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The adapter is built over hotel.hotels, the same list that onNewIntent clears and
        // refills in place.
        adapter = new HotelSearchResultAdapter(context, hotel.hotels, currentHotelSearchCondition);
        listView.setAdapter(adapter);

        // initListeners dereferences listView, so it must run after the findViewById call above.
        initListeners();


        // The first hotel request is issued only after the list, adapter and listeners exist.
        requestHotels(false);
    }

    /**
     * Shows the empty-result layout and hides the list. showResultList does the reverse, so after
     * either call exactly one of the two is visible.
     */
    final void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    final void showResultList() {
        noResultLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "Hotel" extra must be present, and its hotels replace the current list contents in
        // place.
        SearchResult result = (SearchResult) intent.getSerializableExtra("Hotel");
        prepaid = getIntent().getBooleanExtra("prepaid", false);
        hotel.hotels.clear();
        hotel.hotels.addAll(result.hotels);
        sortByDistance = getIntent().getBooleanExtra("SortByDistance", false);
        // Message 0, carrying sortByDistance as its object, is sent only after the list has been
        // refilled.
        handler.sendMessage(handler.obtainMessage(0, sortByDistance));
        setupTitleBar();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new PrepaidSearchItemClickListener(this));
        listView.setOnRefreshListener(new PrepaidSearchRefreshListener(this));

        // The base listeners are added after the list's own item-click and refresh listeners.
        super.initListeners();
    }

    @Override
    protected void onHotelsLoaded(boolean isPrepaid) {
        // Sends message 0 with isPrepaid as its object, for PrepaidSearchMessageHandler to act on.
        handler.sendMessage(handler.obtainMessage(0, isPrepaid));
    }

    @Override
    protected void onTitleSelected(String title) {
        Intent i = new Intent();
        // For 地图, the map activity receives the sort, query, hotel results, prepaid flag, distance
        // flag and destination. CLEAR_TOP clears activities above an existing map instance in the
        // task instead of adding another one.
        if ("地图".equals(title)) {
            i.setClass(context, HotelSearchResultMapActivity.class);
            i.putExtra("activityTag", "列表");
            i.putExtra("sort", hotelSort);
            i.putExtra("HotelSearchCondition", currentHotelSearchCondition);
            i.putExtra("Hotel", hotel);
            i.putExtra("prepaid", prepaid);
            i.putExtra("SortByDistance", sortByDistance);
            i.putExtra("DestGeoPoint", destGeoPoint);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The map screen is started for a result with request code 4.
        startActivityForResult(i, 4);
    }

    @Override
    protected void onActivityTagSelected(String title) {
        // Any activity-tag selection finishes this list screen, whatever title is passed.
        finish();
    }

    @Override
    protected void onRequestFailed(int statusCode, Header[] headers,
                                   byte[] responseBody, Throwable error) {
        super.onRequestFailed(statusCode, headers, responseBody, error);
        // Message 1 is sent to the handler only after the base class has handled the failure.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
