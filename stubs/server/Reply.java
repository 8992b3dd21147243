package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the company's courier server: its reply envelope {"code":200,"message":"...","data":...}; any other
 * code is a refusal with a message.
 */
final class Reply {
    static final int OK = 200;
    /** A plain refusal: the app shows the message. */
    static final int REFUSED = 400;

    private Reply() {
    }

    static JSONObject ok(Object data) {
        return of(OK, "成功", data);
    }

    static JSONObject ok(String message, Object data) {
        return of(OK, message, data);
    }

    static JSONObject refuse(String message) {
        return of(REFUSED, message, null);
    }

    static JSONObject of(int code, String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data == null ? new JSONObject() : data);
        return reply;
    }

    /** The request's page of a list: "page" counts from 1, "size" defaults to 20. */
    static <T> List<T> page(List<T> all, Request request) {
        int size = Math.max(1, request.getInt("size", 20));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
