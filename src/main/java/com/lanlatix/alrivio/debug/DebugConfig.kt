package com.lanlatix.alrivio.debug

import app.AppHolder
import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/** What the debug build switches on: the test environment's servers and the test login button. */
object DebugConfig {
    val isDebug: Boolean get() = AppHolder.isDebugBuild()

    /** A debug build uses the environment picked on the debug page (the test one until picked). */
    fun isTestEnv(): Boolean = if (isDebug) DebugPrefs.testEnv else AppHolder.isTestEnv

    /** The environment's name, as the debug page shows it. */
    fun getShowEnvironment(): String =
        ResourceUtils.getString(if (isTestEnv()) R.string.debug_env_test else R.string.debug_env_prod)

    fun isTestLoginEnabled(): Boolean = AppHolder.isDebugBuild()
}
