/*
 * Keeps one engine for the process; speakText and stopSpeak do nothing until init has created it.
 */
package com.evsatro.push

import android.content.Context
import android.speech.tts.TextToSpeech
import com.evsatro.global.GlobalVariables
import java.util.Locale

/**
 * Speaks push texts (new orders) through the system's text-to-speech engine, in Chinese.
 * GlobalVariables.isTtsInitSuc tells PushHandler whether speaking is possible, else it plays a
 * ringtone.
 */
object TTSSpeaker {
    private var textToSpeech: TextToSpeech? = null

    fun init(context: Context) {
        // A second call keeps the first engine and its init result.
        if (textToSpeech != null) return
        // The application context keeps the engine from holding an activity. The flag is true only
        // when the engine started and setLanguage returned LANG_AVAILABLE or better; a still-null
        // engine counts as not supported.
        textToSpeech = TextToSpeech(context.applicationContext) { status ->
            GlobalVariables.isTtsInitSuc = status == TextToSpeech.SUCCESS &&
                (textToSpeech?.setLanguage(Locale.CHINA) ?: TextToSpeech.LANG_NOT_SUPPORTED) >= TextToSpeech.LANG_AVAILABLE
        }
    }

    fun speakText(text: String) {
        // QUEUE_ADD lines texts up one after another, and the utterance id is the text's hash, so
        // equal texts share an id.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, text.hashCode().toString())
    }

    fun stopSpeak() {
        textToSpeech?.stop()
    }
}
