package com.lanlatix.frame.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.manager.getDeeplinkRouterManager

/**
 * Receives the app's deep links (from outside, from notifications, from openExternalIntent) and
 * hands them to the deep link manager. A route with interceptors gets
 * `extra_finish_deeplink_activity`, and its interceptors finish this activity when they are done;
 * otherwise it finishes at once.
 */
class RouterDeepLinkActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent?.dataString
        if (link.isNullOrEmpty()) {
            finish()
            return
        }
        val request = getDeeplinkRouterManager().open(this, link, mapOf(EXTRA_FINISH to true))
        request.intent.putExtras(intent.extras ?: Bundle())
        if (Router.findInterceptorProvider(request.route) == null) {
            finish()
        }
    }

    companion object {
        const val EXTRA_FINISH = "extra_finish_deeplink_activity"
    }
}
