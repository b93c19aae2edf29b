/*
 * Company email verification screen that prefills the stored email, lets the user request a code
 * for it and then submit the code. sendEmailCode posts the email with AddEmailRequest and
 * SendEmailCodeCallback. submitVerifyCode posts only the code with MemberValidateEmailRequest and
 * VerifyEmailCallback. validateEmail and validateEmailAndCode write the first failing reason to a
 * builder, and startCountdown runs EmailCodeCountdownTask once per second.
 */
package com.velralio.businesstravel.modules.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.api.member.AddEmailRequest;
import com.velralio.businesstravel.api.member.MemberValidateEmailRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EmailAuthenticateActivity extends BaseActivity {

    protected EditTextClearView emailInput;
    protected EditTextClearView yzmInput;
    protected Button getYzmButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_authenticate);
        initViews();
    }

    @Override
    protected void initViews() {
        emailInput = (EditTextClearView) findViewById(R.id.emailEditTextClearView);
        // Text input of the email variation.
        emailInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Set even when the stored value is empty, unlike the phone field in BaseLoginActivity,
        // which is filled only when non-empty.
        emailInput.getEditText().setText(AccountPrefs.getEmail(context));


        yzmInput = (EditTextClearView) findViewById(R.id.yzmEditTextClearView);
        // Number-only keyboard for the code, which validateEmailAndCode requires to be 4
        // characters.
        yzmInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        getYzmButton = (Button) findViewById(R.id.getYzmButton);
        // onCreate calls initViews, which in turn wires listeners and the title bar, so setup
        // runs once here.
        initListeners();
        initTitleBar();
    }

    @Override
    protected void initListeners() {
        getYzmButton.setOnClickListener(new EmailAuthenticateSubmitListener(this, context));
        // The verify button is looked up here, not in initViews, and is not kept in a field.
        Button verifyButton = (Button) findViewById(R.id.submitButton);

        verifyButton.setOnClickListener(new EmailAuthenticateVerifyListener(this, context));
    }


    @Override
    protected void initTitleBar() {
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("企业邮箱验证");
        titleBar.setLeftButtonIcon(R.drawable.btn_title_back);
        titleBar.setLeftButton(0, "返回", R.color.text_blue);
        titleBar.setLeftClickListener(new EmailAuthenticateFinishClickListener(this));
        titleBar.setRightLayoutVisibility(View.INVISIBLE);

    }

    /**
     * Only checks that the email is not blank; there is no format check, and sb is appended to
     * without being cleared.
     */
    protected boolean validateEmail(StringBuilder sb) {
        boolean bIsValidate = false;
        if (TextUtils.isEmpty(emailInput.getEditText().getText().toString())) {
            sb.append("请输入邮箱");
        } else {
            bIsValidate = true;
        }
        return bIsValidate;
    }


    /**
     * Checks stop at the first failure: email present, then code present, then a code length of
     * exactly 4, so "12345" fails the last check.
     */
    protected boolean validateEmailAndCode(StringBuilder sb) {
        boolean bIsValidate = false;
        if (TextUtils.isEmpty(emailInput.getEditText().getText().toString())) {
            sb.append("请输入邮箱");
        } else if (TextUtils.isEmpty(yzmInput.getEditText().getText().toString())) {
            sb.append("请输入验证码");
        } else if (4 != yzmInput.getEditText().getText().toString().length()) {
            sb.append("请输入正确验证码");
        } else {
            bIsValidate = true;
        }

        return bIsValidate;
    }


    /**
     * Each call creates a new one-thread scheduler, and the task receives that executor. Its first
     * run comes after 1000 ms, then every 1000 ms.
     */
    protected void startCountdown() {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(new EmailCodeCountdownTask(this, scheduledExecutorService),
                1000, 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * Reads the field at call time, so edits made after a code was sent change what the next
     * request carries.
     */
    final void sendEmailCode() {
        HttpRequestManager.getInstance().sendRequestWithCharset(new AddEmailRequest
                (context, emailInput.getEditText().getText().toString()), new SendEmailCodeCallback
                (this));
    }

    final void submitVerifyCode() {
        HttpRequestManager.getInstance().sendRequestWithCharset(new MemberValidateEmailRequest
                (context,
                        yzmInput.getEditText().getText().toString()),
                new VerifyEmailCallback(this));
    }


}
