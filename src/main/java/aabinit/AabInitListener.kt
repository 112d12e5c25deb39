package aabinit

import android.app.Application
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.frame.util.AppUtil

/**
 * Hands AAB the application that AppUtil holds since App.attachBaseContext.
 */
class AabInitListener : ApplicationProvider {
    override fun getApplication(): Application = AppUtil.getApplication()
}
