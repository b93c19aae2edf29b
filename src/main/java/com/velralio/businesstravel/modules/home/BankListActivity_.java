/*
 * Subclass that wires BankListActivity's views in code and offers intent builders for starting it.
 * onCreate makes its own OnViewChangedNotifier current while super.onCreate runs, registering this
 * activity as a listener on it, then restores the previous notifier and sets the layout. Each
 * setContentView variant then notifies the injector, which calls onViewChanged to look up titleBar
 * and listView and run initViews. Starting plain BankListActivity skips this binding and leaves
 * those fields null.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.view.TitleNavBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankListActivity_
        extends BankListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back after super.onCreate; bindInjector
        // registers with whichever notifier is current, which is why it runs inside this window.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // The layout is set after the notifier is restored; the setContentView override below then
        // triggers onViewChanged.
        setContentView(R.layout.activity_bank_list);
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each layout change rebinds the views and reruns initViews, so a second
        // setContentView call sends the bank request again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the current layout lacks that id.
        titleBar = ((TitleNavBarView) hasViews.findViewById(R.id.titleNavBarView));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        initViews();
    }

    public static class IntentBuilder {
        private final Intent intent;

        private Context context;
        private Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // getActivity returns null while the fragment is detached, which would leave the
            // context null; build only from an attached fragment.
            context = fragment.getActivity();
            intent = new Intent(context, BankListActivity_.class);
        }

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, BankListActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * The fragment is preferred so its onActivityResult gets the result, then an Activity
         * context; any other context starts the screen with no result delivered and the request
         * code ignored.
         */
        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
