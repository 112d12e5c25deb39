/*
 * Wraps a FloatViewWindowManager and forwards calls to it. Lifecycle and show, hide, pause and
 * resume calls run the superclass implementation before forwarding. Add, remove and layout updates
 * go only to the delegate. Start and destroy are filtered. Only the first activity started while
 * none is tracked has its start forwarded, and later starts are only recorded. The tracked
 * activity's destroy clears the records and is forwarded. Another activity's destroy is dropped
 * while one is tracked, and any destroy is forwarded when none is tracked.
 */
package floatview2

import android.app.Activity
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.FloatViewWindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView

/**
 * 这个类是FloatViewWindowManager的decorator(装饰器)
 * 只有第1个onActivityStarted的Activity会转发给被装饰的对象，之后的Activity只记录下来
 * 第1个Activity onActivityDestroyed时清空记录并转发，其他Activity的onActivityDestroyed不转发
 */
internal class FloatViewActivityTracker(base: FloatViewWindowManager): FloatViewWindowManager() {

    private var delegate: FloatViewWindowManager = base

    /**
     * Holds each later activity's toString() rather than the Activity, so no reference to it is
     * kept here; emptied when the tracked activity is destroyed.
     */
    private val otherActivities = arrayListOf<String>()

    /**
     * The activity whose start was forwarded; while non-null, every other start is only recorded
     * in otherActivities.
     */
    private var currentActivity: Activity? = null

    override fun addFloatView(view: BaseFloatView) {
        delegate.addFloatView(view)
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        delegate.onActivityCreated(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        delegate.onActivityResumed(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (currentActivity != null && currentActivity != activity) {
            // 第n个Activity(n>1)被销毁
            if (otherActivities.contains(activity.toString())) {
                // 暂时不做任何处理
            }
        } else if (currentActivity != null && currentActivity == activity){
            // 第1个Activity Destroyed
            currentActivity = null

            // 清空其他Activity的记录
            otherActivities.clear()

            delegate.onActivityDestroyed(activity)
        } else {
            delegate.onActivityDestroyed(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (currentActivity == null) {
            currentActivity = activity
            delegate.onActivityStarted(activity)
        } else {
            otherActivities.add(activity.toString())
        }
    }

    /**
     * Stop, pause and save-state calls are forwarded for every activity, unlike start and destroy.
     */
    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        delegate.onActivityStopped(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        delegate.onActivityPaused(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super.onActivitySaveInstanceState(activity)
        delegate.onActivitySaveInstanceState(activity)
    }

    override fun hideAll() {
        super.hideAll()
        delegate.hideAll()
    }

    override fun showAll() {
        super.showAll()
        delegate.showAll()
    }

    override fun pauseAll() {
        super.pauseAll()
        delegate.pauseAll()
    }

    override fun resumeAll() {
        super.resumeAll()
        delegate.resumeAll()
    }

    override fun removeFloatView(view: BaseFloatView, reason: String) {
        delegate.removeFloatView(view, reason)
    }

    override fun updateLayoutParams(view: BaseFloatView, params: WindowManager.LayoutParams) {
        delegate.updateLayoutParams(view, params)
    }
}
