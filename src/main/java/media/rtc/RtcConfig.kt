/*
 * Holds engine setup values: an app id, an Android Context and an optional log path.
 */
package media.rtc

import android.content.Context

data class RtcConfig(val appId: String, val context: Context, val logPath: String?)
