package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: real-name verification. The courier's record is the profile's
 * real_name_auth (auth_status 0 under review, 1 verified, 2 refused, 3 expired; others: never verified), which
 * GET_AUTH_INFO and COURIER_GET_AUTH_INFO answer. Reading an ID photo is OCR, which nothing here can do:
 * RECOGNISE_IMG recognises no field, and the courier types them. REAL_NAME_AUTH checks what can be checked here
 * (the fields and photos are there, the ID number is well formed, the card hasn't expired) and verifies the courier.
 */
final class RealNameArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_AUTH_INFO", this::authInfo);
        routes.put("RECOGNISE_IMG", this::recognise);
        routes.put("REAL_NAME_AUTH", this::verify);
    }

    private JSONObject authInfo(Request request) {
        JSONObject auth = request.courier.profile.getJSONObject("real_name_auth");
        JSONObject data = object("status", auth.getIntValue("auth_status"));
        for (String key : new String[]{"real_name", "id_card", "start_time", "expire_time", "id_card_fornt", "id_card_back",
                "id_card_hand"}) {
            data.put(key, auth.getString(key) == null ? "" : auth.getString(key));
        }
        return Reply.ok(data);
    }

    /** type 0: the front photo, giving the validity dates; 1: the back photo, giving the name and ID number. */
    private JSONObject recognise(Request request) {
        if (request.get("image_urls").isEmpty()) return Reply.refuse("请先上传图片");
        return Reply.ok("0".equals(request.get("type")) ? object("start_date", "", "end_date", "")
                : object("real_name", "", "id_card", ""));
    }

    private JSONObject verify(Request request) {
        JSONObject auth = request.courier.profile.getJSONObject("real_name_auth");
        if (auth.getIntValue("auth_status") == 0) return Reply.of(Reply.REFUSED, "实名认证审核中", object("error_type", "3"));
        String name = request.get("real_name");
        String id = request.get("id_card").toUpperCase();
        String start = request.get("start_time");
        String expire = request.get("expire_time");
        if (name.isEmpty() || id.isEmpty() || start.isEmpty() || expire.isEmpty()) return Reply.refuse("请填写完整的身份信息");
        for (String photo : new String[]{"id_card_fornt", "id_card_back", "id_card_hand"}) {
            if (request.get(photo).isEmpty()) return Reply.refuse("请上传身份证正反面及手持身份证照片");
        }
        // No registry can be asked here: an ID number that can't be anyone's is the mismatch that can be told.
        if (!wellFormed(id)) return Reply.of(Reply.REFUSED, "身份证号与姓名不一致", object("error_type", "1"));
        String today = Order.time(State.now()).substring(0, 10).replace('-', '.');
        if (!"0".equals(expire) && expire.compareTo(today) < 0) {
            return Reply.of(Reply.REFUSED, "身份证已过期", object("error_type", "2"));
        }
        auth.putAll(object("auth_status", 1, "desc", "已实名认证", "real_name", name, "id_card", id, "start_time", start,
                "expire_time", expire, "id_card_fornt", request.get("id_card_fornt"),
                "id_card_back", request.get("id_card_back"), "id_card_hand", request.get("id_card_hand")));
        return Reply.ok("认证成功", null);
    }

    /** 17 digits, the first 6 a region and 7 to 14 a birth date, and the ISO 7064 MOD 11-2 check character. */
    static boolean wellFormed(String id) {
        if (!id.matches("[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
