package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: what a courier does with an order, moving it through its statuses:
 * grab (2 to 4), accept (3 to 4) or refuse (3 back to the pool), arrive at the store, leave it (4 to 5), deliver
 * to the customer or a relay site (5 to 6). The order's own fields decide the other answers: 221 what it forbids
 * now (a refund asked, the meal not ready), 202 (204 for alliance orders) a receive code it needs, a refusal for a
 * photo its kind needs; 214 when the courier is farther than the team allows (a forced step, "is_force_*" = "1",
 * goes on and marks the order abnormal). Plus the voice notices, the meal cupboard and photo proof.
 * Common form fields: "order_id", "courier_tag" (the courier's "lng,lat"), "picture_proof" (picture addresses,
 * comma-separated).
 */
final class OrderActionArea implements Area {
    private static final String GONE = "订单不存在或状态已变化，请刷新";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GRAB_ORDER", this::grab);
        routes.put("ACCEPT_ORDER", this::accept);
        routes.put("DENY_ORDER", this::deny);
        routes.put("ARRIVE_ORDER", this::arrive);
        routes.put("CHECK_DISTANCE_OUT", this::checkDistance);
        routes.put("LEAVE_SEND_ORDER", this::leave);
        routes.put("OVER_ORDER", request -> deliver(request, null));
        routes.put("RELAY_MODE_SEND_SITE", this::deliverToSite);
        routes.put("CAMPUS_GET_ALL_SITES", this::sites);
        routes.put("SEND_RECEIVE_CODE_VOICE", this::receiveCodeVoice);
        routes.put("SEND_VOICE_NOTICE", this::voiceNotice);
        routes.put("CANCEL_PUT_MEAL", this::cancelPutMeal);
        routes.put("GET_OPEN_BOX_RESULT", this::openBoxResult);
        routes.put("ARR_LEAVE_GET_UPLOAD_IMG", this::uploadLocationPictures);
        routes.put("UPLOAD_PICTURE_PROOF", this::pictureProof);
    }

    /** The courier's own order, when it is in one of the statuses. */
    private static Order mine(Request request, String... statuses) {
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.courier.id().equals(order.courier_id)) return null;
        for (String status : statuses) if (status.equals(order.status)) return order;
        return null;
    }

    /** Success, with the new tab badges in data.order_count. */
    static JSONObject done(Request request, String message, JSONObject data) {
        JSONObject result = data == null ? new JSONObject(true) : data;
        result.put("order_count", request.state.orderCount(request.courier));
        return Reply.ok(message, result);
    }

    private JSONObject grab(Request request) {
        Courier courier = request.courier;
        courier.moveTo(request.get("courier_tag"), State.now());
        if (!"0".equals(courier.workState())) return Reply.refuse("休息中不能抢单，请先切换为接单状态");
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.state.pool(courier).contains(order)) return Reply.refuse("手慢了，订单已被抢走");
        JSONObject busy = busyWithSpecialOrder(request);
        if (busy != null) return busy;
        take(order, courier);
        return done(request, "抢单成功", null);
    }

    private JSONObject accept(Request request) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        Order order = mine(request, "3");
        if (order == null) return Reply.refuse(GONE);
        JSONObject busy = busyWithSpecialOrder(request);
        if (busy != null) return busy;
        take(order, request.courier);
        return done(request, "接单成功", null);
    }

    private static void take(Order order, Courier courier) {
        order.status = "4";
        order.courier_id = courier.id();
        order.accept_time = order.update_time = State.now();
    }

    /** A courier with a special (one courier, one order) delivery in progress takes no other order. */
    private static JSONObject busyWithSpecialOrder(Request request) {
        for (Order order : request.state.mine(request.courier, "4", "5")) {
            if ("1".equals(order.is_special_delivery)) return Reply.refuse("专人直送订单送达前，无法接新单");
        }
        return null;
    }

    /** Refusing an assigned order puts it back in the pool; data.max_deny_order_count = refusals left today. */
    private JSONObject deny(Request request) {
        Order order = mine(request, "3");
        if (order == null) return Reply.refuse(GONE);
        Courier courier = request.courier;
        String today = Order.time(State.now()).substring(0, 10);
        if (!today.equals(courier.deny_day)) {
            courier.deny_day = today;
            courier.deny_left = courier.team.max_deny_per_day;
        }
        if (courier.deny_left <= 0) return Reply.refuse("今日拒单次数已用完，请联系团队");
        courier.deny_left--;
        order.status = "2";
        order.courier_id = "";
        order.accept_time = 0;
        order.dispatch_type = 1;
        order.update_time = State.now();
        String message = courier.deny_left > 0 ? "拒单成功，今日还可拒单" + courier.deny_left + "次" : "拒单成功，今日拒单次数已用完";
        return done(request, message, object("max_deny_order_count", String.valueOf(courier.deny_left)));
    }

    /** "is_force_arrive"; data.order_info is the order with its new deadline. */
    private JSONObject arrive(Request request) {
        Order order = mine(request, "4");
        if (order == null) return Reply.refuse(GONE);
        if (order.arrive_times > 0) return Reply.refuse("已到店，请勿重复操作");
        JSONObject refused = check(request, order, false, order.get_tag, true, "is_force_arrive");
        if (refused != null) return refused;
        markIfAway(request, order, order.get_tag, true);
        keep(order.arrive_proof, pictures(request.get("picture_proof")));
        order.arrive_times = 1;
        order.arrive_time = order.update_time = State.now();
        return done(request, "到店成功", object("order_info", order.json(request.courier.position, State.now())));
    }

    /** The distance rule alone: "option" 5 leaving the store, 6 delivering (at "site_id" when given). */
    private JSONObject checkDistance(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        boolean leaving = request.get("option").equals("5");
        JSONObject site = site(request.courier.team, request.get("site_id"));
        String target = leaving ? order.get_tag : site != null ? site.getString("tag") : order.customer_tag;
        JSONObject refused = check(request, order, leaving, target, true, "");
        if (refused != null) return refused;
        return Reply.ok(object("distance", Math.round(State.metres(request.get("courier_tag"), target))));
    }

    /** "is_force_leave"; the order must have arrived when the courier's arrive button is on. */
    private JSONObject leave(Request request) {
        Order order = mine(request, "4");
        if (order == null) return Reply.refuse(GONE);
        JSONObject profile = request.courier.profile;
        if (order.arrive_times == 0 && profile.getIntValue("arrive_order_button") == 1) return Reply.refuse("请先到店取货");
        boolean rule = profile.getIntValue("leave_send_func") == 1;
        JSONObject refused = check(request, order, true, order.get_tag, rule, "is_force_leave");
        if (refused != null) return refused;
        List<String> pictures = pictures(request.get("picture_proof"));
        if (photoMissing(profile, order, "leave_picture_proof", "leave_picture_order_type", pictures, order.leave_proof)) {
            return Reply.refuse("请拍照上传离店凭证");
        }
        markIfAway(request, order, order.get_tag, rule);
        keep(order.leave_proof, pictures);
        order.status = "5";
        order.leave_time = order.update_time = State.now();
        return done(request, "离店成功", null);
    }

    private JSONObject deliverToSite(Request request) {
        Order order = mine(request, "5");
        if (order != null && order.relay_mode != 1) return Reply.refuse("该订单不是接力配送订单");
        JSONObject site = site(request.courier.team, request.get("site_id"));
        return site == null ? Reply.refuse("请选择送达站点") : deliver(request, site);
    }

    /** To the customer ("receive_code" when the order needs one) or to a relay site; "is_force_over". */
    private JSONObject deliver(Request request, JSONObject site) {
        Order order = mine(request, "5");
        if (order == null) return Reply.refuse(GONE);
        JSONObject profile = request.courier.profile;
        String target = site == null ? order.customer_tag : site.getString("tag");
        boolean rule = profile.getIntValue("over_func") == 1;
        JSONObject refused = check(request, order, false, target, rule, "is_force_over");
        if (refused != null) return refused;
        if (site == null && "1".equals(order.need_receive_code)) {
            String code = request.get("receive_code");
            if (code.isEmpty()) return Reply.of("4".equals(order.order_type) ? 204 : 202, "请输入顾客的收货码", null);
            if (!code.equals(order.receive_code)) return Reply.refuse("收货码错误，请重新输入");
        }
        List<String> pictures = pictures(request.get("picture_proof"));
        if (photoMissing(profile, order, "picture_proof", "send_picture_order_type", pictures, order.over_proof)) {
            return Reply.refuse("请拍照上传送达凭证");
        }
        markIfAway(request, order, target, rule);
        keep(order.over_proof, pictures);
        order.status = "6";
        order.over_time = order.update_time = State.now();
        order.site_id = site == null ? "" : site.getString("site_id");
        return done(request, site == null ? "送达成功" : "已送达" + site.getString("site_name"), null);
    }

    /**
     * 221 for what the order forbids now, then 214 when the rule is on, the courier's position is known and
     * farther from {@code target} than the team allows, and the step is not forced ({@code forceKey} = "1").
     */
    private static JSONObject check(Request request, Order order, boolean leaving, String target, boolean rule,
                                    String forceKey) {
        request.courier.moveTo(request.get("courier_tag"), State.now());
        if (order.refund_status == 1) return Reply.of(221, "顾客已申请退款，请联系商家处理后再操作", null);
        if (leaving && "0".equals(order.meal_out)) return Reply.of(221, "商家尚未出餐，请出餐后再离店", null);
        double away = State.metres(request.get("courier_tag"), target);
        if (rule && away > request.courier.team.action_radius && !request.get(forceKey).equals("1")) {
            return Reply.of(214, "您距离目的地" + State.km(away) + "，不在操作范围内", null);
        }
        return null;
    }

    /** A step forced from out of range leaves the order marked abnormal. */
    private static void markIfAway(Request request, Order order, String target, boolean rule) {
        if (rule && State.metres(request.get("courier_tag"), target) > request.courier.team.action_radius) {
            order.abnormal_status = 2;
            order.abnormal_txt = "位置异常";
        }
    }

    /**
     * A photo is needed when the courier's rule is mandatory (1) and its *_picture_order_type covers the order's
     * kind, and none came with the step or before it.
     */
    private static boolean photoMissing(JSONObject profile, Order order, String ruleKey, String typesKey,
                                        List<String> pictures, List<String> proof) {
        int types;
        try {
            types = Integer.parseInt(profile.getString(typesKey));
        } catch (NumberFormatException e) {
            types = 0;
        }
        return profile.getIntValue(ruleKey) == 1 && (types & order.pictureBit()) != 0
                && pictures.isEmpty() && proof.isEmpty();
    }

    private static List<String> pictures(String commaSeparated) {
        List<String> list = new ArrayList<>();
        for (String item : commaSeparated.split(",")) if (!item.trim().isEmpty()) list.add(item.trim());
        return list;
    }

    private static void keep(List<String> proof, List<String> pictures) {
        for (String picture : pictures) if (!proof.contains(picture)) proof.add(picture);
    }

    /** The proof of the order's next step: arriving, leaving or delivering. */
    private static List<String> proofOfNextStep(Order order) {
        if ("4".equals(order.status)) return order.arrive_times == 0 ? order.arrive_proof : order.leave_proof;
        return order.over_proof;
    }

    private static JSONObject site(Team team, String id) {
        for (JSONObject site : team.sites) if (site.getString("site_id").equals(id)) return site;
        return null;
    }

    private JSONObject sites(Request request) {
        JSONArray sites = new JSONArray();
        for (JSONObject site : request.courier.team.sites) {
            sites.add(object("site_id", site.getString("site_id"), "site_name", site.getString("site_name")));
        }
        return Reply.ok(sites);
    }

    /** Calls the customer and reads out the receive code. */
    private JSONObject receiveCodeVoice(Request request) {
        Order order = mine(request, "5");
        if (order == null) return Reply.refuse(GONE);
        if (!"1".equals(order.need_receive_code)) return Reply.refuse("该订单无需收货码");
        order.voice_notices++;
        return Reply.ok("收货码已通过语音发送给顾客", null);
    }

    /** A voice notice to the customer: "tel", "template_id". */
    private JSONObject voiceNotice(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        JSONObject template = null;
        for (JSONObject item : request.courier.team.voice_templates) {
            if (item.getString("id").equals(request.get("template_id")) && item.getIntValue("scene_status") == 1) {
                template = item;
            }
        }
        if (template == null) return Reply.refuse("语音通知模板不存在");
        String tel = request.get("tel");
        if (tel.isEmpty() || !order.customer_tel.startsWith(tel)) return Reply.refuse("顾客电话不正确");
        order.voice_notices++;
        return Reply.ok("发送成功", null);
    }

    /** Opens the cupboard box that holds the order's meal; data.cupboard_order_id names the operation. */
    private JSONObject cancelPutMeal(Request request) {
        Order order = mine(request, "5", "6");
        if (order == null) return Reply.refuse(GONE);
        if (order.cupboard_info.getIntValue("box_status") != 0) return Reply.refuse("该订单未存餐");
        String operation = request.state.newId();
        request.state.cupboard_operations.put(operation, order.order_id);
        return Reply.ok(object("cupboard_order_id", operation));
    }

    /** The box opens at once here: the meal is out of it (operate_result "1"). */
    private JSONObject openBoxResult(Request request) {
        Order order = request.state.order(request.state.cupboard_operations.get(request.get("cupboard_order_id")));
        if (order == null || !request.courier.id().equals(order.courier_id)) return Reply.refuse("柜门操作不存在");
        order.cupboard_info = Order.cupboard(-1, "", "");
        return Reply.ok(object("operate_result", "1"));
    }

    /** Pictures taken on an out-of-range step ("picture_urls", comma-separated) kept as its proof. */
    private JSONObject uploadLocationPictures(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        List<String> urls = pictures(request.get("picture_urls"));
        if (urls.isEmpty()) return Reply.refuse("请上传图片");
        keep(proofOfNextStep(order), urls);
        return Reply.ok(object("picture_urls", String.join(",", urls)));
    }

    /** Photo proof for the order's next step ("picture_urls", from UPLOAD_IMG). */
    private JSONObject pictureProof(Request request) {
        Order order = mine(request, "4", "5");
        if (order == null) return Reply.refuse(GONE);
        List<String> pictures = pictures(request.get("picture_urls"));
        if (pictures.isEmpty()) return Reply.refuse("请上传凭证图片");
        keep(proofOfNextStep(order), pictures);
        return Reply.ok("上传成功", null);
    }
}
