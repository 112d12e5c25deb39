/*
 * Forwards app-wide events to one float window manager, a FloatViewActivityTracker built around an
 * ApplicationModeWindowManager. Screen-off and screen-on broadcasts, app foreground and
 * background, and every activity lifecycle callback each end in a single call on that manager.
 * Nothing is forwarded until install() runs, because install() registers both this object as the
 * lifecycle callback and the screen receiver.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.floatview.manager.ApplicationModeWindowManager
import com.lanlatix.frame.util.AppUtil
import floatview2.FloatViewActivityTracker
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.util.ActivityStateListener as FloatLifecycleCallback

object WindowManagerProxy : FloatLifecycleCallback {

    private val lazyWindowManager = LazyFactory.create { FloatViewActivityTracker(ApplicationModeWindowManager()) }

    /**
     * Returns the same object as windowManagerImpl, since both getters read
     * lazyWindowManager.value.
     */
    val windowManager: FloatWindowManager
        get() = windowManagerImpl

    val windowManagerImpl: FloatWindowManager
        get() = lazyWindowManager.value

    // 息屏、亮屏事件接收器
    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null action, which matches no branch, so nothing is done.
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> onScreenOff()
                Intent.ACTION_SCREEN_ON -> onScreenOn()
            }
        }
    }

    fun install() {
        registerScreenReceiver()
    }

    private fun onScreenOff() {
        // Screen off calls snapToBottom on the manager, and screen on calls snapToLeft below.
        windowManagerImpl.snapToBottom()
    }

    private fun onScreenOn() {
        windowManagerImpl.snapToLeft()
    }

    private fun registerScreenReceiver() {
        // Lifecycle forwarding is set up before the broadcast receiver, and both happen only
        // through install().
        AppUtil.registerLifecycleCallback(this)

        // 注册广播
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        AppUtil.context.registerReceiver(screenReceiver, filter)
    }

    override fun onForeground() {
        // Each override runs the parent's handling first and then forwards the same event to the
        // manager.
        super.onForeground()
        // Foreground resumes the manager, and background pauses it below.
        windowManagerImpl.resume()
    }

    override fun onBackground() {
        super.onBackground()
        windowManagerImpl.pause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        windowManagerImpl.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        windowManagerImpl.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        windowManagerImpl.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        windowManagerImpl.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        // Only the activity is forwarded, and outState never reaches the manager.
        windowManagerImpl.onActivitySaveInstanceState(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        windowManagerImpl.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        windowManagerImpl.onActivityStopped(activity)
    }

}
