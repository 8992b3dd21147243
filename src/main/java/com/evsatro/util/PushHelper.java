/*
 * Fetches a push alias from the server and applies it. A single GET request carries the common
 * headers. On a code-200 reply, the first alias is saved to shared preferences, stored in the
 * global variables, and passed to the push layer as a topic. The enum's one constant holds no
 * state.
 */
package com.evsatro.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsatro.application.RunFastApplication;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.push.PushUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public enum PushHelper {
    INSTANCE;

    public void setTags() {
        OkHttpUtils
                .get()
                .url(UrlConstants.GET_COURIER_ALIAS_TOPIC)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("TAG", "onResponse: " + response);
                        // Any exception while reading the reply is caught and dropped, so nothing
                        // is stored. This covers a missing data or jpush object and an empty alias
                        // list. Failed requests are ignored in onError as well.
                        try {
                            int code = response.getIntValue("code");
                            if (code == 200) {
                                JSONObject dataObject = response.getJSONObject("data");
                                JSONObject jPushObject = dataObject.getJSONObject("jpush");
                                String string = jPushObject.getString("alias");
                                // The alias field is read as text, parsed as a JSON array of
                                // strings, and only element 0 is used.
                                List<String> alias = JSON.parseArray(string,String.class);
                                SharedPreferenceUtil.putString("alias",alias.get(0));
                                GlobalVariables.INSTANCE.setAlias(alias.get(0));
                                PushUtils.INSTANCE.setTopic(RunFastApplication.getAppInstance(),alias.get(0));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }
}
