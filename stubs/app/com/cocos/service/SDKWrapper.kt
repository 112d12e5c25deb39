/*
 * Stand-in for the Cocos service SDK wrapper (com.cocos.service.SDKWrapper), part of the Cocos
 * engine that no registry serves. It forwards the host's lifecycle to the engine's plugged-in SDK
 * services; no service is plugged in here, so each call has nothing to reach.
 */
package com.cocos.service

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

class SDKWrapper private constructor() {
    private var activity: Activity? = null

    fun init(activity: Activity) {
        this.activity = activity
    }

    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {
        activity = null
    }
    fun onNewIntent(intent: Intent?) {}
    fun onBackPressed() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onLowMemory() {}

    companion object {
        private val instance = SDKWrapper()

        @JvmStatic
        fun shared(): SDKWrapper = instance
    }
}
