/*
 * Shows hotel search results as markers on a Baidu map, as the map counterpart of the result list.
 * On a fresh start it reads the query, results, sort flag, prepaid flag and destination point from
 * the intent and reapplies the stored price filter. It then lets the base class and initMap set up
 * the map before registering its own load, marker, click, status-change and long-click listeners.
 * Each hotel marker shows its price drawn onto a shared bitmap and carries its index; the first
 * hotel of a result set opens an info window and may recenter the map. The list title, the tag
 * button and the back key all lead to the list screen chosen by the prepaid flag.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.android.support.jhf.utils.BitmapUtils;
import com.android.support.jhf.helper.LocationUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseMapActivity;
import com.velralio.businesstravel.base.helper.SearchParamUtils;
import com.velralio.businesstravel.model.BusinessArea;
import com.velralio.businesstravel.model.GeoPoint;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.model.SearchResult;
import com.velralio.businesstravel.modules.home.baseactivity.BaseHotelResultActivity;

import org.apache.http.Header;

/**
 * 地图搜索页面
 */
public class HotelSearchResultMapActivity extends BaseHotelResultActivity {

	private BitmapDescriptor markerIcon;
	private Bitmap popupBitmap;
	private InfoWindow infoWindow;

	/**
	 * Chooses which list screen the list title returns to: PrepaidHotelSearchResultActivity when
	 * true, HotelSearchResultActivity otherwise. It is read from the "prepaid" extra, which
	 * defaults to false.
	 */
	private boolean prepaid = false;

	boolean infoWindowShown = false;
	/**
	 * While true, the first marker of the next result set does not move the camera. addHotelMarker
	 * with index 0 and onRequestFailed both set it back to false.
	 */
	boolean isRequesting = false;

	Handler handler = new Handler(new HotelSearchResultMapHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search_map_result);
		initViews();
	}

	@Override
	protected void initViews() {
		if (savedBundle == null) {
			currentHotelSearchCondition = (HotelQuery) getIntent()
					.getSerializableExtra("HotelSearchCondition");

			// Uses the same price-filter rule as the list screen: a stored -1 becomes 1.
			if (-1 == SearchParamUtils.getPriceFilter(context)) {
				currentHotelSearchCondition.priceFilter = 1;
			} else {
				currentHotelSearchCondition.priceFilter = SearchParamUtils.getPriceFilter(context);
			}

			this.hotel = (SearchResult) getIntent().getSerializableExtra(
					"Hotel");

			this.sortByDistance = this.getIntent().getBooleanExtra(
					"SortByDistance", false);

			this.prepaid = this.getIntent().getBooleanExtra("prepaid", false);
			this.destGeoPoint = (GeoPoint) this.getIntent()
					.getSerializableExtra("DestGeoPoint");

		}
		// Looked up before super.initViews, which may use it.
		searchToggleView = (TextView) this
				.findViewById(R.id.longClickTextView);

		super.initViews();
		mapView = (MapView) this.findViewById(R.id.mapView);
		// Runs before any of the baiduMap calls that follow.
		initMap(mapView);

		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_gcoding);

		initListeners();

		baiduMap
				.setOnMapLoadedCallback(new HotelSearchResultMapLoadedCallback(this));

		// 加载默认展示的Marker
		popupBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marka);

		baiduMap
				.setOnMarkerClickListener(new HotelSearchResultMapMarkerClickListener(this));

		baiduMap.setOnMapClickListener(new HotelSearchResultMapClickListener(this));

		baiduMap
				.setOnMapStatusChangeListener(new HotelSearchResultMapStatusListener(this));

		baiduMap
				.setOnMapLongClickListener(new HotelSearchResultMapLongClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras, which the next line relies on.
		// A different map-loaded callback then replaces the one set in initViews.
		setIntent(intent);
		// 是否按距离排序
		this.sortByDistance = this.getIntent().getBooleanExtra("SortByDistance",
				false);
		baiduMap.setOnMapLoadedCallback(new HotelSearchResultMapLoadedListener(this));
	}

	@Override
	protected void initListeners() {
		mapHelper
				.setCallback(new HotelSearchResultMapAlwaysTrueCallback(
						this));

		// 定位自己当前位置
		((Button) findViewById(R.id.locButton))
				.setOnClickListener(new HotelSearchResultMapActionClickListener(
						this));

		// 获取更多酒店
		((Button) findViewById(R.id.moreButton))
				.setOnClickListener(new HotelSearchResultMapRefreshListener(this));

		super.initListeners();
	}

	@Override
	protected void onLocationReceived(BDLocation location) {
		double[] mars = LocationUtils.bd09ToGcj02(location.getLatitude(),
				location.getLongitude());

		// bd09ToGcj02 returns longitude first: mars[0] is longitude, mars[1] latitude,
		// hence the swapped arguments.
		searchByCoordinates(false, mars[1], mars[0]);
	}

	@Override
	protected void onHotelsLoaded(boolean asc) {
		handler.sendMessage(handler.obtainMessage(0, asc));
	}

	/**
	 * Adds a plain marker with the shared resource icon at z-index 9. Unlike hotel markers, it
	 * carries no extra-info bundle.
	 */
	void addMarker(GeoPoint geo, String title) {
		OverlayOptions markerOption = new MarkerOptions()
				.position(geo.toLatLng()).icon(markerIcon).title(title)
				.zIndex(9).draggable(false);
		baiduMap.addOverlay(markerOption);

	}

	private void addLocationMarker(BusinessArea location) {
		double latitude = 0;
		double longitude = 0;
		if (app.location != null) {
			latitude = app.location.getLatitude();
			longitude = app.location.getLongitude();
		}

		try {
			double[] geo = LocationUtils.gcj02ToBd09(
					Double.parseDouble(location.googleLat),
					Double.parseDouble(location.googleLng));
			// gcj02ToBd09 also returns longitude at [0] and latitude at [1].
			latitude = geo[1];
			longitude = geo[0];
		} catch (Exception ex) {
		}

		LatLng point = new LatLng(latitude, longitude);
		OverlayOptions markerOption = new MarkerOptions().position(point)
				.icon(markerIcon).title(location.name).zIndex(9).draggable(false);

		baiduMap.addOverlay(markerOption);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(point);
		mapHelper.getMap().animateMapStatus(mapStatusUpdate);
	}

	@Override
	protected void onRequestFailed(int statusCode, Header[] headers,
			byte[] bodyBytes, Throwable error) {
		// Only the flag is reset, so the next first marker recenters the map again. Unlike the
		// list screen, this method does not call super.
		isRequesting = false;
	}

	/**
	 * 添加酒店的Marker
	 */
	void addHotelMarker(HotelDocs hotel, int index) {
		// The label is the minimum price prefixed with ￥; for example, 288 gives "￥288".
		String Title = hotel.hotelName;
		String detail = "￥" + hotel.minPrice;
		String snippet = hotel.hotelAddress;
		// If the hotel's coordinate strings are missing or not numeric, parseDouble throws and the
		// catch keeps these values: the device location, or 0,0 when there is none.
		double latitude = 0;
		double longitude = 0;
		if (app.location != null) {
			latitude = app.location.getLatitude();
			longitude = app.location.getLongitude();
		}

		try {
			double[] geo = LocationUtils.gcj02ToBd09(
					Double.parseDouble(hotel.latlng0Coordinate),
					Double.parseDouble(hotel.latlng1Coordinate));
			latitude = geo[1];
			longitude = geo[0];
		} catch (Exception ex) {
		}

		LatLng llBounds = new LatLng(latitude, longitude);

		// snippet and index travel with the marker as extra info, so a marker click can tell which
		// hotel it belongs to.
		Bundle bundle = new Bundle();
		bundle.putString("snippet", snippet);
		bundle.putInt("index", index);
		// The price is drawn in white at size 23 onto popupBitmap, and the result becomes this
		// marker's icon.
		Bitmap bitmap = BitmapUtils.drawableToBitmap(BitmapUtils.drawText(popupBitmap, detail, 23,
				Color.WHITE));

		OverlayOptions markerOption = new MarkerOptions().position(llBounds)
				.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(Title)
				.extraInfo(bundle).zIndex(9).draggable(false);

		baiduMap.addOverlay(markerOption);

		// 加载完第一个后地图后移动
		if (index == 0) {
			if (!isRequesting) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(llBounds);
				mapHelper.getMap().animateMapStatus(mapStatusUpdate);
			}

			isRequesting = false;

			// 刚进来显示第一个酒店气泡
			poiInfo.name = hotel.hotelName;
			poiInfo.address = hotel.hotelAddress;
			poiInfo.latLng = llBounds;
			poiInfo.category = 0;
			locationVisible = true;
			this.showHotelInfoWindow(poiInfo);
		}

	}

	/**
	 * Only the "列表" title is handled. It returns to a list screen with request code 4 and
	 * CLEAR_TOP, sends the query, sort, results and flags, including the "Hotel" and
	 * "SortByDistance" extras that the list's onNewIntent reads, and sets "activityTag" to "地图".
	 */
	@Override
	protected void onTitleSelected(String titleName) {
		Intent intent = new Intent();
		if ("列表".equals(titleName)) {
			if (prepaid) {
				intent.setClass(context,
						PrepaidHotelSearchResultActivity.class);
			} else {
				intent.setClass(context, HotelSearchResultActivity.class);
			}
			intent.putExtra("activityTag", "地图");
			intent.putExtra("HotelSearchCondition", currentHotelSearchCondition);
			intent.putExtra("sort", hotelSort);
			intent.putExtra("Hotel", hotel);
			intent.putExtra("prepaid", prepaid);
			intent.putExtra("SortByDistance", sortByDistance);
			intent.putExtra("DestGeoPoint", destGeoPoint);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		startActivityForResult(intent, 4);
	}

	/**
	 * Builds the same intent as onTitleSelected, so the tag button and the list title lead to the
	 * same screen.
	 */
	@Override
	protected void onActivityTagSelected(String titleName) {
		Intent intent = new Intent();
		if ("列表".equals(titleName)) {
			if (prepaid) {
				intent.setClass(context,
						PrepaidHotelSearchResultActivity.class);
			} else {
				intent.setClass(context, HotelSearchResultActivity.class);
			}
			intent.putExtra("activityTag", "地图");
			intent.putExtra("HotelSearchCondition", currentHotelSearchCondition);
			intent.putExtra("sort", hotelSort);
			intent.putExtra("Hotel", hotel);
			intent.putExtra("prepaid", prepaid);
			intent.putExtra("SortByDistance", sortByDistance);
			intent.putExtra("DestGeoPoint", destGeoPoint);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The popup's click listeners receive the title and the category. A null address hides the
	 * address line instead of showing empty text.
	 */
	void showHotelInfoWindow(BaseMapActivity.PoiInfo poiInfo) {
		String title = poiInfo.name;
		String address = poiInfo.address;
		LatLng latLng = null;
		latLng = poiInfo.latLng;
		int type = poiInfo.category;

		// 自定义InfoWindow，这里获得 InfoView 以及添加其响应事件
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_popupoverlay, null);

		final ViewGroup popupLayout = (ViewGroup) view
				.findViewById(R.id.popupLayout);
		popupLayout
				.setOnClickListener(new HotelSearchResultMapItemClickListener(this,
						title, type));

		// 标题
		((TextView) view.findViewById(R.id.hotelNameTextView)).setText(title);

		// 酒店地址
		TextView hotelAddressTextView = (TextView) view
				.findViewById(R.id.hotelAddressTextView);
		if (address == null) {
			hotelAddressTextView.setVisibility(View.GONE);
		} else {
			hotelAddressTextView.setVisibility(View.VISIBLE);
			hotelAddressTextView.setText(address);
		}
		((Button) view.findViewById(R.id.hotelInfoButton))
				.setOnClickListener(new HotelSearchResultMapNoOpClickListener(this));

		// 将marker所在的经纬度的信息转化成屏幕上的坐标
		final Point p = baiduMap.getProjection().toScreenLocation(latLng);
		// Screen y grows downward, so subtracting 20 moves the anchor 20 pixels up. A marker at
		// (300, 500) gets its window anchored at (300, 480), which is then converted back to a
		// LatLng.
		p.y -= 20;

		// 将坐标转换成经纬度
		LatLng ll = baiduMap.getProjection().fromScreenLocation(p);
		HotelSearchResultMapInfoWindowClickListener listener = new HotelSearchResultMapInfoWindowClickListener(
				this, title, type);

		infoWindow = new InfoWindow(view, ll, listener);
		baiduMap.showInfoWindow(infoWindow);
		infoWindowShown = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handled like the tag button, using the activityTag held by the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onActivityTagSelected(activityTag);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
