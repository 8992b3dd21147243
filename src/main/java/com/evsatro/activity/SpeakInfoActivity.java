/*
 * Shows a fixed explanation page with a set title and a back button that closes it. It extends
 * AppCompatActivity directly, so it has no BaseActivity build steps and makes no requests.
 */
package com.evsatro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.runfastpeisong.R;

/**
 * What each voice and ringtone setting of MsgRingSettingNewActivity announces.
 */
public class SpeakInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_info);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("语音播报说明");
    }
}
