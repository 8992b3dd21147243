package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the screens beside an order. Filling in a photo-issued order
 * (need_calc_status "1": its customer's place comes from where the courier delivers, and the fee is worked out
 * from it) and delivering it; delay requests, kept in the order's delay_log {update_time, status "0" waiting /
 * "1" passed / "-1" refused, reason, scene 1 arriving / 2 delivering, delay_time (minutes), reject_reason,
 * apply_photo}; exception reports and address corrections, which mark the order abnormal (corrections are kept in
 * abnormal_order_log); the alliance orders' exception reasons; and the meal cupboards near the courier: a box
 * holding an order's meal is not free, and the courier may star boxes.
 */
final class OrderSideArea implements Area {
    private static final String GONE = "订单不存在或状态已变化，请刷新";
    /** How near a cupboard must be to be listed, and how far a filled-in place may be from the store. */
    private static final int CUPBOARD_METRES = 3000;
    private static final int FILL_IN_METRES = 10000;
    private static final String[] UNION_OPTIONS = {"商家未出餐", "商家联系不上", "商品缺少或错误", "顾客地址错误", "顾客联系不上"};

    /** The other areas' endpoints: delivering a filled-in order goes on as OVER_ORDER does. */
    private Map<String, Handler> routes;

    @Override
    public void register(Map<String, Handler> routes) {
        this.routes = routes;
        routes.put("CALC_IMG_ORDER", this::calcFee);
        routes.put("OVER_IMG_ORDER", this::deliverFilledIn);
        routes.put("ORDER_DELAY_APPLY", this::applyDelay);
        routes.put("CHECK_MEAL_OUT", this::checkMealOut);
        routes.put("UPDATE_ABNORMAL_REASON", this::reportException);
        routes.put("UPDATE_ORDER_ADDRESS", this::correctAddress);
        routes.put("GET_UNION_OPTIONS", this::unionOptions);
        routes.put("GET_NEAR_CUPBOARD_BOX_LIST", this::nearBoxes);
        routes.put("collectCupboar", request -> star(request, true));
        routes.put("cancelCollect", request -> star(request, false));
        routes.put("PUT_MEAL", this::putMeal);
    }

    /** A cupboard of six boxes by the stores; its box A03 holds order 10009's meal. */
    static void seed(State state, Courier courier) {
        for (int i = 1; i <= 6; i++) {
            state.cupboard_boxes.add(object("box_id", String.valueOf(i), "box_name", "A0" + i,
                    "tag", "116.398000,39.910000", "starred_by", new JSONArray()));
        }
        courier.profile.put("delay_apply_picture_proof", "0");
    }

    /** The courier's own order, when it is in one of the statuses. */
    private static Order mine(Request request, String... statuses) {
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.courier.id().equals(order.courier_id)) return null;
        for (String status : statuses) if (status.equals(order.status)) return order;
        return null;
    }

    private static Order toFillIn(Request request) {
        Order order = mine(request, "5");
        return order != null && "1".equals(order.need_calc_status) ? order : null;
    }

    private static double price(Request request) {
        try {
            return Double.parseDouble(request.get("order_price"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 5 yuan up to 3 km, 1 yuan for each km begun after that, 1 yuan for each full 100 yuan of the price. */
    private static String fee(double metres, double price) {
        double km = metres / 1000;
        double fee = 5 + Math.max(0, Math.ceil(km - 3)) + Math.floor(price / 100);
        return String.format("%.2f", fee);
    }

    /** "customer_tag" (where the courier delivers), "order_price"; data {pay_fee, distance (km)}; 202 when far. */
    private JSONObject calcFee(Request request) {
        Order order = toFillIn(request);
        if (order == null) return Reply.refuse(GONE);
        double price = price(request);
        if (price <= 0) return Reply.refuse("请输入正确的订单金额");
        double metres = State.metres(order.get_tag, request.get("customer_tag"));
        if (metres < 0) return Reply.refuse("定位失败，请重新定位");
        JSONObject data = object("pay_fee", fee(metres, price), "distance", String.format("%.1f", metres / 1000));
        if (metres > FILL_IN_METRES) return Reply.of(202, "定位异常，请重新定位", data);
        return Reply.ok(data);
    }

    /**
     * Completes the order ("customer_address", "customer_tag", "order_price"; its fee worked out again) and
     * delivers it as OVER_ORDER does ("receive_code"). With "check_relay_mode" "1" a relay order only answers
     * data.relay_mode "1", for the courier to choose the site or the customer.
     */
    private JSONObject deliverFilledIn(Request request) {
        Order order = toFillIn(request);
        if (order == null) return Reply.refuse(GONE);
        double price = price(request);
        if (price <= 0) return Reply.refuse("请输入正确的订单金额");
        String tag = request.get("customer_tag");
        double metres = State.metres(order.get_tag, tag);
        if (metres < 0) return Reply.refuse("请先定位送达地址");
        if (order.relay_mode == 1 && request.get("check_relay_mode").equals("1")) {
            return Reply.ok(object("relay_mode", "1", "order_count", request.state.orderCount(request.courier)));
        }
        order.customer_address = request.get("customer_address");
        order.customer_tag = tag;
        order.order_price = String.format("%.2f", price);
        order.pay_fee = fee(metres, price);
        JSONObject reply = routes.get("OVER_ORDER").handle(request);
        if (reply.getIntValue("code") == Reply.OK) {
            order.need_calc_status = "0";
            reply.getJSONObject("data").put("relay_mode", "0");
        }
        return reply;
    }

    /** "reason", "scene" (1 arriving, only before arriving; 2 delivering), "delay_time", "apply_photo". */
    private JSONObject applyDelay(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        JSONObject profile = request.courier.profile;
        String scene = request.get("scene");
        if (request.get("reason").isEmpty()) return Reply.refuse("请输入延时原因");
        if (!scene.equals("1") && !scene.equals("2")) return Reply.refuse("请选择延时时间");
        if (scene.equals("1") && (!"4".equals(order.status) || order.arrive_times > 0)) {
            return Reply.refuse("已到店，不能申请到店延时");
        }
        int limit = profile.getIntValue(scene.equals("1") ? "arrive_delay_time" : "over_delay_time");
        int minutes = request.getInt("delay_time", 0);
        if (minutes < 1 || minutes > limit) return Reply.refuse("延时时长须在1至" + limit + "分钟之间");
        List<String> photos = new ArrayList<>();
        for (String photo : request.get("apply_photo").split(",")) if (!photo.trim().isEmpty()) photos.add(photo.trim());
        if ("1".equals(profile.getString("delay_apply_picture_proof")) && photos.isEmpty()) {
            return Reply.refuse("请上传图片凭证");
        }
        for (JSONObject log : order.delay_log) {
            if ("0".equals(log.getString("status"))) return Reply.refuse("该订单已有待审核的延时申请");
        }
        order.delay_log.add(object("update_time", Order.time(State.now()), "status", "0", "reason", request.get("reason"),
                "scene", scene, "delay_time", String.valueOf(minutes), "reject_reason", "", "apply_photo", photos));
        return Reply.ok("申请已提交", null);
    }

    /** Whether "meal not out" may be reported: check_status false (with desc) once the store has the meal out. */
    private JSONObject checkMealOut(Request request) {
        Order order = mine(request, "3", "4", "5");
        if (order == null) return Reply.refuse(GONE);
        boolean out = "1".equals(order.meal_out);
        return Reply.ok(object("check_status", !out, "desc", out ? "商家已出餐，不能以未出餐为由标记异常" : ""));
    }

    /** "desc": the reason, shown on the order as its abnormal label. */
    private JSONObject reportException(Request request) {
        Order order = mine(request, "3", "4", "5");
        if (order == null) return Reply.refuse(GONE);
        String desc = request.get("desc");
        if (desc.isEmpty()) return Reply.refuse("请填写异常原因");
        order.abnormal_status = 2;
        order.abnormal_txt = desc;
        order.update_time = State.now();
        return Reply.ok("提交成功", null);
    }

    /** "flag" customer/get (the pickup place only before pickup), "address", "tag": the new place. */
    private JSONObject correctAddress(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        boolean customer = !request.get("flag").equals("get");
        if (!customer && !"4".equals(order.status)) return Reply.refuse("已取货，不能纠正取货地址");
        String address = request.get("address");
        String tag = request.get("tag");
        if (address.isEmpty()) return Reply.refuse("请填写新地址");
        if (State.metres(tag, tag) < 0) return Reply.refuse("请先定位新地址");
        JSONObject log = new JSONObject(true);
        String kind = customer ? "customer" : "get";
        log.put("old_" + kind + "_address", customer ? order.customer_address : order.get_address);
        log.put("new_" + kind + "_address", address);
        log.put("old_" + kind + "_tag", customer ? order.customer_tag : order.get_tag);
        log.put("new_" + kind + "_tag", tag);
        order.abnormal_order_log.add(log);
        if (customer) {
            order.customer_address = address;
            order.customer_tag = tag;
        } else {
            order.get_address = address;
            order.get_tag = tag;
        }
        order.abnormal_status = 2;
        order.abnormal_txt = customer ? "顾客地址已纠正" : "取货地址已纠正";
        order.update_time = State.now();
        return Reply.ok("提交成功", null);
    }

    private JSONObject unionOptions(Request request) {
        JSONArray options = new JSONArray();
        for (String text : UNION_OPTIONS) options.add(object("text", text));
        return Reply.ok(options);
    }

    private static JSONObject box(Request request) {
        for (JSONObject box : request.state.cupboard_boxes) {
            if (box.getString("box_id").equals(request.get("box_id"))) return box;
        }
        return null;
    }

    /** A box is free when no order's meal waits in it. */
    private static boolean free(State state, JSONObject box) {
        for (Order order : state.orders.values()) {
            if (order.cupboard_info.getIntValue("box_status") == 0
                    && box.getString("box_name").equals(order.cupboard_info.getString("box_name"))) return false;
        }
        return true;
    }

    /** The free boxes near "tag", the courier's starred ones first: data.list [{box_id, box_name, collected}]. */
    private JSONObject nearBoxes(Request request) {
        String tag = request.get("tag");
        if (State.metres(tag, tag) < 0) return Reply.refuse("定位失败，请开启定位后重试");
        request.courier.moveTo(tag, State.now());
        JSONArray starred = new JSONArray();
        JSONArray others = new JSONArray();
        for (JSONObject box : request.state.cupboard_boxes) {
            if (State.metres(tag, box.getString("tag")) > CUPBOARD_METRES || !free(request.state, box)) continue;
            boolean star = box.getJSONArray("starred_by").contains(request.courier.id());
            (star ? starred : others).add(object("box_id", box.getString("box_id"), "box_name", box.getString("box_name"),
                    "collected", star ? "1" : "0"));
        }
        starred.addAll(others);
        return Reply.ok(object("list", starred));
    }

    private JSONObject star(Request request, boolean on) {
        JSONObject box = box(request);
        if (box == null) return Reply.refuse("柜格不存在");
        JSONArray starredBy = box.getJSONArray("starred_by");
        starredBy.remove(request.courier.id());
        if (on) starredBy.add(request.courier.id());
        return Reply.ok(on ? "收藏成功" : "已取消收藏", null);
    }

    /** Puts the meal of an order in delivery in a free box ("box_id"); data {box_name, get_code} for the customer. */
    private JSONObject putMeal(Request request) {
        Order order = mine(request, "5");
        if (order == null) return Reply.refuse(GONE);
        if (order.cupboard_info.getIntValue("box_status") == 0) return Reply.refuse("该订单已存餐");
        JSONObject box = box(request);
        if (box == null) return Reply.refuse("柜格不存在");
        if (!free(request.state, box)) return Reply.refuse("该柜格已被占用，请选择其他柜格");
        String code = String.format("%04d", Integer.parseInt(request.state.newId()) * 7919 % 10000);
        order.cupboard_info = Order.cupboard(0, box.getString("box_name"), code);
        order.update_time = State.now();
        return Reply.ok("存餐成功", object("box_name", box.getString("box_name"), "get_code", code));
    }
}
