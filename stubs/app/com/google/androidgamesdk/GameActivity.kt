/*
 * Stand-in for the Cocos engine's own GameActivity (com.google.androidgamesdk.GameActivity as the
 * engine ships it: built over a host activity rather than being one), which drives the engine's
 * native loop and renderer through its native handle. That native side cannot run here, so the
 * handle stays 0 and no input is consumed; the lifecycle calls and the surface callbacks arrive and
 * do nothing further.
 */
package com.google.androidgamesdk

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceHolder

open class GameActivity(val activity: Activity, val application: Application) : ContextWrapper(activity), SurfaceHolder.Callback {
    /** The engine's native instance; 0 while no native engine runs. */
    var gameActivityNativeHandle: Long = 0
        protected set

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onConfigurationChanged(newConfig: Configuration) {}
    open fun onWindowFocusChanged(hasFocus: Boolean) {}
    open fun onTrimMemory(level: Int) {}

    open fun onTouchEvent(event: MotionEvent?): Boolean = gameActivityNativeHandle != 0L && event != null
    open fun onGenericMotionEvent(event: MotionEvent?): Boolean = gameActivityNativeHandle != 0L && event != null
    open fun onTouchEventNative(handle: Long, event: MotionEvent?): Boolean = handle != 0L && event != null

    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
