/*
 * Records a voice comment for one order, lets the user play it back or delete it, and uploads it
 * as a review. The order comes in as the serializable "orderinfo" extra and is saved and restored
 * under the same key. BaseRecordActivity's setupRecorder drives recording through the listener
 * callbacks and then calls onRecordFinished, which swaps the record button for the playback row
 * and the send button; resetRecordUi swaps them back. Sending reads the recorded file on a
 * background thread, encodes it and posts an AddReviewRequest. On success, the returned voiceUrl
 * and the duration go back to the caller as RESULT_OK, and the screen finishes.
 */
package com.velralio.businesstravel.modules.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.b.LoadingDialog.OnDialogCancelListener;
import com.android.support.jhf.http.ErrorMessages;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.http.ResponseHandlerAdapter;
import com.android.support.jhf.http.TransferListenerAdapter;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.util.EncodeUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.recorder.AudioRecorder;
import com.velralio.businesstravel.base.recorder.BaseRecordActivity;
import com.velralio.businesstravel.base.recorder.UIMeterImageView;
import com.velralio.businesstravel.base.recorder.listener.RecordEventListener;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.order.request.AddReviewRequest;
import com.velralio.businesstravel.order.request.VoiceUrlHandler;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 添加语音评论界面
 */
public class SendRecordCommentActivity extends BaseRecordActivity {

	private TextView recordLengthText;	//录音长度
	private ViewGroup playLayout; 		//播放控件
	ImageView playAnimImage;	// 播放动画图片
	AnimationDrawable playAnimation;		// 播放动画
	private Button recordButton;		//录制
	private Button sendButton;			//发送
	
	/**
	 * Set only by onRecordFinished, so it stays null until a recording completes, and the play,
	 * cancel and send handlers check for that.
	 */
	AudioRecorder recorder;
	
	OrderInfo orderInfo;

	TextView tipsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_send_record_comment);
		
		// On a fresh start the order comes from the launching intent; after recreation it comes
		// from the bundle written by onSaveInstanceState.
		if (savedState == null) {
			orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
		} else {
			orderInfo = (OrderInfo) savedState.getSerializable("orderinfo");
		}

		tipsText = (TextView)findViewById(R.id.tipsTextView);
		// The tips line, the playback row and the meter start hidden and are shown only by the
		// recorder callbacks or onRecordFinished.
		tipsText.setVisibility(View.INVISIBLE);
		
		//语音长度控件
		recordLengthText = (TextView)findViewById(R.id.recordLenghtTextView);
		//播放控件
		playLayout = (ViewGroup)findViewById(R.id.playRecordLayout);
		playLayout.setVisibility(View.INVISIBLE);
		playAnimImage = (ImageView) findViewById(R.id.playAnimImageView);
		//音量图片控件
		final UIMeterImageView view = (UIMeterImageView)findViewById(R.id.uvMeter);
		view.setVisibility(View.INVISIBLE);
		//录制按钮
		recordButton = (Button) findViewById(R.id.recordButton);
		setupRecorder(view, recordButton, new RecordEventListener() {
			
			@Override
			public void timeShortUI() {
				Logger.info("timeShortUI");
				// Shown when a recording is rejected as too short, and hidden again by
				// stopRecordingUI.
				tipsText.setText("时间太短！");
				tipsText.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void stopRecordingUI() {
				Logger.info("stopRecordingUI");
				view.setVisibility(View.INVISIBLE);
				tipsText.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void startRecordingUI() {
				Logger.info("startRecordingUI");
				view.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void slideToCancelSendingUI() {
				Logger.info("slideToCancelSendingUI");
			}
			
			@Override
			public void progressUI(int progress) {
				Logger.info("progressUI : " + progress);
				
			}
			
			@Override
			public void with10SecondsLeftUI(final int seconds) {
				Logger.info("with10SecondsLeftUI");
				// Unlike the other callbacks, this one changes views through ThreadUtil.post
				// rather than directly. With seconds 3, the tip reads that 3 seconds remain, and
				// at 0 the text is replaced with "录音完毕".
				ThreadUtil.post(new Runnable() {
					@Override
					public void run() {
						tipsText.setText("录制时间还剩" + seconds+"秒");
						tipsText.setVisibility(View.VISIBLE);
						if(seconds == 0){
							tipsText.setText("录音完毕");
						}
					}
				});
			}
		});
		((Button)findViewById(R.id.deleteButton)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteDialog();
			}
		});
		((ViewGroup)findViewById(R.id.playLayout)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(recorder!=null){
					recorder.play();
					// Takes the drawable from the image view each time and starts it, and
					// onPlaybackStopped and onPause stop it.
					playAnimation = (AnimationDrawable) playAnimImage.getDrawable();
					playAnimation.start();
				}
			}
		});
		((ImageView)findViewById(R.id.cancelImageView)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (recorder != null) {
					// Closing stops the recorder and finishes without setting a result, so the
					// caller's onActivityResult gets no voice data.
					recorder.stop();
				}
				SendRecordCommentActivity.this.finish();
			}
		});
		sendButton = (Button) findViewById(R.id.sendButton);
		// Stays hidden until onRecordFinished, so sending is only possible after a finished
		// recording.
		sendButton.setVisibility(View.GONE);
		sendButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (recorder != null) {
					uploadRecord(recorder);
				}
			}
		});
		
	}
	
	@Override
	protected void onRecordFinished(AudioRecorder recorder) {
		// Keeps the recorder that produced the take so that play, delete and send all act on it.
		this.recorder = recorder;
		// The duration is shown followed by a closing quote mark, for example 7 becomes 7”.
		recordLengthText.setText(recorder.getDuration()+"”");
		playLayout.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.GONE);
		sendButton.setVisibility(View.VISIBLE);
		
	}
	@Override
	public void onPlaybackStopped() {
		super.onPlaybackStopped();
		// Ends the animation that the play click started.
		playAnimation.stop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(playAnimation!=null){
			playAnimation.stop();
		}
	}
	/**
	 * Stops the recorder and restores the state before recording, with the record button visible
	 * and the playback row and send button hidden. Both delete and a successful upload use it.
	 */
	final void resetRecordUi(){
		if(recorder!=null){
			recorder.stop();
		}
		playLayout.setVisibility(View.INVISIBLE);
		recordButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
	}
	/**
	 * 弹出删除提示MDailog
	 */
	final void showDeleteDialog() {
		final AlertDialogBuilder mAlertDialogBuilder = new AlertDialogBuilder(context, R.style.CustomAlertDialog);
		mAlertDialogBuilder.setMessage("是否删除当前语音评论");
		mAlertDialogBuilder.setLeftButton("删除",new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Deleting only resets the UI, and the recorder reference is kept.
				resetRecordUi();
			}
		});
		mAlertDialogBuilder.setRightButton("取消", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		mAlertDialogBuilder.show();
	}
	
	private void uploadRecord(final AudioRecorder recorder){
		// Cancelling the wait dialog calls configureClient on the request manager with true.
		showWaitDialog("正在上传请稍后...", new OnDialogCancelListener() {
			@Override
			public void onCancelled() {
				HttpRequestManager.getInstance().configureClient(context, true);
			}
		});
		// The file read and encoding run off the calling thread, and the UI work in the callbacks
		// is posted back through ThreadUtil.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileInputStream fis;
				String string = null;
				try {
					fis = new FileInputStream(recorder.getFilePath());
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// Copies the whole recording into memory in 1024-byte chunks before encoding
					// it in one call to EncodeUtil.encode.
					byte[] b = new byte[1024];
					int i = 0;
					try {
						while (-1 != (i = fis.read(b))) {
							bos.write(b, 0, i);
						}
						bos.flush();
						string = EncodeUtil
								.encode(bos.toByteArray());
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							fis.close();
							bos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
				OrderInfo order = orderInfo;
				
				HttpRequestManager.getInstance().sendRequestWithCharset(
						new AddReviewRequest(context, order.orderId,
								"" + recorder.getDuration(), order.hotelId, string),
								new VoiceUrlHandler() {
									@Override
									public void onComplete(RequestTask task) {
										ThreadUtil.post(new Runnable() {
											@Override
											public void run() {
												// A statusCode of 0 counts as success, and any other
												// value shows the handler's errorMessage.
												if (0 != statusCode) {
													ToastUtil.showToast(context,
															errorMessage);
												} else {
													ToastUtil.showToast(context, "上传成功");
													// The duration is read before resetRecordUi stops
													// the recorder, then returned as text under
													// "voiceLenght" alongside "voiceUrl" for
													// OrdersActivity.onActivityResult.
													int durtaion = recorder.getDuration();
													resetRecordUi();
													Intent data = new Intent();
													data.putExtra("voiceUrl", voiceUrl);
													data.putExtra("voiceLenght", durtaion+"");
													setResult(RESULT_OK, data);
													finish();
												}
												// Runs after both branches, so the wait dialog
												// closes whether the server reported success or an
												// error.
												dismissWaitDialog();
											}
										});
									}
								}, new TransferListenerAdapter() {}, new ResponseHandlerAdapter() {
									@Override
									public void onFailure(int i, Header[] headers, byte[] aobyte, Throwable throwable) {
										// Builds a message from the throwable and shows it only
										// when context is an Activity and the text is non-empty.
										// Closing the dialog is posted separately and always
										// happens.
										if(null!=context&&context instanceof Activity) {
											StringBuffer b = new StringBuffer();
											ErrorMessages.appendErrorMessage(b, throwable);
											if(!TextUtils.isEmpty(b.toString())){
												ToastUtil.showToast(context, b.toString());
											}
										}
										ThreadUtil.post(new Runnable() {
											@Override
											public void run() {
												dismissWaitDialog();
											}
										});
									}
								});
			}
		}).start();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same key that onCreate reads from savedState, so the order survives the
		// activity being recreated.
		outState.putSerializable("orderinfo", orderInfo);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState!=null){
			orderInfo = (OrderInfo) savedInstanceState.getSerializable("orderinfo");
		}
	}
}
