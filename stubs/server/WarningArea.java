package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the warning lists (customer notices that failed or went through,
 * revoked orders, reminders) with their confirms and manual deals, the face/dress check records, and the online
 * stage checks that the app polls for and submits.
 * <p>
 * A warning record is {id, order_id, type fail/success/repeal/reminder, confirmed} and may carry its own notice
 * statuses (im_status, msg_status, voice_status, manual_status, is_privacy …); the rest comes from its order.
 * A check record is one face/dress check: submitted ("1" passed), failed ("-1", with a fine) or still to do
 * (apply_state "0" until its expire_time).
 */
final class WarningArea implements Area {
    /** How long a new online check may wait, and the fine when it runs out. */
    static final int CHECK_SECONDS = 10 * 60;
    static final String CHECK_FINE = "5";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_WARNING_FAIL_LIST", request -> warnings(request, "fail"));
        routes.put("GET_WARNING_SUCCESS_LIST", request -> warnings(request, "success"));
        routes.put("GET_WARNING_REPEAL_LIST", request -> warnings(request, "repeal"));
        routes.put("GET_WARNING_REMINDER_LIST", request -> warnings(request, "reminder"));
        routes.put("MANUAL_DEAL_NOTIFY", this::manualDeal);
        routes.put("POST_WARNING_ARTIFICIAL", this::artificial);
        routes.put("POST_WARNING_BATCH_SUCCESS_CONFIRM", request -> confirm(request, "success", "id", "ids"));
        routes.put("POST_WARNING_BATCH_REPEAL_CONFIRM", request -> confirm(request, "repeal", "order_id", "order_ids"));
        routes.put("POST_WARNING_BATCH_REMINDER_CONFIRM",
                request -> confirm(request, "reminder", "order_id", "order_ids"));
        routes.put("GET_APPLY_LIST", this::checkList);
        routes.put("GET_APPLY_DETAIL", this::checkDetail);
        routes.put("GET_ONLINE_STAGE_CHECK", this::onlineStageCheck);
        routes.put("UPDATE_ONLINE_STAGE_STATE", this::updateOnlineStageState);
    }

    /** Seeds warnings beside the four of {@link State} and the courier's check records, one of them still to do. */
    static void seed(State state, Courier courier, long now) {
        state.warnings.add(object("id", "5", "order_id", "10007", "type", "fail", "confirmed", false,
                "is_privacy", "1", "im_status", "0", "voice_status", "-1", "voice_fail_msg", "无人接听"));
        state.warnings.add(object("id", "6", "order_id", "10009", "type", "success", "confirmed", false,
                "msg_status", "1", "is_msg_sending", "1"));
        state.warnings.add(object("id", "7", "order_id", "10008", "type", "reminder", "confirmed", false));
        String id = courier.id();
        state.checks.add(check("1", id, "1", now - 2 * 86400, "0", "[]", ""));
        JSONObject failed = check("2", id, "-1", now - 86400, CHECK_FINE, "[]", "未按要求着装");
        failed.put("is_force_reset", "1");
        failed.put("punish_id", "31");
        failed.getJSONObject("punish").put("log_id", "31");
        state.checks.add(failed);
        JSONObject appealed = check("3", id, "-1", now - 3 * 86400, CHECK_FINE, "[]", "未检测到人脸");
        appealed.put("appeal_status", "1");
        appealed.put("punish_state", "2");
        appealed.put("punish_id", "32");
        appealed.put("punish", object("state", "2", "backup_img", new JSONArray(), "appeal_time",
                String.valueOf(now - 2 * 86400), "backup", "当时正在送餐途中", "refuse_reason", "", "audit_time", "0",
                "log_id", "32"));
        state.checks.add(appealed);
        state.checks.add(task("4", courier, now));
    }

    /** A check the courier must do within {@link #CHECK_SECONDS}. */
    static JSONObject task(String applyId, Courier courier, long now) {
        JSONObject task = check(applyId, courier.id(), "0", now, "0", "[]", "");
        task.put("apply_state", "0");
        task.put("expire_time", now + CHECK_SECONDS);
        task.put("work_state_check_type", courier.profile.getIntValue("work_state_check_type"));
        return task;
    }

    private static JSONObject check(String applyId, String courierId, String status, long created, String money,
                                    String photos, String rejectReason) {
        return object("apply_id", applyId, "team_id", "1", "courier_id", courierId, "apply_state", "1",
                "apply_reason", "", "tag", "", "status", status, "reject_reason", rejectReason,
                "create_time", String.valueOf(created), "update_time", "", "money", money, "photo_list", photos,
                "work_state_check_type", 0, "courier_check_content", "人脸/着装检测",
                "courier_state_check_stage", "1", "appeal_status", "0", "relate_id", "", "is_force_reset", "0",
                "punish_state", "0", "punish_id", "", "punish", object("state", "0", "backup_img", new JSONArray(),
                        "appeal_time", "", "backup", "", "refuse_reason", "", "audit_time", "", "log_id", ""),
                "expire_time", 0L);
    }

    // ---- warnings ----

    /** A page of the courier's open warnings of one kind, data {list, stat}, filtered as the tab asks. */
    private JSONObject warnings(Request request, String type) {
        long now = State.now();
        String telType = request.get("tel_type");
        String isSend = request.get("is_send");
        String outtimeType = request.get("outtime_type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject warning : open(request, type)) {
            JSONObject row = notice(request, warning, now);
            boolean virtual = "1".equals(row.getString("is_privacy"));
            if (telType.equals("1") && !virtual || telType.equals("2") && virtual) continue;
            boolean sending = "1".equals(row.getString("is_im_sending")) || "1".equals(row.getString("is_msg_sending"))
                    || "1".equals(row.getString("is_voice_sending"));
            if (isSend.equals("1") && !sending || isSend.equals("2") && sending) continue;
            boolean overdue = row.getLongValue("out_times") < 0;
            if (outtimeType.equals("1") && !overdue || outtimeType.equals("2") && overdue) continue;
            rows.add(row);
        }
        JSONObject stat = new JSONObject(true);
        for (String kind : new String[]{"fail", "success", "repeal", "reminder"}) {
            stat.put(kind + "_count", String.valueOf(open(request, kind).size()));
        }
        return Reply.ok(object("list", Reply.page(rows, request), "stat", stat));
    }

    /** The courier's unconfirmed warnings of one kind. */
    private static List<JSONObject> open(Request request, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject warning : request.state.warnings) {
            Order order = request.state.order(warning.getString("order_id"));
            if (type.equals(warning.getString("type")) && !warning.getBooleanValue("confirmed") && order != null
                    && request.courier.id().equals(order.courier_id)) {
                list.add(warning);
            }
        }
        return list;
    }

    /** One list row: the order's fields, then the notice statuses (the record's own, else the kind's). */
    private static JSONObject notice(Request request, JSONObject warning, long now) {
        Order order = request.state.order(warning.getString("order_id"));
        JSONObject row = order.json(request.courier.position, now);
        String type = warning.getString("type");
        String status = "fail".equals(type) ? "-1" : "success".equals(type) ? "1" : "0";
        row.putAll(object("courier_id", order.courier_id, "create_time", Order.time(order.accept_time),
                "is_focus", "0", "is_privacy", "0", "msg_temp_id", "1", "order_from_img", "",
                "order_from_type", String.valueOf(order.order_from_type), "team_id", order.team_id,
                "addition_time", "", "remain_times", String.valueOf(order.secondsLeft(now)),
                "over_time", Order.time(order.over_time), "template_data", request.courier.team.voice_templates,
                "msg_content", "您好，您的订单（#" + order.order_mark + "）骑手已送达附近，请留意。",
                "im_status", status, "msg_status", status, "manual_status", "0",
                "voice_status", "fail".equals(type) && order.voice_notices > 0 ? "1" : status,
                "im_fail_msg", "顾客未读", "msg_fail_msg", "短信发送失败", "voice_fail_msg", "无人接听",
                "manual_fail_msg", "", "is_im_sending", "0", "is_msg_sending", "0", "is_voice_sending", "0"));
        if ("repeal".equals(type)) row.put("send_time_desc", "撤销于" + Order.time(order.update_time));
        for (String key : warning.keySet()) {
            if (!key.equals("type") && !key.equals("confirmed")) row.put(key, warning.get(key));
        }
        if ("1".equals(row.getString("is_privacy"))) {
            row.put("customer_tel", order.customer_tel + "_" + order.order_id.substring(1));
        }
        return row;
    }

    /** A failed notice that the courier dealt with by hand (called or texted the customer): it leaves the list. */
    private JSONObject manualDeal(Request request) {
        JSONObject warning = find(request, "fail", "id", request.get("id"));
        if (warning == null) return Reply.refuse("预警记录不存在");
        warning.put("manual_status", "1".equals(request.get("is_success")) ? "1" : "-1");
        warning.put("confirmed", true);
        return Reply.ok("处理成功", null);
    }

    /** A successful notice after which the courier also called the customer. */
    private JSONObject artificial(Request request) {
        JSONObject warning = find(request, "success", "id", request.get("id"));
        if (warning == null) return Reply.refuse("预警记录不存在");
        warning.put("manual_status", "1");
        return Reply.ok("处理成功", null);
    }

    /** Confirms the listed records ("ids" by record id, "order_ids" by order): they leave their list. */
    private JSONObject confirm(Request request, String type, String key, String param) {
        List<JSONObject> found = new ArrayList<>();
        for (String value : request.get(param).split(",")) {
            JSONObject warning = find(request, type, key, value.trim());
            if (warning != null) found.add(warning);
        }
        if (found.isEmpty()) return Reply.refuse("请选择要处理的记录");
        for (JSONObject warning : found) warning.put("confirmed", true);
        return Reply.ok("处理成功", null);
    }

    private static JSONObject find(Request request, String type, String key, String value) {
        for (JSONObject warning : open(request, type)) {
            if (!value.isEmpty() && value.equals(warning.getString(key))) return warning;
        }
        return null;
    }

    // ---- check records and online checks ----

    /**
     * A page of check records, data {list, count}: "status" 0 those that can be appealed (failed with a fine, not
     * appealed), 1 those appealed, -1 all done ones; newest first, and "show_wait_task" 1 puts the checks still to do
     * before them.
     */
    private JSONObject checkList(Request request) {
        long now = State.now();
        String status = request.get("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject check : checks(request, now)) {
            if (!"1".equals(check.getString("apply_state"))) continue;
            boolean appealed = "1".equals(check.getString("appeal_status"));
            if (status.equals("0") && (appealed || !"-1".equals(check.getString("status"))
                    || "0".equals(check.getString("money")))) continue;
            if (status.equals("1") && !appealed) continue;
            rows.add(row(check, now));
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
        if (request.get("show_wait_task").equals("1")) {
            List<JSONObject> tasks = pending(request, now);
            for (int i = 0; i < tasks.size(); i++) rows.add(i, row(tasks.get(i), now));
        }
        return Reply.ok(object("list", Reply.page(rows, request), "count", String.valueOf(rows.size())));
    }

    private JSONObject checkDetail(Request request) {
        long now = State.now();
        for (JSONObject check : checks(request, now)) {
            if (check.getString("apply_id").equals(request.get("apply_id"))) return Reply.ok(row(check, now));
        }
        return Reply.refuse("检测记录不存在");
    }

    /** data {check "1" with the first check still to do as log, num and ids; or check "0"}. */
    private JSONObject onlineStageCheck(Request request) {
        long now = State.now();
        List<JSONObject> pending = pending(request, now);
        JSONArray ids = new JSONArray();
        for (JSONObject check : pending) ids.add(check.getString("apply_id"));
        JSONObject data = object("check", pending.isEmpty() ? "0" : "1", "num", pending.size(), "ids", ids);
        if (!pending.isEmpty()) {
            JSONObject first = pending.get(0);
            data.put("log", object("id", first.getString("apply_id"), "create_time", first.getString("create_time"),
                    "expire_time", String.valueOf(first.getLongValue("expire_time")), "rule_type", "1",
                    "time", row(first, now).getIntValue("time"),
                    "work_state_check_type", first.getIntValue("work_state_check_type")));
        }
        return Reply.ok(data);
    }

    /**
     * Submits a check still to do: "id", "photo_list" (comma-joined), "work_state_check_type" (1 = automatic, one
     * photo), "reason", "tag". It passes when it brings what the courier must bring; 204 when an automatic check
     * has no photo.
     */
    private JSONObject updateOnlineStageState(Request request) {
        long now = State.now();
        JSONObject task = null;
        for (JSONObject check : pending(request, now)) {
            if (check.getString("apply_id").equals(request.get("id"))) task = check;
        }
        if (task == null) return Reply.refuse("检测任务不存在或已过期");
        String photos = request.get("photo_list");
        if (request.get("work_state_check_type").equals("1") && photos.isEmpty()) {
            return Reply.of(204, "自动检测失败，请重新拍照", null);
        }
        if ("1".equals(request.courier.profile.getString("need_auth_photo")) && photos.isEmpty()) {
            return Reply.refuse("请上传照片凭证");
        }
        task.putAll(object("apply_state", "1", "status", "1", "apply_reason", request.get("reason"),
                "tag", request.get("tag"), "update_time", String.valueOf(now),
                "photo_list", new JSONArray(photos.isEmpty() ? List.of() : List.of(photos.split(","))).toJSONString(),
                "work_state_check_type", request.getInt("work_state_check_type", 0)));
        request.courier.moveTo(request.get("tag"), now);
        return Reply.ok("提交成功", null);
    }

    /** The courier's checks; a check still to do whose time ran out fails with a fine. */
    private static List<JSONObject> checks(Request request, long now) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject check : request.state.checks) {
            if (!request.courier.id().equals(check.getString("courier_id"))) continue;
            if ("0".equals(check.getString("apply_state")) && check.getLongValue("expire_time") <= now) {
                check.putAll(object("apply_state", "1", "status", "-1", "money", CHECK_FINE, "is_force_reset", "1",
                        "reject_reason", "超时未检测", "update_time", String.valueOf(now)));
            }
            list.add(check);
        }
        return list;
    }

    private static List<JSONObject> pending(Request request, long now) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject check : checks(request, now)) {
            if ("0".equals(check.getString("apply_state"))) list.add(check);
        }
        return list;
    }

    /** What the app reads of a check: "time" is the seconds left to do it (0 once done). */
    private static JSONObject row(JSONObject check, long now) {
        JSONObject row = new JSONObject(true);
        row.putAll(check);
        row.put("time", "0".equals(check.getString("apply_state")) ? check.getLongValue("expire_time") - now : 0);
        return row;
    }
}
