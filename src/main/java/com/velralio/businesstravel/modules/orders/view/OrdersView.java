/*
 * Shows one hotel order card: both constructors inflate the view_orders layout into this view, and
 * callers fill it through setters that each look up one child by id and set its text, click
 * listener or visibility. No child is cached, so every call does a fresh findViewById and the view
 * keeps no state of its own. A few setters add rules: an order number of "0" becomes fixed
 * placeholder text, and the fan icon and amount are hidden together when there is no amount. Two
 * getters return child views so callers can change them directly.
 */
package com.velralio.businesstravel.modules.orders.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseview.BaseLinearLayout;

public class OrdersView extends BaseLinearLayout
{
	public OrdersView(Context context)
	{
		super(context);
		initView(); 
	}

	public OrdersView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	private void initView()
	{
		// Inflating with this as root and attachToRoot true makes the layout's views children of
		// this view, which is what lets every setter find them by id.
		LayoutInflater.from(context).inflate(R.layout.view_orders, this, true);
	}
	
	public void setOrderNumber(String orderNumber)
	{
		TextView ordersNumberTextView = (TextView) findViewById(R.id.ordersNumberTextView);
		// Only the exact string "0" is replaced; any other value, such as "00" or "12345", is
		// shown as given.
		if("0".equals(orderNumber))
			ordersNumberTextView.setText("待生成");
		else
			ordersNumberTextView.setText(orderNumber);
	}
	
	public void setOrderStatus(String status)
	{
		TextView ordersStatusTextView = (TextView) findViewById(R.id.ordersStatusTextView);
		ordersStatusTextView.setText(status);
	}

	public void setTime(String time)
	{
		TextView timeTextView = (TextView) findViewById(R.id.timeTextView);
		timeTextView.setText(time);
	}
	
	public void setHotelName(String hotelName, View.OnClickListener listener)
	{
		TextView hotelNameTextView = (TextView) findViewById(R.id.hotelNameTextView);
		hotelNameTextView.setOnClickListener(listener);
		hotelNameTextView.setText(hotelName);
	}
	
	/**
	 * Takes a SpannableStringBuilder rather than a String so any spans the caller built, such as
	 * styled parts of the amount, stay in the displayed text.
	 */
	public void setHotelMoney(SpannableStringBuilder builder)
	{
		TextView hotelMoneyTextView = (TextView) findViewById(R.id.hotelMoneyTextView);
		hotelMoneyTextView.setText(builder);
	}
	
	public void setRoomType(String roomType)
	{
		TextView roomTypeTextView = (TextView) findViewById(R.id.roomTypeTextView);
		roomTypeTextView.setText(roomType);
	}
	
	public void setRoomNum(String roomNum)
	{
		TextView roomNumTextView = (TextView) findViewById(R.id.roomNumTextView);
		roomNumTextView.setText(roomNum);
	}
	
	public void setFanMoney(String fanMoney)
	{
		ImageView fanImageView = (ImageView) findViewById(R.id.fanImageView);
		TextView fanMoneyTextView = (TextView) findViewById(R.id.fanMoneyTextView);
		
		// TextUtils.isEmpty covers both null and "", so null, "" and "0" hide the icon and text
		// together; "15" shows both with text "15", while "0.00" is not equal to "0" and is also
		// shown.
		if(TextUtils.isEmpty(fanMoney) || "0".equals(fanMoney))
		{
			fanImageView.setVisibility(GONE);
			fanMoneyTextView.setVisibility(GONE);
		}
		else
		{
			fanImageView.setVisibility(VISIBLE);
			fanMoneyTextView.setVisibility(VISIBLE);
			fanMoneyTextView.setText(fanMoney);
		}
	}
	
	public void setHotelAddress(String hotelAddress)
	{
		TextView hotelAddressTextView = (TextView) findViewById(R.id.hotelAddressTextView);
		hotelAddressTextView.setText(hotelAddress);
	}
	
	public void setHotelPhone(String hotelPhone, View.OnClickListener listener)
	{
		TextView hotelPhoneTextView = (TextView) findViewById(R.id.hotelPhoneTextView);
		hotelPhoneTextView.setText(hotelPhone);
		hotelPhoneTextView.setOnClickListener(listener);
	}
	
	public void setName(String name)
	{
		TextView nameTextView = (TextView) findViewById(R.id.nameTextView);
		nameTextView.setText(name);
	}
	
	public void setNamePhone(String namePhone)
	{
		TextView namePhoneTextView = (TextView) findViewById(R.id.namePhoneTextView);
		namePhoneTextView.setText(namePhone);
	}
	
	public void setCheckInTime(String checkInTime)
	{
		TextView checkInTimeTextView = (TextView) findViewById(R.id.checkInTimeTextView);
		checkInTimeTextView.setText(checkInTime);
	}
	
	public void setOutTime(String outTime)
	{
		TextView outTimeTextView = (TextView) findViewById(R.id.outTimeTextView);
		outTimeTextView.setText(outTime);
	}
	
	public void setReservedTo(String reservedTo)
	{
		TextView reservedToTextView = (TextView) findViewById(R.id.reservedToTextView);
		reservedToTextView.setText(reservedTo);
	}
	
	/**
	 * 取消订单
	 * @param listener
	 */
	public void setCancelOrdersListener(View.OnClickListener listener)
	{
		Button cancelOrdersButton = (Button) findViewById(R.id.cancelOrdersButton);
		cancelOrdersButton.setOnClickListener(listener);
	}
	
	/**
	 * 离店评价
	 * */
	public void setCommentRecordListener(View.OnClickListener listener){
		Button commentRecordButton=(Button)findViewById(R.id.commentRecordButton);
		commentRecordButton.setOnClickListener(listener);
	}
	
	/**
	 * Takes a View visibility value: VISIBLE, INVISIBLE or GONE.
	 */
	public void setHotelMapVisibility(int visibility)
	{
		Button hotelMapButton = (Button) findViewById(R.id.hotelMapButton);
		hotelMapButton.setVisibility(visibility);
	}
	
	/**
	 * Returns the same button that setCommentRecordListener and setCommentRecordVisibility act on.
	 */
	public Button getCommentRecordButton()
	{
		return (Button) findViewById(R.id.commentRecordButton);
	}
	
	public void setCommentRecordVisibility(int visibility)
	{
		// Looks up the comment record button, so this changes that button's visibility, not the
		// cancel button's.
		Button cancelOrdersButton = (Button) findViewById(R.id.commentRecordButton);
		cancelOrdersButton.setVisibility(visibility);
	}
	
	public void setCancelOrderVisibility(int visibility)
	{
		// The container and the button get the same value, so a single call shows or hides both.
		ViewGroup cancelOrderLayout = (ViewGroup) findViewById(R.id.cancelOrderLayout);
		cancelOrderLayout.setVisibility(visibility);
		Button cancelOrdersButton = (Button) findViewById(R.id.cancelOrdersButton);
		cancelOrdersButton.setVisibility(visibility);
	}
	
	public void setNoticeVisibility(int visibility)
	{ 
		ViewGroup noticeLayout = (ViewGroup) findViewById(R.id.noticeLayout);
		noticeLayout.setVisibility(visibility);
	}
	
	/**
	 * A hidden container also hides every child inside it, whatever visibility those children were
	 * given.
	 */
	public void setButtonLayoutVisibility(int visibility)
	{
		ViewGroup buttonLayout = (ViewGroup) findViewById(R.id.buttonLayout);
		buttonLayout.setVisibility(visibility);
	}

	public void setNotice(String notice)
	{
		TextView noticeTextView = (TextView) findViewById(R.id.noticeTextView);
		noticeTextView.setText(notice);
	}
	
	public void setHotelMapListener(View.OnClickListener listener)
	{
		Button hotelMapButton = (Button) findViewById(R.id.hotelMapButton);
		hotelMapButton.setOnClickListener(listener);
	} 
	
	public void setShareOrderListener(View.OnClickListener listener)
	{
		TextView shareOrderTextView = (TextView) findViewById(R.id.shareOrderTextView);
		shareOrderTextView.setOnClickListener(listener);
	}
	
	public void setShareLocationListener(View.OnClickListener listener)
	{
		TextView shareLocationTextView = (TextView) findViewById(R.id.shareLocationTextView);
		shareLocationTextView.setOnClickListener(listener);
	}
	
	public void setPlayRecordListener(View.OnClickListener listener)
	{
		ViewGroup playRecordLayout = (ViewGroup) findViewById(R.id.playRecordLayout);
		// The listener goes on the whole layout, so a click anywhere inside it triggers it.
		playRecordLayout.setOnClickListener(listener);
	}
	
	public void setRecordLength(String length)
	{
		TextView recordLenghtTextView = (TextView) findViewById(R.id.recordLenghtTextView);
		recordLenghtTextView.setText(length);
	} 
	
	public void setPlayRecordVisibility(int visibility)
	{
		ViewGroup playRecordLayout = (ViewGroup) findViewById(R.id.playRecordLayout);
		playRecordLayout.setVisibility(visibility);
	}
	
	/**
	 * Exposes the image view so the caller can change it beyond what the setters offer.
	 */
	public ImageView getPlayAnimImageView()
	{
		return (ImageView) findViewById(R.id.playAnimImageView);
	}
}
