/*
 * Lists a group's pool orders, transfers orders, collects orders at the store and delivers
 * collected orders for the signed-in courier, changing Order fields in State directly. A transfer
 * needs the courier's own order in status 3 or 4, not special delivery. It goes to the team pool
 * (status 2, no courier), to a named group's pool, or to a working teammate as assigned (status 3,
 * dispatch_type 3), and uses one daily transfer while any remain. Collecting sets status 5 and the
 * collected flag. ordersByTelCode treats a comma as a wildcard digit, so ",234" matches a phone
 * ending 1234. deliverCollected checks every id first and refuses the whole batch if any fails,
 * then moves them all to status 6.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: one dispatch group's orders, handing an order over (to a teammate, a
 * group or back to the team), collecting orders at the store by the customer's last four phone digits or a
 * scanned order code (into delivery, status 5), delivering the collected ones together, and the order history.
 */
final class GroupArea implements Area {
    private static final String GONE = "订单不存在或状态已变化，请刷新";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_APPOINT_GROUP_ORDERS", this::groupOrders);
        routes.put("TRANSFER", this::transfer);
        routes.put("GET_ORDER_BY_TEL_CODE", this::ordersByTelCode);
        routes.put("ACCEPT_ORDER_BY_TEL_CODE", this::collectOne);
        routes.put("BATCH_COLLECT_ORDERS_BY_TEL_CODE", this::collectMany);
        routes.put("LIST_COLLECT_ORDERS", this::collectedOrders);
        routes.put("BATCH_OVER_ORDERS", this::deliverCollected);
        routes.put("CAMPUS_GET_OVER_ORDERS", this::history);
    }

    /** A page of the pool orders of "group_id". */
    private JSONObject groupOrders(Request request) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        List<Order> list = new ArrayList<>();
        for (Order order : request.state.pool(request.courier)) {
            if (order.group_id.equals(request.get("group_id"))) list.add(order);
        }
        return Reply.ok(request.state.json(Reply.page(list, request), request.courier));
    }

    /**
     * Hands the courier's order (assigned or to pick up) to the teammate "transfer_id" (assigned to them, to
     * accept), to the pool of group "group_id", or back to the team's pool ("transfer_system" 1). "fee" is the
     * transfer fee the courier pays.
     */
    private JSONObject transfer(Request request) {
        Courier courier = request.courier;
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !courier.id().equals(order.courier_id)
                || !("3".equals(order.status) || "4".equals(order.status))) {
            return Reply.refuse(GONE);
        }
        if ("1".equals(order.is_special_delivery)) return Reply.refuse("专人直送订单不能转单");
        if (request.get("transfer_system").equals("1")) {
            toPool(order);
        } else if (!request.get("group_id").isEmpty()) {
            if (!hasGroup(courier.team, request.get("group_id"))) return Reply.refuse("分组不存在");
            toPool(order);
            order.group_id = request.get("group_id");
        } else if (!request.get("transfer_id").isEmpty()) {
            Courier mate = null;
            for (Courier item : request.state.couriers) {
                if (item.team == courier.team && item != courier && item.id().equals(request.get("transfer_id"))) mate = item;
            }
            if (mate == null) return Reply.refuse("配送员不存在");
            if (!"0".equals(mate.workState())) return Reply.refuse(mate.profile.getString("user_name") + "休息中，无法接收转单");
            order.status = "3";
            order.courier_id = mate.id();
            order.dispatch_type = 3;
            order.accept_time = 0;
            order.arrive_times = 0;
        } else {
            return Reply.refuse("请选择转单对象");
        }
        if (!request.get("fee").isEmpty()) order.transfer_fee = request.get("fee");
        if (OrderDetailArea.transfersLeft(courier) > 0) courier.transfer_left--;
        order.update_time = State.now();
        return OrderActionArea.done(request, "转单成功", null);
    }

    private static void toPool(Order order) {
        order.status = "2";
        order.courier_id = "";
        order.dispatch_type = 1;
        order.accept_time = 0;
        order.arrive_times = 0;
    }

    private static boolean hasGroup(Team team, String id) {
        for (JSONObject group : team.groups) if (group.getString("group_id").equals(id)) return true;
        return false;
    }

    /** Orders the courier may collect at the store: the team's pool and the courier's own not yet picked up. */
    private static List<Order> collectable(Request request) {
        List<Order> list = request.state.pool(request.courier);
        list.addAll(request.state.mine(request.courier, "3", "4"));
        return list;
    }

    /** "tel_code": the customer's last four phone digits, a comma standing for any digit. */
    private JSONObject ordersByTelCode(Request request) {
        String code = request.get("tel_code");
        if (code.length() != 4) return Reply.refuse("请输入手机尾号4位");
        List<Order> found = new ArrayList<>();
        for (Order order : collectable(request)) {
            String tel = order.customer_tel;
            if (tel.length() < 4) continue;
            String tail = tel.substring(tel.length() - 4);
            boolean match = true;
            for (int i = 0; i < 4; i++) {
                if (code.charAt(i) != ',' && code.charAt(i) != tail.charAt(i)) match = false;
            }
            if (match) found.add(order);
        }
        return Reply.ok(request.state.json(found, request.courier));
    }

    /** Collects one order ("order_id", also what a scan reads); data is the order with the tab badges. */
    private JSONObject collectOne(Request request) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !collectable(request).contains(order)) return Reply.refuse("订单不存在或已被收取");
        collect(order, request.courier);
        JSONObject data = order.json(request.courier.position, State.now());
        return OrderActionArea.done(request, "收单成功", data);
    }

    /** Collects every order of "order_id" (comma-separated) that may still be collected. */
    private JSONObject collectMany(Request request) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        List<Order> collectable = collectable(request);
        int success = 0;
        int fail = 0;
        for (String id : request.get("order_id").split(",")) {
            if (id.trim().isEmpty()) continue;
            Order order = request.state.order(id.trim());
            if (order != null && collectable.contains(order)) {
                collect(order, request.courier);
                success++;
            } else {
                fail++;
            }
        }
        return OrderActionArea.done(request, "收单完成",
                object("success_count", String.valueOf(success), "fail_count", String.valueOf(fail)));
    }

    private static void collect(Order order, Courier courier) {
        long now = State.now();
        if (order.accept_time == 0) order.accept_time = now;
        order.courier_id = courier.id();
        order.status = "5";
        order.arrive_times = 1;
        order.arrive_time = order.leave_time = order.update_time = now;
        order.collected = true;
    }

    /** The courier's collected orders still in delivery. */
    private JSONObject collectedOrders(Request request) {
        List<Order> list = new ArrayList<>();
        for (Order order : request.state.mine(request.courier, "5")) if (order.collected) list.add(order);
        return Reply.ok(request.state.json(list, request.courier));
    }

    /** Delivers the collected orders of "order_ids" (comma-separated). */
    private JSONObject deliverCollected(Request request) {
        List<Order> chosen = new ArrayList<>();
        for (String id : request.get("order_ids").split(",")) {
            Order order = request.state.order(id.trim());
            if (order == null || !order.collected || !"5".equals(order.status)
                    || !request.courier.id().equals(order.courier_id)) {
                return Reply.refuse(GONE);
            }
            chosen.add(order);
        }
        long now = State.now();
        for (Order order : chosen) {
            order.status = "6";
            order.over_time = order.update_time = now;
        }
        return OrderActionArea.done(request, "送达成功", null);
    }

    /**
     * The courier's finished and revoked orders, newest first, paged: "status" (comma-separated) or else by
     * "type": 1 finished at the customer, 2 revoked, 3 finished at a relay site; "search" filters by order number,
     * mark, store, customer, address or phone.
     */
    private JSONObject history(Request request) {
        String type = request.get("type");
        String[] statuses = !request.get("status").isEmpty() ? request.get("status").split(",")
                : new String[]{type.equals("2") ? "7" : "6"};
        String text = request.get("search");
        List<Order> found = new ArrayList<>();
        for (Order order : request.state.mine(request.courier, statuses)) {
            if (type.equals("1") && !order.site_id.isEmpty() || type.equals("3") && order.site_id.isEmpty()) continue;
            String haystack = String.join(" ", order.order_id, order.order_no, order.order_mark, order.get_name,
                    order.customer_name, order.customer_address, order.customer_tel);
            if (haystack.contains(text)) found.add(order);
        }
        found.sort(Comparator.comparingLong((Order order) -> order.update_time).reversed());
        JSONArray rows = new JSONArray();
        for (Order order : Reply.page(found, request)) rows.add(order.jsonInKm(request.courier.position, State.now()));
        return Reply.ok(rows);
    }
}
