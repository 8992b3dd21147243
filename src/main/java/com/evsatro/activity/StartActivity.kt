/*
 * Reads the saved "token" preference once, starts the matching first screen and closes itself.
 */
package com.evsatro.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evsatro.util.SharedPreferenceUtil

/**
 * The launcher: a courier still signed in (a token kept from the last sign-in) goes to the main
 * screen, anyone else to sign-in.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SharedPreferenceUtil.getString("token").isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // The main screen is started by the class name in LoginActivity.MAIN_SCREEN, not by a
            // class reference.
            startActivity(Intent().setClassName(this, LoginActivity.MAIN_SCREEN))
        }
        // Finishing here means back from either screen leaves the app instead of returning to this
        // blank launcher.
        finish()
    }
}
