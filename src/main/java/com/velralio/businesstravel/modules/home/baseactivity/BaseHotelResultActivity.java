/*
 * Base screen for hotel search results, built around one HotelQuery that every dialog, popup,
 * keyword pick and returned activity edits in place before calling requestHotels. On recreation
 * the fields come from the saved bundle; otherwise onNewIntent and initViews read them from the
 * intent and stored preferences. requestHotelList sends the request. HotelListCallback merges the
 * reply into hotel and calls onHotelsLoaded, and HotelRequestErrorCallback reports failures to
 * onRequestFailed. Subclasses fill in these hooks and the two title-bar hooks, onTitleSelected and
 * onActivityTagSelected.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.popup.PopupWindowHelper;
import com.android.support.jhf.helper.AnimationFactory;
import com.android.support.jhf.helper.DensityUtil;
import com.android.support.jhf.util.BeanUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.city.CityChainRequest;
import com.velralio.businesstravel.hotelapi.HotelListRequest;
import com.velralio.businesstravel.base.baseactivity.BaseMapActivity;
import com.velralio.businesstravel.base.helper.SearchParamUtils;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.BusinessArea;
import com.velralio.businesstravel.model.Coupon;
import com.velralio.businesstravel.model.GeoPoint;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.SearchResult;
import com.velralio.businesstravel.modules.home.dialog.HotelBrandDialog;
import com.velralio.businesstravel.modules.home.dialog.HotelSortDialog;
import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;
import com.velralio.businesstravel.modules.home.view.SearchKeywordView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BaseHotelResultActivity extends BaseMapActivity {

    /**
     * One of the two values activityTag takes. It is the default when the intent carries no tag.
     */
    protected static final String MAP_TAG = "地图";

    /**
     * The other value of activityTag, used only as the field's starting value in the shown code.
     */
    protected static final String LIST_TAG = "列表";

    protected static final int PAGE_SIZE = 200;
    /**
     * initTitleBar shows this text on the right button, and the toggle listeners pass it to the
     * subclass hooks.
     */
    protected String activityTag = LIST_TAG;

    protected Bundle savedBundle;

    /**
     * HotelListUpdater overwrites the summary fields of this result on every reply. It replaces
     * the hotels list on a fresh search and appends to it on a load-more.
     */
    public SearchResult hotel = new SearchResult();
    protected ViewGroup searchLayout;
    protected SearchKeywordView searchKeywordView;
    protected TextView searchToggleView;

    public ViewGroup searchTopLayout;
    public TextView hotelNameTextView;

    public ViewGroup hotelNameLayout;

    // 当前搜索的酒店对应信息
    public BusinessArea hotelNameSearchResult;

    /**
     * HotelListUpdater sets this to true only when the last reply had both checkIn and priceRange
     * non-empty and not equal to the text "null".
     */
    public boolean sortByDistance;
    /**
     * The single query every search reads. requestHotels and searchByCoordinates take all their
     * request values from its fields, so its department and brand must be non-null before any
     * request.
     */
    public HotelQuery currentHotelSearchCondition;
    /**
     * Labels for the sort dialog. They are switched to app.sortOptionsWithDistance for coordinate
     * searches and to app.sortOptions for other destinations.
     */
    public String[] hotelSort;
    // 目的地坐标
    public GeoPoint destGeoPoint = null;

    /**
     * Cache for the chain dialog. Once loaded it is reused, so the chain request is sent only
     * while the list is null or empty.
     */
    protected List<Coupon> chains;

    /**
     * Keeps its previous value when priceFilter is neither 0 nor 1, so it can stay null on a first
     * launch with another filter value.
     */
    protected String titleString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved bundle means the screen is being recreated. onNewIntent and
        // initViews then keep the restored state instead of reading it from the intent.
        savedBundle = savedInstanceState;
        if (savedBundle != null) {
            activityTag = savedBundle.getString("activitytag");
            // These keys must match the ones written in onSaveInstanceState. A key that doesn't
            // match reads back as null or false.
            hotel = (SearchResult) savedBundle.getSerializable("hotel");
            hotelNameSearchResult = (BusinessArea) savedBundle
                    .getSerializable("hotelnamesearchresult");
            currentHotelSearchCondition = (HotelQuery) savedBundle
                    .getSerializable("currenthotelsearchcondition");
            Logger.info("mCurrentHotelSearchCondition : "
                    + currentHotelSearchCondition);
            sortByDistance = savedBundle.getBoolean("sortbydistance");
            hotelSort = savedBundle.getStringArray("hotelsort");
            // The value is stored as an ArrayList in onSaveInstanceState and read back here
            // through an unchecked cast.
            chains = (List<Coupon>) savedBundle.getSerializable("chains");
            titleString = savedBundle.getString("titlestring");
            destGeoPoint = (GeoPoint) savedBundle
                    .getSerializable("destgeopoint");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes the getIntent call below read DestGeoPoint from this new
        // intent rather than the launch intent.
        setIntent(intent);

        if (savedBundle == null) {
            hotelSort = intent.getStringArrayExtra("sort");
            currentHotelSearchCondition = (HotelQuery) intent
                    .getSerializableExtra("HotelSearchCondition");
            // With no query passed in, a cloned default is used, so edits to the query never touch
            // app.query.
            if (currentHotelSearchCondition == null) {
                currentHotelSearchCondition = (HotelQuery) BeanUtils.clone(app.query);
            }
            int price = SearchParamUtils.getPriceFilter(context);
            // A stored filter of -1 is treated as "show all" (1). 1 and 0 are the only values
            // initTitleBar turns into a title.
            if (-1 == price) {
                currentHotelSearchCondition.priceFilter = 1;
            } else {
                // Example: a stored filter of 0 sets priceFilter to 0, and initTitleBar then shows
                // the 0 title.
                currentHotelSearchCondition.priceFilter = SearchParamUtils.getPriceFilter(context);
            }
            // 获取目的地坐标
            destGeoPoint = (GeoPoint) getIntent().getSerializableExtra(
                    "DestGeoPoint");
            // This needs searchKeywordView to be set already, which initViews does; before that
            // this line throws.
            searchKeywordView.setSearchCondition(currentHotelSearchCondition);

            // The same fallback to MAP_TAG as in initViews.
            activityTag = intent.getStringExtra("activityTag");
            if (activityTag == null) {
                activityTag = MAP_TAG;
            }
        }
        // This runs even when state was restored. With an empty hotelName the general search bar
        // is shown and the name label cleared; otherwise the name row is shown and the keyword
        // view is seeded with the name.
        if ((currentHotelSearchCondition == null)
                || TextUtils.isEmpty(currentHotelSearchCondition.hotelName)) {
            searchTopLayout.setVisibility(View.VISIBLE);
            hotelNameLayout.setVisibility(View.GONE);
            hotelNameTextView.setVisibility(View.GONE);
            hotelNameTextView.setText("");
        } else {
            hotelNameLayout.setVisibility(View.VISIBLE);
            hotelNameTextView.setVisibility(View.VISIBLE);
            searchKeywordView
                    .setKeyword(currentHotelSearchCondition.hotelName);
            hotelNameTextView.setText(currentHotelSearchCondition.hotelName);
        }

    }

    @Override
    protected void initViews() {
        // On a first launch the sort labels and tag come from the intent, but the query does not.
        // currentHotelSearchCondition must already be non-null here, because the keyword view,
        // initTitleBar and the hotelName check below all read it.
        if (savedBundle == null) {
            hotelSort = getIntent().getStringArrayExtra("sort");
            activityTag = getIntent().getStringExtra("activityTag");
            if (activityTag == null) {
                activityTag = MAP_TAG;
            }
        }

        // The views must be looked up before initTitleBar and initListeners use them.
        searchLayout = (ViewGroup) findViewById(R.id.searchLayout);
        searchKeywordView = (SearchKeywordView) findViewById(R.id.searchKeywordView);
        // The keyword view starts hidden. hideSearchView and HotelNameItemClickListener hide it
        // again after use, and onKeyDown treats its visibility as "search open".
        searchKeywordView.setVisibility(View.GONE);
        searchKeywordView.setSearchCondition(currentHotelSearchCondition);

        searchTopLayout = (ViewGroup) findViewById(R.id.searchTopLayout);
        hotelNameTextView = (TextView) findViewById(R.id.hotelNameTextView);
        hotelNameLayout = (ViewGroup) findViewById(R.id.hotelNameLayout);

        hotelNameLayout.setVisibility(View.GONE);
        hotelNameTextView.setVisibility(View.GONE);
        initTitleBar();
        // This has the same show or hide logic as the end of onNewIntent, except that
        // searchTopLayout is left untouched here.
        if (!TextUtils.isEmpty(currentHotelSearchCondition.hotelName)) {
            hotelNameLayout.setVisibility(View.VISIBLE);
            hotelNameTextView.setVisibility(View.VISIBLE);
            searchKeywordView
                    .setKeyword(currentHotelSearchCondition.hotelName);
            hotelNameTextView.setText(currentHotelSearchCondition.hotelName);
        } else {
            hotelNameLayout.setVisibility(View.GONE);
            hotelNameTextView.setVisibility(View.GONE);
            hotelNameTextView.setText("");
        }
        // The restored state has been applied once; later intents are read normally.
        savedBundle = null;

    }

    @Override
    protected void initListeners() {
        // Each listener holds this activity.
        searchKeywordView
                .setOnResultItemClickListener(new HotelNameItemClickListener(
                        this));

        searchKeywordView.setOnSearchClickListener(new FilterTagClickListener(
                this));

        searchLayout.setOnClickListener(new ShowPanelClickListener(this));

        // These buttons are looked up by id on each call, so every subclass layout must contain
        // sortsButton, brandButton, locationButton and priceButton.
        Button sortsButton = (Button) findViewById(R.id.sortsButton);
        sortsButton
                .setOnClickListener(new PanelToggleClickListener(
                        this));

        Button brandButton = (Button) findViewById(R.id.brandButton);
        brandButton
                .setOnClickListener(new AltPanelToggleClickListener(
                        this));

        Button locationButton = (Button) findViewById(R.id.locationButton);
        locationButton.setOnClickListener(new LocationSelectClickListener(
                this));

        Button priceButton = (Button) findViewById(R.id.priceButton);
        priceButton
                .setOnClickListener(new PanelCloseClickListener(
                        this));

    }

    /**
     * sortType must be non-null because intValue() is called on it. After applyHotelNameSearch it
     * is -1, and that value is what the dialog receives as its current choice.
     */
    void showSortDialog() {
        HotelSortDialog hotelSortDialog = new HotelSortDialog(context,
                R.style.DialogFromDownToUp, hotelSort,
                currentHotelSearchCondition.sortType.intValue());
        hotelSortDialog
                .setOnItemClickListener(new SelectionItemClickListener(this,
                        hotelSortDialog));
        hotelSortDialog.show();
    }

    /**
     * The chain list is loaded lazily. With no cached chains it requests them for the query's
     * department, and ChainListCallback opens the dialog once they arrive; otherwise the dialog
     * opens at once.
     */
    void showChainDialogOrLoad() {
        if ((chains == null) || (chains.size() == 0)) {
            requestChains(currentHotelSearchCondition.department.id);
        } else {
            showChainDialog();
        }
    }

    /**
     * This is called directly from showChainDialogOrLoad and later through ChainDialogRunnable
     * after a load.
     */
    final void showChainDialog() {
        HotelBrandDialog hotelBrandDialog = new HotelBrandDialog(context,
                R.style.DialogFromDownToUp, chains,
                currentHotelSearchCondition.city);
        hotelBrandDialog
                .setOnItemClickListener(new FilterItemClickListener(this,
                        hotelBrandDialog));
        hotelBrandDialog.show();
    }

    /**
     * The dialog receives priceIndex as its current row, and PriceLevelItemClickListener writes
     * the picked row back to it.
     */
    final void showPriceLevelDialog() {
        PriceLevelDialog priceLevelDialog = new PriceLevelDialog(context,
                R.style.DialogFromDownToUp,
                currentHotelSearchCondition.priceIndex);
        priceLevelDialog
                .setOnItemClickListener(new PriceLevelItemClickListener(this,
                        priceLevelDialog));
        priceLevelDialog.show();
    }

    @Override
    protected void initTitleBar() {

        // priceFilter must be non-null because intValue() is called on it. Only 1 and 0 change the
        // title.
        if (1 == currentHotelSearchCondition.priceFilter.intValue()) {
            titleString = "全部酒店";
        } else if (currentHotelSearchCondition.priceFilter.intValue() == 0) {
            titleString = "不展示满房";
        }
        // 更新第一个title 显示标签
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        // Tapping the title opens the popup through TitleArrowClickListener.
        titleNavBarView.showMessageWithIcon(titleString, R.drawable.ic_arrow_bottom,
                new TitleArrowClickListener(this, titleNavBarView));

        // 设置 返回
        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);

        // 设置 返回 回调函数 交给 Activity来实现
        titleNavBarView.setLeftClickListener(new SearchToggleClickListener(this));

        // 更新第二个 title标签
        titleNavBarView.setRightButton(0, activityTag, R.color.text_blue);
        // 设置第二个 标签的 回调函数
        titleNavBarView
                .setRightClickListener(new NavToggleClickListener(this));
    }

    /**
     * The popup is 154 by 106 dp. The x offset centres it on the anchor's width: for a 1080 px
     * wide anchor at density 3 the popup is 462 px wide, giving 540 - 231 = 309 px. The y offset
     * is 0.
     */
    void showManFangPopup(View parent) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.view_manfang, null);
        PopupWindowHelper awindow = new PopupWindowHelper(context);
        awindow.init(contentView, DensityUtil.dipToPx(context, 154),
                DensityUtil.dipToPx(context, 106));
        awindow.showAtAnchor(parent, parent.getWidth() / 2
                - (DensityUtil.dipToPx(context, 154)) / 2, 0);
        TextView allhotelTextView = (TextView) contentView.findViewById(R.id.allHotelTextView);
        // Both choices receive the popup helper so they can close it after saving their filter.
        allhotelTextView.setOnClickListener(new AllHotelClickListener(this, awindow));
        TextView noshow = (TextView) contentView.findViewById(R.id.noShowManFangTextView);
        noshow.setOnClickListener(new NoShowManFangClickListener(this, awindow));
    }

    // 酒店名称搜索
    protected void applyHotelNameSearch(boolean loadMoreData,
            BusinessArea selectedItem) {
        // Picking an item first resets the price level, the brand and the sort. Each branch below
        // then clears the fields the other branches set, so only one kind of location filter
        // reaches the request.
        currentHotelSearchCondition.priceIndex = 0;
        currentHotelSearchCondition.brand = new Poi();
        currentHotelSearchCondition.sortType = -1;
        /* 地址控制 */
        if (selectedItem != null) {
            // 判断 SelectItem 显示什么东西
            if (!TextUtils.isEmpty(selectedItem.businessName)) {
                currentHotelSearchCondition.brand.latitude = null;
                currentHotelSearchCondition.brand.longitude = null;
                currentHotelSearchCondition.keyword = null;
                Poi poi = new Poi();
                poi.poiId = selectedItem.poiId;
                currentHotelSearchCondition.brand = poi;
                currentHotelSearchCondition.city = null;
                currentHotelSearchCondition.hotelName = null;
            } else if (!TextUtils.isEmpty(selectedItem.hotelName)) {
                currentHotelSearchCondition.brand.latitude = null;
                currentHotelSearchCondition.brand.longitude = null;
                currentHotelSearchCondition.keyword = selectedItem.hotelName;
                currentHotelSearchCondition.city = null;
                currentHotelSearchCondition.hotelName = selectedItem.hotelName;
            } else if (!TextUtils.isEmpty(selectedItem.name)) {
                // googleLat and googleLng must hold numeric text here, because Double.parseDouble
                // throws on null or non-numeric input.
                currentHotelSearchCondition.brand.latitude = Double
                        .parseDouble(selectedItem.googleLat);
                currentHotelSearchCondition.brand.longitude = Double
                        .parseDouble(selectedItem.googleLng);
                currentHotelSearchCondition.keyword = selectedItem.name;
                currentHotelSearchCondition.city = null;
                currentHotelSearchCondition.hotelName = null;
            } else if (!TextUtils.isEmpty(selectedItem.shortName)) {
                // For this kind of item the city filter takes the item's brandId.
                currentHotelSearchCondition.city = selectedItem.brandId;
                currentHotelSearchCondition.brand.latitude = null;
                currentHotelSearchCondition.brand.longitude = null;
                currentHotelSearchCondition.keyword = null;
                currentHotelSearchCondition.hotelName = null;
            } else if (!TextUtils.isEmpty(selectedItem.districtsName)) {
                currentHotelSearchCondition.brand.latitude = null;
                currentHotelSearchCondition.brand.longitude = null;
                currentHotelSearchCondition.keyword = null;
                Poi poi = new Poi();
                poi.districtId = selectedItem.districtsId;
                currentHotelSearchCondition.brand = poi;
                currentHotelSearchCondition.city = null;
                currentHotelSearchCondition.hotelName = null;
            }
        } else {
            // With no item the typed hotelName is copied to keyword. requestHotels itself sends
            // hotelName in its keyWord slot and does not pass keyword.
            currentHotelSearchCondition.keyword = currentHotelSearchCondition.hotelName;
        }

        requestHotels(loadMoreData);
    }

    /**
     * This hook is empty here. HotelRequestErrorCallback calls it after any toast, with the raw
     * failure details.
     */
    protected void onRequestFailed(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
    }

    /**
     * Called by HotelListUpdater after hotel has been replaced or extended, including after an
     * empty load-more.
     */
    protected void onHotelsLoaded(boolean sortByDistance) {
    }

    /**
     * Called by NavToggleClickListener with activityTag when the keyword view is not open.
     */
    protected void onTitleSelected(String title) {
    }

    /**
     * Called by SearchToggleClickListener with activityTag when the keyword view is not open.
     */
    protected void onActivityTagSelected(String activityTag) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code applies its result only on RESULT_OK and then reloads page 1. Code 0
        // sets the sort, 1 the city, 2 the destination and 3 the price level.
        switch (requestCode) {
        case 0:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // A result without the sorts extra sets sortType to 0.
                int sorts = data.getIntExtra("sorts", 0);
                currentHotelSearchCondition.sortType = sorts;
                requestHotels(false);
                break;
            }
            break;
        case 1:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // The returned chain's title becomes the city filter, the same field
                // applyHotelNameSearch fills from brandId.
                Coupon chain = (Coupon) data.getSerializableExtra("chains");
                currentHotelSearchCondition.city = chain.title;
                requestHotels(false);
                break;
            }
            break;
        case 2: // 目的地查询
            switch (resultCode) {
            case Activity.RESULT_OK:
                currentHotelSearchCondition.brand = (Poi) data
                        .getSerializableExtra("Poi");
                // The display name falls back from name to areaName to landmarkName, each step
                // only when the previous value is exactly the empty string. A null name is not
                // replaced.
                String poiName = "";
                poiName = currentHotelSearchCondition.brand.name;
                if ("".equals(poiName)) {
                    poiName = currentHotelSearchCondition.brand.areaName;
                }
                if ("".equals(poiName)) {
                    poiName = currentHotelSearchCondition.brand.landmarkName;
                }
                currentHotelSearchCondition.hotelName = null;
                currentHotelSearchCondition.keyword = null;
                // Distance sort (4) and the distance labels are chosen when the name matches the
                // label checked here, or when either coordinate is non-null and non-zero. For
                // example, latitude 31.2 with longitude null still selects distance sort.
                if (("当前位置".equals(poiName))
                        || (((currentHotelSearchCondition.brand.latitude != null) && (currentHotelSearchCondition.brand.latitude
                                .doubleValue() != 0)) || ((currentHotelSearchCondition.brand.longitude != null) && (currentHotelSearchCondition.brand.longitude
                                .doubleValue() != 0)))) {
                    currentHotelSearchCondition.sortType = 4;
                    hotelSort = app.sortOptionsWithDistance;
                } else {
                    currentHotelSearchCondition.sortType = 0;
                    hotelSort = app.sortOptions;
                }
                requestHotels(false);
                break;
            }
            break;
        case 3: // 价格阶梯
            switch (resultCode) {
            case Activity.RESULT_OK:
                int position = data.getIntExtra("priceLevelValuePosition", 0);
                currentHotelSearchCondition.priceIndex = position;
                requestHotels(false);
                break;
            }
        }
    }

    /**
     * ChainListCallback handles the reply, storing the list and then opening the chain dialog.
     */
    private void requestChains(String department) {
        HttpRequestManager.getInstance().sendRequestWithCharset(
                new CityChainRequest(context, department),
                new ChainListCallback(this));
    }

    /**
     * The argument order must match requestHotelList's parameters. For example, sortType goes into
     * sortField, filterType into sortType, and hotelName into keyWord.
     */
    public void requestHotels(boolean loadMore) {
        requestHotelList(loadMore,
                currentHotelSearchCondition.department.id,
                currentHotelSearchCondition.getCheckInCompact(),
                currentHotelSearchCondition.getCheckOutCompact(),
                currentHotelSearchCondition.getPriceMin(context),
                currentHotelSearchCondition.getPriceMax(context),
                currentHotelSearchCondition.getPriceExact(context),
                currentHotelSearchCondition.city,
                currentHotelSearchCondition.brand.poiId,
                currentHotelSearchCondition.brand.districtId,
                currentHotelSearchCondition.brand.latitude,
                currentHotelSearchCondition.brand.longitude,
                currentHotelSearchCondition.hotelName,
                currentHotelSearchCondition.pageSize,
                currentHotelSearchCondition.sortType,
                currentHotelSearchCondition.filterType,
                currentHotelSearchCondition.priceFilter,
                currentHotelSearchCondition.starLevel,
                currentHotelSearchCondition.cityId,
                currentHotelSearchCondition.areaId);
    }

    /**
     * 距离搜索
     */
    public void searchByCoordinates(boolean loadMore, Double latitude,
            Double longitude) {
        // Any previous location filter is replaced by a new Poi that holds only the given
        // coordinates. Distance sort and the distance labels are forced, and city and hotelName
        // are dropped.
        currentHotelSearchCondition.sortType = 4;
        hotelSort = app.sortOptionsWithDistance;
        currentHotelSearchCondition.city = null;
        currentHotelSearchCondition.brand.poiId = null;
        currentHotelSearchCondition.brand.districtId = null;
        currentHotelSearchCondition.brand.latitude = null;
        currentHotelSearchCondition.brand.longitude = null;
        currentHotelSearchCondition.hotelName = null;
        Poi poi = new Poi();
        poi.name = "目的地";
        poi.latitude = latitude;
        poi.longitude = longitude;
        currentHotelSearchCondition.brand = poi;
        // This is the same argument list as requestHotels, read after the query was rewritten
        // above.
        requestHotelList(loadMore,
                currentHotelSearchCondition.department.id,
                currentHotelSearchCondition.getCheckInCompact(),
                currentHotelSearchCondition.getCheckOutCompact(),
                currentHotelSearchCondition.getPriceMin(context),
                currentHotelSearchCondition.getPriceMax(context),
                currentHotelSearchCondition.getPriceExact(context),
                currentHotelSearchCondition.city,
                currentHotelSearchCondition.brand.poiId,
                currentHotelSearchCondition.brand.districtId,
                currentHotelSearchCondition.brand.latitude,
                currentHotelSearchCondition.brand.longitude,
                currentHotelSearchCondition.hotelName,
                currentHotelSearchCondition.pageSize,
                currentHotelSearchCondition.sortType,
                currentHotelSearchCondition.filterType,
                currentHotelSearchCondition.priceFilter,
                currentHotelSearchCondition.starLevel,
                currentHotelSearchCondition.cityId,
                currentHotelSearchCondition.areaId);
    }

    /**
     * Send Request
     */
    private void requestHotelList(boolean loadMore, String department,
            String checkIn, String checkOut, String pricMin, String priceMax,
            String priceExact, String cityIds, String poiId, String poiType,
            Double lat, Double lng, String keyWord, Integer pageSize,
            Integer sortField, Integer sortType, Integer priceFilter,
            Integer starLevel, String cityId, String areaId) {
        // Load-more advances pageIndex before sending, and a fresh search restarts at 1. For
        // example, a search followed by two load-mores requests pages 1, 2 and 3.
        if (loadMore) {
            currentHotelSearchCondition.pageIndex++;
        } else {
            currentHotelSearchCondition.pageIndex = 1;
        }

        // HotelListCallback keeps loadMore so the reply is appended or replaces the list. Failures
        // go to HotelRequestErrorCallback.
        HttpRequestManager.getInstance().sendRequestWithCharset(
                new HotelListRequest(context, department, checkIn, checkOut,
                        pricMin, priceMax, priceExact, cityIds, poiId,
                        poiType, lat, lng, keyWord, pageSize,
                        currentHotelSearchCondition.pageIndex, sortField,
                        sortType, priceFilter, starLevel, cityId, areaId),
                new HotelListCallback(this, loadMore), null,
                new HotelRequestErrorCallback(this));
    }

    final void hideSearchView() {
        // This does nothing when the view is already hidden. Otherwise the view is set GONE right
        // away, then faded from full to zero alpha over 200 ms with HideAnimationListener.
        if (searchKeywordView.getVisibility() == View.VISIBLE) {
            searchKeywordView.setVisibility(View.GONE);
            if (searchToggleView != null) {
                searchToggleView.setVisibility(View.VISIBLE);
            }
            Animation anim = AnimationFactory.createAlphaAnimation(1.0f, 0.0f, 200L,
                    new HideAnimationListener(this));
            searchKeywordView.startAnimation(anim);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each key written here is read back under the same name in onCreate and in
        // onRestoreInstanceState.
        outState.putString("activitytag", activityTag);
        outState.putSerializable("hotel", hotel);
        outState.putSerializable("hotelnamesearchresult", hotelNameSearchResult);
        outState.putBoolean("sortbydistance", sortByDistance);
        outState.putSerializable("currenthotelsearchcondition",
                currentHotelSearchCondition);
        outState.putStringArray("hotelsort", hotelSort);
        // chains must be an ArrayList or null for this cast to succeed.
        outState.putSerializable("chains", (ArrayList<Coupon>) chains);
        outState.putString("titlestring", titleString);
        outState.putSerializable("destgeopoint", destGeoPoint);

        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Android calls this after onStart, only when recreating, so it rereads the same bundle
        // values that onCreate already applied.
        if (state != null) {
            activityTag = state.getString("activitytag");
            hotel = (SearchResult) state.getSerializable("hotel");
            hotelNameSearchResult = (BusinessArea) state
                    .getSerializable("hotelnamesearchresult");
            currentHotelSearchCondition = (HotelQuery) state
                    .getSerializable("currenthotelsearchcondition");
            Logger.info("mCurrentHotelSearchCondition : "
                    + currentHotelSearchCondition);
            sortByDistance = state.getBoolean("sortbydistance");
            hotelSort = state.getStringArray("hotelsort");
            chains = (List<Coupon>) state.getSerializable("chains");
            titleString = state.getString("titlestring");
            destGeoPoint = (GeoPoint) state.getSerializable("destgeopoint");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open keyword view and consumes the key by returning true. Otherwise
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && searchKeywordView.getVisibility() == View.VISIBLE) {

            hideSearchView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
