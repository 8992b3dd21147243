/*
 * Shows the user's history orders as swipeable tabs. Each tab is a HistoryOrderFragment, told
 * which list to show by an integer "type" argument: 1 for completed, 2 for revoked and 3 for relay
 * completed. The third tab is added only when the cached user's relay_mode_status is 1. A search
 * button in the title bar opens HistorySearchOrderActivity, and the activity fetches no data
 * itself.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.base.BaseActivity;
import com.evsatro.fragment.HistoryOrderFragment;
import com.evsatro.global.GlobalVariables;
import com.evsatro.util.CommonFuncKt;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class HistoryOrderActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageButton btnBack, btnRight;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_orders);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());

        btnRight = findViewById(R.id.btn_right);
        // The title bar's right button is made visible and given the search icon, because it
        // serves as the entry to order search here.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.mipmap.icon_search);
        btnRight.setOnClickListener(view -> {
            // 跳转订单搜索页面
            startActivity(new Intent(this, HistorySearchOrderActivity.class));
        });

        tvTitle = findViewById(R.id.tv_title);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
        tvTitle.setText("历史订单");
    }

    @Override
    protected void initVariables() {
        Bundle data0 = new Bundle();
        data0.putInt("type", 1);
        Bundle data1 = new Bundle();
        data1.putInt("type", 2);

        FragmentPagerItemAdapter adapter;

        // A relay_mode_status of 1 adds a third tab, and any other value gives two. Either way,
        // tabs 0 and 1 are always completed and revoked.
        if (GlobalVariables.INSTANCE.getUser().getRelay_mode_status() == 1) {
            Bundle data2 = new Bundle();
            data2.putInt("type", 3);
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                    FragmentPagerItems.with(this)
                            .add("已完成", HistoryOrderFragment.class, data0)
                            .add("已撤销", HistoryOrderFragment.class, data1)
                            .add("已完成(接力)", HistoryOrderFragment.class, data2)
                            .create());
        } else {

            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                    FragmentPagerItems.with(this)
                            .add("已完成", HistoryOrderFragment.class, data0)
                            .add("已撤销", HistoryOrderFragment.class, data1)
                            .create());
        }

        // The adapter must be set before setViewPager, because the tab layout builds its tabs from
        // the pager's adapter.
        pager.setAdapter(adapter);
        tabLayout.setViewPager(pager);

        tabLayout.setTextSelectColor(CommonFuncKt.colorResources(R.color.text_blue));
        tabLayout.setTabPadding(0);
    }

    @Override
    protected void fetchData() {
    }

}
