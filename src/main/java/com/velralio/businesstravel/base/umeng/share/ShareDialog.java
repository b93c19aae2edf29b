/*
 * The grid position ties the pieces together: it picks the icon and name, the share content in
 * shareContents, and the route in share and getPlatform, so all four must keep the same order.
 * setShareContents must run before the user taps a target, because share reads its slot directly
 * and uses it without a check.
 */
package com.velralio.businesstravel.base.umeng.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.PlatformHandler;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.WeiXinShareContent;
import com.velralio.businesstravel.R;

/**
 * Describe 分享对话框：从底部弹出，列出微信好友、微信朋友圈、新浪微博、邮件、QQ、短信六个分享目标。
 * 邮件和短信交给系统的邮件、短信应用；其余平台经友盟社会化组件分享，结果以Toast提示。
 * 新浪微博、QQ的授权结果回到所在Activity，须由它的onActivityResult转给handleActivityResult。
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

	/** 分享目标，顺序与shareContents相同 */
	static final int[] TARGET_ICONS = { R.drawable.ic_wechat, R.drawable.ic_wxcircle, R.drawable.ic_sina,
			R.drawable.ic_gmail, R.drawable.ic_qq, R.drawable.ic_sms };
	/**
	 * Positions 3 and 5 are hard-wired as mail and SMS in share, so inserting or reordering
	 * entries shifts which target each branch serves.
	 */
	static final String[] TARGET_NAMES = { "微信好友", "微信朋友圈", "新浪微博", "邮件", "QQ", "短信" };

	private Context context;
	private UMSocialService socialService;
	private TextView titleTextView;
	private TextView descTextView;
	/**
	 * Sized to the target count, but every slot is null until setShareContents replaces the whole
	 * array.
	 */
	private BaseShareContent[] shareContents = new BaseShareContent[TARGET_NAMES.length];

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		socialService = UMServiceFactory.getUMSocialService("ELongBusinessTravel_Android", RequestType.SOCIAL);

		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.dialog_share);

		titleTextView = (TextView) findViewById(R.id.titleTextView);
		descTextView = (TextView) findViewById(R.id.descTextView);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new ShareTargetAdapter(context, TARGET_ICONS, TARGET_NAMES));
		gridView.setOnItemClickListener(this);
		findViewById(R.id.cancelButton).setOnClickListener(this);
	}

	/**
	 * 对话框的标题和说明文字
	 */
	public void setTitleAndDesc(String title, String desc) {
		titleTextView.setText(title);
		descTextView.setText(desc);
	}

	/**
	 * 各平台的分享内容
	 */
	public void setShareContents(WeiXinShareContent weixinContent, CircleShareContent circleContent,
			SinaShareContent sinaContent, MailShareContent mailContent, QQShareContent qqContent,
			SmsShareContent smsContent) {
		// Parameter order fixes the slots: the first argument lands at index 0 and the SMS content
		// at index 5, matching TARGET_NAMES.
		shareContents = new BaseShareContent[] { weixinContent, circleContent, sinaContent, mailContent,
				qqContent, smsContent };
	}

	/**
	 * 把授权页面返回的结果交给对应平台
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Handlers are looked up by request code; a code that no platform claims yields null and
		// the result is dropped.
		PlatformHandler handler = socialService.a().a(requestCode);
		if (handler != null) {
			handler.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed before sharing, so the dialog is already closed when the chooser or the
		// platform's share screen opens.
		dismiss();
		share(position);
	}

	@Override
	public void onClick(View v) {
		// cancel rather than dismiss, so a cancel listener set by the caller also fires.
		cancel();
	}

	private void share(int position) {
		BaseShareContent content = shareContents[position];
		// Example: a tap on position 3 sends the mail content's text to a chooser titled with the
		// target's name, while position 4 falls to default and posts the QQ content to
		// SHARE_MEDIA.QQ.
		switch (position) {
		case 3:// 邮件
			// ACTION_SENDTO with a bare mailto: limits the chooser to mail apps and leaves the
			// recipient empty for the user to fill in.
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			mailIntent.putExtra(Intent.EXTRA_TEXT, content.getShareContent());
			context.startActivity(Intent.createChooser(mailIntent, TARGET_NAMES[position]));
			break;
		case 5:// 短信
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			// sms_body is the extra that messaging apps read as the prefilled message text.
			smsIntent.putExtra("sms_body", content.getShareContent());
			context.startActivity(Intent.createChooser(smsIntent, TARGET_NAMES[position]));
			break;
		default:
			socialService.setShareMedia(content);
			socialService.postShare(context, getPlatform(position), new SharePostListener(context));
			break;
		}
	}

	private SHARE_MEDIA getPlatform(int position) {
		switch (position) {
		case 0:
			return SHARE_MEDIA.WEIXIN;
		case 1:
			return SHARE_MEDIA.WEIXIN_CIRCLE;
		case 2:
			return SHARE_MEDIA.SINA;
		// Only position 4 reaches this branch from share, since positions 3 and 5 are handled
		// there.
		default:
			return SHARE_MEDIA.QQ;
		}
	}
}
