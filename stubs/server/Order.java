package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the company's courier server: one order. The public fields go to the app under their own names
 * (what the app's Order reads); the others are the server's own. Status: 2 new (in the team's grab pool),
 * 3 assigned to a courier, 4 to pick up, 5 in delivery, 6 finished, 7 revoked.
 */
public final class Order {
    public String order_id;
    public String order_no;
    public String trade_no;
    public String status;
    /** "3" a project order (bold pickup address), "4" an alliance order, else an ordinary one. */
    public String order_type = "1";
    public int order_from_type = 1;
    public String order_from;
    public String order_from_detail;
    public String order_mark;
    public String order_note = "";
    public String order_time;
    public String order_price;
    /** The courier's fee. */
    public String pay_fee;
    public String need_pay_price = "0";
    public String need_calc_status = "0";
    public String need_receive_code = "0";
    /** "1" with pay_status "1": cash on delivery still to collect. */
    public String state = "0";
    public String pay_status = "0";
    public int pay_type = 1;
    public String merchant_pay_fee = "0";
    public String transfer_fee = "0";
    public String courier_tip = "0";
    public String addition_fee = "0";
    /** "1" meal ready, "0" not yet, "-1" not a meal. */
    public String meal_out = "-1";
    public String is_special_delivery = "0";
    public String is_urgent = "0";
    public String no_disturb = "0";
    public int dispatch_type = 1;
    public String dispatch_type_desc = "";
    public int refund_status;
    /** 2 once the courier went on out of range. */
    public int abnormal_status;
    public String abnormal_txt = "";
    public int relay_mode;
    public int arrive_times;
    public int canGetOrder = 1;
    public String merchant_id;
    public String get_name;
    public String get_address;
    public String get_tag;
    public String get_tel;
    public String customer_name;
    public String customer_address;
    public String customer_tag;
    public String customer_tel;
    public String user_tel;
    public String pay_user_tel;
    public List<String> photos = new ArrayList<>();
    /** box_status -1 not stored, 0 waiting in a box, 1 taken out. */
    public JSONObject cupboard_info = cupboard(-1, "", "");
    public List<JSONObject> abnormal_order_log = new ArrayList<>();
    /** The goods {name, quantity, price}. */
    public List<JSONObject> order_content_arr = new ArrayList<>();
    /** Delay applications {update_time, status "0" waiting / "1" granted / "-1" refused, reason, scene "1" to the
     *  store / "2" to the customer, delay_time (minutes), reject_reason, apply_photo}. */
    public List<JSONObject> delay_log = new ArrayList<>();

    // The server's own fields (not public, so not sent).
    String courier_id = "";
    String team_id = "";
    String group_id = "";
    String receive_code = "";
    String site_id = "";
    /** Collected at the store by the customer's phone digits or a scan (see {@link GroupArea}). */
    boolean collected;
    /** Seconds since the epoch; 0 = not yet. pre_time is a booked delivery time (0: as soon as possible). */
    long pre_time, get_deadline, send_deadline, accept_time, arrive_time, leave_time, over_time, update_time;
    final List<String> arrive_proof = new ArrayList<>();
    final List<String> leave_proof = new ArrayList<>();
    final List<String> over_proof = new ArrayList<>();
    int voice_notices;

    static JSONObject cupboard(int boxStatus, String boxName, String getCode) {
        JSONObject info = new JSONObject(true);
        info.put("box_status", boxStatus);
        info.put("box_name", boxName);
        info.put("get_code", getCode);
        return info;
    }

    boolean inProgress() {
        return "4".equals(status) || "5".equals(status);
    }

    /** The bit of user.*_picture_order_type that covers this order: 2 for project orders, 1 for the others. */
    int pictureBit() {
        return "3".equals(order_type) ? 2 : 1;
    }

    /** Seconds left to the deadline the order now runs against (negative: overdue). */
    long secondsLeft(long now) {
        return ("4".equals(status) && arrive_times == 0 ? get_deadline : send_deadline) - now;
    }

    boolean overdue(long now) {
        return inProgress() && secondsLeft(now) < 0;
    }

    /** What the app reads, with the times and distances worked out now for the courier at {@code position}. */
    JSONObject json(String position, long now) {
        JSONObject json = (JSONObject) JSON.toJSON(this);
        json.put("pre_times", pre_time);
        json.put("send_time_desc", pre_time == 0 ? "尽快送达" : "预约" + time("HH:mm", pre_time) + "送达");
        if ("6".equals(status) || "7".equals(status)) {
            json.put("out_time_type", 0);
            json.put("out_times", Math.max(0, (over_time > 0 ? over_time : update_time) - accept_time));
        } else {
            json.put("out_time_type", -1);
            json.put("out_times", secondsLeft(now));
        }
        double toStore = State.metres(position, get_tag);
        double toCustomer = State.metres(get_tag, customer_tag);
        json.put("merchant_distance", toStore < 0 ? "-1" : State.km(toStore));
        json.put("distance", toCustomer < 0 ? "-1" : State.km(toCustomer));
        json.put("receive_times_str", time(accept_time));
        json.put("arrive_times_str", time(arrive_time));
        json.put("leave_times_str", time(leave_time));
        json.put("send_times_str", order_time);
        json.put("over_times_str", time(over_time));
        json.put("update_time", time(update_time));
        JSONObject notify = new JSONObject(true);
        notify.put("voice_status", voice_notices > 0 ? "1" : "0");
        notify.put("is_voice_sending", "0");
        json.put("over_notify_status", notify);
        return json;
    }

    /** {@link #json} for the screens that put the unit after it themselves (the detail, the history): "distance" in km, the number alone. */
    JSONObject jsonInKm(String position, long now) {
        JSONObject json = json(position, now);
        if (!"-1".equals(json.getString("distance"))) json.put("distance", String.format("%.1f", State.metres(get_tag, customer_tag) / 1000));
        return json;
    }

    static String time(long seconds) {
        return seconds == 0 ? "" : time("yyyy-MM-dd HH:mm:ss", seconds);
    }

    private static String time(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
