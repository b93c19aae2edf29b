/*
 * Builds one page per order for a ViewPager and wires each page's buttons to small listener
 * classes that call back into this adapter. instantiateItem fills an OrdersView from an OrderInfo
 * and chooses which sections show from orderType, recordStatus and notice. Record playback is
 * shared across pages: downloadAndPlay plays a cached file under RECORD_DIR or downloads it first,
 * playLocalRecord toggles the AudioRecorder, and playingImage and playingAnimation track the
 * animated play icon while paging is locked. Cancelling runs from showCancelDialog to cancelOrder
 * to the request callback, and shareOrder builds content for six share targets.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.support.jhf.utils.BitmapUtils;
import com.android.support.jhf.helper.DensityUtil;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.viewpagercanscroll.CanScrollViewPager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.config.AppConfig;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.recorder.AudioRecorder;
import com.velralio.businesstravel.base.umeng.share.ShareDialog;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.view.OrdersView;
import com.velralio.businesstravel.order.request.ActionRequest;
import com.velralio.businesstravel.order.request.CancelOrderRequest;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class OrdersPagerAdapter extends PagerAdapter {
	/**
	 * The list is held by reference, not copied; getCount and instantiateItem read it live, so a
	 * change to it must be followed by notifyDataSetChanged to keep the pager in step.
	 */
	private List<OrderInfo> orders;
	/**
	 * Package-visible so the listener classes in this package can start activities and show
	 * dialogs and toasts with it.
	 */
	Context context;
	/**
	 * Paging is disabled while a record plays and is enabled again when playback is stopped
	 * through playLocalRecord or finishes.
	 */
	CanScrollViewPager viewPager;
	private AudioRecorder recorderPlayer;
	/**
	 * Animation and image of the play icon that was animated most recently;
	 * PlayerStateListener.onFinish and stopAnimation use them to stop the animation and restore
	 * the waiting drawable.
	 */
	AnimationDrawable playingAnimation;
	ImageView playingImage;
	private ShareDialog shareDialog;
	/**
	 * Used for WeiXinShareContent, CircleShareContent and QQShareContent when image.b() is false,
	 * and always used for SinaShareContent.
	 */
	private Bitmap defaultShareImage;
	/**
	 * Ends with "/" so a file name can be appended directly.
	 */
	static final String RECORD_DIR = AppConfig.ROOT_DIR + "/clt/recorder/";

	/**
	 * playerListener must not be null, because the constructor installs a PlayerStateListener on
	 * it right away.
	 */
	public OrdersPagerAdapter(Context context, List<OrderInfo> orders, CanScrollViewPager viewPager,
			AudioRecorder playerListener) {
		this.orders = orders;
		this.context = context;
		defaultShareImage = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_share));
		this.viewPager = viewPager;
		this.recorderPlayer = playerListener;
		recorderPlayer.setCallback(new PlayerStateListener(this));
	}

	/**
	 * Stops the player and resets the most recently animated icon to the waiting drawable; it does
	 * not change the pager's scroll lock.
	 */
	public void stopRecorder() {
		if (recorderPlayer != null) {
			recorderPlayer.stopPlay();
		}
		if (playingImage != null) {
			playingImage.setImageDrawable(context.getResources().getDrawable(R.anim.record_play_wait_xml));
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the OrdersView itself, as returned by instantiateItem, so
		// identity is the whole test.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		OrderInfo orderInfo = orders.get(position);
		OrdersView item = new OrdersView(context);
		// orderType "1" shows a record section in place of the map: recordStatus "0" shows the
		// comment-record control and "1" shows the play control. Any other recordStatus leaves all
		// three sections at OrdersView's own defaults.
		if ("1".equals(orderInfo.orderType)) {
			if ("0".equals(orderInfo.recordStatus)) {
				item.setHotelMapVisibility(View.GONE);
				item.setCommentRecordVisibility(View.VISIBLE);
				item.setPlayRecordVisibility(View.GONE);
			} else if ("1".equals(orderInfo.recordStatus)) {
				item.setHotelMapVisibility(View.GONE);
				item.setCommentRecordVisibility(View.GONE);
				item.setPlayRecordVisibility(View.VISIBLE);
			}
		} else {
			// Other order types start with the map shown; recordStatus "1" then swaps the map for
			// the play control, while "0" keeps the map.
			item.setHotelMapVisibility(View.VISIBLE);
			item.setCommentRecordVisibility(View.GONE);
			item.setPlayRecordVisibility(View.GONE);
			if ("0".equals(orderInfo.recordStatus)) {
			} else if ("1".equals(orderInfo.recordStatus)) {
				item.setHotelMapVisibility(View.GONE);
				item.setCommentRecordVisibility(View.GONE);
				item.setPlayRecordVisibility(View.VISIBLE);
			}
		}
		item.setCommentRecordListener(new CommentClickListener(this, orderInfo));
		item.getPlayAnimImageView();
		int len = 0;
		// A missing or non-numeric recordLength leaves len at 0. For example, "15" gives the label
		// "15”" and "abc" gives "0”".
		try {
			len = Integer.parseInt(orderInfo.recordLength);
		} catch (Exception e) {
		}

		item.setRecordLength(len + "”");
		item.setPlayRecordListener(new RecordClickListener(this, orderInfo, item));

		item.setOrderNumber(orderInfo.orderNumber);
		item.setOrderStatus(orderInfo.orderStatus);
		item.setTime(orderInfo.orderTime);
		item.setHotelName(orderInfo.hotelName, new HotelDetailClickListener(this, orderInfo));
		float hotelPrice = 0;
		// A null or unparseable price leaves 0, which gives "￥0".
		try {
			hotelPrice = Float.parseFloat(orderInfo.hotelPrice);
		} catch (Exception e) {
		}
		// Whole values drop the fraction, so "128.0" or "128" gives "￥128", while "99.5" gives
		// "￥99.5".
		String hp = hotelPrice % 1 == 0 ? "￥" + (int) hotelPrice : "￥" + hotelPrice;

		SpannableStringBuilder builder = new SpannableStringBuilder(hp);
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context.getResources().getColor(
				R.color.list_gray_text_color));
		// Both spans cover only index 0, the currency sign, which gets the list_gray_text_color
		// color and the list_text_small_size size, while the digits keep the view's default style.
		builder.setSpan(yellowSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		float normalHeight = context.getResources().getDimension(R.dimen.list_text_small_size);
		AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan((int) normalHeight);
		builder.setSpan(smallSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		item.setHotelMoney(builder);
		item.setFanMoney(orderInfo.fanMoney);
		item.setRoomType(orderInfo.roomType);
		item.setRoomNum(orderInfo.roomNum + "间");
		item.setHotelAddress(orderInfo.hotelAddress);
		// Only the first number of a list is dialed: "111，222" becomes "111" once the full-width
		// comma is turned into "," and the string is split. If any step throws, for instance on a
		// null hotelPhone, the value reached so far is kept.
		String hotelPhoneUse = orderInfo.hotelPhone;
		try {
			hotelPhoneUse = hotelPhoneUse.replace("，", ",");
			hotelPhoneUse = hotelPhoneUse.split(",")[0];
			hotelPhoneUse = DensityUtil.trimText(hotelPhoneUse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The view shows the full hotelPhone, while the call listener gets the shortened number.
		item.setHotelPhone(orderInfo.hotelPhone, new CallHotelClickListener(this, orderInfo, hotelPhoneUse));
		item.setName(orderInfo.contactName);
		// Same first-number rule as for the hotel phone, but here the page shows only the
		// shortened value.
		String phoneuse = orderInfo.contactPhone;
		try {
			phoneuse = phoneuse.replace("，", ",");
			phoneuse = phoneuse.split(",")[0];
			phoneuse = DensityUtil.trimText(phoneuse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		item.setNamePhone(phoneuse);
		item.setCheckInTime(orderInfo.checkInTime);
		item.setOutTime(orderInfo.checkOutTime);
		item.setReservedTo(orderInfo.reservedTo);
		// An empty notice shows the action buttons and hides the notice text. Any other notice
		// hides the buttons, so the cancel and map listeners are attached only in this branch.
		if (orderInfo.notice.equals("")) {
			item.setButtonLayoutVisibility(View.VISIBLE);
			// cancelFlag "0" hides the cancel button; CancelOrderRunnable writes this same value
			// after a cancellation.
			if (orderInfo.cancelFlag.equals("0")) {
				item.setCancelOrderVisibility(View.GONE);
			} else {
				item.setCancelOrderVisibility(View.VISIBLE);
			}
			item.setCancelOrdersListener(new CancelDialogClickListener(this, item, orderInfo));
			item.setHotelMapListener(new MapClickListener(this, orderInfo));
			item.setNoticeVisibility(View.GONE);
		} else {
			item.setButtonLayoutVisibility(View.GONE);
			item.setNoticeVisibility(View.VISIBLE);
			item.setNotice(orderInfo.notice);
		}
		// Both share buttons are wired whatever the notice is; they differ only in the flag they
		// pass to shareOrder.
		item.setShareOrderListener(new ShareOrderClickListener(this, orderInfo));
		item.setShareLocationListener(new ShareOrderToFriendClickListener(this, orderInfo));
		// The page must be added to container before it is returned, as PagerAdapter expects.
		container.addView(item);
		return item;
	}

	@Override
	public int getItemPosition(Object object) {
		// always rebuild the pages when the data set changes
		return POSITION_NONE;
	}

	/**
	 * Dialog step of cancelling: the left button goes on to cancelOrder with the same page and
	 * order, and the right button uses DismissClickListener.
	 */
	void showCancelDialog(OrdersView view, OrderInfo orderInfo) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.CustomAlertDialog);
		builder.setMessage("是否取消当前订单");
		builder.setLeftButton("是", new ConfirmCancelClickListener(this, view, orderInfo));
		builder.setRightButton("否", new DismissClickListener(this));
		builder.show();
	}

	/**
	 * Sends the request for orderInfo.orderId. The page and model change only later, in
	 * CancelOrderCallback, so nothing changes here until a completion arrives.
	 */
	void cancelOrder(OrdersView view, OrderInfo orderInfo) {
		HttpRequestManager.getInstance().sendRequestWithCharset(new CancelOrderRequest(context, orderInfo.orderId),
				new CancelOrderCallback(this, orderInfo, view));
	}

	/**
	 * flag 0 takes title and description from orderInfo.shareInfo. flag 1 keeps that title but
	 * builds the description from the hotel address and phone. Any other flag leaves both strings
	 * empty. title and subtitle only label the dialog.
	 */
	final void shareOrder(OrderInfo orderInfo, String title, String subtitle, int flag) {
		String shareTitle = "";
		String shareDescription = "";
		if (flag == 0) {
			shareTitle = orderInfo.shareInfo.title;
			shareDescription = orderInfo.shareInfo.content;
		} else if (1 == flag) {
			shareTitle = orderInfo.shareInfo.title;
			shareDescription = "位于" + orderInfo.hotelAddress + "电话" + orderInfo.hotelPhone;
		}
		// The same order image goes to the WeiXinShareContent, CircleShareContent and
		// QQShareContent objects when image.b() is true; otherwise each gets a UMImage of
		// defaultShareImage.
		UMImage image = new UMImage(context, orderInfo.shareInfo.imageUrl);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.e(shareDescription);
		weixinContent.b(shareTitle);
		if (image.b()) {
			weixinContent.a(image);
		} else {
			weixinContent.a(new UMImage(context, defaultShareImage));
		}
		// shareUrl is passed to two different calls on each of these three content objects.
		weixinContent.c(orderInfo.shareInfo.shareUrl);
		weixinContent.a(orderInfo.shareInfo.shareUrl);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.e(shareDescription);
		circleMedia.b(shareTitle);
		if (image.b()) {
			circleMedia.a(image);
		} else {
			circleMedia.a(new UMImage(context, defaultShareImage));
		}
		circleMedia.c(orderInfo.shareInfo.shareUrl);
		circleMedia.a(orderInfo.shareInfo.shareUrl);

		SinaShareContent sinaContent = new SinaShareContent();
		// Sina, mail and SMS content get one combined text: the title, the description, a fixed
		// phrase and shareUrl, joined with no separator beyond the comma inside the phrase.
		sinaContent.e(shareTitle + shareDescription + ",详情点击" + orderInfo.shareInfo.shareUrl);
		sinaContent.a(new UMImage(context, defaultShareImage));

		MailShareContent mailContent = new MailShareContent();
		mailContent.e(shareTitle + shareDescription + ",详情点击" + orderInfo.shareInfo.shareUrl);

		QQShareContent qqContent = new QQShareContent();
		qqContent.e(shareDescription);
		qqContent.b(shareTitle);
		qqContent.c(orderInfo.shareInfo.shareUrl);
		qqContent.a(orderInfo.shareInfo.shareUrl);
		if (image.b()) {
			qqContent.a(image);
		} else {
			qqContent.a(new UMImage(context, defaultShareImage));
		}

		SmsShareContent smsContent = new SmsShareContent();
		smsContent.e(shareTitle + shareDescription + ",详情点击" + orderInfo.shareInfo.shareUrl);

		// Each call creates a new ShareDialog and replaces the one held in the field.
		shareDialog = new ShareDialog(context, R.style.DialogFromDownToUp);
		shareDialog.setTitleAndDesc(title, subtitle);
		shareDialog.setShareContents(weixinContent, circleMedia, sinaContent, mailContent, qqContent, smsContent);
		shareDialog.show();
	}

	/**
	 * Resolves the record to a local file name and plays it, downloading it first when it is not
	 * cached.
	 */
	void downloadAndPlay(OrderInfo orderInfo, OrdersView view) {
		String recordUrl = orderInfo.recordUrl;
		if (!recordUrl.startsWith("http://") && !recordUrl.startsWith("https://")) {
			recordUrl = "http://" + recordUrl;
		}

		String recordName = recordUrl.substring(recordUrl.lastIndexOf("/") + 1);
		String localRecordName = RECORD_DIR + recordName;
		File dest = new File(localRecordName);
		// A file with that name already on disk is played without sending a request.
		if (dest.exists()) {
			playLocalRecord(localRecordName, view);
		} else {
			HttpRequestManager.getInstance().sendRequest(new ActionRequest(context, recordUrl),
					new DownloadRecordCallback(this, recordUrl, view));
		}
	}

	/**
	 * Points playingAnimation at currentView's play drawable; if that animation is running and an
	 * image was animated before, it stops the animation and resets that earlier image to the
	 * waiting drawable.
	 */
	private void stopPreviousPlayback(String downloadUrl, OrdersView currentView) {
		playingAnimation = (AnimationDrawable) currentView.getPlayAnimImageView().getDrawable();
		if (playingAnimation != null) {
			if (playingAnimation.isRunning()) {
				if (playingImage != null) {
					playingAnimation.stop();
					if (playingImage != null) {
						playingImage.setImageDrawable(context.getResources().getDrawable(
								R.anim.record_play_wait_xml));
					}

				}
			}
		}
	}

	/**
	 * Works from playingImage instead of a page: if that image's animation is running, it is
	 * stopped and the waiting drawable is restored. The player itself is left alone.
	 */
	public void stopAnimation() {
		if (playingImage != null) {
			playingAnimation = (AnimationDrawable) playingImage.getDrawable();
			if (playingAnimation != null) {
				if (playingAnimation.isRunning()) {
					if (playingImage != null) {
						playingAnimation.stop();
						if (playingImage != null) {
							playingImage.setImageDrawable(context.getResources().getDrawable(
									R.anim.record_play_wait_xml));
						}

					}
				}
			}
		}
	}

	/**
	 * stopPreviousPlayback runs before either branch. A tap while the player is in state 2 only
	 * stops playback, even when it comes from another page, so starting a new record then takes a
	 * second tap.
	 */
	void playLocalRecord(String localFilename, OrdersView view) {
		stopPreviousPlayback(localFilename, view);
		// play state 2: stop the running playback, otherwise start playing the file
		if (2 == recorderPlayer.getState()) {
			recorderPlayer.stopPlay();
			viewPager.setCanScroll(true);
		} else {
			// Starting playback also starts the tapped page's icon animation, locks paging and
			// records the image so onFinish or stopAnimation can reset it later.
			recorderPlayer.play(localFilename);
			ImageView img = view.getPlayAnimImageView();
			playingAnimation = (AnimationDrawable) img.getDrawable();
			playingAnimation.start();
			viewPager.setCanScroll(false);
			playingImage = img;
		}
	}

	/**
	 * Returns false only when opening or writing the stream fails. A failed mkdirs or
	 * createNewFile is only logged and writing is still attempted, so a missing directory surfaces
	 * when FileOutputStream opens the file.
	 */
	boolean saveToFile(byte[] data, File file) {
		// The parent is the path up to the last "/"; for a file directly in RECORD_DIR, that is
		// RECORD_DIR without its trailing "/".
		File parent = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("/")));
		FileOutputStream out = null;
		boolean result = true;
		try {
			if (!parent.exists()) {
				try {
					parent.mkdirs();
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
			out = new FileOutputStream(file);
			try {
				out.write(data, 0, data.length);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			} finally {
				try {
					// The stream is closed even after a write error; a close failure is only
					// logged and leaves result unchanged.
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

}
