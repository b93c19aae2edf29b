/*
 * Lists banks fetched by a BankListRequest and closes with a custom exit animation. Once titleBar
 * and listView are bound, initViews sets up the title bar, attaches the item click listener and
 * sends the request through HttpRequestManager with a BankListCallback bound to this activity.
 * Both the cancel button and the hardware back key end in closeWithAnimation.
 */
package com.velralio.businesstravel.modules.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Option;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;
import com.velralio.businesstravel.order.request.BankListRequest;
import com.android.support.jhf.http.HttpRequestManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bank_list)
public class BankListActivity extends BaseActivity {

    @ViewById(R.id.titleNavBarView)
    protected TitleNavBarView titleBar;
    @ViewById(R.id.listView)
    protected ListView listView;

    List<Option> banks;
    SimpleListAdapter adapter;

    /**
     * The generated subclass also calls this from onViewChanged, so it runs once the views are
     * bound; titleBar and listView must not be used before then.
     */
    @AfterViews
    @Override
    protected void initViews() {
        this.initTitleBar();
        this.initListeners();

        requestBanks();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new BankListItemClickListener(this));
    }

    @Override
    protected void initTitleBar() {
        titleBar.showMessage("发卡银行");
        titleBar.setLeftButton(0, "取消", R.color.text_blue);
        titleBar.setLeftClickListener(new BankListCloseClickListener(this));
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
    }

    private void requestBanks() {
        BankListRequest request = new BankListRequest(context);
        // The reply is handled asynchronously by BankListCallback, which receives this activity.
        HttpRequestManager.getInstance().sendRequestWithCharset(request, new BankListCallback(this));
    }

    /**
     * The plain (non-generic) form that the generated BankListActivity_ needs for HasViews.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    final void closeWithAnimation() {
        // overridePendingTransition comes right after finish so the given animations replace the
        // default ones for this close.
        this.finish();
        this.overridePendingTransition(R.anim.activity_alpha_fixed, R.anim.activity_top_bottom_exit_anim_translate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.closeWithAnimation();
            // Returning true consumes the key, so the default back handling, with its standard
            // animation, does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
