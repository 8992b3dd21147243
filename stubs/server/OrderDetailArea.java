package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: what the order detail screen reads beside the order itself. The
 * courier's delay applications left today, the distance of the order's current leg, the order's log (one entry
 * for each step taken: sent, taken, arrived, left, delivered or revoked, newest first) and transferring an order:
 * the team's transfer rules, whether this order may go, and to whom (the team's other couriers and its groups).
 */
final class OrderDetailArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_ORDER_DELAY", this::delaySet);
        routes.put("ORDER_DISTANCE_4_TYPE", this::distance);
        routes.put("GET_ORDER_LOG", this::log);
        routes.put("GET_TRANSFER_SET", this::transferSet);
        routes.put("CHECK_TRANSFER_ORDER", this::checkTransfer);
        routes.put("GET_TRANSFER_OBJECTS", this::transferObjects);
    }

    /** Delay applications (order.delay_log, one per application) the courier made today. */
    static int delaysToday(Request request) {
        String today = Order.time(State.now()).substring(0, 10);
        int count = 0;
        for (Order order : request.state.orders.values()) {
            if (!request.courier.id().equals(order.courier_id)) continue;
            for (JSONObject delay : order.delay_log) {
                if (delay.getString("update_time").startsWith(today)) count++;
            }
        }
        return count;
    }

    private JSONObject delaySet(Request request) {
        Team team = request.courier.team;
        return Reply.ok(object("open_courier_delay_limit", team.delay_limit_open,
                "allow_delay_order_count", Math.max(0, team.max_delay_per_day - delaysToday(request))));
    }

    /** "nav_type" 1: the courier to the store, 2: the courier to the customer, 3: the store to the customer. */
    private JSONObject distance(Request request) {
        Order order = request.state.visible(request.courier, request.get("order_id"));
        if (order == null) return Reply.refuse("订单不存在");
        request.courier.moveTo(request.get("courier_tag"), State.now());
        String type = request.get("nav_type");
        String from = type.equals("3") ? order.get_tag : request.courier.position;
        String to = type.equals("1") ? order.get_tag : order.customer_tag;
        double metres = State.metres(from, to);
        if (metres < 0) return Reply.refuse("暂未获取到位置");
        return Reply.ok(object("distance", State.km(metres), "metres", Math.round(metres)));
    }

    /** By "order_id", else "trade_no": {time, title, name, tel} for each step, newest first. */
    private JSONObject log(Request request) {
        Order order = request.state.visible(request.courier, request.get("order_id"));
        for (Order each : request.state.orders.values()) {
            if (order == null && each.trade_no.equals(request.get("trade_no"))) order = request.state.visible(request.courier, each.order_id);
        }
        if (order == null) return Reply.refuse("订单不存在");
        Courier courier = null;
        for (Courier each : request.state.couriers) if (each.id().equals(order.courier_id)) courier = each;
        String name = courier == null ? "" : courier.profile.getString("user_name");
        String tel = courier == null ? "" : courier.phone;
        JSONArray log = new JSONArray();
        if ("7".equals(order.status)) log.add(step(order.update_time, "订单已撤销", order.get_name, order.get_tel));
        if (order.over_time > 0) log.add(step(order.over_time, "已送达", order.customer_name, order.customer_tel));
        if (order.leave_time > 0) log.add(step(order.leave_time, "已取货，配送中", name, tel));
        if (order.arrive_time > 0) log.add(step(order.arrive_time, "已到店", name, tel));
        if (order.accept_time > 0) log.add(step(order.accept_time, "骑手已接单", name, tel));
        log.add(object("time", order.order_time, "title", "商家已发单", "name", order.get_name, "tel", order.get_tel));
        return Reply.ok(log);
    }

    private static JSONObject step(long time, String title, String name, String tel) {
        return object("time", Order.time(time), "title", title, "name", name, "tel", tel);
    }

    /** Transfers the courier has left today ("-1": no limit); each transfer spends one. */
    static int transfersLeft(Courier courier) {
        String today = Order.time(State.now()).substring(0, 10);
        if (!today.equals(courier.transfer_day)) {
            courier.transfer_day = today;
            courier.transfer_left = courier.team.max_transfer_per_day;
        }
        return courier.transfer_left;
    }

    private JSONObject transferSet(Request request) {
        Team team = request.courier.team;
        return Reply.ok(object("transfer_notice", team.transfer_notice, "open_transfer_fee", team.open_transfer_fee,
                "transfer_count", String.valueOf(transfersLeft(request.courier)),
                "courier_transfer_fee", team.courier_transfer_fee));
    }

    /** The courier's own order, picked up or not yet, and not one that only this courier may deliver. */
    private JSONObject checkTransfer(Request request) {
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.courier.id().equals(order.courier_id) || !order.inProgress()) {
            return Reply.refuse("订单不存在或状态已变化，请刷新");
        }
        if ("1".equals(order.is_special_delivery)) return Reply.refuse("专人直送订单不能转单");
        if (order.refund_status == 1) return Reply.refuse("顾客已申请退款，订单不能转单");
        return Reply.ok("可以转单", null);
    }

    /**
     * {couriers, unable_couriers, groups}: the team's other couriers (those resting can't take it)
     * and its groups with their open orders; "" when there is nobody to take it.
     */
    private JSONObject transferObjects(Request request) {
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.courier.id().equals(order.courier_id)) return Reply.refuse("订单不存在");
        JSONArray couriers = new JSONArray();
        JSONArray unable = new JSONArray();
        for (Courier each : request.state.couriers) {
            if (each == request.courier || each.team != request.courier.team) continue;
            JSONObject courier = object("courier_id", each.id(), "courier_name", each.profile.getString("user_name"));
            ("0".equals(each.workState()) ? couriers : unable).add(courier);
        }
        JSONArray groups = new JSONArray();
        for (JSONObject group : request.courier.team.groups) {
            int open = 0;
            for (Order each : request.state.orders.values()) {
                if (group.getString("group_id").equals(each.group_id) && "2".equals(each.status)) open++;
            }
            groups.add(object("group_id", group.getString("group_id"), "group_name", group.getString("group_name"),
                    "order_count", String.valueOf(open)));
        }
        if (couriers.isEmpty() && groups.isEmpty()) return Reply.ok("");
        return Reply.ok(object("couriers", couriers, "unable_couriers", unable, "groups", groups));
    }
}
