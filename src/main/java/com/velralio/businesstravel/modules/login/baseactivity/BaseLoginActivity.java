/*
 * Shared base for login screens that binds a phone field, a code field and a get-code button, and
 * checks their input. A get-code tap runs GetCodeClickListener, which validates the phone, stores
 * it and calls requestVerifyCode. SendCodeCallback then calls startCountdown, whose CountdownTask
 * and CountdownTick relabel and lock the button for 60 seconds. Subclasses must call initViews
 * before initListeners, because the listener is set on getYzmButton, which initViews looks up.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.util.ValidateUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Passport;
import com.velralio.businesstravel.api.member.MemberGetCodeRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseLoginActivity extends BaseActivity {

    protected EditTextClearView phoneInput;

    protected EditTextClearView yzmInput;

    protected Button getYzmButton;
    
    public Passport userProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        phoneInput = (EditTextClearView) findViewById(R.id.phoneNumberEditTextClearView);
        phoneInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_PHONE);
        //上次获取验证码时保存的手机号
        String phone = AccountPrefs.getPhone(context);
        // GetCodeClickListener writes this stored value on each valid tap; it is filled in only
        // when not empty.
        if (!phone.equals(""))
        {
            phoneInput.getEditText().setText(phone);
        }
        yzmInput = (EditTextClearView) findViewById(R.id.yzmEditTextClearView);
        yzmInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        getYzmButton = (Button) findViewById(R.id.getYzmButton);
    }


    @Override
    protected void initListeners() {
        // Each call replaces the code button's listener with a new one.
        getYzmButton.setOnClickListener(new GetCodeClickListener(this));
    }

    /**
     * Configures the shared title bar. With a null backClickListener the back button finishes the
     * activity; otherwise only the given listener runs.
     */
    protected void setupTitleBar(String titleStr, final View.OnClickListener backClickListener) {
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage(titleStr);
        titleBar.setLeftButtonIcon(R.drawable.btn_title_back);
        titleBar.setLeftButton(0, "返回", R.color.text_blue);
        titleBar.setLeftClickListener(new TitleBackClickListener(this,backClickListener));
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
    }

    /**
     * 验证手机号和验证码输入框，错误信息写入 sb
     */
    public boolean validateAll(StringBuilder sb) {
        boolean bIsValidate = false;

        // Clearing first lets callers reuse one builder. The checks run in order and stop at the
        // first failure: a valid phone with code "123" passes the first three checks and fails the
        // length test, since 3 is not 4.
        sb.delete(0, sb.length());
        if (TextUtils.isEmpty(phoneInput.getEditText().getText().toString())) {
            sb.append("请输入手机号码");
        } else if (!(ValidateUtil.isMobileNumber(phoneInput.getEditText().getText().toString()))) {
            sb.append("请输入正确的手机号");
        } else if (TextUtils.isEmpty(yzmInput.getEditText().getText().toString())) {
            sb.append("请输入验证码");
        } else if (4 != yzmInput.getEditText().getText().toString().length()) {
            sb.append("请输入正确的验证码");
        } else {
            bIsValidate = true;
        }

        return bIsValidate;
    }


    /**
     * Runs the same phone checks as validateAll, but appends to sb without clearing it, so callers
     * pass a fresh builder, as GetCodeClickListener does.
     */
    protected boolean validatePhone(StringBuilder sb) {
        boolean isPhoneValid = false;
        if (TextUtils.isEmpty(phoneInput.getEditText().getText().toString())) {
            sb.append("请输入手机号码");
        } else if (!(ValidateUtil.isMobileNumber(phoneInput.getEditText().getText().toString()))) {
            sb.append("请输入正确的手机号");
        } else {
            isPhoneValid = true;
        }
        return isPhoneValid;
    }


    /**
     * Each call makes a new one-thread scheduler. CountdownTask first runs after 1000 ms and then
     * every 1000 ms, and the tick that brings its count from 60 to 0 shuts this scheduler down.
     */
    protected void startCountdown() {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(new CountdownTask(this, scheduledExecutorService), 1000, 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * Sends the current phone text; the countdown starts in SendCodeCallback after the request
     * completes, not here.
     */
    protected void requestVerifyCode() {

        HttpRequestManager.getInstance().sendRequestWithCharset(new MemberGetCodeRequest
                (context, phoneInput.getEditText().getText()
                        .toString()), new SendCodeCallback(this));
    }
}
