/*
 * Holds one user's profile as a mutable bean. It carries identity and contact text, location codes
 * and names, and dozens of integer and string switches for order, photo, insurance and work-state
 * features. Nested objects hold the team, the spread contact, real-name authentication, level
 * features and the online-state rule. Each member is reached through a getter and setter pair that
 * reads or writes one field without checks or conversion, so callers fill an instance field by
 * field and read it back later. The one derived value is showTransferMode, which reads
 * is_show_receive_mode.
 */
package com.evsatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one gives int fields 0 and String, list
 * and nested-object fields null. Only the fields with initializers differ: work_state_check_type
 * -1, show_courier_fee 1, is_show_out_times 0, group_grab_order_style 0 and
 * group_grab_order_button 0.
 */
public class User {

    /**
     * courier_id and user_id are independent strings. Nothing here derives one from the other or
     * keeps them in step, so a caller that needs both must set both.
     */
    private String courier_id;

    private String user_id;
    private String user_name;
    private String team_id;
    private String alias;
    /**
     * As a primitive int this flag cannot be null and reads 0 on a new instance, which by its
     * comment means quick collect is off until a setter stores 1.
     */
    private int allow_quick_collect;//是否允许快速收件，1=允许

    /**
     *     1 以在线      0  未开工
     */

    private int work_state_online;

    /**
     * Declared as Integer, unlike its int neighbours, so it reads null until one of the two
     * setters near the end of the class runs. Code that unboxes it to compare with 1 must check
     * for null first, since unboxing null throws NullPointerException.
     */
    private Integer is_show_order_note;//是否设置标签展示，0=不展示，1=展示
    private int is_set_addition_info;//是否显示附加信息操作，0=不展示，1=展示
    /**
     * Stored as given: any int is accepted, so values other than 0 and 1 are kept and left for
     * readers of the getter to interpret.
     */
    private int scan_collect_mode;//快捷收件模式，0=正常模式，1=快捷模式，点击货运二维码按钮后直接唤起相机,旧版本的货运二维码扫描
    private String openid;
    private String scheduling_name;
    private String send_picture_order_type;
    private String leave_picture_order_type;
    private String pay_url;
    /**
     * Plain int with no range check: a value outside 0 to 3 is stored unchanged, and a fresh
     * instance reports 0.
     */
    private int scan_collect_order_type;  //0 发单全部出现 ，1页面上有共享 ，2 页面上面用按钮展示 需要点击 3 页面展示 需要点击取件码
    /**
     * This accessor and the next two sit above their fields. Java lets methods use fields declared
     * later in the class, so this order of declarations has no effect.
     */
    public int getArrive_order_button() {
        return arrive_order_button;
    }

    public void setArrive_order_button(int arrive_order_button) {
        this.arrive_order_button = arrive_order_button;
    }

    public int getLeave_order_button() {
        return leave_order_button;
    }

    public void setLeave_order_button(int leave_order_button) {
        this.leave_order_button = leave_order_button;
    }

    public int getOver_order_button() {
        return over_order_button;
    }

    public void setOver_order_button(int over_order_button) {
        this.over_order_button = over_order_button;
    }

    /**
     * All three button switches are ints that start at 0 on a new instance.
     */
    private int arrive_order_button;  //开启到达按钮
    private int leave_order_button;  //离开按钮
    private int over_order_button;  //完成按钮
    public String getLeave_picture_order_type() {
        return leave_picture_order_type;
    }

    public void setLeave_picture_order_type(String leave_picture_order_type) {
        this.leave_picture_order_type = leave_picture_order_type;
    }


    public String getSend_picture_order_type() {
        return send_picture_order_type;
    }

    public void setSend_picture_order_type(String send_picture_order_type) {
        this.send_picture_order_type = send_picture_order_type;
    }

    public String getScheduling_name() {
        return scheduling_name;
    }

    public void setScheduling_name(String scheduling_name) {
        this.scheduling_name = scheduling_name;
    }

    /**
     * leave_picture_proof and leave_send_func are separate switches. Setting one does not touch
     * the other, and both read 0 until set.
     */
    private int leave_picture_proof;   //是否开启离开拍照
    private int leave_send_func;   //开启离开送出
    /**
     * Unlike most pairs here, the setter comes before the getter, and the getter reads through
     * this explicitly; both behave like the other accessors.
     */
    public void setLeave_send_func(int leave_send_func) {
        this.leave_send_func = leave_send_func;
    }
    public int getLeave_send_func() {
        return this.leave_send_func;
    }



    public int getLeave_picture_proof() {
        return leave_picture_proof;
    }

    public void setLeave_picture_proof(int leave_picture_proof) {
        this.leave_picture_proof = leave_picture_proof;
    }

    public int getOver_func() {
        return over_func;
    }

    public void setOver_func(int over_func) {
        this.over_func = over_func;
    }

    /**
     * over_func and over_order_button are stored separately, and nothing here ties one to the
     * other, so each must be set on its own.
     */
    private int over_func;    //开启完成功能


    public String getTop_courier_order() {
        return top_courier_order;
    }

    public void setTop_courier_order(String top_courier_order) {
        this.top_courier_order = top_courier_order;
    }

    public String getOpen_nav() {
        return open_nav;
    }

    public void setOpen_nav(String open_nav) {
        this.open_nav = open_nav;
    }

    /**
     * Kept as a String rather than an int, so readers must compare it as text, for example with
     * equals("1"). It reads null rather than 0 on a new instance.
     */
    private String top_courier_order;   //网点用户置顶取来+服务网点是否开启副高端

    private String open_nav;    //快捷导航设置


    public String getInsure_title() {
        return insure_title;
    }

    public void setInsure_title(String insure_title) {
        this.insure_title = insure_title;
    }

    public String getInsure_status() {
        return insure_status;
    }

    public void setInsure_status(String insure_status) {
        this.insure_status = insure_status;
    }



    /**
     * insure_title goes with insure_status, insure_type, insure_force_type, insure_message and
     * insure_remark declared lower down. Each is an independent String, and no link between them
     * is enforced.
     */
    private String  insure_title;

    /**
     * setTag is separated from its getter, getTag, further down; both touch the tag field declared
     * just below.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String tel;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    /**
     * arrive_delay_time and over_delay_time are Integer and start null, so an unset delay can be
     * told apart from a zero delay. Assigning the getter's null result to an int throws
     * NullPointerException.
     */
    public Integer getArrive_delay_time() {
        return arrive_delay_time;
    }

    public void setArrive_delay_time(Integer arrive_delay_time) {
        this.arrive_delay_time = arrive_delay_time;
    }

    public Integer getOver_delay_time() {
        return over_delay_time;
    }

    public void setOver_delay_time(Integer over_delay_time) {
        this.over_delay_time = over_delay_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public String getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(String bind_wx) {
        this.bind_wx = bind_wx;
    }

    public String getBind_oem() {
        return bind_oem;
    }

    public void setBind_oem(String bind_oem) {
        this.bind_oem = bind_oem;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCourier_position_upload() {
        return courier_position_upload;
    }

    public void setCourier_position_upload(String courier_position_upload) {
        this.courier_position_upload = courier_position_upload;
    }

    public int getShow_send_page() {
        return show_send_page;
    }

    public void setShow_send_page(int show_send_page) {
        this.show_send_page = show_send_page;
    }

    /**
     * province_name, city_name and area_name are stored apart from province, city and area.
     * Setting a code does not update its name, or the reverse.
     */
    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes the caller makes to it are
     * seen through this instance. It is null until setTopics runs.
     */
    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCourier_id() {
        return courier_id;
    }

    public void setCourier_id(String courier_id) {
        this.courier_id = courier_id;
    }

    /**
     * Returns null until setTeam is called, so callers reading team fields through it need a null
     * check.
     */
    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public SpreadBean getSpread() {
        return spread;
    }

    public void setSpread(SpreadBean spread) {
        this.spread = spread;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * withdraw_type is held on the user, while TeamBean has its own payment_type; the two are
     * stored independently.
     */
    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getCourier_withdraw_type() {
        return courier_withdraw_type;
    }

    public void setCourier_withdraw_type(String courier_withdraw_type) {
        this.courier_withdraw_type = courier_withdraw_type;
    }

    public int getDelayed_grab_order() {
        return delayed_grab_order;
    }

    public void setDelayed_grab_order(int delayed_grab_order) {
        this.delayed_grab_order = delayed_grab_order;
    }

    public int getOpen_rank_func() {
        return open_rank_func;
    }

    public void setOpen_rank_func(int open_rank_func) {
        this.open_rank_func = open_rank_func;
    }

    public int getPicture_proof() {
        return picture_proof;
    }

    public void setPicture_proof(int picture_proof) {
        this.picture_proof = picture_proof;
    }

    public int getArrive_pay_code() {
        return arrive_pay_code;
    }

    public void setArrive_pay_code(int arrive_pay_code) {
        this.arrive_pay_code = arrive_pay_code;
    }

    /**
     * Returns the nested authentication object, or null if none was set. Its is_force and
     * auth_status read 0 when the object was created without setting them.
     */
    public Real_name_auth getReal_name_auth() {
        return real_name_auth;
    }

    public void setReal_name_auth(Real_name_auth real_name_auth) {
        this.real_name_auth = real_name_auth;
    }

    public int getIs_insure() {
        return is_insure;
    }

    public void setIs_insure(int is_insure) {
        this.is_insure = is_insure;
    }

    public int getIs_open_insure() {
        return is_open_insure;
    }

    public void setIs_open_insure(int is_open_insure) {
        this.is_open_insure = is_open_insure;
    }

    public int getOpen_chat_func() {
        return open_chat_func;
    }

    public void setOpen_chat_func(int open_chat_func) {
        this.open_chat_func = open_chat_func;
    }

    public int getIs_transfer() {
        return is_transfer;
    }

    public void setIs_transfer(int is_transfer) {
        this.is_transfer = is_transfer;
    }

    public int getFocus_status() {
        return focus_status;
    }

    public void setFocus_status(int focus_status) {
        this.focus_status = focus_status;
    }

    public int getOpen_cupboard_func() {
        return open_cupboard_func;
    }

    public void setOpen_cupboard_func(int open_cupboard_func) {
        this.open_cupboard_func = open_cupboard_func;
    }

    public int getHand_refresh_group_order() {
        return hand_refresh_group_order;
    }

    public void setHand_refresh_group_order(int hand_refresh_group_order) {
        this.hand_refresh_group_order = hand_refresh_group_order;
    }

    public String getDeposit_name() {
        return deposit_name;
    }

    public void setDeposit_name(String deposit_name) {
        this.deposit_name = deposit_name;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public String getGroup_order() {
        return group_order;
    }

    public void setGroup_order(String group_order) {
        this.group_order = group_order;
    }

    public String getCourier_order() {
        return courier_order;
    }

    public void setCourier_order(String courier_order) {
        this.courier_order = courier_order;
    }

    public int getRank_display_set() {
        return rank_display_set;
    }

    public void setRank_display_set(int rank_display_set) {
        this.rank_display_set = rank_display_set;
    }

    public String getIs_open_own_app_config() {
        return is_open_own_app_config;
    }

    public void setIs_open_own_app_config(String is_open_own_app_config) {
        this.is_open_own_app_config = is_open_own_app_config;
    }

    /**
     * Returns the boxed field, which starts at 0. It becomes null only if null is passed to the
     * Integer overload of the setter further down.
     */
    public Integer getGroup_grab_order_style() {
        return group_grab_order_style;
    }

    /**
     * This int overload boxes its argument. A call with an int resolves here, while a call with an
     * Integer, including null, resolves to the Integer overload near the end of the class; both
     * write the same field.
     */
    public void setGroup_grab_order_style(int group_grab_order_style) {
        this.group_grab_order_style = group_grab_order_style;
    }

    public int getGroup_grab_order_button() {
        return group_grab_order_button;
    }

    public void setGroup_grab_order_button(int group_grab_order_button) {
        this.group_grab_order_button = group_grab_order_button;
    }

    /**
     * Derives its answer from is_show_receive_mode alone: 1 gives true and any other value gives
     * false, so a new instance, where the field is 0, gives false. The result is autoboxed from a
     * boolean comparison and is never null despite the Boolean return type.
     */
    public Boolean showTransferMode() {
        return getIs_show_receive_mode()==1?true:false;
    }

    /**
     * Read by showTransferMode; storing 1 here is what makes that method return true.
     */
    public int getIs_show_receive_mode() {
        return is_show_receive_mode;
    }

    public void setIs_show_receive_mode(int is_show_receive_mode) {
        this.is_show_receive_mode = is_show_receive_mode;
    }

    /**
     * Reads the int declared near the top of the class, which is 0 on a new instance.
     */
    public int getWork_state_online() {
        return work_state_online;
    }

    public void setWork_state_online(int work_state_online) {
        this.work_state_online = work_state_online;
    }

    /**
     * This pair and the pair getWork_state_online_rule and setWork_state_online_rule further down
     * read and write the same field. A value set through either pair is returned by both getters.
     */
    public WorkStateOnlineRule getWorkStateOnlineRule() {
        return work_state_online_rule;
    }

    public void setWorkStateOnlineRule(WorkStateOnlineRule work_state_online_rule) {
        this.work_state_online_rule = work_state_online_rule;
    }


    /**
     * Groups the fields of the online work-state rule. The class stores all four fields whatever
     * type holds, and nothing here clears the list that type does not name.
     */
    public static class WorkStateOnlineRule {
        //1按时间，2按订单数
        private int type;


        /**
         * Both lists are ArrayList of String, and their getters hand back the stored list, not a
         * copy.
         */
        private ArrayList<String> time_rule;
        private ArrayList<String> order_rule;
        /**
         * time is a long that starts at 0; the class attaches no unit to it.
         */
        private long time;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<String> getTime_rule() {
            return time_rule;
        }

        public void setTime_rule(ArrayList<String> time_rule) {
            this.time_rule = time_rule;
        }

        public ArrayList<String> getOrder_rule() {
            return order_rule;
        }

        public void setOrder_rule(ArrayList<String> order_rule) {
            this.order_rule = order_rule;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Builds a debug string by concatenation, so null lists print as null and non-null
            // lists use ArrayList's bracketed form. For type 2, time_rule null, order_rule holding
            // "3" and time 0 it yields WorkStateOnlineRule{类型 1时间  2订单 =2,时段 =null, 订单数 =[3],
            // 延迟拍照时间=0}. The first separator has no space after its comma.
            return "WorkStateOnlineRule{" +
                    "类型 1时间  2订单 =" + type +
                    "," + "时段 =" + time_rule +
                    ", 订单数 =" + order_rule +
                    ", 延迟拍照时间=" + time +
                    '}';
        }
    }

    /**
     * work_state_check_type starts at -1, which matches neither 0 nor 1, so a new instance fails
     * both an == 0 and an == 1 test until the setter runs.
     */
    public int getWork_state_check_type() {
        return work_state_check_type;
    }

    public void setWork_state_check_type(int work_state_check_type) {
        this.work_state_check_type = work_state_check_type;
    }

    /**
     * show_courier_fee starts at 1, so a new instance reports the fee page as on until 0 is
     * stored.
     */
    public int getShow_courier_fee() {
        return show_courier_fee;
    }

    public void setShow_courier_fee(int show_courier_fee) {
        this.show_courier_fee = show_courier_fee;
    }

    /**
     * Same field as getWorkStateOnlineRule; it is null until either setter stores a rule.
     */
    public WorkStateOnlineRule getWork_state_online_rule() {
        return work_state_online_rule;
    }

    public void setWork_state_online_rule(WorkStateOnlineRule work_state_online_rule) {
        this.work_state_online_rule = work_state_online_rule;
    }

    //配送的状态要求  0无要求 1必须选择金额+封口

    private int work_state_check_type = -1;

    //骑士是否开启显示配送费页面，1=开启，0=关闭

    private int show_courier_fee = 1;

    private WorkStateOnlineRule work_state_online_rule;

    /**
     * relay_mode_status starts at 0, outside the 1 to 3 range named by its field comment, so a new
     * instance matches none of those modes.
     */
    public int getRelay_mode_status() {
        return relay_mode_status;
    }

    public void setRelay_mode_status(int relay_mode_status) {
        this.relay_mode_status = relay_mode_status;
    }

    //中转1城内，2省内，3全国
    private int relay_mode_status;

    /**
     * Integer with an initializer of 0, so it reads 0 rather than null on a new instance. It
     * becomes null only if null is passed to the setter.
     */
    private Integer is_show_out_times = 0;

    public Integer getIs_show_out_times() {
        return is_show_out_times;
    }


    public void setIs_show_out_times(Integer is_show_out_times) {
        this.is_show_out_times = is_show_out_times;
    }

    public String getCourier_bgb_plan_type() {
        return courier_bgb_plan_type;
    }

    public void setCourier_bgb_plan_type(String courier_bgb_plan_type) {
        this.courier_bgb_plan_type = courier_bgb_plan_type;
    }

    /**
     * Stored as text; the class does not compare it with open_bgb_plan_type or with any other
     * field.
     */
    private String courier_bgb_plan_type;


    public String getIs_hide_level_calc_desc() {
        return is_hide_level_calc_desc;
    }

    public void setIs_hide_level_calc_desc(String is_hide_level_calc_desc) {
        this.is_hide_level_calc_desc = is_hide_level_calc_desc;
    }

    /**
     * A String despite its yes-or-no meaning, so it starts null and must be compared as text.
     */
    private String is_hide_level_calc_desc;    //是否展示等级描述

    /**
     * The only field that feeds a derived value: showTransferMode returns true exactly when it
     * equals 1.
     */
    private int is_show_receive_mode;  //是否展示配送方式
    public String getOpen_bgb_plan_type() {
        return open_bgb_plan_type;
    }

    public void setOpen_bgb_plan_type(String open_bgb_plan_type) {
        this.open_bgb_plan_type = open_bgb_plan_type;
    }

    /**
     * As a String without an initializer it reads null on a new instance, so code comparing it
     * with "0" or "1" must handle null.
     */
    private String open_bgb_plan_type;   //用于控制，网点是否开启高端的编辑权益角标和权益功能：0不开启，1开启（默认0）


    public String getHede_payment_type() {
        return hede_payment_type;
    }

    public void setHede_payment_type(String hede_payment_type) {
        this.hede_payment_type = hede_payment_type;
    }

    private String hede_payment_type;

    /**
     * An Integer initialized to 0, while group_grab_order_button beside it is an int initialized
     * to 0. The two are set separately, and nothing here keeps them consistent.
     */
    private Integer group_grab_order_style=0;     //不用按钮抢  1用按钮抢
    private int group_grab_order_button=0;     //0不显示按钮 1显示按钮

    private String sex;
    private String province;
    private String city;
    private String area;
    private String photo;
    private String address;
    /**
     * bind_wx, bind_oem and state are Strings, so their values are compared as text and start
     * null.
     */
    private String bind_wx;
    private String bind_oem;
    private String state;
    private String courier_position_upload;
    private int show_send_page;
    private String province_name;
    private String city_name;
    private String area_name;
    private int delayed_grab_order;
    private int open_rank_func;
    private int picture_proof;
    private int arrive_pay_code;
    private int focus_status;
    private int open_cupboard_func;
    private int hand_refresh_group_order;
    private String deposit_name;
    /**
     * deposit_name and deposit_type are independent strings stored as given.
     */
    private String deposit_type;   //保证金协议类型
    private String group_order;
    private String role;
    private String withdraw_type;   // the team's withdrawal mode
    private String courier_withdraw_type;   // the account kind couriers withdraw to ("" when they may not)
    private String courier_order;
    private String  is_open_own_app_config;
    private String delay_apply_picture_proof;
    private String need_auth_photo;   //是否需要认证
    private String insure_status;     //保险状态
    private String insure_force_type;
    private String insure_type;
    /**
     * These explicit null initializers match Java's default for Integer fields; they show the
     * start value without changing it.
     */
    private Integer arrive_delay_time=null;
    private Integer over_delay_time=null;

    private String insure_message;
    private String insure_remark;

    private SpreadBean spread;
    private TeamBean team;

    /**
     * topics starts null, not as an empty list, so a caller iterating getTopics must check for
     * null first.
     */
    private List<String> topics;
    /**
     * open_level_func has its accessors near the end of the class, after the nested types
     * Open_level_func and Level_info.
     */
    private Open_level_func open_level_func;  // 级别功能


    /**
     * real_name_auth holds the nested Real_name_auth object and starts null.
     */
    private Real_name_auth real_name_auth;

    public String getInsure_force_type() {
        return insure_force_type;
    }

    public void setInsure_force_type(String insure_force_type) {
        this.insure_force_type = insure_force_type;
    }

    public String getInsure_type() {
        return insure_type;
    }

    public void setInsure_type(String insure_type) {
        this.insure_type = insure_type;
    }

    public String getInsure_message() {
        return insure_message;
    }

    public void setInsure_message(String insure_message) {
        this.insure_message = insure_message;
    }

    public String getInsure_remark() {
        return insure_remark;
    }

    public void setInsure_remark(String insure_remark) {
        this.insure_remark = insure_remark;
    }
    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public int getScan_collect_order_type() {
        return scan_collect_order_type;
    }

    public void setScan_collect_order_type(int scan_collect_order_type) {
        this.scan_collect_order_type = scan_collect_order_type;
    }



    /**
     * Plain holder for the authentication result. auth_status and is_force are ints that start at
     * 0, and desc, id_card and real_name are Strings that start null; the outer class reaches it
     * through getReal_name_auth.
     */
    public static class Real_name_auth {
        private int auth_status;
        private String desc;
        private String id_card;
        private String real_name;
        private int is_force;

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }

    /**
     * These ints are each set on their own. The class does not derive is_insure or is_open_insure
     * from is_transfer or from the authentication object, so callers must combine them themselves.
     */
    private int is_insure;      //是否需要购买保险 同一“真实名称认证”逻辑 值为1时需要购买
    private int is_open_insure;   //是否显示购买保险入口 同一“真实名称认证”逻辑 值为1时需要展示
    private int open_chat_func;   //是否显示聊天入口 同一“真实名称认证”逻辑 值为1时需要展示
    private int is_transfer;  //是否需要真实名称认证和保险  值为 1 需要
    private int rank_display_set;  //是否开启级别类功能


    public String getNeed_auth_photo() {
        return need_auth_photo;
    }
    public void setNeed_auth_photo(String need_auth_photo) {
        this.need_auth_photo = need_auth_photo;
    }


    public String getDelay_apply_picture_proof() {
        return delay_apply_picture_proof;
    }

    public void setDelay_apply_picture_proof(String delay_apply_picture_proof) {
        this.delay_apply_picture_proof = delay_apply_picture_proof;
    }
    /**
     * Integer overload of the setter declared earlier. Passing null here stores null, after which
     * getGroup_grab_order_style returns null.
     */
    public void setGroup_grab_order_style(Integer group_grab_order_style) {
        this.group_grab_order_style = group_grab_order_style;
    }
    /**
     * Returns null until either setter below runs, since the field has no initializer.
     */
    public Integer getIs_show_order_note() {
        return is_show_order_note;
    }
    /**
     * The int and Integer overloads write the same field. An int argument picks this one, and an
     * Integer or null argument picks the next.
     */
    public void setIs_show_order_note(int is_show_order_note) {
        this.is_show_order_note = is_show_order_note;
    }
    public void setIs_show_order_note(Integer is_show_order_note) {
        this.is_show_order_note = is_show_order_note;
    }

    /**
     * Wraps a status string and a Level_info, both starting null; the class does not check one
     * against the other.
     */
    public static class Open_level_func{


        public Level_info getLevel_info() {
            return level_info;
        }

        public void setLevel_info(Level_info level_info) {
            this.level_info = level_info;
        }

        private Level_info level_info;  // 级别信息

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;  // 级别开启状态

    }

    /**
     * level is an int starting at 0, while level_name and extra_time are Strings starting null;
     * extra_time is kept as text, not as a number.
     */
    public static class Level_info{
        private String level_name;   // 级别名称
        private int level; // 级别等级
        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExtra_time() {
            return extra_time;
        }

        public void setExtra_time(String extra_time) {
            this.extra_time = extra_time;
        }

        private String extra_time;  // 多配送时效

    }

    /**
     * Returns null until setOpen_level_func runs, so code walking down to getLevel_info must check
     * each step for null.
     */
    public Open_level_func getOpen_level_func() {
        return open_level_func;
    }

    public void setOpen_level_func(Open_level_func open_level_func)

    {
        this.open_level_func = open_level_func;
    }

    /**
     * Reads the quick-collect flag declared at the top of the class, which is 0 on a new instance.
     */
    public int getAllow_quick_collect() {
        return allow_quick_collect;
    }

    public void setAllow_quick_collect(int allow_quick_collect) {
        this.allow_quick_collect = allow_quick_collect;
    }

    public int getScan_collect_mode() {
        return scan_collect_mode;
    }

    public void setScan_collect_mode(int scan_collect_mode) {
        this.scan_collect_mode = scan_collect_mode;
    }
    /**
     * Returns the int declared near the top, which reads 0 on a new instance.
     */
    public int getIs_set_addition_info() {
        return is_set_addition_info;
    }

    public void setIs_set_addition_info(int is_set_addition_info) {
        this.is_set_addition_info = is_set_addition_info;
    }

    /**
     * Holds the spread contact as four Strings. spread_tel and contact_tel are separate values,
     * and neither is filled from the other.
     */
    public static class SpreadBean {

        private String spread_id;
        private String spread_name;
        private String spread_tel;
        private String contact_tel;

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getSpread_id() {
            return spread_id;
        }

        public void setSpread_id(String spread_id) {
            this.spread_id = spread_id;
        }

        public String getSpread_name() {
            return spread_name;
        }

        public void setSpread_name(String spread_name) {
            this.spread_name = spread_name;
        }

        public String getSpread_tel() {
            return spread_tel;
        }

        public void setSpread_tel(String spread_tel) {
            this.spread_tel = spread_tel;
        }
    }

    /**
     * Its team_id and alias are separate from the outer User's team_id and alias. Setting one
     * never updates the other, so the two can disagree.
     */
    public static class TeamBean {

        /**
         * contact_tel, team_tel and team_contact_tel are three separate phone fields, and nothing
         * here copies between them.
         */
        private String contact_tel;
        private String alias;
        private String team_id;
        private String team_name;
        private String team_tel;


        /**
         * payment_type is a String stored as given that starts null.
         */
        private String payment_type;
        private String team_contact_tel;

        public String getTeam_contact_tel() {
            return team_contact_tel;
        }

        public void setTeam_contact_tel(String team_contact_tel) {
            this.team_contact_tel = team_contact_tel;
        }
        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_tel() {
            return team_tel;
        }

        public void setTeam_tel(String team_tel) {
            this.team_tel = team_tel;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }
    }


}
