/*
 * Drives a hotel detail list in which a few fixed rows come first, followed by rows from a shared
 * items list that are read differently in each of three modes. Mode 0 has a header, a tab bar and
 * a date row, then rate plans or message strings. Modes 1 and 2 have a header and the tab bar,
 * then review records or strings, or text taken from the single hotel. getCount and getItem shift
 * positions past the fixed rows, and getView reuses a recycled row only when its type tag fits,
 * then binds it. The tab radios report to onCheckedChanged, which stores the new mode and forwards
 * the event to listeners set by the owner. Review audio plays through one AudioRecorder, with the
 * playAnim fields tracking the one row whose play animation runs.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.support.jhf.http.HttpRequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.helper.DensityUtil;
import com.android.support.jhf.helper.ScreenUtil;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.config.AppConfig;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.recorder.AudioRecorder;
import com.velralio.businesstravel.model.Flight;
import com.velralio.businesstravel.model.HotelInfo;
import com.velralio.businesstravel.model.HotelPrice;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.modules.login.LoginActivity;
import com.velralio.businesstravel.hotelapi.AddCollectionRequest;
import com.velralio.businesstravel.hotelapi.DeleteCollectionRequest;
import com.velralio.businesstravel.order.request.ActionRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the checked-change listener for all three tab radios, so tab switches
 * reach onCheckedChanged before any listener the owner supplied.
 */
public class HotelDetailAdapter extends BaseAdapter implements
		OnCheckedChangeListener {
	/**
	 * These tags serve two purposes: getItem returns them for the fixed rows, and getView stores
	 * them on inflated views to decide whether a recycled view can be reused. TYPE_ITEM marks
	 * review and info rows, and TYPE_PRICE marks rate-plan rows.
	 */
	public static final String TYPE_HEAD = "head";
	public static final String TYPE_BUTTON = "button";
	public static final String TYPE_DATE = "date";
	public static final String TYPE_ITEM = "item";
	public static final String TYPE_PRICE = "price";

	/**
	 * Downloaded review audio is cached under this folder, named by the last path segment of its
	 * URL, so playRecord can skip the download when the file already exists.
	 */
	final static String recordDir = AppConfig.ROOT_DIR+"/clt/recorder/";
	Context context;
	/**
	 * Mixed contents, checked with instanceof in getView: HotelPrice.RatePlanInfo or String in
	 * mode 0, Flight or String in mode 1. A String row shows its text as a no-result message.
	 */
	private List<Object> items;
	/**
	 * The header and the mode 2 info rows bind only when this list holds exactly one hotel. Any
	 * other size leaves the header unbound and shows the no-info message in mode 2.
	 */
	private ArrayList<HotelInfo> hotels;
	private ELongBusinessTravelApplication app;
	/**
	 * Holds the tab radios that onCheckedChanged reads. These are looked up here, not in the row
	 * view that fired the event.
	 */
	private View rootView;

	private int mode = 0; // 0:房型价格 1:点评 2:信息

	private OnCheckedChangeListener radio0Listener;
	private OnCheckedChangeListener radio1Listener;
	private OnCheckedChangeListener radio2Listener;

	/**
	 * Only the first element is ever read. Its ticketCash is shown as the deduction amount, and
	 * "0" hides it.
	 */
	private List<Verification> deductions;
	private String deductionFlag;

	private AudioRecorder recorder;
	/**
	 * -1 means no row is animating. getView compares this to each review row's position to restart
	 * the animation after scrolling.
	 */
	private int playAnimPosition = -1; // 正在播放动画的view position
	private ImageView playAnimView; // 正在播放动画的ImageView
	private AnimationDrawable playAnimDrawable; // 正在播放动画的AnimationDrawable

	/**
	 * Resets the playing position before stopping, so a later getView does not restart the
	 * animation. The last animated icon gets the waiting drawable, but playAnimView keeps its
	 * reference.
	 */
	public void stopPlayback() {
		playAnimPosition = -1;
		if (recorder != null) {
			recorder.stopPlay();
		}

		if (playAnimView != null) {
			playAnimView.setImageDrawable(context.getResources().getDrawable(
					R.anim.record_play_wait_xml));
		}
	}

	public HotelDetailAdapter(Context context, List<Object> items,
			ArrayList<HotelInfo> hotels, View rootView,
			List<Verification> deductions, String deductionFlag) {
		this.context = context;
		this.items = items;
		this.hotels = hotels;
		app = (ELongBusinessTravelApplication) this.context
				.getApplicationContext();
		this.rootView = rootView;
		this.deductions = deductions;
		this.deductionFlag = deductionFlag;

		// The callback is built with this adapter, so recorder events can reach the adapter's
		// playback state.
		recorder = new AudioRecorder();
		recorder.setCallback(new RecorderCallback(this));
	}

	/**
	 * Mode 0 has three fixed rows (head, button, date), and the other modes have two. For example,
	 * 4 items give 7 rows in mode 0 and 6 rows in mode 1.
	 */
	@Override
	public int getCount() {
		if (mode == 0) {
			return items.size() + 3;
		} else {
			return items.size() + 2;
		}
	}

	/**
	 * Fixed positions return their type tag. Later positions subtract the fixed-row count: in mode
	 * 0, position 3 is items[0]; in mode 1 or 2, position 2 is items[0].
	 */
	@Override
	public Object getItem(int position) {
		if (mode == 0) {
			if (position == 0) {
				return TYPE_HEAD;
			} else if (1 == position) {
				return TYPE_BUTTON;
			} else if (2 == position) {
				return TYPE_DATE;
			}

			return items.get(position - 3);
		}

		if (position == 0) {
			return TYPE_HEAD;
		} else if (1 == position) {
			return TYPE_BUTTON;
		}

		return items.get(position - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new view is inflated from the position and the mode. A recycled view is kept only when its
	 * tag matches what the position needs, because rows of different layouts share one recycle
	 * pool. Binding then depends on position and mode.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			if (position == 0) {
				view = LayoutInflater.from(context).inflate(
						R.layout.view_hotel_detail_head_item, null);
				view.setTag(TYPE_HEAD);
			} else {
				if (mode == 0) {
					if (1 == position) {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_tab_button, null);
						view.setTag(TYPE_BUTTON);
					} else if (2 == position) {
						view = LayoutInflater.from(context).inflate(
								R.layout.adapter_hotel_detail_date_change,
								null);
						view.setTag(TYPE_DATE);
					} else {
						view = LayoutInflater.from(context).inflate(
								R.layout.adapter_hotel_detail_price, null);
						view.setTag(TYPE_PRICE);
					}
				} else {
					if (1 == position) {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_tab_button, null);
						view.setTag(TYPE_BUTTON);
					} else {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_list_item, null);
						view.setTag(TYPE_ITEM);
					}
				}
			}
		} else {
			// A recycled view at position 0 is replaced unless it is already a header. At
			// positions 1 and 2 the checks below replace any view whose tag does not match.
			if (position == 0 && !TYPE_HEAD.equals(convertView.getTag())) {
				view = LayoutInflater.from(context).inflate(
						R.layout.view_hotel_detail_head_item, null);
				view.setTag(TYPE_HEAD);
			} else {
				if (mode == 0) {
					if (1 == position
							&& !TYPE_BUTTON.equals(convertView
									.getTag())) {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_tab_button, null);
						view.setTag(TYPE_BUTTON);
					} else if (2 == position
							&& !TYPE_DATE.equals(convertView.getTag())) {
						view = LayoutInflater.from(context).inflate(
								R.layout.adapter_hotel_detail_date_change,
								null);
						view.setTag(TYPE_DATE);
					} else if (position == 0
							|| 1 == position
							|| 2 == position
							|| TYPE_PRICE.equals(convertView
									.getTag())) {
						// Reached when the recycled view already fits. Positions 0 to 2 passed
						// their tag checks above, and every later position accepts only a
						// TYPE_PRICE view, so a date or button view is never bound as a price row.
						view = convertView;
					} else {
						view = LayoutInflater.from(context).inflate(
								R.layout.adapter_hotel_detail_price, null);
						view.setTag(TYPE_PRICE);
					}
				} else {
					if (1 == position
							&& !TYPE_BUTTON.equals(convertView
									.getTag())) {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_tab_button, null);
						view.setTag(TYPE_BUTTON);
					} else if (position == 0
							|| 1 == position
							|| TYPE_ITEM.equals(convertView
									.getTag())) {
						// Same reuse rule for modes 1 and 2. Positions 0 and 1 have been checked
						// already, and later rows reuse only TYPE_ITEM views.
						view = convertView;
					} else {
						view = LayoutInflater.from(context).inflate(
								R.layout.view_hotel_detail_list_item, null);
						view.setTag(TYPE_ITEM);
					}
				}
			}
		}

		// With more or fewer than one hotel, the header row stays as inflated or recycled and gets
		// no data.
		if (position == 0) {
			if (1 == hotels.size()) {
				final HotelInfo hotel = hotels.get(0);

				// 酒店头部
				ImageView hotelFrameImageView = (ImageView) view
						.findViewById(R.id.hotelFrameImageView);
				ImageView hotelImageView = (ImageView) view
						.findViewById(R.id.hotelImageView);
				// The first image's city field is used as the image URI. An empty image list
				// leaves whatever image the view already had.
				if (hotel.images.size() > 0) {
					ImageLoader.getInstance().displayImage(
							hotel.images.get(0).city, hotelImageView,
							app.imageConfig);
				}

				hotelFrameImageView.setOnClickListener(new PictureClickListener(
						this, hotel));

				TextView imageNumTextView = (TextView) view
						.findViewById(R.id.imageNumTextView);
				imageNumTextView.setText(hotel.images.size() + "张");

				TextView hotelNameTextView = (TextView) view
						.findViewById(R.id.hotelNameTextView);
				hotelNameTextView.setText(hotel.hotelName);

				ImageView parkingImageView = (ImageView) view
						.findViewById(R.id.parkingImageView);
				// Both icons are hidden before the facility loop, so a recycled header does not
				// keep icons from an earlier bind.
				parkingImageView.setVisibility(View.GONE);

				ImageView wifiImageView = (ImageView) view
						.findViewById(R.id.wifiImageView);
				wifiImageView.setVisibility(View.GONE);

				// The facility codes "1" and "5" are the ones getFacilityName names free Wifi and
				// free parking. For example, "1,3,5" shows both icons and "2,6" shows neither.
				if (!"".equals(hotel.facilities)) {
					String[] fiarr = hotel.facilities.split(",");
					for (int i = 0; i < fiarr.length; i++) {
						if ("1".equals(fiarr[i])) {
							wifiImageView.setVisibility(View.VISIBLE);
						} else if ("5".equals(fiarr[i])) {
							parkingImageView.setVisibility(View.VISIBLE);
						}
					}
				}

				TextView hotelAddressTextView = (TextView) view
						.findViewById(R.id.hotelAddressTextView);
				hotelAddressTextView.setText(hotel.hotelAddress);

				ViewGroup mapLayout = (ViewGroup) view
						.findViewById(R.id.mapLayout);
				mapLayout.setOnClickListener(new MapClickListener(this, hotel));

				ImageView collectImageView = (ImageView) view
						.findViewById(R.id.collectImageView);
				// A collect value other than "0" or "1" leaves the icon that the layout or a
				// recycled view already had.
				if ("0".equals(hotel.collect)) {
					collectImageView
							.setImageResource(R.drawable.ic_hotel_collect_defatul);
				} else if ("1".equals(hotel.collect)) {
					collectImageView
							.setImageResource(R.drawable.ic_hotel_collect_select);
				}

				ViewGroup collectLayout = (ViewGroup) view
						.findViewById(R.id.collectLayout);
				collectLayout.setOnClickListener(new CollectClickListener(this,
						hotel, collectImageView));
			}
		} else {
			if (mode == 0) {
				if (1 == position) {
					RadioButton radio0 = (RadioButton) view
							.findViewById(R.id.radio0);
					radio0.setOnCheckedChangeListener(this);

					RadioButton radio1 = (RadioButton) view
							.findViewById(R.id.radio1);
					radio1.setOnCheckedChangeListener(this);

					RadioButton radio2 = (RadioButton) view
							.findViewById(R.id.radio2);
					radio2.setOnCheckedChangeListener(this);

					// In this branch mode is always 0, so radio0 is checked. Because the adapter
					// was just set as the listener, this check fires onCheckedChanged.
					switch (mode) {
					case 0:
						radio0.setChecked(true);
						break;

					case 1:
						radio1.setChecked(true);
						break;

					case 2:
						radio2.setChecked(true);
						break;
					}
				} else if (2 == position) {
					// The date row needs no item data; it reads the query dates and the
					// deductions.
					bindDateHeader(view);
				} else {
					// Rows below the date row use items at position minus 3. Any type other than
					// the two handled here leaves the recycled price view unchanged.
					if (items.get(position - 3) instanceof HotelPrice.RatePlanInfo) {
						ViewGroup noResultLayout = (ViewGroup) view
								.findViewById(R.id.noResultLayout);
						noResultLayout.setVisibility(View.GONE);
						ViewGroup hotelPriceLayout = (ViewGroup) view
								.findViewById(R.id.hotelPriceLayout);
						hotelPriceLayout.setVisibility(View.VISIBLE);

						final HotelPrice.RatePlanInfo ratePlan = (HotelPrice.RatePlanInfo) items
								.get(position - 3);

						TextView roomNameTextView = (TextView) view
								.findViewById(R.id.roomNameTextView);

						// Spaces are removed and full-width brackets become ASCII, so "Deluxe
						// （King）" becomes "Deluxe(King)" before the span ranges are computed from
						// its length.
						String roomName = ratePlan.roomName.replace(" ", "")
								.replace("（", "(").replace("）", ")");
						roomNameTextView.setText(roomName);

						TextView nrpNameTextView = (TextView) view
								.findViewById(R.id.nrpNameTextView);

						String nrpName = "";
						if (!"".equals(ratePlan.nrpName)) {
							nrpNameTextView.setText("");
							nrpName = " - " + ratePlan.nrpName;
						}

						// The room name fills [0, roomName.length) in black at title size, and " -
						// nrpName" follows in gray at small size. For example "Twin" plus " -
						// Breakfast" gives spans [0,4) and [4,16).
						SpannableStringBuilder ssb = new SpannableStringBuilder(
								roomName + nrpName);
						ssb.setSpan(
								new ForegroundColorSpan(context.getResources()
										.getColor(android.R.color.black)), 0,
								roomName.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						float size = context.getResources().getDimension(
								R.dimen.list_text_title_size);
						ssb.setSpan(new AbsoluteSizeSpan((int) size), 0,
								roomName.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						ssb.setSpan(
								new ForegroundColorSpan(context.getResources()
										.getColor(R.color.list_gray_text_color)),
								roomName.length(), roomName.length()
										+ nrpName.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						float size1 = context.getResources().getDimension(
								R.dimen.list_text_small_size);
						ssb.setSpan(new AbsoluteSizeSpan((int) size1),
								roomName.length(), roomName.length()
										+ nrpName.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						roomNameTextView.setText(ssb);

						ImageView prepayRuleImageView = (ImageView) view
								.findViewById(R.id.prepayRuleImageView);
						// The comparison is case-sensitive: only "Prepay" shows the rule icon and
						// allows the deduction row below.
						if (ratePlan.paymentType.equals("Prepay")) {
							prepayRuleImageView.setVisibility(View.VISIBLE);
						} else {
							prepayRuleImageView.setVisibility(View.GONE);
						}

						TextView descTextView = (TextView) view
								.findViewById(R.id.descTextView);

						// A null roomDescription hides the line. A present one shows its
						// description text, even if that text is empty.
						if (ratePlan.roomDescription != null) {
							descTextView.setVisibility(View.VISIBLE);
							descTextView.setText(ratePlan.roomDescription.description);
						} else {
							descTextView.setVisibility(View.GONE);
						}

						TextView priceTextView = (TextView) view
								.findViewById(R.id.priceTextView);

						// averageRate is parsed as a float and truncated, so "299.8" shows as
						// ￥299. Unparsable text leaves 0, which shows as ￥0. Only the currency
						// sign at [0,1) gets the gray small style.
						int price = 0;
						try {
							price = (int) Float.parseFloat(ratePlan.averageRate);
						} catch (Exception e) {
						}

						SpannableStringBuilder ssb1 = new SpannableStringBuilder(
								"￥" + price);
						ssb1.setSpan(
								new ForegroundColorSpan(context.getResources()
										.getColor(R.color.list_gray_text_color)),
								0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						float size2 = context.getResources().getDimension(
								R.dimen.list_text_small_size);
						ssb1.setSpan(new AbsoluteSizeSpan((int) size2), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						priceTextView.setText(ssb1);

						// 抵扣
						ViewGroup dikouLayout = (ViewGroup) view
								.findViewById(R.id.dikouLayout);
						// The deduction row needs a prepay plan and at least one deduction. The
						// shown amount is capped at the truncated price.
						if (ratePlan.paymentType.equals("Prepay") && deductions != null
								&& deductions.size() != 0) {
							dikouLayout.setVisibility(View.VISIBLE);
							TextView dikouTextView = (TextView) view
									.findViewById(R.id.dikouTextView);
							int dikou = 0;
							try {
								dikou = Integer.parseInt(deductions.get(0).ticketCash);
							} catch (Exception e) {
							}

							// With ticketCash "500" and price 299 the row shows "299", and with
							// "100" it shows "100". Text that does not parse leaves dikou at 0,
							// which is never above the price, so the raw text is shown.
							if (dikou > price) {
								dikouTextView.setText(price + "");
							} else {
								dikouTextView.setText(deductions.get(0).ticketCash);
							}

							// A ticketCash of exactly "0" hides the row again after the text was
							// set.
							if ("0".equals(deductions.get(0).ticketCash)) {
								dikouLayout.setVisibility(View.GONE);
							}
						} else {
							dikouLayout.setVisibility(View.GONE);
						}

						// 返
						ViewGroup fanLayout = (ViewGroup) view
								.findViewById(R.id.fanLayout);
						TextView fanTextView = (TextView) view
								.findViewById(R.id.fanTextView);

						// An empty or "0" cash back hides the row. A null bonus fails both
						// checks and reaches setText.
						if ("".equals(ratePlan.bonus) || "0".equals(ratePlan.bonus)) {
							fanLayout.setVisibility(View.GONE);
						} else {
							fanLayout.setVisibility(View.VISIBLE);

							fanTextView.setText(ratePlan.bonus);
						}

						TextView bookingTextView = (TextView) view
								.findViewById(R.id.bookingTextView);
						// Any status value other than "true" (in any case) shows the full-house
						// style.
						if ("true".equalsIgnoreCase(ratePlan.status)) {
							bookingTextView.setText("预订");
							bookingTextView.setTextColor(context.getResources()
									.getColor(R.color.text_blue));
							bookingTextView
									.setBackgroundResource(R.drawable.btn_yuding);
						} else {
							bookingTextView.setText("满房");
							bookingTextView.setTextColor(context.getResources()
									.getColor(R.color.list_gray_text_color));
							bookingTextView
									.setBackgroundResource(R.drawable.btn_manfang);
						}
					} else if (items.get(position - 3) instanceof String) { // 无结果
						String msg = (String) items.get(position - 3);
						ViewGroup noResultLayout = (ViewGroup) view
								.findViewById(R.id.noResultLayout);
						noResultLayout.setVisibility(View.VISIBLE);
						ViewGroup hotelPriceLayout = (ViewGroup) view
								.findViewById(R.id.hotelPriceLayout);
						hotelPriceLayout.setVisibility(View.GONE);
						TextView noResultTextView = (TextView) view
								.findViewById(R.id.noResultTextView);
						noResultTextView.setText(msg);

						noResultLayout
								.setOnClickListener(new EmptyClickListener(this));
					}
				}
			} else {
				// Same tab binding as in mode 0. Here the switch checks radio1 or radio2, which
				// fires onCheckedChanged for that radio.
				if (1 == position) { // 切换按钮
					RadioButton radio0 = (RadioButton) view
							.findViewById(R.id.radio0);
					radio0.setOnCheckedChangeListener(this);

					RadioButton radio1 = (RadioButton) view
							.findViewById(R.id.radio1);
					radio1.setOnCheckedChangeListener(this);

					RadioButton radio2 = (RadioButton) view
							.findViewById(R.id.radio2);
					radio2.setOnCheckedChangeListener(this);

					switch (mode) {
					case 0:
						radio0.setChecked(true);
						break;

					case 1:
						radio1.setChecked(true);
						break;

					case 2:
						radio2.setChecked(true);
						break;
					}
				} else {
					// All three sections are hidden first because a recycled TYPE_ITEM view may
					// still show a section from another mode or row. The branches below then show
					// exactly one.
					ViewGroup hotelReviewLayout = (ViewGroup) view
							.findViewById(R.id.hotelReviewLayout);
					hotelReviewLayout.setVisibility(View.GONE);

					ViewGroup hotelInfoLayout = (ViewGroup) view
							.findViewById(R.id.hotelInfoLayout);
					hotelInfoLayout.setVisibility(View.GONE);

					ViewGroup noResultLayout = (ViewGroup) view
							.findViewById(R.id.noResultLayout);
					noResultLayout.setVisibility(View.GONE);

					if (1 == mode) { // 点评
						// Review rows read Flight fields by their names as they stand. flightNo
						// fills the date line, departTime the name line, fromCity the audio path,
						// toCity the length and airline the text body.
						if (items.get(position - 2) instanceof Flight) {
							final Flight review = (Flight) items
									.get(position - 2);
							hotelReviewLayout.setVisibility(View.VISIBLE);

							TextView nameTextView = (TextView) view
									.findViewById(R.id.nameTextView);
							TextView createDateTextView = (TextView) view
									.findViewById(R.id.createDateTextView);

							ViewGroup voiceLayout = (ViewGroup) view
									.findViewById(R.id.voiceLayout);
							ViewGroup playRecordLayout = (ViewGroup) view
									.findViewById(R.id.playRecordLayout);
							final ImageView playAnimImageView = (ImageView) view
									.findViewById(R.id.playAnimImageView);
							final TextView recordLengthTextView = (TextView) view
									.findViewById(R.id.recordLenghtTextView);
							final TextView contentTextView = (TextView) view
									.findViewById(R.id.contentTextView);
							
							createDateTextView.setText(review.flightNo);
							nameTextView.setText(review.departTime);

							// A non-empty fromCity switches the row to the voice layout. The
							// length label is toCity followed by a closing quote mark.
							if (!TextUtils.isEmpty(review.fromCity)) {
								voiceLayout.setVisibility(View.VISIBLE);
								contentTextView.setVisibility(View.GONE);

								recordLengthTextView.setText(review.toCity
										+ "”");

								// An unparsable length leaves 0, which gives the narrowest bar
								// below.
								int toCity=0;
								try{
									toCity = Integer.parseInt(review.toCity);
								}catch(Exception e){
									
								}
									
								final int clickPosition = position;
								playRecordLayout
										.setOnClickListener(new RoomClickListener(
												this, review, view,
												clickPosition));

								ViewGroup playRecordBgLayout = (ViewGroup) view
										.findViewById(R.id.playRecordBgLayout);
								// Bar width is toCity times the usable width per unit of max
								// duration, plus a fixed 50dp, using integer division. For
								// example, a 1080px screen at density 3 has 1080-60-300=720px
								// usable. With a max duration of 60, a length of 10 gives
								// 10*12+150=270px.
								int displayWidth = ScreenUtil.getScreenSize(context)[0];
								RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
										(toCity
												* ((displayWidth - DensityUtil.dipToPx(context, 10) * 2 - DensityUtil
														.dipToPx(context, 50) * 2) / recorder.getMaxDuration())
												+ DensityUtil.dipToPx(context, 50)),
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								playRecordBgLayout.setLayoutParams(lp);

								// A recycled row may carry a running animation from another
								// review, so it is stopped and reset to the waiting drawable
								// before deciding whether this row should animate. This assumes
								// the layout's icon is an AnimationDrawable.
								AnimationDrawable ad = (AnimationDrawable) playAnimImageView
										.getDrawable();
								if (ad != null) {
									ad.stop();
									playAnimImageView.setImageDrawable(context
											.getResources()
											.getDrawable(
													R.anim.record_play_wait_xml));
								}

								// Only the row whose position matches the playing one restarts its
								// animation. playAnimView then points at the icon now on screen
								// for that position, so togglePlayback and stopPlayback reset the
								// right view.
								if (-1 != playAnimPosition
										&& position == playAnimPosition) {
									Logger.info("getView mPlayAnimPosition : "
											+ playAnimPosition);
									Logger.info("getView arg0 : " + position);
									playAnimDrawable = (AnimationDrawable) playAnimImageView
											.getDrawable();
									playAnimDrawable.start();
									playAnimView = playAnimImageView;
								}
							} else {
								voiceLayout.setVisibility(View.GONE);
								contentTextView.setVisibility(View.VISIBLE);
								contentTextView.setText(review.airline);
							}
						} else if (items.get(position - 2) instanceof String) { // 无结果
							hotelReviewLayout.setVisibility(View.GONE);
							hotelInfoLayout.setVisibility(View.GONE);
							String msg = (String) items.get(position - 2);
							noResultLayout.setVisibility(View.VISIBLE);
							TextView noResultTextView = (TextView) view
									.findViewById(R.id.noResultTextView);
							noResultTextView.setText(msg);
						}
					} else if (2 == mode) { // 信息
						// Info rows ignore items and read the single hotel. Positions 2, 3 and 4
						// each show one field, and other positions keep the labels the view
						// already had.
						if (1 == hotels.size()) {
							final HotelInfo hotel = hotels.get(0);

							hotelInfoLayout.setVisibility(View.VISIBLE);
							TextView infoFlagTextView = (TextView) view
									.findViewById(R.id.infoFlagTextView);
							TextView infoTextView = (TextView) view
									.findViewById(R.id.infoTextView);
							hotels.get(0);
							if (2 == position) {
								infoFlagTextView.setText("开业时间");
								infoTextView.setText(hotel.introEditor);
							} else if (3 == position) {
								infoFlagTextView.setText("酒店设施");
								// Each comma-separated code is parsed and named by
								// getFacilityName. For example, "1,x,5" gives "免费Wifi 免费停车场 "
								// because "x" fails to parse and stays -1. An empty string leaves
								// the previous text.
								if (!"".equals(hotel.facilities)) {
									String[] fiarr = hotel.facilities.split(",");
									StringBuilder sb = new StringBuilder();
									for (int i = 0; i < fiarr.length; i++) {
										int index = -1;
										try {
											index = Integer.parseInt(fiarr[i]);
										} catch (Exception e) {
											
										}
										
										if(-1!=index) {
											sb.append(getFacilityName(index))
										.append(" ");
										}
									}

									infoTextView.setText(sb.toString());
								}
							} else if (4 == position) {
								infoFlagTextView.setText("酒店简介");
								infoTextView.setText(hotel.description);
							}

						} else { // 无酒店信息
							hotelReviewLayout.setVisibility(View.GONE);
							hotelInfoLayout.setVisibility(View.GONE);
							noResultLayout.setVisibility(View.VISIBLE);
							TextView noResultTextView = (TextView) view
									.findViewById(R.id.noResultTextView);
							noResultTextView.setText("暂无酒店信息");
						}

					}
				}
			}
		}

		return view;
	}

	/**
	 * These listeners run only through onCheckedChanged, and only when the matching radio in
	 * rootView is not yet checked.
	 */
	public void setRadio0CheckedListener(OnCheckedChangeListener listener) {
		radio0Listener = listener;
	}

	public void setRadio1CheckedListener(OnCheckedChangeListener listener) {
		radio1Listener = listener;
	}

	public void setRadio2CheckedListener(OnCheckedChangeListener listener) {
		radio2Listener = listener;
	}

	/**
	 * Only stores the value. getCount and getView read it on their next call, so the list changes
	 * shape only when the adapter is refreshed.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * For each radio, the outside listener and the mode change run only when the same radio in
	 * rootView reports not checked. Mode changes only on a check, not on an uncheck. The bound row
	 * radios and the rootView radios are looked up separately, so the result depends on which view
	 * holds each id.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		RadioButton radio0 = (RadioButton) rootView.findViewById(R.id.radio0);
		RadioButton radio1 = (RadioButton) rootView.findViewById(R.id.radio1);
		RadioButton radio2 = (RadioButton) rootView.findViewById(R.id.radio2);
		switch (buttonView.getId()) {
		case R.id.radio0:
			if (!radio0.isChecked()) {
				if (null != radio0Listener) {
					radio0Listener.onCheckedChanged(buttonView, isChecked);
				}

				if (isChecked) {
					mode = 0;
				}
			}
			break;

		case R.id.radio1:
			if (!radio1.isChecked()) {
				if (null != radio1Listener) {
					radio1Listener.onCheckedChanged(buttonView, isChecked);
				}

				if (isChecked) {
					mode = 1;
				}
			}
			break;

		case R.id.radio2:
			if (!radio2.isChecked()) {
				if (null != radio2Listener) {
					radio2Listener.onCheckedChanged(buttonView, isChecked);
				}

				if (isChecked) {
					mode = 2;
				}
			}
			break;
		}
	}

	/**
	 * The query's compact dates are read in yyyyMMdd form and shown as month and day. The
	 * deduction note appears only when deductionFlag is not "0", the list is non-empty and the
	 * first ticketCash is not "0". A null flag passes the first test.
	 */
	private void bindDateHeader(View view) {
		String inDate = DateUtils.formatMillis(
				DateUtils.parseToMillis(app.query.getCheckInCompact(), "yyyyMMdd"), "MM月dd日");
		String outDate = DateUtils.formatMillis(
				DateUtils.parseToMillis(app.query.getCheckOutCompact(), "yyyyMMdd"), "MM月dd日");

		TextView inDateTextView = (TextView) view
				.findViewById(R.id.inDateTextView);
		TextView outTextView = (TextView) view.findViewById(R.id.outTextView);
		inDateTextView.setText(inDate);
		outTextView.setText(outDate);

		ViewGroup dikouDescLayout = (ViewGroup) view
				.findViewById(R.id.dikouDescLayout);
		if ("0".equals(deductionFlag) || deductions == null
				|| deductions.size() == 0) {
			dikouDescLayout.setVisibility(View.GONE);
		} else if ("0".equals(deductions.get(0).ticketCash)) {
			dikouDescLayout.setVisibility(View.GONE);
		} else {
			dikouDescLayout.setVisibility(View.VISIBLE);
			TextView dikouDescMoneyTextView = (TextView) view
					.findViewById(R.id.dikouDescMoneyTextView);
			dikouDescMoneyTextView.setText(deductions.get(0).ticketCash);
		}
	}

	/**
	 * Any code outside 1 to 14 returns null.
	 */
	private String getFacilityName(int code) {
		String facilityName = null;
		switch (code) {
		case 1:
			facilityName = "免费Wifi";
			break;
		case 2:
			facilityName = "收费Wifi";
			break;
		case 3:
			facilityName = "免费宽带";
			break;
		case 4:
			facilityName = "收费宽带";
			break;
		case 5:
			facilityName = "免费停车场";
			break;
		case 6:
			facilityName = "收费停车场";
			break;
		case 7:
			facilityName = "免费接机服务";
			break;
		case 8:
			facilityName = "收费接机服务";
			break;
		case 9:
			facilityName = "室内游泳池";
			break;
		case 10:
			facilityName = "室外游泳池";
			break;
		case 11:
			facilityName = "健身房";
			break;
		case 12:
			facilityName = "商务中心";
			break;
		case 13:
			facilityName = "会议室";
			break;
		case 14:
			facilityName = "酒店餐厅";
			break;
		}
		return facilityName;
	}

	/**
	 * The callback gets the hotel and the icon, so the result can update both after the request
	 * returns.
	 */
	private void addCollect(HotelInfo hotel, ImageView collectImageView) {
		AddCollectionRequest request = new AddCollectionRequest(context,
				hotel.hotelId);
		
		HttpRequestManager.getInstance().sendRequestWithCharset(request, new CollectCallback(this, hotel, collectImageView));
	}

	/**
	 * Mirror of addCollect, with the delete request and its own callback.
	 */
	private void removeCollect(HotelInfo hotel, ImageView collectImageView) {
		DeleteCollectionRequest request = new DeleteCollectionRequest(context,
				hotel.hotelId);
		
		HttpRequestManager.getInstance().sendRequestWithCharset(request, new UncollectCallback(this, hotel, collectImageView));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 0:
			
			break;

		case -1:
			break;
		}
	}

	/**
	 * 收藏取消收藏事件
	 */
	final void onCollectClick(HotelInfo hotel, ImageView collectImageView) {
		// An empty stored user id opens LoginActivity with request code 2. Otherwise the Activity
		// result is set to OK and collect "0" adds, "1" removes, and any other value sends
		// nothing. The context must be an Activity for both casts.
		if (!"".equals(DeviceInfo.getUserId(context))) {
			((Activity) context).setResult(Activity.RESULT_OK);

			if ("0".equals(hotel.collect)) {
				addCollect(hotel, collectImageView);
			} else if ("1".equals(hotel.collect)) {
				removeCollect(hotel, collectImageView);
			}
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			((Activity) context).startActivityForResult(i, 2);
		}
	}

	void playRecord(Flight flight, View view, int position) {
		String filePath = flight.fromCity;
		if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
			filePath = "http://" + filePath;
		}

		String name = filePath.substring(filePath.lastIndexOf("/") + 1);
		String audioFilePath = recordDir + name;
		File audioFile = new File(audioFilePath);
		if (audioFile.exists()) {
			togglePlayback(audioFilePath, view, position);
		} else {
			ActionRequest request = new ActionRequest(context, filePath);
			HttpRequestManager.getInstance().sendRequest(request, new AudioDownloadCallback(this, filePath, view, position));
			
		}
	}

	/**
	 * Only one row animates at a time. Each path that starts playback first stops any running
	 * animation and resets its icon, then records the new position, drawable and view.
	 */
	void togglePlayback(String filePath, View view, int position) {
		// A second tap on the playing row stops playback only when the recorder's state is 2. In
		// any other state, the same file is played again.
		if (playAnimPosition == position) {
			// 同一条录音正在播放时再次点击则停止
			if (2 == recorder.getState()) {
				playAnimPosition = -1;

				recorder.stopPlay();

				if (playAnimDrawable != null && playAnimDrawable.isRunning()
						&& playAnimView != null) {
					playAnimDrawable.stop();
					playAnimView.setImageDrawable(context.getResources()
							.getDrawable(R.anim.record_play_wait_xml));
				}
			} else {
				recorder.play(filePath);

				View playAnimImageView = view
						.findViewById(R.id.playAnimImageView);
				if (playAnimDrawable != null && playAnimDrawable.isRunning()
						&& playAnimView != null) {
					playAnimDrawable.stop();
					playAnimView.setImageDrawable(context.getResources()
							.getDrawable(R.anim.record_play_wait_xml));
				}

				playAnimPosition = position;

				Logger.info("set mPlayAnimPosition : " + playAnimPosition);

				playAnimDrawable = (AnimationDrawable) ((ImageView) playAnimImageView)
						.getDrawable();
				playAnimDrawable.start();
				playAnimView = (ImageView) playAnimImageView;
			}
		} else {
			recorder.play(filePath);

			View playAnimImageView = view.findViewById(R.id.playAnimImageView);
			if (playAnimDrawable != null && playAnimDrawable.isRunning()
					&& playAnimView != null) {
				playAnimDrawable.stop();
				playAnimView.setImageDrawable(context.getResources()
						.getDrawable(R.anim.record_play_wait_xml));
			}

			playAnimPosition = position;

			Logger.info("set mPlayAnimPosition : " + playAnimPosition);

			playAnimDrawable = (AnimationDrawable) ((ImageView) playAnimImageView)
					.getDrawable();
			playAnimDrawable.start();
			playAnimView = (ImageView) playAnimImageView;
		}
	}

	/**
	 * 写录音文件
	 * 
	 * @param bytes
	 * @param file
	 * @return 写入成功返回true
	 */
	boolean writeFile(byte[] bytes, File file) {
		// Returns false only when the stream cannot be opened or the write fails. Failures to
		// create the folder or the file are only logged, and an error on close does not change the
		// result.
		boolean b = true;
		OutputStream os = null;
		// The parent folder is everything before the last "/" of the absolute path, so for
		// recordDir + "b.amr" it is the recorder folder, created if absent.
		String path = file.getAbsolutePath().substring(0,
				file.getAbsolutePath().lastIndexOf("/"));
		File f = new File(path);
		try {
			if (!f.exists()) {
				try {
					f.mkdirs();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			os = new FileOutputStream(file);
			try {
				os.write(bytes, 0, bytes.length);
				os.flush();
			} catch (IOException e) {
				e.printStackTrace();
				b = false;
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			b = false;
		}

		return b;
	}
}
