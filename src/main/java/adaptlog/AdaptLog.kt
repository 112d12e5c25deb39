package adaptlog

import android.util.Log

/** The screen adapter's debug log, on while AdaptLog.isEnabled. */
object AdaptLog {
    private const val TAG = "ScreenAdapt"

    @Volatile
    var isEnabled: Boolean = true

    fun d(msg: String) {
        if (isEnabled) Log.d(TAG, msg)
    }
}
