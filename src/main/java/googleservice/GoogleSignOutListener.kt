package googleservice

import com.lanlatix.frame.googleservice.GoogleSignOutCallback
import com.lanlatix.frame.util.AppUtil
import stat.events.reportEnterApp

class GoogleSignOutListener : GoogleSignOutCallback {
    override fun onSignOut() {
        val context = AppUtil.instance.getApp()
        // Sign-out is reported as an app entry.
        reportEnterApp(false)
    }
}
