/*
 * Fetches the notices (GET_NOTICE_LIST) into a list that NotificationAdapter shows directly, with
 * an empty label when there are none. Opening an unread notice, status "0", first posts
 * READ_NOTICE, then starts the content screen at once without waiting. When the read answer
 * arrives the whole list is fetched again, so the row takes the server's new status.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.adapters.NotificationAdapter;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.HttpMethod;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.Notification;
import com.evsatro.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The courier's notices (the main screen's bell). Opening one marks it read on the server, which
 * lowers the unread count the main screen shows, and shows it in NotificationContentActivity.
 */
public class NotificationActivity extends BaseActivity {
    private static final int GET_NOTICE_LIST = 1;
    private static final int READ_NOTICE = 2;

    /**
     * The adapter holds this same list object, so it is refilled in place with clear and addAll,
     * never replaced. notifyDataSetChanged must follow each change.
     */
    private final List<Notification> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notification);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("通知消息");
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(notifications);
        // The adapter reports the tapped position, which indexes notifications directly.
        adapter.setIRecyclerViewItemClick(this::open);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void fetchData() {
        doHttp(GET_NOTICE_LIST, HttpMethod.GET, UrlConstants.GET_NOTICE_LIST, null, NotificationActivity.class);
    }

    private void open(int position) {
        Notification notification = notifications.get(position);
        // The constant is on the left, so a null status is neither treated as unread nor throws.
        // Any value other than "0" skips the READ_NOTICE post.
        if ("0".equals(notification.getStatus())) {
            doHttp(READ_NOTICE, HttpMethod.POST, UrlConstants.READ_NOTICE,
                    Collections.singletonMap("id", notification.getId()), NotificationActivity.class);
        }
        Intent intent = new Intent(this, NotificationContentActivity.class);
        intent.putExtra("notification", notification);
        startActivity(intent);
    }

    @Override
    protected void onHttpRequest(int flag, JSONObject res) {
        // Both requests share this handler, and an error from either only toasts. A failed
        // READ_NOTICE therefore leaves the list as it was.
        if (res == null) {
            CommonUtils.toast("网络异常");
            return;
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"));
            return;
        }
        // notifications is cleared before being refilled, so a repeat fetch replaces the rows
        // rather than adding duplicates.
        if (flag == GET_NOTICE_LIST) {
            notifications.clear();
            notifications.addAll(JSON.parseArray(res.getString("data"), Notification.class));
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (flag == READ_NOTICE) {
            // The list shows the notice as read from the server's answer.
            fetchData();
        }
    }
}
