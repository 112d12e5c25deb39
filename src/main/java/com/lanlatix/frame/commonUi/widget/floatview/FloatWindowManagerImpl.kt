package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.view.WindowManager
import app.log.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.runOnMainThread
import java.lang.ref.WeakReference

/**
 * Shows the float views as application windows of the resumed activity: they leave its window
 * when it pauses and join the next resumed one. A view is created when added, started and resumed
 * while the app is in the foreground, and destroyed when removed.
 */
class FloatWindowManagerImpl : FloatWindowManager {
    private val views = ArrayList<BaseFloatView>()
    private var attachedTo: WindowManager? = null
    private var foreground = true

    override var activityRef: WeakReference<Activity>? = null
        private set

    override fun addView(view: BaseFloatView) = runOnMainThread {
        if (views.contains(view)) return@runOnMainThread
        if (views.any { it.baseFloatData.type == view.baseFloatData.type }) {
            Logger.w(TAG, "${view.baseFloatData.type} is shown already")
            return@runOnMainThread
        }
        // Higher order lies over lower order.
        val index = views.indexOfFirst { it.baseFloatData.order > view.baseFloatData.order }.let { if (it < 0) views.size else it }
        views.add(index, view)
        view.setupWindowManager(this)
        view.create()
        attachedTo?.let { wm ->
            activityRef?.get()?.let { view.onAttachActivity(it) }
            attach(wm, view)
        }
    }

    override fun removeView(view: BaseFloatView) = runOnMainThread {
        if (!views.remove(view)) return@runOnMainThread
        attachedTo?.let { detach(it, view) }
        view.destroy()
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) = runOnMainThread {
        if (view.isAttachedToWindow) attachedTo?.updateViewLayout(view, params)
    }

    override fun resume() = runOnMainThread {
        foreground = true
        if (attachedTo != null) views.forEach { it.start(); it.resume() }
    }

    override fun pause() = runOnMainThread {
        foreground = false
        if (attachedTo != null) views.forEach { it.pause(); it.stop() }
    }

    override fun snapToBottom() = moveAll { view, params -> params.y = ScreenUtils.getScreenHeight() - view.height }

    override fun snapToLeft() = moveAll { _, params -> params.x = 0 }

    private fun moveAll(move: (BaseFloatView, WindowManager.LayoutParams) -> Unit) = runOnMainThread {
        views.forEach { view ->
            val params = view.windowParams()
            move(view, params)
            updateViewLayout(view, params)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val wm = activity.windowManager
        // An activity still resumed (multi-window) keeps them until they leave its window here.
        attachedTo?.takeIf { it !== wm }?.let { old -> views.forEach { detach(old, it) } }
        activityRef = WeakReference(activity)
        attachedTo = wm
        views.forEach {
            it.onAttachActivity(activity)
            attach(wm, it)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activityRef?.get() !== activity) return
        val wm = attachedTo ?: return
        attachedTo = null
        views.forEach { detach(wm, it) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() === activity) activityRef = null
    }

    override fun onActivityCreated(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity) {}

    private fun attach(wm: WindowManager, view: BaseFloatView) {
        if (view.isAttachedToWindow) return
        val params = view.windowParams()
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.token = null
        wm.addView(view, params)
        view.onShow()
        if (foreground) {
            view.start()
            view.resume()
        }
    }

    private fun detach(wm: WindowManager, view: BaseFloatView) {
        if (!view.isAttachedToWindow) return
        if (foreground) {
            view.pause()
            view.stop()
        }
        view.onHide()
        wm.removeViewImmediate(view)
    }

    companion object {
        private const val TAG = "tag_float_view"
    }
}
