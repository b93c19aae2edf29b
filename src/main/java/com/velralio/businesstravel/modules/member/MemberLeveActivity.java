/*
 * Member level screen: shows which of three tiers is active, both as text and by highlighting one
 * of three flag views, and shows or hides a description. The member data comes from the launching
 * intent, or from saved state after recreation. When neither supplies it, a GetManagedRequest is
 * sent, and its handler can update the display through the static showMemberLevel. The level is
 * read from idNumber as a string and the description from name, and the data is saved under the
 * same key so a recreated screen can skip the request.
 */
package com.velralio.businesstravel.modules.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.api.member.GetManagedRequest;

public class MemberLeveActivity extends BaseActivity {
	// 供回调类刷新等级显示
	static void showMemberLevel(MemberLeveActivity activity, int memberLevel) {
		activity.showMemberLevel(memberLevel);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_member_leve);

		initViews();
	}

	@Override
	protected void initViews() {
		// 如果因系统资源不足，activity销毁了，再次得到activity显示时，从onSaveInstanceState中恢复数据
		if (null == savedState) {
			memberInfo = (Verification) getIntent().getSerializableExtra(
					"MemberManaged");
		} else {
			memberInfo = (Verification) savedState
					.getSerializable("MemberManaged");
		}

		memberLevelDescTextView = (TextView) findViewById(R.id.memberLevelDescTextView);
		memberLevelDescLayout = (ViewGroup) findViewById(R.id.memeberLevelDescLayout);
		ViewGroup upgradeMemberLevelLayout = (ViewGroup) findViewById(R.id.upgradeMemberLevelLayout);
		upgradeMemberLevelLayout
				.setOnClickListener(new UpgradeLevelClickListener(this));

		if (memberInfo != null) {
			int memberLevel = 0;
			// 等级字段为字符串，解析失败时按普通会员显示
			try {
				// Example: "1" gives 1 (VIP); null, "" or "abc" make parseInt throw, so the level
				// stays 0.
				memberLevel = Integer.parseInt(memberInfo.idNumber);
			} catch (Exception e) {
			}
			showMemberLevel(memberLevel);

			// The layout and the text view are switched together; a null or empty name hides both.
			if (TextUtils.isEmpty(memberInfo.name)) {
				memberLevelDescLayout.setVisibility(ViewGroup.GONE);
				memberLevelDescTextView.setVisibility(TextView.GONE);
			} else {
				memberLevelDescLayout.setVisibility(ViewGroup.VISIBLE);
				memberLevelDescTextView.setVisibility(TextView.VISIBLE);
				memberLevelDescTextView.setText(memberInfo.name);
			}
		} else {
			// In this branch the description views keep the visibility set in the layout file;
			// only the request is made.
			requestMemberLevel();
		}

		initTitleBar();
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("会员等级");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new MemberLevelFinishClickListener(this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	/**
	 * Package-visible; onSaveInstanceState stores it, and it may be null if neither the intent nor
	 * the bundle held it.
	 */
	Verification memberInfo;
	TextView memberLevelDescTextView;
	private ViewGroup memberLevelDescLayout;

	/**
	 * Sets the tier text, gives the matching flag the highlight colour and gives the other two the
	 * gray background. A level outside 0 to 2, such as 3 or -1, matches no branch, so the views
	 * keep whatever they showed before.
	 */
	private void showMemberLevel(int memberLevel) {
		TextView memberLevelTextView = (TextView) findViewById(R.id.memberLevelTextView);
		TextView pputongFlagTextView = (TextView) findViewById(R.id.putongFlagTextView);
		TextView vipFlagTextView = (TextView) findViewById(R.id.vipFlagTextView);
		TextView diamondFlagTextView = (TextView) findViewById(R.id.diamondFlagTextView);

		if (memberLevel == 0) {
			memberLevelTextView.setText("普通");
			pputongFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_member_level_flag));
			vipFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
			diamondFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
		} else if (1 == memberLevel) {
			memberLevelTextView.setText("VIP");
			pputongFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
			vipFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_member_level_flag));
			diamondFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
		} else if (2 == memberLevel) {
			memberLevelTextView.setText("钻石");
			pputongFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
			vipFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_layout_gray));
			diamondFlagTextView.setBackgroundColor(getResources().getColor(
					R.color.bg_member_level_flag));
		}
	}

	// 加载会员信息
	private void requestMemberLevel() {
		// Reached only when no member data was passed in or saved.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetManagedRequest(context),
				new MemberLevelResponseHandler(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The member info is saved under the key that initViews reads back, so both places must
		// use the same key.
		outState.putSerializable("MemberManaged", memberInfo);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Android calls this after onCreate, so initViews has already read the same bundle. This only
	 * reassigns the field and does not redraw the level views.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (null != savedInstanceState) {
			memberInfo = (Verification) savedInstanceState
					.getSerializable("MemberManaged");
		}
	}
}
