/*
 * Turns one push payload into in-app effects. An expired push is dropped. Otherwise it broadcasts
 * EventBus refresh events, then switches on the status code to play a sound, speak text or show a
 * dialog. Sound resources are fixed per status, while repeat counts and the choice between speech
 * and sound come from string values in GlobalVariables' push config. All playback goes through
 * PushMediaPlayer and all dialogs through PushDialog.
 */
package com.evsatro.push;

import android.content.Context;
import android.util.Log;

import com.example.runfastpeisong.R;
import com.google.common.base.Objects;
import com.evsatro.global.GlobalVariables;
import com.evsatro.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PushHandler {
    /**
     * 订单状态C1-C22，群消息状态G1G2
     *
     * @param status 订单状态
     */
    public static void handlePushContent(final Context context, String title, String message, final String status, String speak, String isGroupOrder, long Timestamp, String count) {
        Log.i("PushHandler", "-------1----->" + message
                + "\n" + title
                + "\n" + message
                + "\n" + status
                + "\n" + speak
                + "\n" + isGroupOrder
                + "\n" + Timestamp
                + count);

        // 推送已过期则忽略
        long thisTimeStamp = System.currentTimeMillis() / 1000;
        // Timestamp is in seconds and works as an expiry time. If Timestamp is 1000, a clock
        // reading of 1001 drops the push and 1000 still handles it. The check is skipped only when
        // the clock reads below one second.
        if (thisTimeStamp >= 1 && thisTimeStamp > Timestamp) return;

        //通知刷新订单列表
        EventBus.getDefault().post(new MessageEvent("OrdersFragment.pushRefresh", status));
        // The order-list refresh above is posted for every unexpired push. Objects.equal is
        // null-safe, so a null isGroupOrder just skips the group event.
        if (Objects.equal(isGroupOrder, "1")) {
            EventBus.getDefault().post(new MessageEvent("groupOrder"));
        }

        Log.i("PushHandler", "-------2----->" + GlobalVariables.INSTANCE.getPushConfig());
        // status must not be null, because switching on a null String throws NullPointerException.
        // Codes not listed below fall to default and get only the refresh events.
        switch (status) {
            case "C1":      // 新指派订单
                // Speech is used only when the config's voice type is "1" and TTS reports a
                // successful init. Otherwise the fixed sound resource is played.
                if (Objects.equal(GlobalVariables.INSTANCE.getPushConfig().getString("accept_voice_type"), "1")
                        // 是否TTS
                        && GlobalVariables.INSTANCE.isTtsInitSuc()) {
                    // 语音TTS
                    PushMediaPlayer.INSTANCE.offerSound(context, speak);
                } else {
                    // The config value is the total play count handed to playSoundPool, so "3"
                    // plays the sound three times. A non-numeric or missing value makes parseInt
                    // throw, which ends the handler here.
                    int c1ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("accept_voice"));
                    PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c1xinzhipaidan, c1ID);
                }
                break;
            case "C19":
                // 获取账号信息
                EventBus.getDefault().post(new MessageEvent("getUserInfo"));
                break;
            // C2 and C7 share one path: a sound, an overlay dialog and a "showNotification" event.
            case "C2":      // 订单已撤单
            case "C7":
                // 提示音
                int c2c7 = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("team_cancel_order"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c2c7chexiao, c2c7);
                // The overlay dialog shows the push title, not the message body.
                PushDialog.showNotification(context, title);
                EventBus.getDefault().post(new MessageEvent("showNotification"));
                break;
            case "C3":      // 订单被退回
                // 提示音
                int c3ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("transfer_deny"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c3beituihui, c3ID);
                PushDialog.showNotification(context, title);
                EventBus.getDefault().post(new MessageEvent("showNotification"));
                break;
            // These codes show only the overlay dialog, with no sound.
            case "C6":
            case "C8":
                PushDialog.showNotification(context, title);
                break;
            case "C10":     // 订单被转派
                int c10ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("transfer_order"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c10dingdanbeizhuanpai, c10ID);
                PushDialog.showNotification(context, title);
                break;
            case "C11":     // 自动接单
                // 是否TTS
                if (Objects.equal(GlobalVariables.INSTANCE.getPushConfig().getString("accept_voice_type"), "1")
                        && GlobalVariables.INSTANCE.isTtsInitSuc()) {
                    // 语音
                    PushMediaPlayer.INSTANCE.offerSound(context, speak);
                } else {
                    int c11ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("auto_send_courier"));
                    PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c11zidongjiedan, c11ID);
                    // The "系统通知" dialog appears only in the sound branch. The speech branch gets
                    // its dialog from PushMediaPlayer's speak step instead.
                    PushDialog.showDialog("系统通知", title);
                }
                break;
            case "C12":
                // C12 always goes to speech, without checking the voice-type setting or whether
                // TTS started.
                PushMediaPlayer.INSTANCE.offerSound(context, speak);
                break;
            case "C13":
                EventBus.getDefault().post(new MessageEvent("getUserInfo"));
                // Account info is refreshed first, then the title and message are shown.
                PushDialog.showDialog(title, message);
                break;
            case "C15":
            case "C16":
            case "C14":
            case "C20":
                PushDialog.showDialog(title, message);
                break;
            case "C17":     // 订单取餐超时
                int c17ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("arrive_timeout_notice"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c17qucanchaoshi, c17ID);
                break;
            case "C18":     // 订单送达超时
                int c18ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("over_timeout_notice"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c18songdachaoshi, c18ID);
                break;
            case "C21":    // 用户聊天信息推送
                int c21ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("chat_notice"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.new_chat, c21ID);
                // count is passed on so the chat screen can refresh its message count.
                EventBus.getDefault().post(new MessageEvent("chatNewMsg", count));  // 通知订单聊天界面刷新聊天信息
                break;
            case "C22":    // 出餐确认
                int c22ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("prepared_order_voice"));
                PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.c22mealout, c22ID);
                break;
            case "G1":      // 群消息有新订单
            // G1 and G2 share the group branch, which uses the group_voice_type and group_voice
            // keys instead of the accept keys.
            case "G2":
                // 是否TTS
                if (Objects.equal(GlobalVariables.INSTANCE.getPushConfig().getString("group_voice_type"), "1")
                        && GlobalVariables.INSTANCE.isTtsInitSuc()) {
                    // 语音播放
                    PushMediaPlayer.INSTANCE.offerSound(context, speak);
                } else {
                    int g1ID = Integer.parseInt(GlobalVariables.INSTANCE.getPushConfig().getString("group_voice"));
                    PushMediaPlayer.INSTANCE.playSoundPool(context, R.raw.g1qunyouxindingdan, g1ID);
                }
                break;
            default:
                break;
        }
    }
}
