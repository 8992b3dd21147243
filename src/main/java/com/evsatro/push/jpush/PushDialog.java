/*
 * Builds a non-cancelable system AlertDialog on the given activity, so only its two buttons close
 * it.
 */
package com.evsatro.push.jpush;

import android.app.Activity;
import android.app.AlertDialog;

import com.evsatro.util.NotificationSeeting;
import com.evsatro.util.SharedPreferenceUtil;

/**
 * The push set-up guide the main screen shows until the courier has set up the phone
 * (SharedPreferenceUtil "havesetphone"): allow notifications so that new orders are heard.
 */
public class PushDialog {
    private final Activity activity;

    public PushDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A finishing activity can no longer host a window, so nothing is shown.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("推送设置")
                .setMessage("为了及时收到新订单提醒，请允许本应用显示通知，并在手机设置中允许自启动、关闭省电限制。")
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Stored before the settings screen opens, so the set-up counts as done
                    // whatever the courier changes there; 下次再说 leaves the flag unset and the guide
                    // appears again.
                    SharedPreferenceUtil.putBoolean("havesetphone", true);
                    NotificationSeeting.goToSetting(activity);
                })
                .setNegativeButton("下次再说", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
