/*
 * Sets up the device's push channels and binds the courier's identifier to them. JPush, with
 * vendor-channel registration, is always used. Xiaomi MiPush and Getui are added only when the oem
 * string resource is "0". initPush must run before any alias call. setTopic and unsetTopics apply
 * one identifier as the JPush alias, the MiPush user account and the Getui alias. JPush tag and
 * alias changes go through TagAliasOperatorHelper, and the Aliyun helpers stand apart, only
 * logging their outcome.
 */
package com.evsatro.push;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.runfastpeisong.R;
import com.igexin.sdk.PushManager;
import com.evsatro.application.RunFastApplication;
import com.evsatro.push.jpush.TagAliasOperatorHelper;
import com.evsatro.util.AliLogSaveUtil;
import com.evsatro.util.CommonUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Objects;

public enum PushUtils {
    INSTANCE;


    public void initPush(Context context, Activity activity) {
        // 设置JPush SDK调试模式
        JPushInterface.setDebugMode(true);
        //关闭JCore WAKE功能
        JCoreInterface.setWakeEnable(context, false);
        //关闭JCore自动唤醒
        JCollectionAuth.enableAutoWakeup(context, false);
        //JCore隐私授权
        JCollectionAuth.setAuth(context, true);
        //极光厂商通道集成
        JPushUPSManager.registerToken(context, context.getString(R.string.JPUSH_APPKEY), null, "",
                new UPSRegisterCallBack() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        // Runs once vendor token registration returns. It logs the JPush
                        // registration id and the result, then disables smart push.
                        Log.d("[JCoreHelper]", "onResult registrationID=" + JPushInterface.getRegistrationID(context));
                        AliLogSaveUtil.saveLog("JPush registerToken callback:" + tokenResult);
                        //关闭智能推送
                        JPushInterface.setSmartPushEnable(context, false);
                        // Tags are cleared on each registration callback, so after every initPush
                        // the device ends with no JPush tags.
                        JPushCleanTag();
                    }
                });
        // 设置OEM push初始化
        if (context.getString(R.string.oem).equals("0")) {
            //小米推送申请的账号信息 com.xiaomi.mipush.sdk.MiPushClient.registerPush
            MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            //个推 com.igexin.sdk.PushManager.initialize
            PushManager.getInstance().initialize(context);
        }
    }

    /**
     * 设置推送别名
     */
    public void setTopic(Context context, String topic) {
        // Null, empty and the literal string "null" are all ignored. Objects.equals is null-safe,
        // so the null check coming second still works.
        if (Objects.equals(topic, "null") || topic == null || topic.equals("")) return;
        CommonUtils.tag("PushUtils", "setTopic " + topic);
        // The JPush alias is set on every build. The vendor accounts below are set only for oem
        // "0".
        JPushSetAlias(topic);
        if (context.getString(R.string.oem).equals("0")) {
            //小米
            miPushSetUserAccount(context, topic);
            //个推
            getuiSetAlias(context, topic);
        }
    }

    /**
     * 取消推送别名
     */
    public void unsetTopics(Context context, String topic) {
        CommonUtils.tag("PushUtils", "unsetTopics " + topic);
        // The JPush delete ignores topic and removes whatever alias is set. Only MiPush and Getui
        // use topic to unbind.
        JPushDeleteAlias();
        if (context.getString(R.string.oem).equals("0")) {
            miPushUnSetUserAccount(context, topic);
            getuiUnBindAlias(context, topic);
        }
    }

    //清空供应商tag
    public void JPushCleanTag() {
        // Builds a tag request with action 4, no tags and isAliasAction false. It uses the
        // application instance, so it can run from the registration callback without an activity.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 4;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getAppInstance(), 101, tagAliasBean);
    }

    //设置供应商id
    public void JPushSetAlias(String alias) {
        // Alias requests use action 2 here and action 3 in the delete below. Both pass 100 to the
        // helper, where the tag clear passes 101.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getAppInstance(), 100, tagAliasBean);
    }

    //删除供应商id
    public void JPushDeleteAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getAppInstance(), 100, tagAliasBean);
    }

    public void aliPushAddAlias(String alias) {
        // The result is only logged to logcat and AliLogSaveUtil. A failure is not retried or
        // reported to the caller.
        PushServiceFactory.getCloudPushService().addAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                CommonUtils.tag("Aliyun addAlias success\t" + response);
                AliLogSaveUtil.saveLog("AliPush  addAlias success\t" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                CommonUtils.tag("Aliyun addAlias failed\t" + errorCode + "\t" + errorMessage);
                AliLogSaveUtil.saveLog("AliPush  addAlias failed\t" + errorCode + "\t" + errorMessage);
            }
        });
    }

    public void aliPushRemoveAlias() {
        // Passes a null alias, so no particular alias is named, and the outcome is only logged, as
        // with addAlias.
        PushServiceFactory.getCloudPushService().removeAlias(null, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                CommonUtils.tag("Aliyun removeAlias success\t" + response);
                AliLogSaveUtil.saveLog("AliPush  removeAlias success\t" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                CommonUtils.tag("Aliyun removeAlias failed\t" + errorCode + "\t" + errorMessage);
                AliLogSaveUtil.saveLog("AliPush  removeAlias failed\t" + errorCode + "\t" + errorMessage);
            }
        });
    }

    public void miPushSetUserAccount(Context context, String account) {
        // A null category is passed. The account is the same identifier setTopic uses as the alias
        // elsewhere.
        MiPushClient.setUserAccount(context, account, null);
    }

    public void miPushUnSetUserAccount(Context context, String account) {
        MiPushClient.unsetUserAccount(context, account, null);
    }

    public void getuiSetAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

    public void getuiUnBindAlias(Context context, String alias) {
        // Unbinds the alias that getuiSetAlias bound for the same identifier.
        PushManager.getInstance().unBindAlias(context, alias, true);
    }
}
