/*
 * Fetches the reward and punishment rules from the server and shows each enabled rule group as a
 * list of rows. fetchData calls getRule, which shows a progress dialog and sends a GET request
 * with the common headers. On a 200 response, fastjson maps the "data" string onto the nested Rule
 * bean. loadRule then goes through twelve rule groups, each made of a switch string and a config
 * string holding a JSON array. A group's section becomes visible, and gets one row per array
 * element, only when its switch equals "1". Money columns get a "+" prefix for rewards and a "-"
 * prefix for punishments.
 */
package com.evsatro.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.util.CommonUtils;
import com.evsatro.views.DoubleItemL;
import com.evsatro.views.TripleItemL;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Holds only view references; the Rule passed to loadRule is used for rendering and then dropped,
 * not stored in a field.
 */
public class RewardPunishRuleActivity extends BaseActivity {

    private ImageButton btnBack;
    private TextView tvTitle;
    //完成订单奖励
    private LinearLayout llCompleteOrderCountItem,llCompleteOrderCount,llCompleteOrderTimeItem,llCompleteOrderTime,llGoodCommentItem,llGoodComment;
    /**
     * Each rule group uses a pair of layouts: the outer one is made visible when the group is on,
     * and the "...Item" one gets one row per config entry. This pair serves the
     * get_distance_out_punish group.
     */
    private LinearLayout llGetDistanceOutPunishment,llGetDistanceOutPunishmentItem;
    //超距离接单惩罚
    private LinearLayout llOverDistanceOutPunish,llOverDistanceOutPunishItem;
    //取货超时惩罚，送货逾期惩罚，差评惩罚
    private LinearLayout llPunishmentGet,llPunishmentGetItem,llPunishmentOver,llPunishmentOverItem,llBadCommentItem,llBadComment;
    //转单惩罚
    private LinearLayout llTransorderPunish,llTransorderPunishItem;
    //全勤规则
    private LinearLayout llFullAttendance,llFullAttendanceItem;
    //迟到规则
    private LinearLayout llLatePunishment,llLatePunishmentItem;
    //早退规则
    private LinearLayout llEarlyLeavePunishment,llEarlyLeavePunishmentItem;

    @Override
    protected void initView() {
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_reward_punish_rule);

        btnBack = findViewById(R.id.btn_back);
        // The back button just closes the screen; an in-flight request still calls back into this
        // activity.
        btnBack.setOnClickListener(v -> finish());
        tvTitle=findViewById(R.id.tv_title);
        //完成订单奖励
        llCompleteOrderCountItem=findViewById(R.id.ll_complete_order_count_item);
        // Every outer/item pair below must match the field pair that loadRule uses for the same
        // group, or rows land in a section that stays hidden.
        llCompleteOrderCount=findViewById(R.id.ll_complete_order_count);
        llCompleteOrderTimeItem=findViewById(R.id.ll_complete_order_time_item);
        llCompleteOrderTime=findViewById(R.id.ll_complete_order_time);
        llGoodCommentItem=findViewById(R.id.ll_good_comment_item);
        llGoodComment=findViewById(R.id.ll_good_comment);

        llPunishmentGetItem=findViewById(R.id.ll_punishment_get_item);
        llPunishmentGet=findViewById(R.id.ll_punishment_get);
        llPunishmentOverItem=findViewById(R.id.ll_punishment_over_item);
        llPunishmentOver=findViewById(R.id.ll_punishment_over);
        llTransorderPunishItem=findViewById(R.id.ll_transorder_punish_item);
        llTransorderPunish=findViewById(R.id.ll_transorder_punish);
        llBadCommentItem=findViewById(R.id.ll_bad_comment_item);
        llBadComment=findViewById(R.id.ll_bad_comment);

        llGetDistanceOutPunishment=findViewById(R.id.ll_get_distance_out_punish);
        llGetDistanceOutPunishmentItem=findViewById(R.id.ll_get_distance_out_punish_item);
        llOverDistanceOutPunish=findViewById(R.id.ll_over_distance_out_punish);
        llOverDistanceOutPunishItem=findViewById(R.id.ll_over_distance_out_punish_item);

        llFullAttendance=findViewById(R.id.ll_full_attendance);
        llFullAttendanceItem=findViewById(R.id.ll_full_attendance_item);
        llLatePunishment=findViewById(R.id.ll_late_punishment);
        llLatePunishmentItem=findViewById(R.id.ll_late_punishment_item);
        llEarlyLeavePunishment=findViewById(R.id.ll_early_leave_punishment);
        llEarlyLeavePunishmentItem=findViewById(R.id.ll_early_leave_punishment_item);
        tvTitle.setText("奖惩规则");
    }

    /**
     * No intent extras are read here; everything shown comes from the network response.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {
        // Each call appends rows to the item containers, because loadRule never clears them.
        getRule();
    }

    private void getRule() {
        // Both callback paths dismiss this dialog before anything else, so neither a failure nor a
        // reply leaves it showing.
        showProgressDialog();
        // The request is tagged with this class, which OkHttpUtils can use to cancel it by tag.
        OkHttpUtils.get()
                .url(UrlConstants.GET_NEW_REWARD_PUNISH_RULE)
                .headers(CommonUtils.getHeader())
                .tag(RewardPunishRuleActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport errors only show a toast; the sections stay as the layout left
                        // them.
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int i) {
                        dismissProgressDialog();
                        // A null parsed body is reported the same way as a network failure.
                        if (jsonObject == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        // getIntValue gives 0 when "code" is absent, so such a reply also takes
                        // the message branch; its toast then shows whatever "message" holds.
                        if (jsonObject.getIntValue("code") != 200) {
                            CommonUtils.toast(jsonObject.getString("message"));
                        } else {
                            // "data" is read back as a string and then parsed into Rule, matching
                            // JSON keys to Rule's snake_case setters and fields.
                            Rule rule=JSON.parseObject(jsonObject.getString("data"), Rule.class);
                            // fastjson yields null for an absent or empty data string; nothing is
                            // rendered then, and no message is shown.
                            if(rule==null) return;
                            loadRule(rule);
                        }
                    }
                });
    }

    /**
     * Renders each group on its own, in a fixed order. A group reads its switch, parses its config
     * text with JSON.parseArray, and builds one DoubleItemL or TripleItemL per element. Each group
     * writes only to its own containers, so the blocks can be reordered without changing the
     * result.
     */
    private void loadRule(Rule rule){
        // These two locals are reused by every block below; each block reassigns them before use.
        JSONArray ruleList;
        JSONObject item;
        // Only the exact string "1" turns a group on; any other value skips both the visibility
        // change and the rows.
        if(rule.getComplete_order_count().equals("1")){
            llCompleteOrderCount.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getComplete_order_count_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // For an element {"count":"10","money":"5"} the row shows "10" and "+5".
                doubleItemL.setDatas(item.getString("count"),"+"+item.getString("money"));
                llCompleteOrderCountItem.addView(doubleItemL);
            }
        }

        if(rule.getComplete_order_time().equals("1")){
            llCompleteOrderTime.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getComplete_order_time_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                TripleItemL tripleItemL=new TripleItemL(this);
                // The time group is the only one with three columns. For
                // {"start_time":"08:00","end_time":"10:00","count":"3","money":"2"} the row shows
                // "08:00-10:00", "3" and "+2".
                tripleItemL.setDatas(item.getString("start_time")+"-"+item.getString("end_time"),item.getString("count"),
                        "+"+item.getString("money"));
                llCompleteOrderTimeItem.addView(tripleItemL);
            }
        }

        if(rule.getGood_comment().equals("1")){
            llGoodComment.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getGood_comment_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Good-comment rows key on "star", so {"star":"5","money":"1"} shows "5" and "+1".
                doubleItemL.setDatas(item.getString("star"),"+"+item.getString("money"));
                llGoodCommentItem.addView(doubleItemL);
            }
        }

        if(rule.getPunishment_get().equals("1")){
            llPunishmentGet.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getPunishment_get_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Punishment ranges join "start" and "end" with a dash. For
                // {"start":"5","end":"10","money":"3"} the row shows "5-10" and "-3".
                doubleItemL.setDatas(item.getString("start")+"-"+item.getString("end"),"-"+item.getString("money"));
                llPunishmentGetItem.addView(doubleItemL);
            }
        }

        if(rule.getPunishment_over().equals("1")){
            llPunishmentOver.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getPunishment_over_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Same start-end format as the block above, but the rows go to the punishment_over
                // containers.
                doubleItemL.setDatas(item.getString("start")+"-"+item.getString("end"),"-"+item.getString("money"));
                llPunishmentOverItem.addView(doubleItemL);
            }
        }

        if(rule.getTransorder_punish().equals("1")){
            llTransorderPunish.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getTransorder_punish_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Transfer-order punishments reuse the start-end range format with a "-" money
                // prefix.
                doubleItemL.setDatas(item.getString("start")+"-"+item.getString("end"),"-"+item.getString("money"));
                llTransorderPunishItem.addView(doubleItemL);
            }
        }

        if(rule.getBad_comment().equals("1")){
            llBadComment.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getBad_comment_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Uses the same "star" key as good comments, but with a "-" money prefix.
                doubleItemL.setDatas(item.getString("star"),"-"+item.getString("money"));
                llBadCommentItem.addView(doubleItemL);
            }
        }
        if(rule.getGet_distance_out_punish().equals("1")){
            llGetDistanceOutPunishment.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getGet_distance_out_punish_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Distance ranges get a "km" suffix. For {"start":"3","end":"5","money":"2"} the
                // row shows "3-5km" and "-2".
                doubleItemL.setDatas(item.getString("start")+"-"+item.getString("end")+"km","-"+item.getString("money"));
                llGetDistanceOutPunishmentItem.addView(doubleItemL);
            }
        }
        // The switch comes from getGet_over_distance_out_punish, which returns the
        // over_distance_out_punish field.
        if(rule.getGet_over_distance_out_punish().equals("1")){
            llOverDistanceOutPunish.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getOver_distance_out_punish_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                doubleItemL.setDatas(item.getString("start")+"-"+item.getString("end")+"km","-"+item.getString("money"));
                llOverDistanceOutPunishItem.addView(doubleItemL);
            }
        }

        if(rule.getFull_attendance_switch().equals("1")){
            llFullAttendance.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getFull_attendance_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // Full-attendance rows key on "num", so {"num":"26","money":"100"} shows "26" and
                // "+100".
                doubleItemL.setDatas(item.getString("num"),"+"+item.getString("money"));
                llFullAttendanceItem.addView(doubleItemL);
            }
        }

        if(rule.getLate_punishment_switch().equals("1")){
            llLatePunishment.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getLate_punishment_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                // The range text is built first and replaced below when the upper bound is open.
                String text=item.getString("min")+"-"+item.getString("max");
                // "max" equal to "-1" marks an open upper bound. For
                // {"min":"30","max":"-1","money":"20"} the text becomes "超过30分钟" ("more than 30
                // minutes") and the money "-20". For {"min":"10","max":"30"} it stays "10-30".
                if(item.getString("max").equals("-1")) text="超过"+item.getString("min")+"分钟";
                doubleItemL.setDatas(text,"-"+item.getString("money"));
                llLatePunishmentItem.addView(doubleItemL);
            }
        }

        if(rule.getEarly_leave_punishment_switch().equals("1")){
            llEarlyLeavePunishment.setVisibility(View.VISIBLE);
            ruleList=JSON.parseArray(rule.getEarly_leave_punishment_config());
            for (int i = 0; i < ruleList.size(); i++) {
                item=ruleList.getJSONObject(i);
                DoubleItemL doubleItemL=new DoubleItemL(this);
                String text=item.getString("min")+"-"+item.getString("max");
                // Early-leave rows use the same min/max format and the same "-1" open-bound rule
                // as late rows.
                if(item.getString("max").equals("-1")) text="超过"+item.getString("min")+"分钟";
                doubleItemL.setDatas(text,"-"+item.getString("money"));
                llEarlyLeavePunishmentItem.addView(doubleItemL);
            }
        }
    }

    /**
     * Every field is a String. The switches are compared against "1", and each config holds JSON
     * array text that loadRule parses a second time with JSON.parseArray.
     */
    private static class Rule{
        private String complete_order_count;
        private String complete_order_count_config;
        private String complete_order_time;
        private String complete_order_time_config;
        private String good_comment;
        private String good_comment_config;
        private String punishment_get;
        private String punishment_get_config;
        private String punishment_over;
        private String punishment_over_config;
        private String bad_comment;
        private String bad_comment_config;
        private String transorder_punish;
        private String transorder_punish_config;

        private String get_distance_out_punish;
        private String get_distance_out_punish_config;
        private String over_distance_out_punish;
        private String over_distance_out_punish_config;

        /**
         * 全勤规则
         */
        private String full_attendance_switch;
        /**
         * Each config is paired with the switch declared just before it; only the switches have
         * null-defaulting getters.
         */
        private String full_attendance_config;
        private String late_punishment_switch;
        private String late_punishment_config;
        private String early_leave_punishment_switch;
        private String early_leave_punishment_config;

        /**
         * Its name differs from the field it returns; loadRule calls it under this name, so
         * renaming it means updating that call.
         */
        public String getGet_over_distance_out_punish() {
            return over_distance_out_punish;
        }

        /**
         * The setter name matches the JSON key over_distance_out_punish, which lets fastjson fill
         * this field.
         */
        public void setOver_distance_out_punish(String over_distance_out_punish) {
            this.over_distance_out_punish = over_distance_out_punish;
        }

        public String getOver_distance_out_punish_config() {
            return over_distance_out_punish_config;
        }

        public void setOver_distance_out_punish_config(String over_distance_out_punish_config) {
            this.over_distance_out_punish_config = over_distance_out_punish_config;
        }

        public String getGet_distance_out_punish() {
            return get_distance_out_punish;
        }

        public void setGet_distance_out_punish(String get_distance_out_punish) {
            this.get_distance_out_punish = get_distance_out_punish;
        }

        public String getGet_distance_out_punish_config() {
            return get_distance_out_punish_config;
        }

        public void setGet_distance_out_punish_config(String get_distance_out_punish_config) {
            this.get_distance_out_punish_config = get_distance_out_punish_config;
        }

        public String getComplete_order_count() {
            return complete_order_count;
        }

        public void setComplete_order_count(String complete_order_count) {
            this.complete_order_count = complete_order_count;
        }

        public String getComplete_order_count_config() {
            return complete_order_count_config;
        }

        public void setComplete_order_count_config(String complete_order_count_config) {
            this.complete_order_count_config = complete_order_count_config;
        }

        public String getComplete_order_time() {
            return complete_order_time;
        }

        public void setComplete_order_time(String complete_order_time) {
            this.complete_order_time = complete_order_time;
        }

        public String getComplete_order_time_config() {
            return complete_order_time_config;
        }

        public void setComplete_order_time_config(String complete_order_time_config) {
            this.complete_order_time_config = complete_order_time_config;
        }

        public String getGood_comment() {
            return good_comment;
        }

        public void setGood_comment(String good_comment) {
            this.good_comment = good_comment;
        }

        public String getGood_comment_config() {
            return good_comment_config;
        }

        public void setGood_comment_config(String good_comment_config) {
            this.good_comment_config = good_comment_config;
        }

        public String getPunishment_get() {
            return punishment_get;
        }

        public void setPunishment_get(String punishment_get) {
            this.punishment_get = punishment_get;
        }

        public String getPunishment_get_config() {
            return punishment_get_config;
        }

        public void setPunishment_get_config(String punishment_get_config) {
            this.punishment_get_config = punishment_get_config;
        }

        public String getPunishment_over() {
            return punishment_over;
        }

        public void setPunishment_over(String punishment_over) {
            this.punishment_over = punishment_over;
        }

        public String getPunishment_over_config() {
            return punishment_over_config;
        }

        public void setPunishment_over_config(String punishment_over_config) {
            this.punishment_over_config = punishment_over_config;
        }

        public String getBad_comment() {
            return bad_comment;
        }

        public void setBad_comment(String bad_comment) {
            this.bad_comment = bad_comment;
        }

        public String getBad_comment_config() {
            return bad_comment_config;
        }

        public void setBad_comment_config(String bad_comment_config) {
            this.bad_comment_config = bad_comment_config;
        }

        public String getTransorder_punish() {
            return transorder_punish;
        }

        public void setTransorder_punish(String transorder_punish) {
            this.transorder_punish = transorder_punish;
        }

        public String getTransorder_punish_config() {
            return transorder_punish_config;
        }

        public void setTransorder_punish_config(String transorder_punish_config) {
            this.transorder_punish_config = transorder_punish_config;
        }

        public String getFull_attendance_switch() {
            // A missing switch reads as "0", so an absent key keeps the attendance section hidden
            // instead of reaching equals on null.
            return full_attendance_switch==null?"0":full_attendance_switch;
        }

        public void setFull_attendance_switch(String full_attendance_switch) {
            this.full_attendance_switch = full_attendance_switch;
        }

        public String getFull_attendance_config() {
            return full_attendance_config;
        }

        public void setFull_attendance_config(String full_attendance_config) {
            this.full_attendance_config = full_attendance_config;
        }

        public String getLate_punishment_switch() {
            // Same null-to-"0" default as the full-attendance switch, for late punishments.
            return late_punishment_switch==null?"0":late_punishment_switch;
        }

        public void setLate_punishment_switch(String late_punishment_switch) {
            this.late_punishment_switch = late_punishment_switch;
        }

        public String getLate_punishment_config() {
            return late_punishment_config;
        }

        public void setLate_punishment_config(String late_punishment_config) {
            this.late_punishment_config = late_punishment_config;
        }

        public String getEarly_leave_punishment_switch() {
            // Same null-to-"0" default, for early-leave punishments.
            return early_leave_punishment_switch==null?"0":early_leave_punishment_switch;
        }

        public void setEarly_leave_punishment_switch(String early_leave_punishment_switch) {
            this.early_leave_punishment_switch = early_leave_punishment_switch;
        }

        public String getEarly_leave_punishment_config() {
            return early_leave_punishment_config;
        }

        public void setEarly_leave_punishment_config(String early_leave_punishment_config) {
            this.early_leave_punishment_config = early_leave_punishment_config;
        }
    }
}
