/*
 * Plays push alerts in three ways. Speech goes through TTSSpeaker, fed from the shared
 * RunFastApplication.sounds list. A Ringtone is built from a raw resource. A lazily created
 * single-stream SoundPool plays short tones. The Ringtone and SoundPool are kept in fields, so
 * each stop method affects whatever the last play call created.
 */
package com.evsatro.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import com.evsatro.application.RunFastApplication;
import com.evsatro.util.ThreadUtils;

public enum PushMediaPlayer {
    INSTANCE;

    public void offerSound(Context context, String str) {
        RunFastApplication.sounds.add(str);
        speak();
    }

    /**
     * Each offerSound adds one entry and this removes one, so the list is normally back to empty
     * after every call.
     */
    private void speak() {
        if (RunFastApplication.sounds.size() == 0) return;
        // Takes the newest entry, so if entries ever pile up they are spoken last-in, first-out.
        // Null entries are dropped without speaking.
        String str = RunFastApplication.sounds.get(RunFastApplication.sounds.size() - 1);
        RunFastApplication.sounds.remove(RunFastApplication.sounds.size() - 1);
        if (str == null) return;
        TTSSpeaker.INSTANCE.speakText(str);
        // Every spoken text is also shown in the app dialog, titled "您有新的订单".
        ThreadUtils.runOnUiThread(() -> RunFastApplication.getAppInstance().showDialog("您有新的订单", str));
    }


    public void stopSpeak() {
        TTSSpeaker.INSTANCE.stopSpeak();
    }

    //播放铃声
    private Ringtone mRingtone;

    public void playSendSound(Context context, int rawId) {
        // Any earlier ringtone is stopped and replaced, so at most one ringtone exists and plays
        // at a time.
        if (null == mRingtone) {
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
        } else {
            mRingtone.stop();
            mRingtone = null;
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRingtone.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        }
        // The ringtone was just created above, so in practice this always starts playback.
        if (!mRingtone.isPlaying()) {
            mRingtone.play();
        }
    }


    //停止铃声
    public void stopSound() {
        if (mRingtone != null && mRingtone.isPlaying()) mRingtone.stop();
    }

    //soundPool播放的提示音
    private SoundPool soundPool;

    public void playSoundPool(Context context, int newVoiceId, int number) {
        if (soundPool == null) {
            // A single stream means only one pool sound plays at a time. The pool is reused until
            // stopSoundPool releases it.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .build();
        }
        // The resource is loaded again on every call and played only once loading completes.
        int soundId = soundPool.load(context, newVoiceId, 1);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // number is the total play count, because SoundPool's loop argument counts extra
            // repeats. For number 3, loop is 2 and the sound plays three times. A number of 1 or
            // below plays once.
            if (number > 1) soundPool.play(soundId, 1, 1, 1, number - 1, 1);
            else soundPool.play(soundId, 1, 1, 1, 0, 1);
        });
    }

    public void stopSoundPool() {
        if (soundPool != null) {
            // After release the field is cleared, so the next playSoundPool builds a fresh pool.
            soundPool.release();
            soundPool = null;
        }
    }
}
