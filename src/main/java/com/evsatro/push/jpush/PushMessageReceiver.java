/*
 * Turns each JPush custom message into one call of PushHandler.handlePushContent, reading its
 * fields from the JSON in extra, and forwards alias results to the shared helper.
 */
package com.evsatro.push.jpush;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsatro.push.PushHandler;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives what JPush delivers (registered in the manifest): a custom message goes to
 * PushHandler, with its extra fields status (C1…C22, G1, G2), speak (the text to speak),
 * is_group_order ("1" for a group order), timestamp (seconds until which it is valid) and count
 * (unread chat messages); alias results go to TagAliasOperatorHelper.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // With no extra there is nothing to parse, and the message ends up dropped.
        JSONObject extra = customMessage.extra == null ? null : JSON.parseObject(customMessage.extra);
        // A message without status never reaches PushHandler.
        if (extra == null || extra.getString("status") == null) return;
        // Absent keys arrive as null strings, and an absent timestamp arrives as 0 from
        // getLongValue.
        PushHandler.handlePushContent(context, customMessage.title, customMessage.message,
                extra.getString("status"), extra.getString("speak"), extra.getString("is_group_order"),
                extra.getLongValue("timestamp"), extra.getString("count"));
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }
}
