package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the order lists (paged by "page" and "size"), one order's detail,
 * search among the orders in progress, the overtime banner and route planning.
 */
final class OrderListArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_GROUP_ORDERS", this::groupOrders);
        routes.put("GET_GROUP_ORDER_COUNT", this::groupOrderCount);
        routes.put("GET_ASSIGN_ORDERS", request -> list(request, request.state.mine(request.courier, "3")));
        routes.put("GET_WAIT_ORDERS_TRANS_2", request -> list(request, filter(request, "4")));
        routes.put("GET_SEND_ORDERS", request -> list(request, filter(request, "5")));
        routes.put("GET_OVER_ORDERS", request -> list(request, request.state.mine(request.courier, "6")));
        routes.put("GET_REPEAL_ORDERS", request -> list(request, request.state.mine(request.courier, "7")));
        routes.put("GET_HISTORY_ORDERS", request -> list(request, request.state.mine(request.courier, "6", "7")));
        routes.put("GET_ORDER", this::order);
        routes.put("LIST_SEARCH_SENDING_ORDERS", this::search);
        routes.put("CHECK_OVER_TIME_OVER", this::overtime);
        routes.put("GET_ROUTE_PATH", this::routePath);
        routes.put("GET_CUSTOMER_NOTIFY_LIST", request -> Reply.ok(new JSONArray(List.of(object("scene", "voice",
                "title", "语音通知", "template_data", request.courier.team.voice_templates)))));
    }

    /** A page of orders with the tab badges: data {orders, order_count}. */
    private static JSONObject list(Request request, List<Order> orders) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        JSONObject data = new JSONObject(true);
        data.put("orders", request.state.json(Reply.page(orders, request), request.courier));
        data.put("order_count", request.state.orderCount(request.courier));
        return Reply.ok(data);
    }

    /** The courier's orders in the status, filtered by "prepared_status", "pre_order" and "outtime" ("1" = on). */
    private static List<Order> filter(Request request, String status) {
        long now = State.now();
        List<Order> list = new ArrayList<>();
        for (Order order : request.state.mine(request.courier, status)) {
            if (request.get("prepared_status").equals("1") && !"1".equals(order.meal_out)) continue;
            if (request.get("pre_order").equals("1") && order.pre_time == 0) continue;
            if (request.get("outtime").equals("1") && !order.overdue(now)) continue;
            list.add(order);
        }
        return list;
    }

    /** The "新任务" pool, with order_stat [pool, assigned] for the two badges of its tabs. */
    private JSONObject groupOrders(Request request) {
        JSONObject reply = list(request, request.state.pool(request.courier));
        JSONObject count = reply.getJSONObject("data").getJSONObject("order_count");
        reply.getJSONObject("data").put("order_stat",
                new JSONArray(List.of(count.getString("groups_order_count"), count.getString("assign_order_count"))));
        return reply;
    }

    /** The team's dispatch groups with the pool orders of each {group_id, group_name, order_count}. */
    private JSONObject groupOrderCount(Request request) {
        JSONArray groups = new JSONArray();
        for (JSONObject group : request.courier.team.groups) {
            int count = 0;
            for (Order order : request.state.pool(request.courier)) {
                if (order.group_id.equals(group.getString("group_id"))) count++;
            }
            JSONObject item = (JSONObject) group.clone();
            item.put("order_count", String.valueOf(count));
            groups.add(item);
        }
        return Reply.ok(groups);
    }

    /** One order by "order_id" or "trade_no". */
    private JSONObject order(Request request) {
        String id = request.get("order_id");
        if (id.isEmpty()) {
            for (Order order : request.state.orders.values()) {
                if (order.trade_no.equals(request.get("trade_no"))) id = order.order_id;
            }
        }
        Order order = request.state.visible(request.courier, id);
        if (order == null) return Reply.refuse("订单不存在");
        return Reply.ok(order.jsonInKm(request.courier.position, State.now()));
    }

    /**
     * The courier's orders in progress matching "search", the assigned ones awaiting acceptance too (the search
     * screen accepts and refuses them); "prepared_status" 1 meal ready, -1 not ready, else all.
     */
    private JSONObject search(Request request) {
        String text = request.get("search");
        String prepared = request.get("prepared_status");
        List<Order> found = new ArrayList<>();
        for (Order order : request.state.mine(request.courier, "3", "4", "5")) {
            if (prepared.equals("1") && !"1".equals(order.meal_out)) continue;
            if (prepared.equals("-1") && "1".equals(order.meal_out)) continue;
            String haystack = String.join(" ", order.order_id, order.order_no, order.order_mark, order.get_name,
                    order.get_address, order.customer_name, order.customer_address, order.customer_tel);
            if (haystack.contains(text)) found.add(order);
        }
        return Reply.ok(request.state.json(found, request.courier));
    }

    /** Whether an order in progress is overdue, and its status (which tab the banner opens). */
    private JSONObject overtime(Request request) {
        long now = State.now();
        for (Order order : request.state.mine(request.courier, "4", "5")) {
            if (order.overdue(now)) return Reply.ok(object("has_over_time_order", "1", "status", order.status));
        }
        return Reply.ok(object("has_over_time_order", "0", "status", ""));
    }

    /**
     * A route through the stops of up to five orders in progress ("order_ids", comma-separated): always the
     * nearest next stop, a delivery only after its pickup. Each stop: {order_id, order_mark, type get/send, name,
     * address, tag, distance (metres from the stop before)}.
     */
    private JSONObject routePath(Request request) {
        List<Order> chosen = new ArrayList<>();
        for (String id : request.get("order_ids").split(",")) {
            Order order = request.state.visible(request.courier, id.trim());
            if (order == null || !order.inProgress()) return Reply.refuse("订单不存在或已完成");
            if (State.metres(order.get_tag, order.customer_tag) < 0) {
                return Reply.refuse("订单#" + order.order_mark + "无准确坐标，无法进行路径规划");
            }
            chosen.add(order);
        }
        if (chosen.size() > 5) return Reply.refuse("订单数量不能超过5个");
        List<Order> toPick = new ArrayList<>();
        for (Order order : chosen) if ("4".equals(order.status)) toPick.add(order);
        List<Order> toSend = new ArrayList<>(chosen);
        JSONArray stops = new JSONArray();
        String at = request.courier.position;
        while (!toPick.isEmpty() || !toSend.isEmpty()) {
            Order next = null;
            boolean pickup = false;
            double best = Double.MAX_VALUE;
            for (Order order : toPick) {
                double d = State.metres(at, order.get_tag);
                if (next == null || d < best) { next = order; best = d; pickup = true; }
            }
            for (Order order : toSend) {
                if (toPick.contains(order)) continue;
                double d = State.metres(at, order.customer_tag);
                if (next == null || d < best) { next = order; best = d; pickup = false; }
            }
            (pickup ? toPick : toSend).remove(next);
            String tag = pickup ? next.get_tag : next.customer_tag;
            stops.add(object("order_id", next.order_id, "order_mark", next.order_mark, "type", pickup ? "get" : "send",
                    "name", pickup ? next.get_name : next.customer_name,
                    "address", pickup ? next.get_address : next.customer_address, "tag", tag,
                    "distance", Math.max(0, Math.round(State.metres(at, tag)))));
            at = tag;
        }
        return Reply.ok(stops);
    }
}
