/*
 * Enterprise certification screen. initViews binds the views, draws the unverified layout while
 * certificationInfo is still null, sets up the title and two entry rows, then sends
 * GetManagedRequest with LoadUserInfoCallback. showCertification switches between the
 * verify-options layout and the company details based on certificationInfo. A RESULT_OK for
 * request code 0 sends the status request again.
 */
package com.velralio.businesstravel.modules.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.api.member.GetManagedRequest;

public class EnterpriseCertificationActivity extends BaseActivity {


    private TextView authenticateTextView;

    private ViewGroup validateLayout;

    private ViewGroup companynameLayout;

    private ViewGroup showmsgLayout;

    private TextView companynameTextView;

    private TextView showmsgTextView;
    
    /**
     * Package-visible and not assigned in this class. showCertification treats null like
     * unverified, except that it leaves the status text unchanged.
     */
    Verification certificationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_certification);
        initViews();
    }

    @Override
    protected void initViews() {
        authenticateTextView = (TextView)findViewById(R.id.authenticateTextView);
        
        validateLayout = (ViewGroup)findViewById(R.id.validateLayout);
        
        companynameLayout = (ViewGroup)findViewById(R.id.companynameLayout);
        
        showmsgLayout = (ViewGroup)findViewById(R.id.showmsgLayout);
        companynameTextView = (TextView)findViewById(R.id.companynameTextView);
        showmsgTextView = (TextView)findViewById(R.id.showmsgTextView);

        // Runs before the request, so the screen first shows the verify options; certificationInfo
        // has not been assigned yet on a fresh instance.
        showCertification();

        initTitleBar();
        initListeners();
        loadCertificationStatus();
    }

    
    final void showCertification() {
    	// Verified: the verify rows are hidden and the company and bankCard values are shown. Both
    	// text views are set only in this branch.
    	if(certificationInfo!=null && certificationInfo.isVerified()){
    		authenticateTextView.setText(certificationInfo.getVerifyStatusText());
    		validateLayout.setVisibility(View.GONE);
    		companynameLayout.setVisibility(View.VISIBLE);
    		showmsgLayout.setVisibility(View.VISIBLE);
    		companynameTextView.setText(certificationInfo.company);
    		showmsgTextView.setText(certificationInfo.bankCard);
    	}
    	else{
    		// Unverified or not yet loaded: only a loaded record updates the status text, then the
    		// verify rows show and the detail rows hide.
    		if(certificationInfo!=null){
    			authenticateTextView.setText(certificationInfo.getVerifyStatusText());
    		}
    		validateLayout.setVisibility(View.VISIBLE);
    		companynameLayout.setVisibility(View.GONE);
    		showmsgLayout.setVisibility(View.GONE);
    	}
    }

    @Override
    protected void initListeners() {
        ViewGroup emailAuthenticateLayout = (ViewGroup)findViewById(R.id.emailAuthenticateLayout);
        emailAuthenticateLayout.setOnClickListener(new OpenEmailAuthListener(this));

        ViewGroup cardAuthenticateLayout = (ViewGroup)findViewById(R.id.cardAuthenticateLayout);
        cardAuthenticateLayout.setOnClickListener(new OpenCardAuthListener(this));

    }

    @Override
    protected void initTitleBar() {
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("企业认证");
        titleBar.setLeftButtonIcon(R.drawable.btn_title_back);
        titleBar.setLeftButton(0, "返回", R.color.text_blue);
        titleBar.setLeftClickListener(new FinishActivityListener(this));
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
    }

    /**
     * Called from initViews and again from onActivityResult; each call sends a new
     * GetManagedRequest.
     */
    private void loadCertificationStatus() {
        HttpRequestManager.getInstance().sendRequestWithCharset(new GetManagedRequest(context), new LoadUserInfoCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are logged before the switch, including results that are then ignored.
        Logger.info("requestCode : " + requestCode);
        Logger.info("resultCode : " + resultCode);
        // Only request code 0 with RESULT_OK reloads; any other request code, or a canceled
        // result, leaves the screen as it is.
        switch (requestCode) {
            case 0:
                switch(resultCode){
	                case Activity.RESULT_OK:
	                	loadCertificationStatus();
	                break;
                }
                break;
            default:


        }
    }

}
