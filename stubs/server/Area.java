package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the company's courier server: one area of its endpoints (sign-in, main screen, order lists, …).
 * An area puts a handler under each endpoint's UrlConstants name ("GET_INFO" answers api/get_info).
 */
interface Area {

    void register(Map<String, Handler> routes);

    /** Answers one request with the reply envelope (see {@link Reply}). */
    interface Handler {
        JSONObject handle(Request request);
    }
}
