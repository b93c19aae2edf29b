/*
 * Subway station picker. It turns the Poi list passed in the "Pois" extra into display labels and
 * shows them under the title 选择地铁站. It closes with a top-to-bottom slide from either the 取消 button
 * or the back key. Item clicks go to a SubwayItemClickListener that receives this activity.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectSubwayActivity extends BaseActivity {

    private SimpleListAdapter adapter;
    private ListView listView;

    /**
     * Replaced by the Pois extra in initViews. Labels are built in the same order, so list
     * position i belongs to pois.get(i).
     */
    List<Poi> pois = new ArrayList<Poi>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_subway);
        initViews();
    }

    @Override
    protected void initViews() {
        // Requires the "Pois" extra; without it pois is null and the loop below throws.
        pois = (List<Poi>) getIntent().getSerializableExtra("Pois");
        List<String> subways = new ArrayList<String>();
        for (Poi p : pois) {
            String name = p.name;
            // Each label falls back from name to alias to address when the earlier one is an empty
            // string. For example, an empty name with alias "East Gate" gives "East Gate". A null
            // name is not replaced, since "".equals(null) is false.
            if ("".equals(name)) name = p.alias;
            if ("".equals(name)) name = p.address;
            subways.add(name);
        }
        listView = (ListView) findViewById(R.id.listView);
        adapter = new SimpleListAdapter(context, subways, "");
        listView.setAdapter(adapter);

        initListeners();
        setupTitleBar();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new SubwayItemClickListener(this));
    }

    @Override
    protected void setupTitleBar() {
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("选择地铁站");
        titleNavBarView.setTitleBackgroundColor(R.color.bg_title_dialog);

        titleNavBarView.setLeftButton(0, "取消", R.color.text_blue);
        // The left button is labelled 取消, and its clicks go to SelectSubwayConfirmClickListener.
        titleNavBarView.setLeftClickListener(new SelectSubwayConfirmClickListener(this));

        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
    }

    final void closeActivity() {
        finish();
        // The exit animation is set right after finish so that it applies to this close.
        overridePendingTransition(R.anim.activity_alpha_fixed, R.anim.activity_top_bottom_exit_anim_translate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            // Back goes through closeActivity and returns true, so the default back handling does
            // not also finish the activity without the slide animation. Every other key is left to
            // the superclass.
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
