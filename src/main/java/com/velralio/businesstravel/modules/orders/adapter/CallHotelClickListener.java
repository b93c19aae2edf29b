/*
 * Handles a tap on an order page's hotel phone by opening a dialog built with AlertDialogBuilder.
 * The left button dials through CallConfirmClickListener and the right button uses
 * CallCancelClickListener; both reach the adapter, order and phone through this object.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.model.OrderInfo;

class CallHotelClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;
	final String phone;

	CallHotelClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo, String hotelPhoneUse) {
		this.adapter = adapter;
		this.order = orderInfo;
		this.phone = hotelPhoneUse;
	}

	@Override
	public void onClick(View v) {
		AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context, R.style.CustomAlertDialog);
		// The dialog shows the full raw hotelPhone, while dialing uses phone, which holds only the
		// first listed number after instantiateItem shortened it.
		builder.setMessage(order.hotelPhone);
		builder.setLeftButton("拨打", new CallConfirmClickListener(this));
		builder.setRightButton("取消", new CallCancelClickListener(this));
		builder.show();
	}

}
