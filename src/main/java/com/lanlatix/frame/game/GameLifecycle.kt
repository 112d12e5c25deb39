/*
 * Lists the host callbacks a game engine receives: start, resume, pause, stop and destroy tagged
 * with hostInstanceId, plus Activity-style input, result, configuration, intent, state and memory
 * events. onCreateGame supplies the game info, Android context objects and the SurfaceView in one
 * call.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView

interface GameLifecycle {
    fun onHostResume(hostInstanceId:String)
    fun onHostPause(hostInstanceId:String)
    fun onHostDestroy(hostInstanceId:String)
    fun onHostStart(hostInstanceId:String)
    fun onHostStop(hostInstanceId:String)
    /**
     * Returns whether the event was consumed, as dispatch methods do on Android.
     */
    fun dispatchTouchEvent(event: MotionEvent?): Boolean
    fun dispatchGenericMotionEvent(ev: MotionEvent?): Boolean

    fun onCreateGame(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed()
    fun onConfigurationChanged(newConfig: Configuration)
    fun onNewIntent(intent: Intent?)
    fun onSaveInstanceState(outState: Bundle)
    fun onTrimMemory(level: Int)
    fun onWindowFocusChanged(hasFocus: Boolean)
}
