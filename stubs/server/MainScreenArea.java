package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: what the main screen asks on start and on resume (badges, hints,
 * rules, push and device set-up).
 */
final class MainScreenArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_NO_READ_NOTICE_COUNT", this::unreadCount);
        routes.put("GET_WARNING_COUNT", this::warningCount);
        routes.put("GET_FAIL_NOTIFY_NUM", this::failNotifyNum);
        routes.put("GET_APP_RULE_IDS", request -> Reply.ok(object("rule_id", request.courier.team.rule_ids)));
        routes.put("GET_COURIER_PUSH_CONFIG", request -> Reply.ok(request.courier.push_config));
        routes.put("GET_COURIER_ALIAS_TOPIC", this::aliasTopic);
        routes.put("GET_AGREEMENTS", request -> Reply.ok(request.courier.team.agreements));
        routes.put("SAVE_DEVICE_INFO", this::saveDeviceInfo);
        routes.put("GET_BLACK_APPS", request -> Reply.ok(request.courier.team.black_apps));
        routes.put("GET_PARTNER_MODULE", this::partnerModule);
        routes.put("CHECK_COURIER_GPS_STATE", this::gpsState);
        routes.put("CHECK_COURIER_INSURE_FAIL", this::insureFail);
        routes.put("CHECK_INSURE_PAY_STATUS", this::insurePayStatus);
        routes.put("BUY_INSURE_DISMISS", this::buyInsureDismiss);
        routes.put("CHECK_USER_WAIT_ORDER_STATUS", this::waitOrderStatus);
        routes.put("COURIER_GET_AUTH_INFO",
                request -> Reply.ok(object("real_name_auth", request.courier.profile.get("real_name_auth"))));
    }

    /** Unread notices ("count") and unread chat messages ("chat_count"). */
    private JSONObject unreadCount(Request request) {
        int unread = 0;
        for (JSONObject notice : request.state.notices) if ("0".equals(notice.getString("status"))) unread++;
        return Reply.ok(object("count", String.valueOf(unread), "chat_count", String.valueOf(request.courier.chat_unread)));
    }

    /** Unconfirmed warning records about the courier's orders, in all ("count") and by kind. */
    private JSONObject warningCount(Request request) {
        JSONObject data = object("count", 0, "fail_count", 0, "success_count", 0, "repeal_count", 0, "reminder_count", 0);
        for (JSONObject warning : warnings(request)) {
            data.put("count", data.getIntValue("count") + 1);
            String kind = warning.getString("type") + "_count";
            data.put(kind, data.getIntValue(kind) + 1);
        }
        return Reply.ok(data);
    }

    /** Orders whose customer could not be notified. */
    private JSONObject failNotifyNum(Request request) {
        int failed = 0;
        for (JSONObject warning : warnings(request)) if ("fail".equals(warning.getString("type"))) failed++;
        return Reply.ok(object("fail_num", String.valueOf(failed)));
    }

    private static List<JSONObject> warnings(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject warning : request.state.warnings) {
            Order order = request.state.order(warning.getString("order_id"));
            if (!warning.getBooleanValue("confirmed") && order != null
                    && request.courier.id().equals(order.courier_id)) {
                list.add(warning);
            }
        }
        return list;
    }

    /** The push alias, as a JSON array in a string under jpush.alias. */
    private JSONObject aliasTopic(Request request) {
        JSONObject profile = request.courier.profile;
        String alias = new JSONArray(List.of(profile.getString("alias"))).toJSONString();
        return Reply.ok(object("jpush", object("alias", alias), "topics", profile.get("topics")));
    }

    /** Device "device_id", "device_name", "device_model": kept with the time it was last seen. */
    private JSONObject saveDeviceInfo(Request request) {
        String id = request.get("device_id");
        if (id.isEmpty()) return Reply.refuse("设备信息不完整");
        List<JSONObject> devices = request.courier.devices;
        devices.removeIf(device -> id.equals(device.getString("device_id")));
        devices.add(0, object("device_id", id, "device_name", request.get("device_name"),
                "device_model", request.get("device_model"), "login_time", Order.time(State.now())));
        return Reply.ok(null);
    }

    private JSONObject partnerModule(Request request) {
        Team team = request.courier.team;
        if (!team.team_id.equals(request.get("team_id"))) return Reply.refuse("团队不存在");
        return Reply.ok(team.partner_modules);
    }

    /** Position upload: tag_state 1 when the team asks for it and no position came in the last ten minutes. */
    private JSONObject gpsState(Request request) {
        Courier courier = request.courier;
        boolean missing = "0".equals(courier.profile.getString("courier_position_upload"))
                && State.now() - courier.position_time > 600;
        return Reply.ok(object("tag_state", missing ? 1 : 0,
                "tag_remind", missing ? "实时位置异常，请开启定位权限并保持APP运行" : "实时位置正常"));
    }

    /** Insurance statuses 8, 32 and 64 are failed applications. */
    private JSONObject insureFail(Request request) {
        JSONObject profile = request.courier.profile;
        boolean failed = List.of("8", "32", "64").contains(profile.getString("insure_status"));
        String desc = profile.getString("insure_message");
        return Reply.ok(object("fail_insure", failed ? "1" : "0",
                "desc", failed ? (desc == null ? "保障计划投保失败，请联系团队处理" : desc) : ""));
    }

    /** 200 with the payment address while an insurance order waits to be paid, else 204. */
    private JSONObject insurePayStatus(Request request) {
        String url = request.courier.insure_pay_url;
        return url.isEmpty() ? Reply.of(204, "没有待支付的保单", null) : Reply.ok(object("pay_url", url));
    }

    private JSONObject buyInsureDismiss(Request request) {
        request.courier.insure_dismissed_on = Order.time(State.now()).substring(0, 10);
        return Reply.ok(null);
    }

    /** What the courier must still do before taking orders: 1 deposit, 2 real-name check, 3 insurance. */
    private JSONObject waitOrderStatus(Request request) {
        Courier courier = request.courier;
        JSONObject profile = courier.profile;
        JSONArray items = new JSONArray();
        if (courier.team.need_deposit == 1 && !courier.deposit_paid) {
            items.add(object("type", "1", "title", "缴纳押金", "desc", "请先缴纳" + profile.getString("deposit_name")));
        }
        JSONObject auth = profile.getJSONObject("real_name_auth");
        if (auth.getIntValue("is_force") == 1 && auth.getIntValue("auth_status") != 1) {
            items.add(object("type", "2", "title", "实名认证", "desc", "请先完成实名认证"));
        }
        if (profile.getIntValue("is_insure") == 1 && !"-1".equals(profile.getString("insure_status"))) {
            items.add(object("type", "3", "title", "购买保险", "desc", "请先购买" + profile.getString("insure_title")));
        }
        return Reply.ok(items);
    }
}
