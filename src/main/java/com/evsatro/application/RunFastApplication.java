/*
 * Sets up app-wide services when the process starts and tracks the activity lifecycle to drive
 * foreground detection, a repeating online-status check and a global exit. onCreate initializes
 * the local database, dialogs, preferences, toasts, the shared HTTP client with relogin and
 * insurance interceptors, image compression and global variables, and then registers lifecycle
 * callbacks. Those callbacks keep a count of started activities, the current AppCompatActivity and
 * a list of live activities, and showDialog and exit read them. While the user is marked online
 * and a non-entry screen is resumed, a handler reruns the online-stage check every 50 seconds.
 */
package com.evsatro.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.kongzue.dialog.util.DialogSettings;
import com.evsatro.activity.CheckMultiTeamActivity;
import com.evsatro.activity.LoginActivity;
import com.evsatro.activity.StartActivity;
import com.evsatro.checkManager.activity.CheckManagerListActivity;
import com.evsatro.event.AppBackToForegroundEvent;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.InsuranceInterceptor;
import com.evsatro.http.ReloginInterceptor;
import com.evsatro.push.PushMediaPlayer;
import com.evsatro.services.MonitorService;
import com.evsatro.util.AliLogSaveUtil;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.DetectionUtils;
import com.evsatro.util.DeviceConfigUtil;
import com.evsatro.util.EventBus;
import com.evsatro.util.SharedPreferenceUtil;
import com.evsatro.util.ToastCenterUtils;
import com.evsatro.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zxy.tiny.Tiny;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kale.ui.view.dialog.EasyDialog;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class RunFastApplication extends MultiDexApplication {
    /**
     * Counts activities between onStart and onStop. A move from 0 to 1 signals a return to the
     * foreground, and showDialog does nothing while the count is 0.
     */
    public static int mActivityCount = 0;
    public static String batteryLevel = "";
    public static List<String> sounds = new ArrayList<>();
    private static RunFastApplication instance;
    /**
     * Set on every resume of an AppCompatActivity and never cleared by the lifecycle callbacks.
     */
    private static AppCompatActivity curActivity;
    /**
     * Recomputed on every AppCompatActivity resume. It is true when the resumed screen is the
     * login screen or the same activity resumes twice in a row.
     */
    private static Boolean isShowReLoginPop = false;
    /**
     * Created while the application object is constructed on the main thread, so the status check
     * runs on the main looper.
     */
    private final Handler handler = new Handler();
    /**
     * Runs the check, then reposts itself 50 * 1000 ms later only while a user exists and
     * work_state_online is 1. Otherwise it drops pending posts, and the cycle stays stopped until
     * a qualifying resume restarts it.
     */
    private final Runnable runnable = new Runnable() {
        public void run() {
            DetectionUtils.Companion.getInstance().queryOnlineStageCheck();
            if (GlobalVariables.INSTANCE.getUser() != null) {
                if (GlobalVariables.INSTANCE.getUser().getWork_state_online() == 1) {
                    handler.postDelayed(this, 50 * 1000);
                } else {
                    handler.removeCallbacks(runnable);
                }
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };
    /**
     * Activities are added on resume and removed on destroy, so exit can finish whatever is still
     * open.
     */
    private List<Activity> activities = new ArrayList<>();

    public static RunFastApplication getAppInstance() {
        return instance;
    }

    public static AppCompatActivity getCurrentActivity() {
        return curActivity;
    }

    public static boolean getIsShowReLoginPop() {
        return isShowReLoginPop;
    }

    public static void setShowReLoginPop(boolean isShowRe) {
        isShowReLoginPop = isShowRe;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 本地数据库初始化
        LitePal.initialize(this);
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        DialogSettings.init();
        CommonUtils.init(this);
        ToastCenterUtils.INSTANCE.init(this);
        instance = this;
        setVolume();
        // 序列化数据初始化
        SharedPreferenceUtil.init(getApplicationContext());
        // 设置属性初始化
        DeviceConfigUtil.init(getApplicationContext());
        // toast 工具类初始化
        ToastUtils.INSTANCE.init(getApplicationContext());
        // 初始化 Http 客户端，设置超时并添加拦截器
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                //添加重登拦截器
                .addInterceptor(new ReloginInterceptor())
                //添加保险拦截器
                .addInterceptor(new InsuranceInterceptor())
                .build();
        // The client built above becomes the one OkHttpUtils uses, so its requests get the
        // 20-second connect and read timeouts and pass through the relogin interceptor first and
        // then the insurance interceptor.
        OkHttpUtils.initClient(okHttpClient);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // 图片压缩工具类初始化
        Tiny.getInstance().init(this);
        // 全局变量初始化
        GlobalVariables.INSTANCE.init();
        // 关闭 Android P 的隐藏 API 警告弹窗
        closeAndroidPDialog();
        // 仅在主进程中记录日志
        String packageName = getPackageName();
        String processName = CommonUtils.getProcessName(android.os.Process.myPid());
        // A process name that cannot be resolved (null) is treated as the main process, so the log
        // is still written.
        if (processName == null || processName.equals(packageName)) {
            AliLogSaveUtil.saveLog("Application onCreate");
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityPaused(Activity activity) {
                // Every pause passes false to the detection helper's initDiaLog; a later resume of
                // a non-entry screen with the user online calls showDiaLog.
                DetectionUtils.Companion.getInstance().initDiaLog(false);
            }

            public void onActivityStopped(Activity activity) {
                mActivityCount--;
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (activity != null) {
                    activities.remove(activity);
                }
            }

            // During in-app navigation the next activity starts before the previous one stops, so
            // the count stays above zero and the event fires only when the app returns from the
            // background.
            public void onActivityStarted(Activity activity) {
                if (mActivityCount == 0) {
                    EventBus.Companion.getInstance().post(new AppBackToForegroundEvent());
                }
                mActivityCount++;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            /**
             * 记录当前 Activity，并在配送员在线时定期检查上线状态
             */
            public void onActivityResumed(Activity activity) {
                if (activity instanceof AppCompatActivity) {
                    // 保存当前 Activity 以及是否弹出重登弹窗
                    isShowReLoginPop = (activity instanceof LoginActivity) || (activity == curActivity);
                    curActivity = (AppCompatActivity) activity;
                }
                if (activity != null && !activities.contains(activity)) {
                    activities.add(activity);
                }
                // The start, login, multi-team and check-manager list screens always stop the
                // periodic check; any other screen starts it when the user is online.
                if (!(activity instanceof StartActivity) && !(activity instanceof LoginActivity) && !(activity instanceof CheckMultiTeamActivity) && !(activity instanceof CheckManagerListActivity)) {
                    // 配送员在线时立即开始定期检查上线状态
                    if (GlobalVariables.INSTANCE.getUser() != null && GlobalVariables.INSTANCE.getUser().getWork_state_online() == 1) {
                        // Removing pending posts first keeps a single chain of the runnable
                        // queued. The 0 delay runs the first check immediately, and the runnable
                        // then reschedules itself.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 0);
                        DetectionUtils.Companion.getInstance().showDiaLog();
                    } else {
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    handler.removeCallbacks(runnable);
                }
            }
        });
        // Clears the compressor's directory on each process start, after Tiny was initialized
        // above.
        Tiny.getInstance().clearCompressDirectory();
    }

    /**
     * Finishes every tracked activity that is not already finishing and empties the list. It then
     * stops MonitorService if the helper reports a service running under that class name.
     */
    public void exit() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        if (CommonUtils.isServiceRunning("com.evsatro.services.MonitorService")) {
            stopService(new Intent(getApplicationContext(), MonitorService.class));
        }
    }

    public void showDialog(String title, String message) {
        CommonUtils.tag("showDialog");
        // No dialog appears if no AppCompatActivity has resumed yet or if no activity is currently
        // started.
        if (curActivity == null || mActivityCount == 0) {
            return;
        }
        // Confirming with the button and cancelling the dialog both stop PushMediaPlayer speech.
        // Exceptions raised while building or showing the dialog are printed and not rethrown.
        try {
            new EasyDialog.Builder(curActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("知道了", (dialog, which) -> PushMediaPlayer.INSTANCE.stopSpeak())
                    .setOnCancelListener(dialog -> PushMediaPlayer.INSTANCE.stopSpeak())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVolume() {
        try {
            // AudioManager 是系统服务的一部分，用于控制音量，铃声模式等
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // 检查一下如果 audioManager 不为 null
            if (audioManager != null) {
                // 通知音频流的最大音量
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                // getStreamVolume 当前音量
                int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                // The target is half the maximum using integer division, so a maximum of 7 gives
                // 3. The volume is raised to the target only when it is below it and is never
                // lowered, and any exception is ignored.
                int _setVolume = maxVolume / 2;
                // 如果当前音量小于最大音量的一半
                if (curVolume < maxVolume / 2) {
                    // 将音量设置为最大音量的一半，0 表示不显示系统音量界面
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, _setVolume, 0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The first block only looks up a constructor by reflection and makes it accessible. The
     * second gets the current ActivityThread and sets its mHiddenApiWarningShown field to true.
     * Each block prints and ignores its own failure, so a missing member does not stop onCreate.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null target.
            Object activityThread = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
