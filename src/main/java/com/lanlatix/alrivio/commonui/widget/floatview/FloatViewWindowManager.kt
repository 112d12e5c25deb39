package com.lanlatix.alrivio.commonui.widget.floatview

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.lanlatix.frame.commonui.widget.floatview.FloatWindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.ScreenUtils
import java.lang.ref.WeakReference

/**
 * Base of the float view window managers (application windows of the resumed activity, system
 * overlays): keeps the resumed activity and turns the app's and the activities' lifecycle into the
 * hooks below. A manager implements addView, removeView(view, reason) and updateViewLayout; a
 * decorator forwards addFloatView, removeFloatView and updateLayoutParams instead: each falls back
 * on its pair.
 */
abstract class FloatViewWindowManager : FloatWindowManager {
    /** Views added through this manager's addView (the callers' entry) and not destroyed since. */
    private val addedViews = ArrayList<BaseFloatView>()

    /** What hideAll, showAll and the snaps move: a removed view is destroyed by its manager. */
    private fun liveViews(): List<BaseFloatView> {
        addedViews.removeAll { it.lifecycle.currentState == Lifecycle.State.DESTROYED }
        return addedViews.toList()
    }

    override var activityRef: WeakReference<Activity>? = null

    override fun addView(view: BaseFloatView) {
        addedViews.add(view)
        addFloatView(view)
    }

    override fun removeView(view: BaseFloatView): Unit = removeFloatView(view, "")

    open fun removeView(view: BaseFloatView, reason: String): Unit = removeFloatView(view, reason)

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams): Unit = updateLayoutParams(view, params)

    open fun addFloatView(view: BaseFloatView): Unit = addView(view)

    open fun removeFloatView(view: BaseFloatView, reason: String): Unit = removeView(view, reason)

    open fun updateLayoutParams(view: BaseFloatView, params: WindowManager.LayoutParams): Unit = updateViewLayout(view, params)

    /** The app came to the foreground / went to the background. */
    override fun resume(): Unit = resumeAll()

    override fun pause(): Unit = pauseAll()

    open fun resumeAll(): Unit = onAppForeground()

    open fun pauseAll(): Unit = onAppBackground()

    open fun hideAll(): Unit = liveViews().forEach { it.visibility = View.GONE }

    open fun showAll(): Unit = liveViews().forEach { it.visibility = View.VISIBLE }

    override fun snapToBottom(): Unit = liveViews().forEach { view ->
        updateViewLayout(view, view.windowParams().apply { y = ScreenUtils.getScreenHeight() - view.height })
    }

    override fun snapToLeft(): Unit = liveViews().forEach { view -> updateViewLayout(view, view.windowParams().apply { x = 0 }) }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        onActivityAttached(activity)
    }

    override fun onActivityPaused(activity: Activity): Unit = dispatchBeforePause()

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() === activity) activityRef = null
        dispatchAfterDestroy()
    }

    override fun onActivityCreated(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity) {}

    /** Hooks of the subclasses: a resumed activity to show the views in, the app's state, an activity pausing or gone. */
    open fun onActivityAttached(activity: Activity) {}

    open fun onAppForeground() {}

    open fun onAppBackground() {}

    open fun dispatchBeforePause() {}

    open fun dispatchAfterDestroy() {}
}
