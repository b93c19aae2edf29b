/*
 * Feeds the feedback conversation list from a list of replies, one row per reply, with the user's
 * own messages aligned right and all others left, each above a minute-precision timestamp.
 */
package com.velralio.businesstravel.base.umeng.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.support.jhf.helper.DateUtils;
import com.umeng.fb.model.Reply;
import com.velralio.businesstravel.R;

import java.util.List;

/**
 * Describe 反馈对话列表：用户的反馈靠右，开发者的回复靠左，下面是时间
 */
class ReplyListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference: getCount and getView read its current contents on every call.
	 */
	private List<Reply> replies;

	ReplyListAdapter(Context context, List<Reply> replies) {
		this.context = context;
		this.replies = replies;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; the casts below require the row's root view to be a
			// LinearLayout.
			convertView = LayoutInflater.from(context).inflate(R.layout.umeng_fb_list_item, null);
		}
		// Every part of the row is set below, since a recycled row still shows the previous
		// reply's text, alignment and background.
		Reply reply = replies.get(position);
		TextView contentTextView = (TextView) convertView.findViewById(R.id.umeng_fb_reply_content);
		contentTextView.setText(reply.content);
		TextView dateTextView = (TextView) convertView.findViewById(R.id.umeng_fb_reply_date);
		dateTextView.setText(DateUtils.formatMillis(reply.created_at, "yyyy-MM-dd HH:mm"));

		// Constant first, so a reply with a null type takes the left-aligned branch instead of
		// throwing.
		if (Reply.TYPE_USER_REPLY.equals(reply.type)) {
			((LinearLayout) convertView).setGravity(Gravity.RIGHT);
			contentTextView.setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
		} else {
			((LinearLayout) convertView).setGravity(Gravity.LEFT);
			contentTextView.setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
		}
		return convertView;
	}
}
