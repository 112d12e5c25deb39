package app.common

import app.AppHolder

/** Whether the debugging aids (a game page's code and url shown over it, ...) are on: in debug builds. */
object DebugHelper {
    val allowDebug: Boolean
        get() = AppHolder.isDebugBuild()
}
