/*
 * Shows a paged list of appeal records for one state, which is passed in through the fragment
 * arguments, and loads them from the server one page at a time. The first page is requested when
 * the fragment first becomes visible. Later pages are requested by the scroll listener when the
 * user reaches the end of the list. getLogs shares mPage, isLoading, isNoMore and appealLogs with
 * that listener and with the inner adapter, which draws every row with a status label chosen by
 * the same state. Tapping a row opens one of two detail screens, picked by the record's category.
 */
package com.evsatro.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.activity.AppealDetailActivity;
import com.evsatro.base.BaseFragment;
import com.evsatro.checkManager.activity.CheckDetailActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.listener.EndlessRecyclerOnScrollListener;
import com.evsatro.model.AppealLog;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.LoadMoreWrapper;
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * 申述记录
 */

public class AppealFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private LinearLayout llNoAppeal;
    /**
     * Wraps the inner Adapter, and it is this wrapper that gets the load-state changes and
     * notifyDataSetChanged calls.
     */
    private LoadMoreWrapper adapter;

    /**
     * Sent as the "state" query parameter and also used by the adapter's switch; with the default
     * 0, no case in that switch matches.
     */
    private int state = 0;
    /**
     * The next page to request: reset to 1 on first visibility and advanced only after a
     * successful, non-empty page.
     */
    private int mPage = 1;
    /**
     * Blocks duplicate page requests; set by the scroll listener and cleared by both request
     * callbacks.
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener stops asking for pages.
     */
    private boolean isNoMore = false;
    private List<AppealLog> appealLogs = new ArrayList<>();
    /**
     * Set by any response, even a failed one, but not by onError, so a network error makes the
     * next visibility change try the first page again.
     */
    private boolean isLoaded = false;

    /**
     * Set when the first highlight animation ends; after that, every newly bound row takes the
     * plain animation branch.
     */
    private boolean isShowAnim = false;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //填充布局 必须
        view = inflater.inflate(R.layout.fragment_appeal, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        llNoAppeal = view.findViewById(R.id.ll_no_appeal);

        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mActivity));
    }


    @Override
    protected void fetchData() {
    }

    @Override
    protected void initVariables() {
        // Needs an argument bundle to be set when the fragment is created; a missing "state" key
        // falls back to 0.
        state = getArguments().getInt("state", 0);

        adapter = new LoadMoreWrapper(new Adapter());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {   //滑到继续加载
                // Both flags must be clear, so repeated scroll events during a request or after
                // the last page do nothing.
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(adapter.LOADING);
                    getLogs();    //获取数据
                    // Set right after the asynchronous request is queued; the callbacks reset it
                    // when the reply arrives.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        // Loads only until the first response comes back; later visibility changes keep the
        // current list.
        if (isVisibleToUser && !isLoaded) {
            mPage = 1;
            //第一次可见时
            showProgressDialog();
            getLogs();
        }
    }

    private void getLogs() {
        // The request is tagged with this class and carries the current state and page, so the
        // page value must be right before each call.
        OkHttpUtils.get().url(UrlConstants.LIST_APPEAL).headers(CommonUtils.getHeader()).tag(AppealFragment.class)
                .addParams("state", String.valueOf(state))
                .addParams("page", String.valueOf(mPage))
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Set before the code and null checks, so a server error still counts as
                        // loaded and is not retried on visibility.
                        isLoaded = true;
                        dismissProgressDialog();
                        isLoading = false;
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                            return;
                        }

                        // Page 1 replaces the list instead of adding to it.
                        if (mPage == 1) {
                            appealLogs.clear();
                        }
                        JSONObject data = response.getJSONObject("data");
                        List<AppealLog> appeals = JSON.parseArray(data.getString("list"), AppealLog.class);
                        // An empty first page shows the placeholder and hides the list; returning
                        // here leaves mPage at 1.
                        if (mPage == 1 && appeals.size() == 0) {  //没有数据
                            llNoAppeal.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        llNoAppeal.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // An empty later page means the end of the data, so paging stops without
                        // advancing mPage.
                        if (appeals.size() == 0) {
                            //已经没有数据
                            adapter.setLoadState(adapter.LOADING_END);
                            isNoMore = true;
                            return;
                        }
                        appealLogs.addAll(appeals);
                        adapter.notifyDataSetChanged();

                        // Compares the total list size, not this page's size: a first page of 10
                        // gives 10 < 15 and ends paging, while 15 then 8 gives 23, leaves isNoMore
                        // false and moves mPage to 3.
                        if (appealLogs.size() < 15) {
                            //已经没有数据
                            adapter.setLoadState(adapter.LOADING_END);
                            isNoMore = true;
                        } else {
                            isNoMore = false;
                        }
                        // Advanced only here, after records were added, so a failed or empty reply
                        // asks for the same page next time.
                        mPage++;
                    }
                });
    }

    /**
     * Category "17" opens the check detail screen with the related id and type "2"; any other
     * category opens the appeal detail screen with the log id.
     */
    public void onItemClick(int position) {
        AppealLog log = appealLogs.get(position);
        if (Objects.equals(log.getCatgory(), "17")) {
            Intent intent = new Intent(mActivity, CheckDetailActivity.class);
            intent.putExtra("applyId", log.getRelateId());
            intent.putExtra("type", "2");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, AppealDetailActivity.class);
            intent.putExtra("log_id", log.getLog_id());
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads appealLogs directly, so the list and getItemCount always agree without a copy.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {    //申述列表的适配器

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_appeal, parent, false));  //把item布局的文件载入到我们写的ViewHoder里
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, final int position) {
            AppealLog log = appealLogs.get(position);

            holder.tvCategoryDesc.setText(log.getCategory_desc());
            // The amount is always shown with a leading minus sign.
            holder.tvMoney.setText("-" + log.getMoney());    //添加信息到控件上
            // The label, colours, time field and message come from the fragment's state, not from
            // the record, so every row in one list looks the same.
            switch (state) {
                case 1:
                    holder.tvStatus.setText("已通过");
                    holder.tvStatus.setTextColor(CommonFuncKt.colorResources(R.color.text_green));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_green);
                    holder.tvAppealTime.setText("处理时间：" + log.getAudit_time());
                    holder.tvStatusDesc.setText("您的申述已通过，罚款已返还至账户");
                    break;
                case 2:
                    holder.tvStatus.setText("待处理");
                    holder.tvStatus.setTextColor(CommonFuncKt.colorResources(R.color.text_orange));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_yellow);
                    holder.tvAppealTime.setText("申述时间：" + log.getAppeal_time());
                    holder.tvStatusDesc.setText("您的申述已提交，待管理员审核");
                    break;
                case 3:
                    holder.tvStatus.setText("已拒绝");
                    holder.tvStatus.setTextColor(CommonFuncKt.colorResources(R.color.text_red));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_red);
                    holder.tvAppealTime.setText("处理时间：" + log.getAudit_time());
                    holder.tvStatusDesc.setText("您的申述已被拒绝，点击查看详情>>");
                    break;
            }
            // Captures the position at bind time and passes it to onItemClick, which indexes
            // appealLogs with it.
            holder.itemView.setOnClickListener(view -> {
                onItemClick(position);
            });
            // Hides the divider on the last row only; it must be shown again in the else branch
            // because holders are recycled.
            if (position == getItemCount() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            // Unread-flagged rows animate only until the first animation ends, so every such row
            // bound during those 2000 ms also animates.
            if (log.getIs_read().equals("1") && !isShowAnim) {
                // "BackgroundColor" makes the animator call setBackgroundColor on llContent;
                // ArgbEvaluator blends each colour channel separately instead of stepping the
                // packed int.
                ObjectAnimator colorAnim = ObjectAnimator.ofInt(holder.llContent, "BackgroundColor", 0xFFFFFFFF,
                        0x0FFF9F20, 0xFFFFFF);
                colorAnim.setDuration(2000);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isShowAnim = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                colorAnim.start();
            } else {
                // The other branch still runs a 2000 ms animation, which resets the background of
                // a recycled holder that may have been highlighted.
                ObjectAnimator colorAnim = ObjectAnimator.ofInt(holder.llContent, "BackgroundColor", 0xFFFFFF,
                        0xFFFFFFFF, 0xFFFFFF);
                colorAnim.setDuration(2000);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.start();
            }
        }

        @Override
        public int getItemCount() {   //返回列表的元素的个数，就是循环的次数
            return appealLogs.size();
        }

        /**
         * Looks up each child view once per holder so binding does not search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCategoryDesc;
            TextView tvMoney;
            TextView tvStatus;
            TextView tvStatusDesc;
            TextView tvAppealTime;
            View viewLine;
            LinearLayout llContent;

            ViewHolder(View view) {
                super(view);
                tvCategoryDesc = view.findViewById(R.id.tv_category_desc);
                tvMoney = view.findViewById(R.id.tv_money);
                tvStatus = view.findViewById(R.id.tv_status);
                tvStatusDesc = view.findViewById(R.id.tv_status_desc);
                tvAppealTime = view.findViewById(R.id.tv_appeal_time);
                viewLine = view.findViewById(R.id.view_line);
                llContent = view.findViewById(R.id.ll_content);
            }
        }
    }
}
