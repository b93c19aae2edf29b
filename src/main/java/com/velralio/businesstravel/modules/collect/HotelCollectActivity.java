/*
 * Shows the user's collected hotels in a drag-sortable list backed by hotels and adapter.
 * initViews wires the list, the title bar and row taps, then starts loading the collection;
 * CollectListCallback refills hotels and picks the list or the empty layout. The title bar's right
 * button toggles edit mode. In that mode a row tap asks for confirmation and sends a delete
 * request, while a drag sends the whole new order. The package's listener and callback classes
 * read and change adapter and hotels directly, so these fields are shared state for all of them.
 */
package com.velralio.businesstravel.modules.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.support.jhf.dslv.DragSortListView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.hotelapi.DeleteCollectionRequest;
import com.velralio.businesstravel.hotelapi.GetCollectionRequest;
import com.velralio.businesstravel.hotelapi.UpdateCollectionSequenceRequest;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Contact;
import com.velralio.businesstravel.modules.collect.adapter.HotelCollectAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelCollectActivity extends BaseActivity {

	private DragSortListView listView;

	/**
	 * This field is package-private and used directly by the listeners and callbacks. It is
	 * created in initViews over the hotels list.
	 */
	HotelCollectAdapter adapter;

	private ViewGroup emptyLayout;

	/**
	 * The collected hotels, each stored as a Contact. It is passed to the adapter, and the
	 * callbacks clear, refill and remove entries in place.
	 */
	List<Contact> hotels = new ArrayList<Contact>();

	/**
	 * Passed to the list in initViews, so a drop reorders the adapter and then sends the new
	 * order.
	 */
	private DragSortListView.DropListener dragListener = new DragListener(HotelCollectActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_collect);
		initViews();
	}

	@Override
	protected void initViews() {
		emptyLayout = (ViewGroup) findViewById(R.id.noResultLayout);
		listView = (DragSortListView) findViewById(R.id.listView);
		listView.setDropListener(dragListener);
		adapter = new HotelCollectAdapter(context, hotels, false);
		listView.setAdapter(adapter);
		initTitleBar();
		initListeners();
		// Loading starts after the title bar is set up, so the bar first appears with its right
		// button hidden while hotels is still empty.
		loadCollectList();
	}

	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showListView() {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new ItemClickListener(HotelCollectActivity.this));
	}

	@Override
	protected void initTitleBar() {
		// This is called again after every load and every mode change, so it resets the text, the
		// icon and both listeners each time.
		final TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		final String titleName = "收藏的酒店";
		titleNavBarView.showMessage(titleName);
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
		titleNavBarView.setLeftClickListener(new BackClickListener(HotelCollectActivity.this));
		// With no hotels the right button is hidden. Otherwise, edit mode shows a done button with
		// EditClickListener, and normal mode shows an edit button with SelectAllClickListener.
		if (hotels.size() == 0) {
			titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
		} else {
			titleNavBarView.setRightLayoutVisibility(View.VISIBLE);
			if (adapter.getEditing()) {
				titleNavBarView.setRightButton(0, "完成", R.color.text_blue);
				titleNavBarView.setRightClickListener(new EditClickListener(HotelCollectActivity.this));
			} else if (!adapter.getEditing()) {
				titleNavBarView.setRightButton(0, "编辑", R.color.text_blue);
				titleNavBarView.setRightClickListener(new SelectAllClickListener(HotelCollectActivity.this));
			}
		}
	}

	private void loadCollectList() {
		HttpRequestManager.getInstance().sendRequestWithCharset(new GetCollectionRequest(context), new CollectListCallback(HotelCollectActivity.this));
	}

	/**
	 * The email argument is the key sent with DeleteCollectionRequest. position travels in the
	 * callback, so that row is removed only on success.
	 */
	void cancelCollect(String email, final int position) {
		HttpRequestManager.getInstance().sendRequestWithCharset(new DeleteCollectionRequest(context, email),
				new CancelCollectCallback(HotelCollectActivity.this, position));
	}

	/**
	 * Only the left delete button goes on to call cancelCollect, with this key and position.
	 */
	final void confirmDelete(final String email, final int position) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.CustomAlertDialog);
		builder.setMessage("是否删除选中收藏的酒店");
		builder.setLeftButton("删除", new DeleteClickListener(HotelCollectActivity.this, email, position));
		builder.setRightButton("取消", new CancelClickListener(HotelCollectActivity.this));
		builder.show();
	}

	// Sends the current order of the collected hotels to the server
	public void reorderHotels(int Source, int Target) {
		// Builds two comma-separated strings from hotels in its current order: the email keys and
		// their indexes. For example, three hotels keyed a, b and c give "a,b,c" and "0,1,2".
		StringBuilder emilstringBuilder = new StringBuilder();
		for (int i = 0; i < hotels.size(); i++) {
			emilstringBuilder.append(hotels.get(i).email).append(",");
		}
		// Drops the trailing comma the loop leaves behind.
		emilstringBuilder.delete(emilstringBuilder.length() - 1, emilstringBuilder.length());
		StringBuilder sequencearrayStringBuilder = new StringBuilder();
		for (int i = 0; i < hotels.size(); i++) {
			sequencearrayStringBuilder.append(i + "").append(",");
		}
		sequencearrayStringBuilder.delete(sequencearrayStringBuilder.length() - 1, sequencearrayStringBuilder.length());

		Logger.info("sequencearrayStringBuilder : " + sequencearrayStringBuilder.toString());
		// The reply goes to EmptyCollectCallback, which does nothing with it.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new UpdateCollectionSequenceRequest(context, emilstringBuilder.toString(), sequencearrayStringBuilder.toString()), new EmptyCollectCallback(HotelCollectActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one ItemClickListener uses to open HotelDetailActivity. RESULT_OK
		// from there reloads the collection, and any other result leaves the list unchanged.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case Activity.RESULT_OK:
				loadCollectList();
				break;
			}
			break;
		}
	}

}
