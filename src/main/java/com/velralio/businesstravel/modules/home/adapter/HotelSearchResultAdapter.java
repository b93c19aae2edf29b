/*
 * Fills hotel search result rows from HotelDocs entries whose flags are string codes such as "0"
 * and "1". getView reuses a recycled row when one is given. Each optional element is first hidden
 * or reset and then shown only when its field calls for it, so a recycled row never keeps the
 * previous hotel's badges. The public condition query is read only when building the distance
 * text. It chooses between "distance from keyword", "distance from reference point" and the plain
 * district-plus-address line.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelQuery;

import java.util.List;

/**
 * 列表
 *
 */
public class HotelSearchResultAdapter extends BaseAdapter {

	protected Context context;
	protected List<HotelDocs> hotels;
	/**
	 * Public and read on every getView call. Replacing it changes the distance text once rows are
	 * redrawn.
	 */
	public HotelQuery condition;
	
	public HotelSearchResultAdapter(Context context, List<HotelDocs> hotels, HotelQuery condition) {
		this.context = context;
		this.hotels = hotels;
		this.condition = condition;
	}

	@Override
	public int getCount() {
		return hotels.size();
	}

	@Override
	public Object getItem(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_search_result, null);
		}
		
		HotelDocs hotel = hotels.get(position);
		// 酒店名称
		TextView hotelName = (TextView) convertView.findViewById(R.id.hotelNametextView);
		hotelName.setText(hotel.hotelName);
		RatingBar realRatingBar = (RatingBar) convertView.findViewById(R.id.realRatingBar);
		RatingBar hotelRatingBar = (RatingBar) convertView.findViewById(R.id.hotelRatingBar);
		// Hidden up front so a recycled row starts with neither star bar visible.
		realRatingBar.setVisibility(View.GONE);
		hotelRatingBar.setVisibility(View.GONE);
		// realStar "0" uses realRatingBar and "1" uses hotelRatingBar. An empty or "0"
		// hotelStar hides that bar. Any other type leaves both hidden by the reset above. A
		// non-numeric value makes parseInt throw.
		if(TextUtils.isEmpty(hotel.realStar)){
			realRatingBar.setVisibility(View.GONE);
			hotelRatingBar.setVisibility(View.GONE);
		}else if("0".equals(hotel.realStar)){
			realRatingBar.setVisibility(View.VISIBLE);
			hotelRatingBar.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(hotel.hotelStar)&&!"0".equals(hotel.hotelStar)){
				int i = Integer.parseInt(hotel.hotelStar);
				realRatingBar.setProgress(i);
			}else{
				realRatingBar.setVisibility(View.GONE);
			}
		}else if("1".equals(hotel.realStar)){
			realRatingBar.setVisibility(View.GONE);
			hotelRatingBar.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(hotel.hotelStar)&&!"0".equals(hotel.hotelStar)){
				int i = Integer.parseInt(hotel.hotelStar);
				hotelRatingBar.setProgress(i);
			}else{
				hotelRatingBar.setVisibility(View.GONE);
			}
		}

		// 抵扣
		ImageView smallDiKouImage = (ImageView) convertView.findViewById(R.id.smallDiKouImageView);
		// Only deduction "1" shows the deduction badge; any other value, null included, leaves it
		// hidden.
		smallDiKouImage.setVisibility(View.GONE);
		if("1".equals(hotel.deduction)){
			smallDiKouImage.setVisibility(View.VISIBLE);
		}

		// 停车
		ImageView parkingImage = (ImageView) convertView.findViewById(R.id.parkingImageView);
		parkingImage.setVisibility(View.GONE);

		// wifi
		ImageView wifiImage = (ImageView) convertView.findViewById(R.id.wifiImageView);
		wifiImage.setVisibility(View.GONE);

		// Facilities is a comma-separated list of codes: "1" shows wifi and "5" shows parking, so
		// "1,3,5" shows both. The check skips only the exact empty string.
		if (!"".equals(hotel.facilities)) {
			String[] facilities = hotel.facilities.split(",");
			for (int i = 0; i < facilities.length; i++) {
				if ("1".equals(facilities[i])) {
					wifiImage.setVisibility(View.VISIBLE);
				} else if ("5".equals(facilities[i])) {
					parkingImage.setVisibility(View.VISIBLE);
				}
			}
		}

		// 价格
		TextView moneyText = (TextView) convertView.findViewById(R.id.hotelMoneyTextView);
		// A minPrice of "0" hides the price. Otherwise "120" becomes "￥ 120", and the gray color
		// and small size spans cover only index 0 to 1, the currency sign.
		if("0".equals(hotel.minPrice)){
			moneyText.setVisibility(View.GONE);
		}else{
			moneyText.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder("￥ " + hotel.minPrice);
			ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.list_gray_text_color));
			builder.setSpan(blackSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			float textSmallSize = context.getResources().getDimension(R.dimen.list_text_small_size);
			AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan((int)textSmallSize);
			builder.setSpan(fontSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyText.setText(builder);
		}

		// 返现
		ViewGroup fanLayout = (ViewGroup) convertView.findViewById(R.id.fanLayout);
		ImageView FanImage = (ImageView) convertView.findViewById(R.id.fanImageView);
		TextView FanMoneyText = (TextView) convertView.findViewById(R.id.fanMoneyextView);
		// Cashback is hidden when bonus is empty or "0"; otherwise the bonus string is shown as
		// is.
		if (TextUtils.isEmpty(hotel.bonus)||"0".equals(hotel.bonus)) {
			fanLayout.setVisibility(View.GONE);
		} else {
			fanLayout.setVisibility(View.VISIBLE);
			FanMoneyText.setText(hotel.bonus);
		}
		
		// manfang 布局与价格布局二选一
		ViewGroup manfangLayout = (ViewGroup) convertView.findViewById(R.id.manfangLayout);
		ViewGroup moneyLayout = (ViewGroup) convertView.findViewById(R.id.moneyLayout);
		
		manfangLayout.setVisibility(View.GONE);
		moneyLayout.setVisibility(View.GONE);
		
		// Only roomStatus "1" shows the manfang layout; any other value shows the price layout,
		// so exactly one of the two is visible.
		if ("1".equals(hotel.roomStatus)) {
			manfangLayout.setVisibility(View.VISIBLE);
			moneyLayout.setVisibility(View.GONE);
		}else{
			manfangLayout.setVisibility(View.GONE);
			moneyLayout.setVisibility(View.VISIBLE);
		}
		
		// 距离
		TextView landmarksText = (TextView) convertView.findViewById(R.id.landmarksTextView);
		// For example, keyword "Hilton" and hotel name "Hilton酒店" match once "酒店" is removed, so
		// the address is shown. A different keyword gives "距Hilton 500米". A distance of "0米" falls
		// back to the address.
		if (!"".equals(hotel.distance)) {
			if (!TextUtils.isEmpty(condition.keyword)) {
				// 关键字搜索
				if(condition.keyword.equals(hotel.hotelName) || condition.keyword.equals(hotel.hotelName.replace("酒店", ""))){
					landmarksText.setText(hotel.districtName + " " + hotel.hotelAddress); 
				}else {
					landmarksText.setText("距" + condition.keyword + " " + hotel.distance);
				}
			} else if ("0米".equals(hotel.distance)) {
				// 地址位置
				landmarksText.setText(hotel.districtName + " " + hotel.hotelAddress); 
			} else {
				// 参考点
				String address = condition.brand.address;
				// The reference name falls back from brand address to brand name to city name.
				// Each step runs only when the previous value is exactly "", so address "" with
				// name "Airport" gives "距 Airport 500米".
				if ("".equals(address)) {
					address = condition.brand.name;
				}
				if ("".equals(address)) {
					address = condition.brand.cityName;
				}
				// 参考点是当前位置，不用显示名称
				if ("当前位置".equals(address)) {
					landmarksText.setText("距 您" + hotel.distance);
				} else {
					landmarksText.setText("距 " + address + " " + hotel.distance);
				}
			}
		} else {
			// 地址位置
			landmarksText.setText(hotel.districtName + " " + hotel.hotelAddress); 
		}

		// The same view that was filled is returned, so recycled rows stay in the list's reuse
		// pool.
		return convertView;
	}
}
