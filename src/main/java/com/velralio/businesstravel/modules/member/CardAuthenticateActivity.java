/*
 * Card verification screen. The user gets an image through AppConfig, which receives activity
 * results and reports a path to CardImagePathCallback. showImage displays that file with
 * ImageLoader, and uploadCardImage encodes it and sends AddCardRequest while a wait dialog is
 * shown. The upload result goes to CardUploadResponseHandlerImpl and CardUploadFailureHandler.
 * initViews must create imagePicker before initListeners runs, because initListeners sets the
 * callback on it.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.utils.BitmapUtils;
import com.android.support.jhf.util.EncodeUtil;
import com.android.support.jhf.util.ImageUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.config.AppConfig;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.api.member.AddCardRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CardAuthenticateActivity extends BaseActivity {


    /**
     * Pixel bound passed for both dimensions when a large image is scaled down before encoding.
     */
    public static final int MAX_IMAGE_SIZE = 512;
    ImageView cardImageView;
    Button cameraButton;
    Button submitButton;

    /**
     * Created in initViews with this activity; it gets its path callback in initListeners.
     */
    AppConfig imagePicker;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_authenticate);
        // initViews also calls initListeners and initTitleBar, so all views, listeners and the
        // title bar are set up here, once.
        initViews();
    }

    @Override
    protected void initViews() {
        imagePicker = new AppConfig(this);

        cardImageView = (ImageView) findViewById(R.id.cardImageView);
        initListeners();
        initTitleBar();
    }


    @Override
    protected void initListeners() {
        cameraButton = (Button) findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(new CardAuthenticateClickListener(this));
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new CardAuthenticateClickListener2(this));
        imagePicker.setCallback(new CardImagePathCallback(this));
    }

    /**
     * Loads the file, as a file URI, into cardImageView using the app-wide image options. It also
     * passes the path to CardImageLoadListener.
     */
    final void showImage(String imgPath) {
        ImageLoader.getInstance().displayImage(Uri.fromFile(new File(imgPath)).toString(),
                new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(cardImageView),
                app.imageConfig, new CardImageLoadListener(this, imgPath));
    }

    @Override
    protected void initTitleBar() {
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("名片验证");
        titleBar.setLeftButtonIcon(R.drawable.btn_title_back);
        titleBar.setLeftButton(0, "返回", R.color.text_blue);
        titleBar.setLeftClickListener(new CardAuthenticateFinishClickListener(this));
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
    }


    final void uploadCardImage(String imgPath) {
        // The wait dialog is shown before encoding, and its callback is
        // CardAuthenticateRetryCallback. When encodeImage returns null, no request is sent.
        showWaitDialog("正在上传请稍后...", new CardAuthenticateRetryCallback(this));

        String datePicString = encodeImage(imgPath);
        if (datePicString != null) {
            HttpRequestManager.getInstance().sendRequestWithCharset(new AddCardRequest(context, datePicString), new
                    CardUploadResponseHandlerImpl
                            (this), null, new CardUploadFailureHandler(this));
        }

    }

    // 宽度超过 MAX_IMAGE_SIZE 时先缩小，再压缩为 JPEG 并编码为字符串
    private String encodeImage(String imgPath) {

        String datePicString = null;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            int[] imageBounds = ImageUtil.getImageSize(new File(imgPath));
            Logger.info("imageBounds : "+imageBounds[0]);
            Bitmap bitmap;
            // For example, an image 2048 pixels wide is decoded scaled to fit 512, while one 400
            // wide is decoded at full size.
            if (imageBounds[0] > MAX_IMAGE_SIZE) {
                bitmap = BitmapUtils.decodeScaledBitmap(new File(imgPath), MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
            } else {
                bitmap = BitmapFactory.decodeFile(imgPath);
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the encoded string, not the raw bytes, goes
            // into AddCardRequest.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            datePicString = EncodeUtil.encode(byteArrayOutputStream.toByteArray());
            // These logs record only sizes: the encoded string length and the JPEG byte count.
            Logger.info("datePicString : "+datePicString.length());
            Logger.info("byteArrayOutputStream : "+byteArrayOutputStream.toByteArray().length);
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return datePicString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagePicker is null until initViews runs, so results arriving earlier are not
        // forwarded.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }


}
