/*
 * Combines progress callbacks and split-install state updates with a session id and feature name.
 */
package com.lanlatix.frame.aab

import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import progress.ProgressListener

interface DynamicModule : ProgressListener, SplitInstallStateUpdatedListener {
    var sessionId: Int
    val featureName: String
    fun addModule()
}
