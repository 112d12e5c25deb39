package com.lanlatix.alrivio.ui.splash

import android.os.Bundle
import com.lanlatix.alrivio.commonui.BaseActivity

/**
 * The launcher: hosts [SplashFragment], which routes on to /main once the operation banner is
 * done (MainActivity sends a user who is not logged in to /login).
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SplashFragment(), SplashFragment.TAG)
                .commit()
        }
    }
}
