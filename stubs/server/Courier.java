package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the company's courier server: a courier's account. {@link #profile} holds the fields of the app's
 * User (GET_INFO) that the server keeps for the courier; the team's part is added from {@link #team}.
 */
public final class Courier {
    public final String phone;
    public String password;
    public final Team team;
    public final JSONObject profile = new JSONObject(true);
    /** Last known "lng,lat" (from any request that carried one) and when it came. */
    public String position = "";
    public long position_time;
    /** Assigned orders the courier may still refuse on {@link #deny_day} (yyyy-MM-dd). */
    public int deny_left;
    public String deny_day = "";
    /** Transfers left on {@link #transfer_day} (see OrderDetailArea.transfersLeft). */
    public int transfer_left;
    public String transfer_day = "";
    public boolean deposit_paid = true;
    /** Address of an insurance order not yet paid ("" when none). */
    public String insure_pay_url = "";
    /** Insurance policies issued to the courier {type, type_desc, company_name, real_name, insure_no, order_no,
     *  create_time, expire_time, policy_file}, oldest first. */
    public final List<JSONObject> insure_policies = new ArrayList<>();
    /** Accidents the courier reported (DECLARE_INSURE) {insure_no, type, time}. */
    public final List<JSONObject> insure_declarations = new ArrayList<>();
    /** The day (yyyy-MM-dd) the courier last put the buy-insurance popup away. */
    public String insure_dismissed_on = "";
    public int chat_unread;
    public final JSONObject push_config = new JSONObject(true);
    public final List<JSONObject> devices = new ArrayList<>();
    /** Log files the app uploaded (UPLOAD_LOG_FILE), oldest first. */
    public final List<String> log_files = new ArrayList<>();
    /** The courier's shifts by day {date yyyy-MM-dd, scheduling_id, online_minutes, late_minutes}. */
    public final List<JSONObject> schedulings = new ArrayList<>();
    /** Work-status changes asked of the team {state, reason, tag, photo_list, time}. */
    public final List<JSONObject> state_applications = new ArrayList<>();

    Courier(String phone, String password, Team team) {
        this.phone = phone;
        this.password = password;
        this.team = team;
    }

    public String id() {
        return profile.getString("courier_id");
    }

    /** Work status: "0" taking orders, "-1" resting. */
    public String workState() {
        return profile.getString("state");
    }

    /** The app's User. */
    JSONObject user() {
        JSONObject user = new JSONObject(true);
        user.putAll(profile);
        user.put("team_id", team.team_id);
        user.put("team", team.json());
        return user;
    }

    /** Keeps a position that came with a request, when it is a readable one. */
    void moveTo(String tag, long now) {
        if (State.metres(tag, tag) >= 0) {
            position = tag;
            position_time = now;
        }
    }
}
