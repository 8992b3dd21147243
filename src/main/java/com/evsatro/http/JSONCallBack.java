/*
 * The body is read whole and parsed by fastjson before the result is handed on, and any
 * RuntimeException from parsing becomes a null result rather than an error callback.
 */
package com.evsatro.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * A request's callback that reads the server's reply as a JSON object: onResponse gets it, or null
 * when the body isn't a JSON object, so callers tell a garbled reply from a refusal.
 */
public abstract class JSONCallBack extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        try {
            return JSON.parseObject(body);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
