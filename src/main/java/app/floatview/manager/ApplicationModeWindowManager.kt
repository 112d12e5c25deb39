/*
 * Shows floating views inside the current activity's own window as application windows and carries
 * them across activity pauses and resumes. Views added while no activity is resumed wait in
 * pendingViews; onActivityResumed re-adds known views, sets viewsAttached, then replays the queue
 * through addView. floatViews and floatTags change together, so each baseFloatData.type appears
 * once. Every change to these lists runs inside runOnMainThread, and the code reads a non-null
 * token in a view's window params as "currently in a window".
 */
package app.floatview.manager

import android.app.Activity
import android.view.WindowManager
import app.log.Logger
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.commonui.widget.floatview.FloatViewWindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import java.util.LinkedList

class ApplicationModeWindowManager : FloatViewWindowManager() {
    companion object {
        private const val TAG = "tag_float_view"
    }

    /**
     * False until the first resume and again after each pause; while false, addView queues instead
     * of attaching.
     */
    private var viewsAttached = false
    /**
     * Managed views; they stay here while detached by a pause so the next resume can re-add them.
     */
    private val floatViews = ArrayList<BaseFloatView>()
    /**
     * Types of managed views, used to reject a second view of the same type.
     */
    private val floatTags = ArrayList<String>()
    /**
     * Views waiting for a resume, replayed in arrival order.
     */
    private val pendingViews = LinkedList<BaseFloatView>()

    /**
     * When attached but no unfinished activity is available, the view is neither queued nor added,
     * so it is dropped silently.
     */
    override fun addView(view: BaseFloatView) {
        runOnMainThread {
            if (!viewsAttached) {
                pendingViews.add(view)
                return@runOnMainThread

            }
            // Inside apply, the two-argument addView below is WindowManager.addView, not this
            // class's method.
            getCurrentWindowManager()?.apply {
                if (floatTags.contains(view.baseFloatData.type)) {
                    Logger.warn(TAG, "${view.baseFloatData.type} is exist")
                    return@apply
                }
                // A set token means the view already sits in a window, so it is not registered or
                // added twice.
                if (view.windowParams().token != null) {
                    // 已经添加到WindowManager了
                    return@runOnMainThread
                }
                floatViews.add(view)
                floatTags.add(view.baseFloatData.type)
                view.windowParams().type = WindowManager.LayoutParams.TYPE_APPLICATION
                view.setupWindowManager(this@ApplicationModeWindowManager)
                addView(view, view.windowParams())
                view.create()
                view.start()
                view.resume()
            }
        }
    }

    /**
     * Iterates over a copy, so a view that adds or removes views from onAttachActivity does not
     * change floatViews during the loop.
     */
    override fun onActivityAttached(activity: Activity) {
        runOnMainThread {
            val views = ArrayList<BaseFloatView>()
            views.addAll(floatViews)
            views.forEach { view ->
                view.onAttachActivity(activity)
            }
        }
    }

    /**
     * Detaches attached views from the pausing activity but keeps them in floatViews; clearing the
     * token makes resume and removeView treat them as detached.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        runOnMainThread {
            viewsAttached = false
            floatViews.forEach { view ->
                if (view.windowParams().token != null) {
                    // A failed removal is only logged; the view is still marked detached and
                    // paused.
                    try {
                        activity.windowManager.removeViewImmediate(view)
                    } catch (e: Exception) {
                        Logger.e(TAG, "ApplicationModeWindowManager, onPause, removeView crash")
                    }
                    view.windowParams().token = null
                    view.pause()
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        runOnMainThread {
            floatViews.forEach { view ->
                if (view.windowParams().token == null) {
                    try {
                        activity.windowManager.addView(view, view.windowParams())
                    } catch (e: Exception) {
                        Logger.e(TAG, "ApplicationModeWindowManager, onResume, addView crash")
                    }
                    // resume runs even if addView threw.
                    view.resume()
                }
            }
            viewsAttached = true
            // Copying and clearing before the replay lets addView see viewsAttached true and
            // attach instead of re-queuing; with queued A and B of the same type, A is added and B
            // is logged and dropped.
            val clone = LinkedList<BaseFloatView>(pendingViews)
            pendingViews.clear()
            clone.forEach { view ->
                addView(view)
            }
        }
    }

    /**
     * Ends the view's lifecycle first, then removes it from the activity window when its token is
     * set, otherwise from the queue.
     */
    override fun removeView(view: BaseFloatView, reason: String) {
        runOnMainThread {
            floatViews.remove(view)
            floatTags.remove(view.baseFloatData.type)
            view.pause()
            view.stop()
            view.destroy()
            if (view.windowParams().token != null) {
                // 已经添加到WindowManager了
                try {
                    activityReference()?.get()?.windowManager?.removeViewImmediate(view)
                } catch (e: Throwable) {
                    Logger.e(TAG, "ApplicationModeWindowManager, removeView crash")
                }
            } else {
                // 尚未添加的view只需从等待列表中移除
                pendingViews.remove(view)
            }
        }
    }

    /**
     * Only views with a token are updated; this runs on the calling thread, not through
     * runOnMainThread.
     */
    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        if (view.windowParams().token != null) {
            // 已经添加到WindowManager了
            try {
                getCurrentWindowManager()?.updateViewLayout(view, params)
            } catch (e: Throwable) {
                Logger.e(TAG, "ApplicationModeWindowManager, updateViewLayout crash")
            }
        }
    }

    /**
     * Returns null when the reference or its activity is gone or finishing, which makes addView
     * skip the view.
     */
    private fun getCurrentWindowManager(): WindowManager? {
        // 当前activity不能为finish状态
        return if (activityReference()?.get() != null
            && activityReference()?.get()?.isFinishing == false
        ) {
            activityReference()?.get()?.windowManager
        } else {
            null
        }
    }
}
