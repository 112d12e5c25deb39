package facebook

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

/**
 * The Facebook SDK switches that App sets at start-up.
 */
object FacebookSettings {
    fun setAutoInitEnabled(enabled: Boolean) {
        FacebookSdk.setAutoInitEnabled(enabled)
    }

    fun addLoggingBehavior(behavior: LoggingBehavior) {
        FacebookSdk.addLoggingBehavior(behavior)
    }
}
