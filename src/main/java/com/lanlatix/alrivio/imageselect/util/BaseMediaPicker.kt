/*
 * Holds the settings shared by picker implementations and exposes the host's result caller, result
 * registry, context and lifecycle owners through getters that read the host on every access.
 * Subclasses supply the MediaPickActions calls and report picked items through onMediaPicked.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.imageselect.clip.ClipParamData

abstract class BaseMediaPicker(
    private val host: ImageSelectHost,
    private var cacheKey: String?,
    val onMediaPicked: (List<MediaData>) -> Unit
) : MediaPickActions {
    val activityResultCaller: ActivityResultCaller
        get() = host.resultCaller

    val activityResultRegistry: ActivityResultRegistry
        get() = host.resultRegistry

    val context: Context
        get() = host.context

    val lifecycleOwner: LifecycleOwner
        get() = host.lifecycleOwner

    val viewLifecycleOwner: LifecycleOwner
        get() = host.viewLifecycleOwner

    var clipParam: ClipParamData? = null
    var isMultiSelect: Boolean = false
    var source: String = ""
    var maxCount: Int = 1
    var scenario: MediaPickerScenario = MediaPickerScenario.OTHER

    /**
     * With no cacheKey, the key is built from the host name; for example, a hostName of "Chat"
     * gives "Chat_select_image".
     */
    val resolvedCacheKey: String
        get() = cacheKey ?: (host.hostName + "_select_image")

    /**
     * True while the host lifecycle is STARTED or RESUMED.
     */
    val isStarted: Boolean
        get() = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
