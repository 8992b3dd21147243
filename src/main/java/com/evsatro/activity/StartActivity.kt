package com.evsatro.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.SharedPreferenceUtil

/**
 * The launcher: a courier still signed in (a token kept from the last sign-in) goes to the main
 * screen, anyone else to sign-in.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = !SharedPreferenceUtil.getString("token").isNullOrEmpty()
        startActivity(Intent(this, if (signedIn) NormalModeActivity::class.java else LoginActivity::class.java))
        finish()
    }
}
