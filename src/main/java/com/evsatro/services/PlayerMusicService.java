/*
 * Prepares a looping MediaPlayer on R.raw.silent when created, starts it on a start command unless
 * it is already playing, and releases it when destroyed.
 */
package com.evsatro.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.example.runfastpeisong.R;

/**
 * Keep-alive: plays a silent track in a loop once the main screen has started it, so the system treats
 * the app as playing audio and keeps it running with the screen off.
 */
public class PlayerMusicService extends Service {
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        // MediaPlayer.create returns null when the track can't be prepared, and the service then
        // runs without playing.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts leave a playing track alone rather than restarting it.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that nothing touches the released player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
