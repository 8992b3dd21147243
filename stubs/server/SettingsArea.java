package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the courier's settings (push and voice, group-order refresh, chat
 * entry), sign-in devices, shifts, notices and nearby teams.
 */
final class SettingsArea implements Area {
    /** Play counts of the voice rows ("0" off … "3" three times); the two switches are "0"/"1". */
    private static final List<String> PLAY_COUNTS = List.of("0", "1", "2", "3");
    private static final List<String> SWITCHES = List.of("group_voice_type", "accept_voice_type");

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("SET_COURIER_PUSH_CONFIG", this::setPushConfig);
        routes.put("SET_REFRESH_GROUP_ORDER", request -> setSwitch(request, "hand_refresh_group_order"));
        routes.put("SET_COURIER_CONFIG", request -> setSwitch(request, "open_chat_func"));
        routes.put("GET_DEVICE_LIST", this::deviceList);
        routes.put("GET_COURIER_SCHEDULING_INFO", this::schedulingInfo);
        routes.put("GET_NOTICE_LIST", this::noticeList);
        routes.put("READ_NOTICE", this::readNotice);
        routes.put("GET_NEARBY_TEAMS", this::nearbyTeams);
    }

    /** The whole push config: every key of the courier's config, each a valid value. */
    private JSONObject setPushConfig(Request request) {
        JSONObject config = request.courier.push_config;
        JSONObject changed = new JSONObject(true);
        for (String key : config.keySet()) {
            String value = request.get(key);
            List<String> allowed = SWITCHES.contains(key) ? List.of("0", "1") : PLAY_COUNTS;
            if (!allowed.contains(value)) return Reply.refuse("推送设置参数错误");
            changed.put(key, value);
        }
        config.putAll(changed);
        return Reply.ok("修改成功", null);
    }

    /** A 0/1 setting of the courier's profile. */
    private JSONObject setSwitch(Request request, String key) {
        String value = request.get(key);
        if (!value.equals("0") && !value.equals("1")) return Reply.refuse("设置参数错误");
        request.courier.profile.put(key, Integer.parseInt(value));
        return Reply.ok("修改成功", null);
    }

    /** The devices the courier signed in from, last seen first. */
    private JSONObject deviceList(Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject device : request.courier.devices) {
            list.add(object("device_id", device.getString("device_id"), "device_brand", device.getString("device_name"),
                    "device_model", device.getString("device_model"), "login_time", device.getString("login_time")));
        }
        return Reply.ok(list);
    }

    /**
     * With is_now "1": the shift on "date" (yyyy-MM-dd) with its attendance, and the next one after it. Else the
     * days from "start_date" to "end_date" {date, scheduled, be_late}.
     */
    private JSONObject schedulingInfo(Request request) {
        Courier courier = request.courier;
        if (!request.get("is_now").equals("1")) return monthList(request);
        Date day = parse(request.get("date"));
        if (day == null) return Reply.refuse("日期格式不正确");
        String date = request.get("date");
        JSONObject data = object("date", date, "scheduling_id", "0", "complete_num",
                String.valueOf(finishedOn(request, date, null)));
        JSONObject record = scheduling(courier, date);
        int online = record == null ? 0 : record.getIntValue("online_minutes");
        data.put("duration", minutes(online));
        if (record != null) {
            JSONObject shift = shift(courier, record.getString("scheduling_id"));
            int finished = finishedOn(request, date, shift.getJSONArray("time_period"));
            int late = record.getIntValue("late_minutes");
            int leastOnline = shift.getIntValue("least_online_minutes");
            int leastOrders = shift.getIntValue("least_order_num");
            data.putAll(object("scheduling_id", shift.getString("id"), "scheduling_name", shift.getString("scheduling_name"),
                    "time_period", shift.get("time_period"), "scheduling_duration", minutes(periodMinutes(shift)),
                    "scheduling_online_status", online >= leastOnline ? "1" : "2",
                    "scheduling_complete_num", finished + "单",
                    "scheduling_order_status", finished >= leastOrders ? "1" : "2",
                    "scheduling_online_time", minutes(online),
                    "scheduling_state_status", late > 0 ? "2" : "1",
                    "scheduling_late_time", late > 0 ? late + "分钟" : "--",
                    "assessment_least_online_time", minutes(leastOnline),
                    "scheduling_least_order_num", leastOrders + "单",
                    "scheduling_exam_late_time", shift.getIntValue("exam_late_minutes") + "分钟"));
        }
        JSONObject next = null;
        for (JSONObject later : courier.schedulings) {
            if (later.getString("date").compareTo(date) > 0
                    && (next == null || later.getString("date").compareTo(next.getString("date")) < 0)) {
                next = later;
            }
        }
        if (next != null) {
            JSONObject shift = shift(courier, next.getString("scheduling_id"));
            data.put("next_scheduling", object("id", shift.getString("id"), "scheduling_name",
                    shift.getString("scheduling_name"), "scheduling_date", next.getString("date"),
                    "is_cross_day", shift.getString("is_cross_day"), "time_period", shift.get("time_period")));
        }
        return Reply.ok(data);
    }

    private JSONObject monthList(Request request) {
        Date from = parse(request.get("start_date"));
        Date to = parse(request.get("end_date"));
        if (from == null || to == null || from.after(to)) return Reply.refuse("日期格式不正确");
        JSONArray days = new JSONArray();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        while (!calendar.getTime().after(to)) {
            String date = format(calendar.getTime());
            JSONObject record = scheduling(request.courier, date);
            days.add(object("date", date, "scheduled", record == null ? "0" : "1",
                    "be_late", record == null ? "0" : record.getIntValue("late_minutes") > 0 ? "1" : "0"));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Reply.ok(days);
    }

    private static JSONObject scheduling(Courier courier, String date) {
        for (JSONObject record : courier.schedulings) if (record.getString("date").equals(date)) return record;
        return null;
    }

    private static JSONObject shift(Courier courier, String id) {
        for (JSONObject shift : courier.team.shifts) if (shift.getString("id").equals(id)) return shift;
        throw new IllegalStateException("no shift " + id);
    }

    /** The courier's orders finished on the day, within the periods ({min, max} "HH:mm") when given. */
    private static int finishedOn(Request request, String date, JSONArray periods) {
        int count = 0;
        for (Order order : request.state.mine(request.courier, "6")) {
            String time = Order.time(order.over_time);
            if (!time.startsWith(date)) continue;
            String clock = time.substring(11, 16);
            boolean inside = periods == null;
            for (int i = 0; periods != null && i < periods.size(); i++) {
                JSONObject period = periods.getJSONObject(i);
                inside |= clock.compareTo(period.getString("min")) >= 0 && clock.compareTo(period.getString("max")) <= 0;
            }
            if (inside) count++;
        }
        return count;
    }

    private static int periodMinutes(JSONObject shift) {
        int total = 0;
        JSONArray periods = shift.getJSONArray("time_period");
        for (int i = 0; i < periods.size(); i++) {
            JSONObject period = periods.getJSONObject(i);
            total += clock(period.getString("max")) - clock(period.getString("min"));
        }
        return total;
    }

    private static int clock(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String minutes(int minutes) {
        return minutes >= 60 ? minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "") : minutes + "分钟";
    }

    private static Date parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** All notices, newest first. */
    private JSONObject noticeList(Request request) {
        List<JSONObject> notices = new ArrayList<>(request.state.notices);
        notices.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return Reply.ok(Reply.page(notices, request));
    }

    /** Marks the notice "id" read. */
    private JSONObject readNotice(Request request) {
        for (JSONObject notice : request.state.notices) {
            if (notice.getString("id").equals(request.get("id"))) {
                notice.put("status", "1");
                return Reply.ok(null);
            }
        }
        return Reply.refuse("通知不存在");
    }

    /** Every team with its store and courier counts; connected 1 for the courier's own. */
    private JSONObject nearbyTeams(Request request) {
        JSONArray list = new JSONArray();
        for (Team team : request.state.teams) {
            Set<String> merchants = new HashSet<>();
            for (Order order : request.state.orders.values()) {
                if (team.team_id.equals(order.team_id)) merchants.add(order.merchant_id);
            }
            int couriers = 0;
            for (Courier courier : request.state.couriers) if (courier.team == team) couriers++;
            list.add(object("team_id", team.team_id, "team_name", team.team_name, "photo", "",
                    "merchant_count", String.valueOf(merchants.size()), "courier_count", String.valueOf(couriers),
                    "address", team.address, "team_tel", team.team_tel,
                    "connected", request.courier.team == team ? 1 : 0));
        }
        return Reply.ok(list);
    }
}
