package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the personal centre's records. Rewards and penalties
 * ({@link State#reward_punish_logs}: log_id, courier_id, type "1" reward / "0" penalty, kind, catgory, desc, money,
 * time, can_appeal, appeal_state "0" none / "2" pending / "1" passed / "3" refused, appeal_reason, appeal_img,
 * appeal_time, audit_time, audit_remark, and the order's fields when show_order is "1"), appeals against penalties,
 * the team's reward and penalty rules, and the courier's level (Courier.level into {@link #LEVELS}).
 */
final class CentreArea implements Area {
    /** The team's levels, lowest first: name, targets (orders, on-time %, rating), hand-taken orders, reward, extra minutes. */
    static final String[][] LEVELS = {
            {"青铜骑手", "0", "0", "0", "2", "0.00", "0"},
            {"白银骑手", "100", "90", "4.5", "3", "50.00", "5"},
            {"黄金骑手", "200", "95", "4.7", "5", "100.00", "8"},
            {"铂金骑手", "300", "97", "4.8", "8", "200.00", "10"},
            {"钻石骑手", "400", "98", "4.9", "10", "300.00", "15"},
    };
    private static final String[] APPEAL_STATES = {"", "（申述已通过）", "（申述中）", "（申述被拒绝）"};

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("LIST_REWARD_PUNISH_LOGS", this::logs);
        routes.put("GET_LOG", this::log);
        routes.put("APPEAL_PUNISH", this::appeal);
        routes.put("LIST_APPEAL", this::appeals);
        routes.put("GET_NEW_REWARD_PUNISH_RULE", request -> Reply.ok(request.courier.team.reward_punish_rule));
        routes.put("GET_CYCLE_CHECK_DATA", this::cycleCheckData);
        routes.put("GET_LEVEL_DESC", this::levelDesc);
        routes.put("GET_LEVEL_RECORDS", request -> Reply.ok(request.courier.level_records));
    }

    /** Seeds the courier's level, rewards, penalties (two of them appealed, and the check fines 31, 32 of WarningArea) and the team's rules. */
    static void seed(State state, Courier courier, long now) {
        courier.level = 1;
        courier.profile.put("open_level_func", object("status", "1", "level_info",
                object("level", 1, "level_name", LEVELS[1][0], "extra_time", LEVELS[1][6])));
        courier.level_records.add(object("cycle", month(now, -2), "level_name", LEVELS[0][0], "result", "升级"));
        courier.level_records.add(object("cycle", month(now, -1), "level_name", LEVELS[1][0], "result", "保级成功"));

        Order late = state.order("10006");
        state.reward_punish_logs.add(log("21", courier, "1", "完成单量奖励", "1", "完成单量达到20单", "10.00", now - 2 * 3600));
        state.reward_punish_logs.add(log("22", courier, "1", "好评奖励", "3", "订单10010获得5星好评", "1.00", now - 3 * 86400));
        JSONObject get = log("23", courier, "0", "取货超时", "2", "订单10006取货超时8分钟", "2.00", now - 3600);
        get.putAll(object("show_order", "1", "trade_no", late.trade_no, "get_name", late.get_name, "get_tel", late.get_tel,
                "get_address", late.get_address, "customer_name", late.customer_name, "customer_tel", late.customer_tel,
                "customer_address", late.customer_address));
        state.reward_punish_logs.add(get);
        JSONObject bad = log("24", courier, "0", "差评", "5", "订单10010收到用户差评", "3.00", now - 5 * 86400);
        bad.put("comment", "送餐太慢，饭都凉了");
        state.reward_punish_logs.add(bad);
        state.reward_punish_logs.add(appealed(log("25", courier, "0", "送达超时", "4", "订单10011送达超时15分钟", "2.00",
                now - 12 * 86400), "1", "商家出餐慢，有出餐记录", now - 11 * 86400, "情况属实，罚款已返还"));
        state.reward_punish_logs.add(appealed(log("26", courier, "0", "转单", "6", "订单10005转出", "1.00", now - 20 * 86400),
                "3", "顾客要求改派", now - 19 * 86400, "未提供有效凭证"));
        JSONObject absent = log("27", courier, "0", "迟到", "14", "午高峰班迟到12分钟", "5.00", now - 86400);
        absent.put("can_appeal", "0");
        state.reward_punish_logs.add(absent);
        JSONObject dress = log("31", courier, "0", "检测处罚", "17", "人脸/着装检测未通过：未按要求着装", WarningArea.CHECK_FINE,
                now - 86400);
        dress.put("relateId", "2");
        state.reward_punish_logs.add(dress);
        JSONObject face = appealed(log("32", courier, "0", "检测处罚", "17", "人脸/着装检测未通过：未检测到人脸",
                WarningArea.CHECK_FINE, now - 3 * 86400), "2", "当时正在送餐途中", now - 2 * 86400, "");
        face.put("relateId", "3");
        state.reward_punish_logs.add(face);

        JSONObject rule = courier.team.reward_punish_rule;
        rule.putAll(object("complete_order_count", "1", "complete_order_count_config",
                "[{\"count\":\"20\",\"money\":\"10\"},{\"count\":\"40\",\"money\":\"25\"}]",
                "complete_order_time", "1", "complete_order_time_config",
                "[{\"start_time\":\"11:00\",\"end_time\":\"13:00\",\"count\":\"8\",\"money\":\"5\"}]",
                "good_comment", "1", "good_comment_config", "[{\"star\":\"5\",\"money\":\"1\"}]",
                "punishment_get", "1", "punishment_get_config",
                "[{\"start\":\"5\",\"end\":\"10\",\"money\":\"2\"},{\"start\":\"10\",\"end\":\"30\",\"money\":\"5\"}]",
                "punishment_over", "1", "punishment_over_config",
                "[{\"start\":\"10\",\"end\":\"20\",\"money\":\"2\"},{\"start\":\"20\",\"end\":\"60\",\"money\":\"5\"}]",
                "bad_comment", "1", "bad_comment_config", "[{\"star\":\"1\",\"money\":\"3\"}]",
                "transorder_punish", "1", "transorder_punish_config", "[{\"start\":\"1\",\"end\":\"3\",\"money\":\"1\"}]",
                "get_distance_out_punish", "0", "get_distance_out_punish_config", "[]",
                "over_distance_out_punish", "0", "over_distance_out_punish_config", "[]",
                "full_attendance_switch", "1", "full_attendance_config", "[{\"num\":\"26\",\"money\":\"100\"}]",
                "late_punishment_switch", "1", "late_punishment_config",
                "[{\"min\":\"0\",\"max\":\"10\",\"money\":\"2\"},{\"min\":\"10\",\"max\":\"-1\",\"money\":\"5\"}]",
                "early_leave_punishment_switch", "0", "early_leave_punishment_config", "[]"));
    }

    private static JSONObject log(String id, Courier courier, String type, String kind, String category, String desc,
                                  String money, long time) {
        return object("log_id", id, "courier_id", courier.id(), "type", type, "kind", kind, "catgory", category,
                "desc", desc, "comment", "", "show_order", "0", "money", money, "time", time,
                "can_appeal", type.equals("0") ? "1" : "0", "relateId", "", "appeal_state", "0", "appeal_reason", "",
                "appeal_img", "", "appeal_time", "", "audit_time", "", "audit_remark", "", "is_read", "0");
    }

    private static JSONObject appealed(JSONObject log, String state, String reason, long time, String remark) {
        return log.fluentPutAll(object("can_appeal", "0", "appeal_state", state, "appeal_reason", reason,
                "appeal_time", Order.time(time), "audit_time", state.equals("2") ? "" : Order.time(time + 86400),
                "audit_remark", remark));
    }

    /** A log as the app reads it (RewardPunishLog): the kind tells how an appeal against it stands. */
    private static JSONObject row(JSONObject log) {
        JSONObject row = new JSONObject(true);
        row.putAll(log);
        row.put("type_desc", log.getString("kind") + APPEAL_STATES[log.getIntValue("appeal_state")]);
        row.put("create_time", Order.time(log.getLongValue("time")));
        return row;
    }

    private static JSONObject find(Request request, String id) {
        for (JSONObject log : request.state.reward_punish_logs) {
            if (log.getString("log_id").equals(id) && log.getString("courier_id").equals(request.courier.id())) return log;
        }
        return null;
    }

    /** A page of the courier's rewards or penalties ("type") between the days "start_time" and "end_time" (each may be empty). */
    private JSONObject logs(Request request) {
        long from = day(request.get("start_time"), 0);
        long to = day(request.get("end_time"), 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : request.state.reward_punish_logs) {
            long time = log.getLongValue("time");
            if (!log.getString("courier_id").equals(request.courier.id()) || !log.getString("type").equals(request.get("type"))
                    || (from > 0 && time < from) || (to > 0 && time >= to)) continue;
            rows.add(row(log));
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return Reply.ok(object("list", Reply.page(rows, request)));
    }

    private JSONObject log(Request request) {
        JSONObject log = find(request, request.get("log_id"));
        return log == null ? Reply.refuse("记录不存在") : Reply.ok(row(log));
    }

    /** An appeal against a penalty: "log_id", "reason", "appeal_img" (uploaded pictures' addresses, comma-separated). */
    private JSONObject appeal(Request request) {
        JSONObject log = find(request, request.get("log_id"));
        if (log == null) return Reply.refuse("记录不存在");
        String reason = request.get("reason");
        if (reason.isEmpty()) return Reply.refuse("请填写申述理由");
        if (reason.length() > 150) return Reply.refuse("申述理由不能超过150字");
        if (!log.getString("type").equals("0") || !log.getString("can_appeal").equals("1")) {
            return Reply.refuse("该记录不可申述");
        }
        long now = State.now();
        appealed(log, "2", reason, now, "").put("appeal_img", request.get("appeal_img"));
        if (log.getString("catgory").equals("17")) {
            // a check's fine: the check record shows the appeal too
            for (JSONObject check : request.state.checks) {
                if (!check.getString("apply_id").equals(log.getString("relateId"))) continue;
                String images = request.get("appeal_img");
                check.put("appeal_status", "1");
                check.put("punish_state", "2");
                check.getJSONObject("punish").putAll(object("state", "2", "backup", reason, "appeal_time",
                        String.valueOf(now), "backup_img", new JSONArray(images.isEmpty() ? List.of() : List.of(images.split(",")))));
            }
        }
        return Reply.ok("申述成功", null);
    }

    /** A page of the courier's appeals in one state ("state": 1 passed, 2 pending, 3 refused), the latest first. */
    private JSONObject appeals(Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : request.state.reward_punish_logs) {
            if (!log.getString("courier_id").equals(request.courier.id())
                    || !log.getString("appeal_state").equals(request.get("state"))) continue;
            rows.add(object("log_id", log.getString("log_id"), "catgory", log.getString("catgory"),
                    "relateId", log.getString("relateId"), "category_desc", log.getString("kind"),
                    "money", log.getString("money"), "audit_time", log.getString("audit_time"),
                    "appeal_time", log.getString("appeal_time"), "is_read", log.getString("is_read")));
        }
        rows.sort((a, b) -> b.getString("appeal_time").compareTo(a.getString("appeal_time")));
        return Reply.ok(object("list", Reply.page(rows, request)));
    }

    /**
     * This cycle's (calendar month's) figures: "now" what the courier did (finished orders, those on time, the
     * rating), "grading" what keeps the level, "level_up" what the next one asks.
     */
    private JSONObject cycleCheckData(Request request) {
        Courier courier = request.courier;
        long monthStart = day(month(State.now(), 0) + "-1", 0);
        int finished = courier.cycle_orders;
        int onTime = courier.cycle_on_time;
        for (Order order : request.state.mine(courier, "6")) {
            if (order.over_time < monthStart) continue;
            finished++;
            if (order.over_time <= order.send_deadline) onTime++;
        }
        boolean top = courier.level == LEVELS.length - 1;
        JSONObject data = new JSONObject(true);
        data.put("now", object("order_count", finished, "ontime_scale", finished == 0 ? 0 : Math.round(onTime * 1000f / finished) / 10f,
                "comment_score", courier.comment_score, "is_top", top ? "1" : "0"));
        data.put("grading", target(LEVELS[courier.level]));
        data.put("level_up", target(LEVELS[top ? courier.level : courier.level + 1]));
        data.put("is_protected_level", "0");
        data.put("extra_time", LEVELS[courier.level][6] + "分钟");
        return Reply.ok(data);
    }

    private static JSONObject target(String[] level) {
        return object("order_count", Float.parseFloat(level[1]), "ontime_scale", Float.parseFloat(level[2]),
                "comment_score", Float.parseFloat(level[3]), "hand_order_count", level[4], "award_money", level[5]);
    }

    /** Every level's targets and benefits, with how the stores' and errands' orders are priced at that level. */
    private JSONObject levelDesc(Request request) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < LEVELS.length; i++) {
            String[] level = LEVELS[i];
            String extra = "等级加价：每单加" + i * 0.5 + "元";
            list.add(object("level_name", level[0], "target_order_count", level[1], "target_ontime_scale", level[2],
                    "target_user_grade", level[3], "hand_order_count", level[4], "award_money", level[5],
                    "is_now_level", i == request.courier.level ? "1" : "0",
                    "merchant_calc_desc", object("calc_detail", new JSONArray(List.of(
                            object("calc_name", "基础配送费", "calc_desc", "3公里内6.5元，每超1公里加1元"),
                            object("calc_name", "等级加价", "calc_desc", extra)))),
                    "run_calc_desc", object("calc_detail", new JSONArray(List.of(
                            object("calc_name", "跑腿费", "calc_desc", "按订单跑腿费的80%计"),
                            object("calc_name", "等级加价", "calc_desc", extra))))));
        }
        return Reply.ok(list);
    }

    /** The start of the day "yyyy-M-d" plus {@code days} days, in seconds; 0 when the text is empty or unreadable. */
    private static long day(String text, int days) {
        if (text.isEmpty()) return 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-M-d").parse(text));
            calendar.add(Calendar.DATE, days);
            return calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "yyyy-M" of the month {@code offset} months from the time given. */
    private static String month(long seconds, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.add(Calendar.MONTH, offset);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }
}
