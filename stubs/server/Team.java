package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the company's courier server: a delivery team, its contacts and the rules it sets its couriers.
 */
public final class Team {
    public String team_id;
    public String team_name;
    public String team_tel;
    public String contact_tel;
    public String alias;
    public String address;
    /** "lng,lat" where the couriers switch their work status when attendance is required. */
    public String place;
    public int attendance_radius = 1000;
    /** How near (metres) a courier must be to the store to arrive or leave, and to the customer or site to deliver. */
    public int action_radius = 500;
    /** 1: couriers switch their work status freely; 0: they ask the team, with a reason. */
    public int allow_courier_state = 1;
    public int need_attendance;
    public int need_deposit;
    public int work_state_check_type;
    public int max_deny_per_day = 3;
    /** 1: a courier may apply for {@link #max_delay_per_day} delays a day. */
    public int delay_limit_open = 1;
    public int max_delay_per_day = 3;
    /** Transfers: the notice shown first, transfers free each day (-1: no limit), then the fee (when open). */
    public String transfer_notice = "转单后订单将交给接单骑手配送，转出后无法撤回；超出每日免费次数需支付转单费。";
    public int max_transfer_per_day = 3;
    public int open_transfer_fee = 1;
    public String courier_transfer_fee = "2";
    public final List<String> rule_ids = new ArrayList<>();
    public final List<String> black_apps = new ArrayList<>();
    /** Relay sites {site_id, site_name, tag}. */
    public final List<JSONObject> sites = new ArrayList<>();
    /** Dispatch groups of the grab pool {group_id, group_name}. */
    public final List<JSONObject> groups = new ArrayList<>();
    /** Agreements {id, agreement_type, title, content}. */
    public final List<JSONObject> agreements = new ArrayList<>();
    /** Shifts {id, scheduling_name, is_cross_day, time_period [{min, max, tardiness}] ("HH:mm"), least_order_num,
     *  least_online_minutes, exam_late_minutes}. */
    public final List<JSONObject> shifts = new ArrayList<>();
    public final List<JSONObject> partner_modules = new ArrayList<>();
    /** Voice templates for the customer {id, content, scene_status}. */
    public final List<JSONObject> voice_templates = new ArrayList<>();

    /** The team as the app's User.team reads it. */
    JSONObject json() {
        JSONObject json = new JSONObject(true);
        json.put("team_id", team_id);
        json.put("team_name", team_name);
        json.put("team_tel", team_tel);
        json.put("contact_tel", contact_tel);
        json.put("team_contact_tel", contact_tel);
        json.put("alias", alias);
        json.put("payment_type", "1");
        return json;
    }
}
