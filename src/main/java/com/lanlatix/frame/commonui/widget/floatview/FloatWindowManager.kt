package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.view.WindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import java.lang.ref.WeakReference

/**
 * Shows float views (BaseFloatView) over the app's activities and drives their lifecycle: the
 * app's foreground and background, the activities' lifecycle and the screen going off and on.
 */
interface FloatWindowManager {
    /** The activity whose window holds the float views now. */
    val activityRef: WeakReference<Activity>?

    fun activityReference(): WeakReference<Activity>? = activityRef

    /** Shows [view]; one view per float type ([BaseFloatView.baseFloatData] type) at a time. */
    fun addView(view: BaseFloatView)

    fun removeView(view: BaseFloatView)

    fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams)

    /** The app came to the foreground. */
    fun resume()

    /** The app went to the background. */
    fun pause()

    /** Moves the float views to the bottom edge (the screen went off). */
    fun snapToBottom()

    /** Moves the float views back to the left edge (the screen came on). */
    fun snapToLeft()

    fun onActivityCreated(activity: Activity)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivitySaveInstanceState(activity: Activity)

    fun onActivityDestroyed(activity: Activity)
}
