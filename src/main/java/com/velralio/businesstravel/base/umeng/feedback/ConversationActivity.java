/*
 * onCreate sets the layout and then calls initViews. initViews loads the default feedback
 * conversation, lists its replies, wires the send and back buttons and starts a sync. Sending adds
 * the user's text to the conversation, refreshes the list and syncs again. Each sync is handed a
 * ReplySyncListener bound to this activity.
 */
package com.velralio.businesstravel.base.umeng.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;

/**
 * Describe 意见反馈：与开发者的对话。用户写的反馈经友盟反馈SDK发出，同步时收到的开发者回复按时间顺序列在一起。
 */
public class ConversationActivity extends BaseActivity {

	private Conversation conversation;
	ReplyListAdapter adapter;
	private ListView replyListView;
	private EditText replyContentEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_fb_activity_conversation);
		// initViews looks up views, so it has to run after setContentView.
		initViews();
	}

	@Override
	protected void initViews() {
		conversation = new FeedbackAgent(context).getDefaultConversation();

		replyListView = (ListView) findViewById(R.id.umeng_fb_reply_list);
		// The adapter is built over the conversation's reply list, and showReplies refreshes it
		// after the conversation changes.
		adapter = new ReplyListAdapter(context, conversation.getReplyList());
		replyListView.setAdapter(adapter);
		replyContentEditText = (EditText) findViewById(R.id.umeng_fb_reply_content);

		initListeners();
		// BaseActivity never calls these hooks, so this screen calls them itself.
		initTitleBar();

		// 进入时同步一次，取回开发者的回复
		sync();
	}

	@Override
	protected void initListeners() {
		Button sendButton = (Button) findViewById(R.id.umeng_fb_send);
		sendButton.setOnClickListener(new SendReplyClickListener(this));
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("意见反馈");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
		titleNavBarView.setLeftClickListener(new ConversationBackClickListener(this));
		titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
	}

	/**
	 * 发送输入框中的内容，空内容不发送
	 */
	final void sendReply() {
		// Because of the trim, input that is only whitespace is not sent, and the text that is
		// sent has no outer spaces.
		String content = replyContentEditText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// The box is cleared before the reply is added, so a second tap right away finds it empty
		// and sends nothing.
		replyContentEditText.getEditableText().clear();
		conversation.addUserReply(content);
		showReplies();
		sync();
	}

	final void sync() {
		conversation.sync(new ReplySyncListener(this));
	}

	/**
	 * 刷新列表并滚动到最新一条
	 */
	final void showReplies() {
		adapter.notifyDataSetChanged();
		// Selecting the last position scrolls to the newest reply.
		replyListView.setSelection(adapter.getCount() - 1);
	}
}
