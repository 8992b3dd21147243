/*
 * Every response is checked for HTTP 401, and the response is passed on untouched. On a 401,
 * relogin is called with the token the request was sent with. relogin is synchronized and compares
 * that token with the stored one, so when many requests fail together only the first clears the
 * sign-in and opens the sign-in screen. The others find the stored token already gone and return.
 */
package com.evsatro.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evsatro.global.GlobalVariables;
import com.evsatro.model.User;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.SharedPreferenceUtil;
import com.evsatro.util.ThreadUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The server answers HTTP 401 to a request whose token it no longer accepts: the stored sign-in
 * (token and courier) is dropped and the courier is sent back to the sign-in screen, once for all
 * the requests that carried that token.
 */
public class ReloginInterceptor implements Interceptor {

    static final String LOGIN_ACTIVITY = "com.evsatro.activity.LoginActivity";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            relogin(chain.request().header("token"));
        }
        return response;
    }

    private static synchronized void relogin(String sentToken) {
        String token = SharedPreferenceUtil.getString("token", "");
        // A request sent without a token counts as "", and it matches when no token is stored, so
        // such a 401 also leads to the sign-in screen.
        if (!TextUtils.equals(sentToken == null ? "" : sentToken, token)) {
            return;
        }
        SharedPreferenceUtil.remove("token");
        SharedPreferenceUtil.remove("user");
        GlobalVariables.INSTANCE.setUser(new User());
        Context context = CommonUtils.getContext();
        // LoginActivity is named, not linked, so this class stands apart from the screens.
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ThreadUtils.runOnUiThread(() -> context.startActivity(intent));
    }
}
