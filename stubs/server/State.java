package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the company's courier server: everything it holds, in memory, seeded at start with one team, one
 * courier (phone {@link #COURIER_PHONE}, password {@link #COURIER_PASSWORD}), two teammates (1002 taking orders,
 * 1003 resting) and these orders:
 * 10001, 10002 new in the grab pool (10002 booked for later); 10003 assigned to the courier; 10004 to pick up
 * (meal not ready, booked), 10005 to pick up, arrived (a project order, which needs a photo to leave);
 * 10006 in delivery and overdue, 10007 in delivery with a receive code (6688), 10008 in delivery by relay,
 * 10009 in delivery with its meal stored in a cupboard box, 10012 in delivery with a refund asked;
 * 10010 finished; 10011 revoked. Plus notices (one unread), warning records and a chat count.
 */
public final class State {
    /** The seeded courier's sign-in (README and tests use these). */
    public static final String COURIER_PHONE = "13800138000";
    public static final String COURIER_PASSWORD = "123456";

    public final List<Team> teams = new ArrayList<>();
    public final List<Courier> couriers = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Notices {id, title, content, create_time, notice_type, status "0" unread / "1" read, trade_no, order_from_desc}. */
    public final List<JSONObject> notices = new ArrayList<>();
    /** Warning records {id, order_id, type fail/success/repeal/reminder, confirmed}. */
    public final List<JSONObject> warnings = new ArrayList<>();
    /** Face/dress check records and the online checks still to do (see {@link WarningArea}). */
    public final List<JSONObject> checks = new ArrayList<>();
    /** Meal cupboard boxes {box_id, box_name, tag, starred_by (courier ids)} (see {@link OrderSideArea}). */
    public final List<JSONObject> cupboard_boxes = new ArrayList<>();
    final Map<String, Courier> sessions = new HashMap<>();
    /** Uploaded pictures, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Open cupboard-box operations: cupboard_order_id to order_id. */
    final Map<String, String> cupboard_operations = new HashMap<>();
    /** Payments asked for: log_id to {order_id, money, status "-1" unpaid}; no payer reaches this stand-in. */
    final Map<String, JSONObject> pay_logs = new HashMap<>();
    private int nextId = 1;

    State() {
        seed();
    }

    public Order order(String id) {
        return orders.get(id);
    }

    public Courier courier(String phone) {
        for (Courier courier : couriers) if (courier.phone.equals(phone)) return courier;
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** The new orders of the courier's team, waiting to be grabbed. */
    List<Order> pool(Courier courier) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if ("2".equals(order.status) && courier.team.team_id.equals(order.team_id)) list.add(order);
        }
        return list;
    }

    /** The courier's orders in the given statuses. */
    List<Order> mine(Courier courier, String... statuses) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (!courier.id().equals(order.courier_id)) continue;
            for (String status : statuses) if (status.equals(order.status)) list.add(order);
        }
        return list;
    }

    /** An order the courier may see: one of the team's pool, or the courier's own. */
    Order visible(Courier courier, String id) {
        Order order = orders.get(id);
        if (order == null) return null;
        return courier.id().equals(order.courier_id) || pool(courier).contains(order) ? order : null;
    }

    JSONArray json(List<Order> list, Courier courier) {
        JSONArray array = new JSONArray();
        long now = now();
        for (Order order : list) array.add(order.json(courier.position, now));
        return array;
    }

    /** The tab badges the app reads from every list and order action (data.order_count). */
    JSONObject orderCount(Courier courier) {
        int groups = pool(courier).size();
        int assign = mine(courier, "3").size();
        JSONObject count = new JSONObject(true);
        count.put("groups_order_count", String.valueOf(groups));
        count.put("assign_order_count", String.valueOf(assign));
        count.put("new_order_count", String.valueOf(groups + assign));
        count.put("wait_order_count", String.valueOf(mine(courier, "4").size()));
        count.put("send_order_count", String.valueOf(mine(courier, "5").size()));
        return count;
    }

    /** Distance in metres between two "lng,lat" tags, or -1 when either is unknown (empty, unreadable or 0,0). */
    static double metres(String a, String b) {
        double[] p = lngLat(a);
        double[] q = lngLat(b);
        if (p == null || q == null) return -1;
        double dLat = Math.toRadians(q[1] - p[1]);
        double dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String km(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    private static double[] lngLat(String tag) {
        if (tag == null) return null;
        String[] parts = tag.split(",");
        if (parts.length != 2) return null;
        try {
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            return lng == 0 && lat == 0 ? null : new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A JSON object of the given keys and values, in that order. */
    static JSONObject object(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return json;
    }

    private void seed() {
        long now = now();
        Team team = new Team();
        team.team_id = "1";
        team.team_name = "城南配送站";
        team.team_tel = "010-66660000";
        team.contact_tel = "13700000001";
        team.alias = "team_1";
        team.place = "116.397000,39.909000";
        team.sites.add(object("site_id", "1", "site_name", "东门驿站", "tag", "116.405000,39.915000"));
        team.sites.add(object("site_id", "2", "site_name", "西门驿站", "tag", "116.390000,39.905000"));
        team.groups.add(object("group_id", "1", "group_name", "城南一组"));
        team.groups.add(object("group_id", "2", "group_name", "城南二组"));
        team.address = "东城区示例路100号";
        team.agreements.add(object("id", "1", "agreement_type", "1", "title", "《免责协议》",
                "content", "配送员与团队之间为合作关系，配送过程中请遵守交通法规，注意安全。"));
        team.agreements.add(object("id", "2", "agreement_type", "2", "title", "《用户协议》",
                "content", "使用本应用即表示您同意按平台规则接单、配送，并对账号下的操作负责。"));
        team.agreements.add(object("id", "4", "agreement_type", "4", "title", "《隐私政策》",
                "content", "我们仅为配送服务收集您的位置、设备信息和操作日志，不会向无关第三方提供。"));
        team.shifts.add(object("id", "1", "scheduling_name", "午高峰班", "is_cross_day", "0",
                "time_period", new JSONArray(List.of(object("min", "10:30", "max", "13:30", "tardiness", "1"),
                        object("min", "13:30", "max", "14:00", "tardiness", "0"))),
                "least_order_num", 8, "least_online_minutes", 180, "exam_late_minutes", 10));
        team.shifts.add(object("id", "2", "scheduling_name", "夜班", "is_cross_day", "1",
                "time_period", new JSONArray(List.of(object("min", "21:00", "max", "23:59", "tardiness", "1"))),
                "least_order_num", 5, "least_online_minutes", 150, "exam_late_minutes", 10));
        team.partner_modules.add(object("module_id", "1", "module_name", "外卖配送", "status", 1));
        team.voice_templates.add(object("id", "1", "scene_status", 1,
                "content", "您好，您的订单已送达附近，请注意接听骑手电话。"));
        team.black_apps.add("org.fakegps.locationchanger");
        team.black_apps.add("net.autoclick.helper");
        teams.add(team);

        Courier courier = new Courier(COURIER_PHONE, COURIER_PASSWORD, team);
        courier.chat_unread = 1;
        JSONObject p = courier.profile;
        p.putAll(object("courier_id", "1001", "user_id", "1001", "user_name", "王小明", "tel", COURIER_PHONE,
                "alias", "courier_1001", "sex", "1", "photo", "", "role", "1", "state", "0",
                "province_name", "北京市", "city_name", "北京市", "area_name", "东城区", "address", "东城区示例路1号",
                "work_state_online", 0, "work_state_check_type", 0, "courier_position_upload", "1"));
        // order-card and action switches
        p.putAll(object("is_show_order_note", 1, "show_courier_fee", 1, "is_show_out_times", 1, "open_nav", "1",
                "arrive_order_button", 1, "leave_order_button", 1, "over_order_button", 1,
                "leave_send_func", 1, "over_func", 1, "leave_picture_proof", 1, "leave_picture_order_type", "2",
                "picture_proof", 1, "send_picture_order_type", "2", "arrive_pay_code", 0, "relay_mode_status", 1,
                "delayed_grab_order", 0, "open_cupboard_func", 1, "open_chat_func", 1, "scan_collect_mode", 0,
                "scan_collect_order_type", 0, "group_grab_order_style", 0, "hand_refresh_group_order", 0,
                "is_set_addition_info", 0, "arrive_delay_time", 10, "over_delay_time", 10, "need_auth_photo", "0"));
        // insurance, deposit, verification
        p.putAll(object("insure_status", "-1", "insure_remark", "1", "insure_title", "骑手保障计划", "is_insure", 0,
                "is_open_insure", 4, "insure_type", "4", "insure_force_type", "4", "hede_payment_type", "1",
                "insure_message", "保障生效中，出险后请及时报案", "deposit_name", "骑手押金",
                "topics", new JSONArray(List.of("team_1")),
                "real_name_auth", object("auth_status", 1, "desc", "已实名认证", "id_card", "110101********1234",
                        "real_name", "王小明", "is_force", 0, "start_time", "2016.05.20", "expire_time", "2036.05.20"),
                "spread", object("spread_id", "0", "spread_name", "", "spread_tel", "", "contact_tel", ""),
                "work_state_online_rule", object("type", 1, "time_rule", new JSONArray(), "order_rule", new JSONArray(),
                        "time", 0),
                "open_level_func", object("status", "0")));
        InsurancePolicyArea.issue(this, courier, now - 30 * 86400);
        for (String key : new String[]{"group_voice_type", "accept_voice_type", "group_voice", "accept_voice",
                "auto_send_courier", "team_cancel_order", "arrive_timeout_notice", "over_timeout_notice",
                "transfer_order", "transfer_deny", "chat_notice", "prepared_order_voice"}) {
            courier.push_config.put(key, "1");
        }
        courier.devices.add(object("device_id", "old-phone-1", "device_name", "HUAWEI", "device_model", "P30",
                "login_time", Order.time(now - 3 * 86400)));
        String[][] days = {{"-2", "2", "160", "0"}, {"-1", "1", "170", "12"}, {"0", "1", "95", "0"}, {"1", "2", "0", "0"},
                {"3", "1", "0", "0"}};
        for (String[] day : days) {
            courier.schedulings.add(object("date", Order.time(now + Long.parseLong(day[0]) * 86400).substring(0, 10),
                    "scheduling_id", day[1], "online_minutes", Integer.parseInt(day[2]),
                    "late_minutes", Integer.parseInt(day[3])));
        }
        couriers.add(courier);
        // teammates to transfer orders to: one taking orders, one resting
        teammate("13800138002", "1002", "刘师傅", "0", team);
        teammate("13800138003", "1003", "陈师傅", "-1", team);

        String[] noodles = {"鲜味面馆", "东城区示例路18号", "116.398500,39.910200", "010-88880001", "201", "牛肉面"};
        String[] shop = {"街角便利店", "东城区南街6号", "116.395800,39.908100", "010-88880002", "202", "矿泉水"};
        String[] flowers = {"花语花店", "东城区北巷3号", "116.400200,39.911000", "010-88880003", "203", "鲜花束"};
        Order o;
        o = order("10001", "2", "", noodles, "李女士", "东城区幸福小区3号楼2单元", "116.410000,39.915000", now - 300);
        o.group_id = "1";
        o.meal_out = "1";
        o = order("10002", "2", "", shop, "赵先生", "东城区和平里5号", "116.385000,39.902000", now - 120);
        o.group_id = "2";
        o.pre_time = now + 90 * 60;
        o.send_deadline = o.pre_time;
        o = order("10003", "3", "1001", flowers, "钱女士", "东城区花园路9号", "116.405000,39.900500", now - 240);
        o.dispatch_type = 2;
        o = order("10004", "4", "1001", noodles, "孙先生", "东城区青年路12号", "116.392000,39.917000", now - 600);
        o.meal_out = "0";
        o.pre_time = now + 60 * 60;
        o.send_deadline = o.pre_time;
        o = order("10005", "4", "1001", shop, "周女士", "东城区新街口22号", "116.388000,39.912000", now - 900);
        o.order_type = "3";
        o.meal_out = "1";
        o.arrive_times = 1;
        o.arrive_time = now - 300;
        o = order("10006", "5", "1001", noodles, "吴先生", "东城区光明路7号", "116.412000,39.906000", now - 3000);
        o.meal_out = "1";
        o.send_deadline = now - 600;
        pickedUp(o, now - 1500);
        o = order("10007", "5", "1001", flowers, "郑女士", "东城区春风里15号", "116.403000,39.918000", now - 1800);
        o.need_receive_code = "1";
        o.receive_code = "6688";
        pickedUp(o, now - 600);
        o = order("10008", "5", "1001", shop, "冯先生", "东城区学院路2号", "116.406000,39.914000", now - 1500);
        o.relay_mode = 1;
        pickedUp(o, now - 500);
        o = order("10009", "5", "1001", noodles, "陈女士", "东城区长安里8号", "116.394000,39.903000", now - 2000);
        o.cupboard_info = Order.cupboard(0, "A03", "5821");
        pickedUp(o, now - 900);
        o = order("10012", "5", "1001", flowers, "褚先生", "东城区晨光路11号", "116.399000,39.920000", now - 1200);
        o.refund_status = 1;
        pickedUp(o, now - 400);
        o = order("10010", "6", "1001", shop, "卫女士", "东城区东四路4号", "116.409000,39.910000", now - 7200);
        pickedUp(o, now - 6000);
        o.over_time = o.update_time = now - 5000;
        o = order("10011", "7", "1001", noodles, "蒋先生", "东城区西四路6号", "116.383000,39.909000", now - 5400);
        o.update_time = now - 5000;

        notices.add(object("id", "1", "title", "订单撤销通知", "content", "外卖平台订单10011已被商家撤销，无需配送。",
                "create_time", Order.time(now - 5000), "notice_type", 3, "status", "0", "trade_no", "T10011",
                "order_from_desc", "外卖平台"));
        notices.add(object("id", "2", "title", "排班通知", "content", "明日排班已发布，请及时查看。",
                "create_time", Order.time(now - 86400), "notice_type", 2, "status", "1", "trade_no", "",
                "order_from_desc", ""));
        warnings.add(object("id", "1", "order_id", "10006", "type", "fail", "confirmed", false));
        warnings.add(object("id", "2", "order_id", "10007", "type", "success", "confirmed", false));
        warnings.add(object("id", "3", "order_id", "10011", "type", "repeal", "confirmed", false));
        warnings.add(object("id", "4", "order_id", "10006", "type", "reminder", "confirmed", false));
        WarningArea.seed(this, courier, now);
        OrderSideArea.seed(this, courier);
        nextId = 100;
    }

    private void teammate(String phone, String id, String name, String state, Team team) {
        Courier mate = new Courier(phone, COURIER_PASSWORD, team);
        mate.profile.putAll(object("courier_id", id, "user_id", id, "user_name", name, "tel", phone, "state", state));
        couriers.add(mate);
    }

    /** An order of the team, created at {@code created}, with deadlines 20 and 45 minutes later. */
    private Order order(String id, String status, String courierId, String[] store, String customer, String address,
                        String customerTag, long created) {
        Order o = new Order();
        o.order_id = id;
        o.order_no = "DD" + id;
        o.trade_no = "T" + id;
        o.status = status;
        o.courier_id = courierId;
        o.team_id = "1";
        o.order_from = "外卖平台";
        o.order_from_detail = "外卖平台订单";
        o.order_mark = String.valueOf(Integer.parseInt(id) % 100);
        o.order_time = Order.time(created);
        o.order_price = "38.00";
        o.pay_fee = "6.50";
        o.merchant_id = store[4];
        o.get_name = store[0];
        o.get_address = store[1];
        o.get_tag = store[2];
        o.get_tel = store[3];
        o.customer_name = customer;
        o.customer_address = address;
        o.customer_tag = customerTag;
        o.customer_tel = "1390000" + id.substring(1);
        o.order_content_arr.add(object("name", store[5], "quantity", "2", "price", "19.00"));
        o.user_tel = o.customer_tel;
        o.pay_user_tel = o.customer_tel;
        o.get_deadline = created + 20 * 60;
        o.send_deadline = created + 45 * 60;
        o.accept_time = "2".equals(status) ? 0 : created + 60;
        o.update_time = created;
        orders.put(id, o);
        return o;
    }

    private static void pickedUp(Order o, long leftStore) {
        o.arrive_times = 1;
        o.arrive_time = leftStore - 120;
        o.leave_time = leftStore;
        o.update_time = leftStore;
    }
}
