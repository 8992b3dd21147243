/*
 * Keeps one instance that holds the application context. startActivity launches
 * SinglePixelActivity, which sizes its window to one pixel and registers itself back through
 * setSingleActivity, and finishActivity closes whichever page registered.
 */
package com.evsatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Keep-alive while the screen is off: shows a one-pixel page (SinglePixelActivity) so the app
 * counts as in the foreground, and closes it when the screen comes back on.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private final Context context;
    /**
     * Weak, so the singleton does not keep a closed page in memory.
     */
    private WeakReference<Activity> pixelActivity;

    private ScreenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (instance == null) {
            instance = new ScreenManager(context);
        }
        return instance;
    }

    void setSingleActivity(Activity activity) {
        pixelActivity = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishActivity() {
        // Does nothing when no page has registered yet or it has been collected. The reference is
        // cleared either way, so a second call finds nothing to close.
        Activity activity = pixelActivity == null ? null : pixelActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        pixelActivity = null;
    }

    /** A one-pixel, see-through page in the top left corner. */
    public static class SinglePixelActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = 1;
            params.height = 1;
            window.setAttributes(params);
            // Registers only after the window is set up, so a finishActivity call that comes
            // before this onCreate finds nothing to close.
            getScreenManagerInstance(this).setSingleActivity(this);
        }
    }
}
