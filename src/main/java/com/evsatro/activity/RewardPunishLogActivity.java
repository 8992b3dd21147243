/*
 * Shows a paged list of reward or punishment records for a chosen date range and opens a detail
 * screen when a row is tapped. The intent extra "type" picks the title and is sent with every
 * query. The today, 7-day and 30-day buttons call setData and then getLogs, while the filter
 * button opens a CalendarPopwindow whose callback setDate does the same job. getLogs fetches page
 * mPage, adds the rows to rewardPunishLogs and advances mPage, and the scroll listener asks for
 * further pages. initVariables uses views found in initView, so it must run after it, and
 * fetchData needs both.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.checkManager.activity.CheckDetailActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.listener.EndlessRecyclerOnScrollListener;
import com.evsatro.model.RewardPunishLog;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.LoadMoreWrapper;
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager;
import com.evsatro.views.CalendarPopwindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * RewardPunishLogActivity
 * @Description:奖罚记录页面
 */
public class RewardPunishLogActivity extends BaseActivity implements View.OnClickListener, CalendarPopwindow.OnChangeTimeListener {
    /**
     * Read from the intent with default 0; any value other than 1 shows the punishment title, and
     * the raw number goes out as the "type" query parameter.
     */
    private int type;//0为惩罚记录，1为奖励记录

    private ImageButton btnBack;
    private TextView tvTitle, tvToday, tvSevenDays, tvThirtyDays, tvFilter, tvDate, tvNoLogTips;
    private LinearLayout llNoLog;
    private RecyclerView mRecyclerView;
    /**
     * rewardPunishAdapter binds the rows, but the RecyclerView holds the LoadMoreWrapper, so
     * refresh calls and footer load states go through adapter.
     */
    private Adapter rewardPunishAdapter;
    private LoadMoreWrapper adapter;

    /**
     * Shared by the adapter and the network callbacks; a page-1 response clears it so a new range
     * replaces the old rows.
     */
    private List<RewardPunishLog> rewardPunishLogs = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by setData and setDate, and raised only after a non-empty
     * page arrives.
     */
    private int mPage = 1;
    /**
     * Each getLogs call raises this and its callbacks compare their captured id, so only the
     * newest request applies; if 7 days is tapped and then 30 days before the first reply, the
     * reply with id 1 is dropped because requestSeq is 2.
     */
    private int requestSeq = 0;
    /**
     * isLoading stops overlapping load-more requests; isNoMore is set by an empty page after the
     * first and cleared by any non-empty page.
     */
    private boolean isLoading = false, isNoMore = false;
    /**
     * setData fills these as yyyy-MM-dd; setDate stores whatever strings the popup passes.
     */
    private String start_time="", end_time="";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reward_punish_log);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvToday = findViewById(R.id.tv_today);
        tvToday.setOnClickListener(this);
        tvSevenDays = findViewById(R.id.tv_seven_days);
        tvSevenDays.setOnClickListener(this);
        tvThirtyDays = findViewById(R.id.tv_thirty_days);
        tvThirtyDays.setOnClickListener(this);
        tvFilter = findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(this);
        tvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        llNoLog = findViewById(R.id.ll_no_log);
        tvNoLogTips = findViewById(R.id.tv_no_log_tips);
    }

    @Override
    protected void initVariables() {
        type = getIntent().getIntExtra("type", 0);
        String titleTxt = "";
        if (type == 1){
            titleTxt = "奖励记录";
        }else {
            titleTxt = "惩罚记录";
        }
        tvTitle.setText(titleTxt);
        String tipsTxt = "该时间段内没有" + titleTxt;
        tvNoLogTips.setText(tipsTxt);

        rewardPunishAdapter = new RewardPunishLogActivity.Adapter();
        adapter = new LoadMoreWrapper(rewardPunishAdapter);
        // Fires when the list scrolls near its end; the flags allow at most one load-more request
        // at a time and none after the last page.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 加载更多
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(adapter.LOADING);
                    getLogs();
                    isLoading = true;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        // setData(0) makes today both start and end and resets mPage to 1 before the first
        // request.
        setData(0);
        getLogs();
    }

    private void getLogs(){
        final int requestId = ++requestSeq;
        OkHttpUtils.get()
                .url(UrlConstants.LIST_REWARD_PUNISH_LOGS)
                .headers(CommonUtils.getHeader())
                .params(getParam())
                .tag(RewardPunishLogActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A newer request has started since this one, so this error belongs to an
                        // old query and is ignored.
                        if (requestId != requestSeq) {
                            return;
                        }
                        CommonUtils.toast("网络异常");
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int i) {
                        if (requestId != requestSeq) {
                            return;
                        }
                        // Cleared before the null and code checks, so a failed page can be retried
                        // on the next scroll.
                        isLoading = false;
                        if (jsonObject == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        int code = jsonObject.getIntValue("code");
                        if (code != 200) {
                            CommonUtils.toast(jsonObject.getString("message"));
                            return;
                        }

                        // Page 1 means a fresh query, so old rows go before new ones are added.
                        if (mPage == 1){
                            rewardPunishLogs.clear();
                        }

                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        List<RewardPunishLog> subList = JSON.parseArray(dataObject.getString("list"), RewardPunishLog.class);
                        // An empty first page shows the empty view and returns early, leaving
                        // mPage at 1.
                        if (mPage == 1 && subList.size() == 0){
                            llNoLog.setVisibility(View.VISIBLE);
                            rewardPunishLogs.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }else {
                            llNoLog.setVisibility(View.GONE);
                        }

                        // An empty later page means the end was reached: the footer shows its end
                        // state and load-more stops.
                        if (subList.size() == 0) {
                            // 没有更多数据
                            adapter.setLoadState(adapter.LOADING_END);
                            isNoMore = true;
                        } else {
                            rewardPunishLogs.addAll(subList);
                            adapter.notifyDataSetChanged();
                            // 本页加载完成
                            adapter.setLoadState(adapter.LOADING_COMPLETE);
                            mPage++;
                            isNoMore = false;
                        }
                    }
                });
    }

    /**
     * Built from the current fields at call time, so setData or setDate must run before getLogs
     * for a new range to take effect.
     */
    private HashMap<String, String> getParam(){
        HashMap<String, String> map = new HashMap<>();
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("page", String.valueOf(mPage));
        map.put("type", String.valueOf(type));
        return map;
    }

    /**
     * 计算查询的日期范围：从desToday天之前到今天
     * @param desToday 开始日期距今天的天数
     */
    private void setData(int desToday) {
        // Today's date is read before the calendar is moved, so end_time stays today while
        // start_time moves back.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int day = ca.get(Calendar.DATE);//获取日
        // Calendar.add carries across month and year boundaries, so the start date is always a
        // valid date.
        ca.add(Calendar.DATE, -desToday);//往前推desToday天

        int startYear = ca.get(Calendar.YEAR);//获取年份
        int startMonth = ca.get(Calendar.MONTH) + 1;//获取月份
        int startDay = ca.get(Calendar.DATE);//获取日

        // Values under 10 get a leading zero: month 3 and day 12 give "03-12", while month 11 and
        // day 5 give "11-05".
        start_time = ""+startYear+"-"+(startMonth>=10?"":"0")+startMonth+"-"+(startDay>=10?"":"0")+startDay;
        end_time = ""+year+"-"+(month>=10?"":"0")+month+"-"+(day>=10?"":"0")+day;
        tvDate.setVisibility(View.VISIBLE);
        tvDate.setText(start_time+"～"+end_time);
        mPage = 1;
    }

    /**
     * Paints all four buttons black and then highlights the chosen one; index 0 to 2 reload with a
     * range of 0, 7 or 30 days back, and 3 only opens the popup and waits for setDate.
     */
    private void switchTV(int index){
        // The array order must match the indices onClick passes, or the wrong button is
        // highlighted.
        TextView tvs[] = new TextView[]{tvToday, tvSevenDays, tvThirtyDays, tvFilter};
        for (int i = 0; i < tvs.length; i++){
            TextView tv = tvs[i];
            tv.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
            tv.setBackgroundDrawable(CommonFuncKt.drawableResources(R.drawable.bg_1dp_stroke_black));
        }
        tvs[index].setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
        tvs[index].setBackground(CommonFuncKt.drawableResources(R.drawable.bg_1dp_stroke_blue));
        switch (index){
            case 0:
                setData(0);
                getLogs();
                break;
            case 1:
                setData(7);
                getLogs();
                break;
            case 2:
                setData(30);
                getLogs();
                break;
            case 3:
                CalendarPopwindow calendarPopwindow = new CalendarPopwindow(this, "");
                calendarPopwindow.setOnChangeTimeListener(this);
                calendarPopwindow.showPopWindow(tvFilter);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the calendar popup: stores the picked range, restarts at page 1 and reloads.
     */
    @Override
    public void setDate(String start, String end){
        start_time = start;
        end_time = end;
        tvDate.setText(start_time+"～"+end_time);
        mPage = 1;
        getLogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_today:
                switchTV(0);
                break;
            case R.id.tv_seven_days:
                switchTV(1);
                break;
            case R.id.tv_thirty_days:
                switchTV(2);
                break;
            case R.id.tv_filter:
                switchTV(3);
                break;
            default:
                break;
        }
    }

    /**
     * position indexes rewardPunishLogs, the same list the adapter binds, so it matches the tapped
     * row.
     */
    public void onItemClick(int position) {
        RewardPunishLog log = rewardPunishLogs.get(position);
        // Logs with category "17" open CheckDetailActivity with the related id and type "1"; all
        // other logs open RewardPunishDetailActivity by log_id.
        if (Objects.equals(log.getCatgory(), "17")){
            Intent intent = new Intent(this, CheckDetailActivity.class);
            intent.putExtra("applyId", log.getRelateId());
            intent.putExtra("type", "1");
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, RewardPunishDetailActivity.class);
            intent.putExtra("log_id", log.getLog_id());
            startActivity(intent);
        }
    }

    /**
     * Kept as an inner class so it can read rewardPunishLogs and call onItemClick on the activity.
     */
    public class Adapter extends RecyclerView.Adapter<RewardPunishLogActivity.Adapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvTypeDesc, tvDesc, tvMoney, tvCreateTime;

            public ViewHolder(View itemView){
                super(itemView);
                tvTypeDesc = itemView.findViewById(R.id.tv_type_desc);
                tvDesc = itemView.findViewById(R.id.tv_desc);
                tvMoney = itemView.findViewById(R.id.tv_money);
                tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            }
        }

        @Override
        public RewardPunishLogActivity.Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(RewardPunishLogActivity.this).inflate(R.layout.item_reward_punish_log, viewGroup, false);
            return new RewardPunishLogActivity.Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RewardPunishLogActivity.Adapter.ViewHolder viewHolder, int i) {
            // The position is captured at bind time, and the click lambda uses this value.
            final int pos = i;
            final RewardPunishLog log = rewardPunishLogs.get(pos);
            viewHolder.tvTypeDesc.setText(log.getType_desc());
            viewHolder.tvDesc.setText(log.getDesc());
            viewHolder.tvCreateTime.setText(log.getCreate_time());
            // Type "1" rows show a blue amount with a plus sign and are not clickable; all other
            // rows show a red amount as given and open the detail screen when tapped.
            if (log.getType().equals("1")){
                viewHolder.tvMoney.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
                viewHolder.tvMoney.setText("+" + log.getMoney());
                viewHolder.itemView.setClickable(false);
            }else {
                viewHolder.tvMoney.setTextColor(CommonFuncKt.colorResources(R.color.text_red));
                viewHolder.tvMoney.setText(log.getMoney());
                viewHolder.itemView.setOnClickListener(view -> onItemClick(pos));
            }
        }

        @Override
        public int getItemCount() {
            // Counts only the data rows; the wrapper adds its own footer.
            return rewardPunishLogs.size();
        }
    }
}
