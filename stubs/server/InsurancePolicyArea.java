/*
 * Reports the courier's insurance settings from the profile, records accident declarations against
 * the policy in force, and lists policies newest first, each with a /files/ link to its policy
 * file. issue takes the plan from insure_type, then insure_force_type, then falls back to 4. It
 * builds the policy number from a prefix, the digits of the start time and a new id. It stores a
 * policy running 365 days and its generated PDF in State.files, then sets insure_status to -1. pdf
 * writes a minimal one-page PDF 1.4 whose xref offsets are the output size taken before each
 * object is written.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the courier's insurance. GET_INSURE_INFO answers the plan the team has
 * opened (is_open_insure: 2 BaiGe, 4 Hede, 8 AnMeng, added up), the courier's plan (insure_type) and status;
 * DECLARE_INSURE records that the courier reports an accident under the policy in force; GET_INSURE_RECORD lists the
 * courier's policies, each with its policy file (a PDF served under /files/). Buying goes through GET_PRE_ORDER
 * (InsureArea) and stays unpaid: only a test's own call to {@link #paid} pays it, which issues the policy.
 */
public final class InsurancePolicyArea implements Area {

    /** The plans' names by insure_type. */
    private static final Map<String, String> PLANS = Map.of("2", "平安产险意外伤害保险（B款）", "4", "配送员个人意外伤害保险",
            "8", "安盟保险“新市民”雇主责任保险");

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_INSURE_INFO", this::insureInfo);
        routes.put("DECLARE_INSURE", this::declare);
        routes.put("GET_INSURE_RECORD", this::records);
    }

    private JSONObject insureInfo(Request request) {
        Courier courier = request.courier;
        JSONObject p = courier.profile;
        JSONObject data = object("is_open_insure", p.getString("is_open_insure"), "insure_type", p.getString("insure_type"),
                "insure_force_type", p.getString("insure_force_type"), "hede_payment_type", p.getString("hede_payment_type"),
                "insure_status", p.getString("insure_status"), "insure_title", p.getString("insure_title"),
                "insure_message", p.getString("insure_message"), "pay_url", courier.insure_pay_url,
                "contact_tel", courier.team.contact_tel, "age", String.valueOf(age(courier)));
        return Reply.ok(data);
    }

    private JSONObject declare(Request request) {
        Courier courier = request.courier;
        JSONObject policy = inForce(courier);
        if (policy == null) return Reply.refuse("当前没有生效的保单");
        courier.insure_declarations.add(object("insure_no", policy.getString("insure_no"),
                "type", policy.getString("type"), "time", Order.time(State.now())));
        return Reply.ok("已报案", null);
    }

    private JSONObject records(Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject policy : request.courier.insure_policies) {
            JSONObject item = (JSONObject) policy.clone();
            item.put("policy_url", "http://" + request.host + "/files/" + item.remove("policy_file"));
            list.add(0, item);
        }
        return Reply.ok(list);
    }

    /** A test's own call: the insurance order waiting to be paid is paid, and its policy is issued. */
    public static void paid(State state, Courier courier) {
        courier.insure_pay_url = "";
        issue(state, courier, State.now());
    }

    /** Issues a one-year policy of the courier's plan, in force from now, and makes the courier insured. */
    static void issue(State state, Courier courier, long from) {
        // insure_type "0": the plan the team makes its couriers take
        String type = String.valueOf(courier.profile.getString("insure_type"));
        if (!PLANS.containsKey(type)) type = String.valueOf(courier.profile.getString("insure_force_type"));
        if (!PLANS.containsKey(type)) type = "4";
        String plan = PLANS.get(type);
        String no = ("2".equals(type) ? "BG" : "8".equals(type) ? "AM" : "HD") + Order.time(from).replaceAll("\\D", "")
                + state.newId();
        String file = "policy_" + no + ".pdf";
        String realName = courier.profile.getJSONObject("real_name_auth").getString("real_name");
        JSONObject policy = object("type", type, "type_desc", plan, "company_name", courier.team.team_name,
                "real_name", realName, "insure_no", no, "order_no", "O" + no, "create_time", Order.time(from),
                "expire_time", Order.time(from + 365 * 86400L - 1), "policy_file", file);
        courier.insure_policies.add(policy);
        state.files.put(file, pdf("Policy " + no, "Plan type " + type,
                "Insured courier " + courier.id(), "From " + policy.getString("create_time"),
                "To " + policy.getString("expire_time")));
        courier.profile.put("insure_status", "-1");
    }

    /** The policy whose term holds now, or null. */
    private static JSONObject inForce(Courier courier) {
        String now = Order.time(State.now());
        for (JSONObject policy : courier.insure_policies) {
            if (policy.getString("create_time").compareTo(now) <= 0 && policy.getString("expire_time").compareTo(now) >= 0) {
                return policy;
            }
        }
        return null;
    }

    /** The courier's age from the verified ID number's birth date (digits 7 to 14), 0 when it can't be read. */
    private static int age(Courier courier) {
        String id = courier.profile.getJSONObject("real_name_auth").getString("id_card");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return 0;
        String today = Order.time(State.now()).replaceAll("\\D", "").substring(0, 8);
        int years = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(id.substring(6, 10));
        return today.substring(4).compareTo(id.substring(10, 14)) < 0 ? years - 1 : years;
    }

    /** A one-page PDF file with the lines (ASCII) in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 50 780 Td");
        for (String line : lines) text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        text.append(" ET");
        List<String> objects = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
