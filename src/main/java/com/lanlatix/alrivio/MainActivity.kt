package com.lanlatix.alrivio

import android.content.Intent
import android.os.Bundle
import com.lanlatix.frame.router.Router
import app.helpers.DeepLinkRouter
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.alrivio.update.appUpdateChecker

/**
 * Target of /main: hosts [HomeFragment] and its tabs. A user who is not logged in goes to /login
 * instead, with this intent's extras. A banner url that the splash handed on (splash_jump_url)
 * is opened over home.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AccountModule.isLoggedIn()) {
            Router.build(this, "/login").withExtras(intent.extras ?: Bundle()).start()
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HomeFragment.newInstance(), HomeFragment.TAG)
                .commit()
            openJumpUrl(intent)
            // A custom id given to the user while away is offered on home, not on the login screen that closes
            // (this also makes the backpack manager, which takes the gifted ids pushed).
            BackpackModule.refreshBackpack()
        }
        // Play's in-app update, forced for the versions the force-update config names.
        appUpdateChecker.checkUpdate(this)
        // A game the user is still in: back to it, or leave it.
        GameModule.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        (supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as? HomeFragment)?.onNewIntent(intent)
        openJumpUrl(intent)
    }

    private fun openJumpUrl(intent: Intent?) {
        val url = intent?.getStringExtra("splash_jump_url")
        if (!url.isNullOrEmpty()) {
            intent.removeExtra("splash_jump_url")
            DeepLinkRouter.openLink(this, url)
        }
    }
}
