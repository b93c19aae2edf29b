/*
 * Member center screen: on creation it shows the user name and invite code from stored account
 * data and prepares the text and image used for invitation sharing. It wires each menu row and the
 * title bar to listener objects that are given this activity, and starts a network request for
 * member info. It also reads a bundled HTML asset into aboutUsHtml, filling version and date
 * placeholders. share() later builds per-channel share contents from the fields set in initViews
 * and opens a ShareDialog, and onActivityResult passes results on to that dialog.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.utils.BitmapUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.umeng.share.ShareDialog;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.api.member.GetManagedRequest;
import com.velralio.businesstravel.api.member.LogoutRequest;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MemberCenterActivity extends BaseActivity {
	private String shareTitle;// 分享标题
	private String shareContent;// 分享内容
	private String shareInviteText;// QQ分享内容
	private String shareSlogan;// 分享口号
	private Bitmap shareImage;// 分享图片
	/**
	 * Null until share() first runs; onActivityResult checks for that before forwarding.
	 */
	private ShareDialog shareDialog;
	/**
	 * Text for the about-us page, built by loadAboutUsHtml; stays null if opening or reading the
	 * asset throws an IOException.
	 */
	String aboutUsHtml;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_memeber_center);

		initViews();
	}

	@Override
	protected void initViews() {

		// 分享初始化数据。
		shareContent = "推荐一个订酒店的神器----差旅通，注册时填写邀请码 "
				+ DeviceInfo.getUserId(context) + "就送30元红包";
		// The user id from DeviceInfo serves as the invite code in shareContent and
		// shareInviteText, so these strings are fixed when initViews runs and are not rebuilt
		// later in this class.
		shareTitle = "推荐一个订酒店的神器----差旅通";
		shareInviteText = "注册时填写邀请码" + DeviceInfo.getUserId(context) + "，就送30元红包";
		shareSlogan = "免费预订全国10万家酒店，返现奖励最高达30%";

		// Converted once to a Bitmap here; share() wraps this same Bitmap in a UMImage for every
		// channel that takes an image.
		Drawable drawable = getResources().getDrawable(R.drawable.ic_share);
		shareImage = BitmapUtils.drawableToBitmap(drawable);

		// 设置用户名，如果没取到用户名则取手机号
		TextView userNameTextView = (TextView) findViewById(R.id.userNameTextView);
		String userName = AccountPrefs.getAccountName(context);
		// TextUtils.isEmpty is true for both null and "", so either case falls back to the stored
		// phone number.
		if (TextUtils.isEmpty(userName)) {
			userName = AccountPrefs.getAccountPhone(context);
		}
		userNameTextView.setText(userName);

		// 设置用户邀请码
		TextView userIdTextView = (TextView) findViewById(R.id.userIdTextView);
		userIdTextView.setText(DeviceInfo.getUserId(context));

		// Kept in a package-visible field rather than a local; this class only looks the view up
		// and sets no text on it.
		cashAccountTextView = (TextView) findViewById(R.id.cashAccountTextView);

		// initTitleBar sets up the title bar and initListeners wires the menu rows. Both need the
		// layout, so they must run after setContentView.
		initTitleBar();
		initListeners();

		// 加载会员信息
		loadAccountInfo();

		// 读取关于我们页面
		loadAboutUsHtml();
	}

	/**
	 * Copies the asset through a 4 KB buffer into memory until read() returns -1, decodes the
	 * bytes as UTF-8, then replaces the two placeholders in turn. An IOException is only printed,
	 * so the screen still opens and aboutUsHtml is left unset.
	 */
	private void loadAboutUsHtml() {
		// 关于我们 网页。
		try {
			InputStream myInput;
			AssetManager assetManager = getAssets();
			myInput = assetManager.open("html/aboutus.html");

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while (-1 != (len = myInput.read(buffer))) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
			myInput.close();
			aboutUsHtml = baos.toString("UTF-8");
			// substring(1) drops the first character, so "a1.4.3" becomes "1.4.3" before it
			// replaces the version placeholder.
			String versionName = "a1.4.3".substring(1);
			aboutUsHtml = aboutUsHtml.replace("%version@", versionName);
			// Reformats a fixed date string from the yyyyMMdd pattern into the 年/月/日 pattern
			// before it replaces the date placeholder.
			String updateDate = DateUtils.convertFormat("201409012", "yyyyMMdd",
					"yyyy年MM月dd日");
			aboutUsHtml = aboutUsHtml.replace("%updateDate@", updateDate);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every row listener is built with this activity so it can call back into it; the about row
	 * also gets a long-click listener, and the update row's handler also receives the context.
	 */
	@Override
	protected void initListeners() {
		ViewGroup myWalletLayout = (ViewGroup) findViewById(R.id.redPurseLayout);
		myWalletLayout.setOnClickListener(new OpenRedPurseListener(this));

		ViewGroup enterpriseCertificationLayout = (ViewGroup) findViewById(R.id.enterpriseCertificationLayout);
		enterpriseCertificationLayout
				.setOnClickListener(new EnterpriseCertificationClickListener(
						this));

		ViewGroup memberLevelLayout = (ViewGroup) findViewById(R.id.memberLevelLayout);
		memberLevelLayout
				.setOnClickListener(new MemberLevelClickListener(this));

		ViewGroup incomeStatementLayout = (ViewGroup) findViewById(R.id.bonusLayout);
		incomeStatementLayout
				.setOnClickListener(new MemberCenterRefreshClickListener(this));

		ViewGroup receiveMoneyRecordLayout = (ViewGroup) findViewById(R.id.incomeStatementLayout);
		receiveMoneyRecordLayout
				.setOnClickListener(new GetBonusClickListener(this));

		ViewGroup sendMoneyRecordLayout = (ViewGroup) findViewById(R.id.useRecordLayout);
		sendMoneyRecordLayout
				.setOnClickListener(new GetUseBonusClickListener(this));

		ViewGroup messageCenterLayout = (ViewGroup) findViewById(R.id.infoCenterLayout);
		messageCenterLayout.setOnClickListener(new MessageCenterClickListener(
				this));

		ViewGroup aboutLayout = (ViewGroup) findViewById(R.id.aboutLayout);
		aboutLayout.setOnClickListener(new AboutUsClickListener(this));
		aboutLayout.setOnLongClickListener(new UmengChannelLongClickListener(
				this));

		ViewGroup appRecommendLayout = (ViewGroup) findViewById(R.id.appRecommendLayout);

		ViewGroup updateAppLayout = (ViewGroup) findViewById(R.id.updateAppLayout);
		updateAppLayout
				.setOnClickListener(new CheckUpdateButtonHandler(this, context));
	}

	/**
	 * Builds one content object per channel from the fields set in initViews, then creates a new
	 * ShareDialog on each call and shows it, replacing any earlier dialog held in shareDialog.
	 * initViews must have run first, because shareImage and the texts come from there. The Sina,
	 * mail and SMS messages carry the link inside the text string, while the WeChat, Moments and
	 * QQ objects get URL strings through separate calls.
	 */
	final void share() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.e(shareSlogan);
		weixinContent.b(shareContent);
		weixinContent.a(new UMImage(context, shareImage));
		weixinContent.c("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");
		weixinContent.a("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.e(shareSlogan);
		circleMedia.b(shareContent);
		circleMedia.a(new UMImage(context, shareImage));
		circleMedia.c("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");
		circleMedia.a("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.e(shareContent + shareSlogan
				+ ",详情点击http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");
		sinaContent.a(new UMImage(context, shareImage));
		sinaContent.a("http://www.travel-app.example");

		// Mail and SMS get only text, with no image attached.
		MailShareContent mailShareContent = new MailShareContent();
		mailShareContent.e(shareContent + "，" + shareSlogan
				+ ",详情点击http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");

		// QQ uses the shorter invite text and the title instead of shareContent.
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.e(shareInviteText);
		qqShareContent.b(shareTitle);
		qqShareContent.c("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");
		qqShareContent
				.a("http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");
		qqShareContent.a(new UMImage(context, shareImage));

		SmsShareContent smsShareContent = new SmsShareContent();
		smsShareContent.e(shareContent + "，" + shareSlogan
				+ ",详情点击http://www.travel-app.example/mobile.html?laiyuan=a1.4.3");

		// The dialog description reads the invite code again from DeviceInfo instead of reusing
		// the share strings.
		shareDialog = new ShareDialog(context, R.style.DialogFromDownToUp);
		shareDialog.setTitleAndDesc(
				"邀请好友得30元红包",
				"好友在注册差旅通时填写您的专属邀请码"
						+ DeviceInfo.getUserId(context) + "您和好友都可得到30元的红包，可用于抵扣预付酒店房费。");
		shareDialog.setShareContents(weixinContent, circleMedia, sinaContent,
				mailShareContent, qqShareContent, smsShareContent);

		shareDialog.show();
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("会员中心");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView.setLeftClickListener(new FinishActivityClickListener(
				this));

		titleNavBarView.setRightButton(0, "退出",
				R.color.text_blue);
		titleNavBarView.setRightClickListener(new MemberCenterLogoutClickListener(
				this));
	}

	/**
	 * Sends a LogoutRequest whose reply goes to a LogoutResponseHandler that is given this
	 * activity.
	 */
	final void loadInviteInfo() {
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new LogoutRequest(context), new LogoutResponseHandler(this));
	}

	/**
	 * Requests member info; the reply goes to MemberInfoResponseHandlerImpl, which is given this
	 * activity.
	 */
	private void loadAccountInfo() {
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetManagedRequest(context),
				new MemberInfoResponseHandlerImpl(this));
	}

	TextView cashAccountTextView;
	/**
	 * Package-visible and never assigned within this class.
	 */
	Verification memberInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (shareDialog != null) {
			shareDialog.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
