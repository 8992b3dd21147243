/*
 * Three rows open system settings pages: the app's notification settings, the battery-optimisation
 * list and the app's details page. Every launch goes through open, which falls back to the details
 * page when a page can't be started. onResume then reads the live notification and
 * battery-exemption states into the two status labels, so they match whatever the courier changed
 * on those pages.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.example.runfastpeisong.R;

/**
 * Keeps the app running in the background for order alerts: the notification permission, the
 * battery-optimisation exemption and the app's system page (auto start, background running).
 */
public class KeepAliveSettingActivity extends AppCompatActivity {
    /**
     * Set in onCreate, which always runs before onResume reads them, so they are never null there.
     */
    private TextView tvNotification;
    private TextView tvBattery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_alive_setting);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("保活设置");
        tvNotification = findViewById(R.id.tv_notification);
        tvBattery = findViewById(R.id.tv_battery);
        // EXTRA_APP_PACKAGE makes the system open this app's own notification page rather than a
        // general one.
        findViewById(R.id.ll_notification).setOnClickListener(v -> open(
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));
        findViewById(R.id.ll_battery).setOnClickListener(v -> open(
                new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)));
        findViewById(R.id.ll_app_detail).setOnClickListener(v -> open(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown again on return from the system pages, where the courier may have changed them.
        tvNotification.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "去开启");
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        // Battery optimisation (Doze) and isIgnoringBatteryOptimizations only exist from API 23
        // (M). Below it the app counts as exempt and the label reads "已开启", and the short-circuit
        // keeps the call off older systems.
        boolean ignoring = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || power.isIgnoringBatteryOptimizations(getPackageName());
        tvBattery.setText(ignoring ? "已开启" : "去开启");
    }

    /**
     * startActivity throws when no activity handles the intent, for example a system without the
     * notification or battery page. The catch then opens the app's details page instead. If that
     * launch fails too, the exception is not caught.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName())));
        }
    }
}
