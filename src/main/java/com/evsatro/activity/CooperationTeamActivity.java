/*
 * Shows the nearby delivery teams in a RecyclerView. The teams list is shared by reference with
 * NearbyTeamAdapter: onHttpRequest refills it in place and notifies the adapter. The click
 * listener indexes into the same list to dial the team's number. tvEmpty is shown only while the
 * list is empty.
 */
package com.evsatro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.adapters.NearbyTeamAdapter;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.HttpMethod;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.NearbyTeam;
import com.evsatro.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * For a courier without a team (and without a referrer): the delivery teams nearby, each with a
 * button to call it.
 */
public class CooperationTeamActivity extends BaseActivity {
    private static final int GET_NEARBY_TEAMS = 1;

    /**
     * Final and shared with the adapter, so it must be changed in place rather than replaced.
     */
    private final List<NearbyTeam> teams = new ArrayList<>();
    private NearbyTeamAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cooperation_team);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("合作团队");
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearbyTeamAdapter(teams);
        // The position indexes the same list the adapter draws from, so the number dialled is the
        // one on that row.
        adapter.setListener(position -> CommonUtils.call(this, teams.get(position).getTeam_tel()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void fetchData() {
        doHttp(GET_NEARBY_TEAMS, HttpMethod.GET, UrlConstants.GET_NEARBY_TEAMS, null, CooperationTeamActivity.class);
    }

    @Override
    protected void onHttpRequest(int flag, JSONObject res) {
        if (res == null) {
            CommonUtils.toast("网络异常");
            return;
        }
        // A failed reply keeps the previously shown teams and the current empty-view state.
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"));
            return;
        }
        teams.clear();
        // data is parsed as a JSON array string into NearbyTeam objects.
        teams.addAll(JSON.parseArray(res.getString("data"), NearbyTeam.class));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
