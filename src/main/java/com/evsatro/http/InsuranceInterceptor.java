/*
 * Every reply passes through unchanged while its body is inspected. A JSON object with code 230
 * schedules the insurance prompt on the UI thread, with the whole parsed reply. The caller still
 * receives the response and handles the code itself.
 */
package com.evsatro.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsatro.util.InsuranceUtils;
import com.evsatro.util.ThreadUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The server refuses an order step with code {@link #INSURE_FAIL_CODE} while the courier's
 * insurance has failed or isn't bought: the reply (insure_status, insure_title, insure_message,
 * is_open_insure, insure_force_type, pay_url) brings up the insurance prompt, whichever request
 * it answered.
 */
public class InsuranceInterceptor implements Interceptor {

    static final int INSURE_FAIL_CODE = 230;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies at most 64 KiB without consuming the body, so the caller can still read
        // it in full; a longer reply is cut off here, fails to parse, and shows no prompt.
        String body = response.peekBody(64 * 1024).string();
        if (body.startsWith("{")) {
            try {
                JSONObject json = JSON.parseObject(body);
                if (json.getIntValue("code") == INSURE_FAIL_CODE) {
                    ThreadUtils.runOnUiThread(() -> InsuranceUtils.INSTANCE.showInsuranceFailPop(json));
                }
            } catch (RuntimeException ignored) {
                // not a JSON reply the server sends
            }
        }
        return response;
    }
}
