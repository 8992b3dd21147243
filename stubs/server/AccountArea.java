package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the company's courier server: sign-in, the courier's profile (User) and work status.
 */
final class AccountArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("LOGIN", this::login);
        routes.put("GET_INFO", request -> Reply.ok(request.courier.user()));
        routes.put("GET_STATE_CHECK", this::stateCheck);
        routes.put("UPDATE_STATE", this::updateState);
    }

    /** Sign-in: POST form fields "phone" and "password"; answers data {token, user}. */
    private JSONObject login(Request request) {
        String phone = request.get("phone");
        String password = request.get("password");
        if (phone.isEmpty() || password.isEmpty()) return Reply.refuse("请输入手机号和密码");
        Courier courier = request.state.courier(phone);
        if (courier == null || !courier.password.equals(password)) return Reply.refuse("手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        request.state.sessions.put(token, courier);
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        data.put("user", courier.user());
        return Reply.ok("登录成功", data);
    }

    /** What the work-status switch must go through: deposit, asking the team, attendance. */
    private JSONObject stateCheck(Request request) {
        Courier courier = request.courier;
        Team team = courier.team;
        JSONObject data = new JSONObject(true);
        data.put("need_deposit", team.need_deposit == 1 && !courier.deposit_paid ? 1 : 0);
        data.put("deposit_money", team.deposit_money);
        data.put("allow_courier_state", team.allow_courier_state);
        data.put("work_state_check_type", team.work_state_check_type);
        data.put("need_attendance", team.need_attendance);
        return Reply.ok(data);
    }

    /**
     * Work status "state" ("0" taking orders, "-1" resting), with "tag" (the courier's "lng,lat"), "reason",
     * "photo_list" and "force_check" ("1" after the courier confirmed a switch away from the team's place).
     */
    private JSONObject updateState(Request request) {
        Courier courier = request.courier;
        Team team = courier.team;
        String state = request.get("state");
        if (!state.equals("0") && !state.equals("-1")) return Reply.refuse("工作状态不正确");
        if (team.need_deposit == 1 && !courier.deposit_paid) {
            return Reply.refuse("请先缴纳" + courier.profile.getString("deposit_name"));
        }
        String tag = request.get("tag");
        if (team.need_attendance == 1 && State.metres(tag, team.place) > team.attendance_radius
                && !request.get("force_check").equals("1")) {
            return Reply.of(214, "您未在规定地点进行操作", null);
        }
        courier.moveTo(tag, State.now());
        if (team.allow_courier_state == 1) {
            courier.profile.put("state", state);
            JSONObject data = new JSONObject(true);
            data.put("state", state);
            return Reply.ok("切换成功", data);
        }
        String photos = request.get("photo_list");
        if ("1".equals(courier.profile.getString("need_auth_photo")) && photos.isEmpty()) {
            return Reply.refuse("请上传照片凭证");
        }
        JSONObject application = new JSONObject(true);
        application.put("state", state);
        application.put("reason", request.get("reason"));
        application.put("tag", tag);
        application.put("photo_list", photos);
        application.put("time", Order.time(State.now()));
        courier.state_applications.add(application);
        return Reply.ok("已发送申请", null);
    }
}
