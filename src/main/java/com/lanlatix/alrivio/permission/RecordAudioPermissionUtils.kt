package com.lanlatix.alrivio.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity

/**
 * The microphone permission for rooms and games, through [PermissionUtils.requestPermission].
 */
object RecordAudioPermissionUtils {

    /**
     * [callback] gets (granted, hadPermission, justGranted): justGranted is true when this request
     * turned a missing permission into a granted one, so audio capture that started without it
     * must be restarted.
     */
    fun requestPermission(
        activity: FragmentActivity,
        tip: String,
        retryNum: Int,
        callback: (granted: Boolean, hadPermission: Boolean, justGranted: Boolean) -> Unit
    ) {
        PermissionUtils.requestPermission(activity, Manifest.permission.RECORD_AUDIO, tip, retryNum) { granted, hadPermission ->
            callback(granted, hadPermission, granted && !hadPermission)
        }
    }
}
