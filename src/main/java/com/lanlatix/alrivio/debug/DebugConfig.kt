package com.lanlatix.alrivio.debug

import app.AppHolder

/** What the debug build switches on: the test environment's servers and the test login button. */
object DebugConfig {
    fun isTestEnv(): Boolean = AppHolder.isTestEnv

    fun isTestLoginEnabled(): Boolean = AppHolder.isDebugBuild()
}
