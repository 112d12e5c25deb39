/*
 * Shows floating views as system overlay windows through the application-context WindowManager, so
 * they are not bound to one activity. addView needs overlay permission from API 23, rejects a
 * repeated type, adds the window, then runs create, start and resume; removeView undoes these
 * steps. floatViews and floatTags change together, keyed by type. Activity and app callbacks
 * forward to every managed view, and going to background or foreground pauses or resumes only
 * views whose data asks for it.
 */
package app.floatview.manager

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import app.log.Logger
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.widget.floatview.FloatViewWindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView

class SystemModeWindowManager : FloatViewWindowManager() {
    companion object {
        private const val TAG = "tag_float_view"
    }

    /**
     * Taken from the application context, so one instance serves every screen.
     */
    private val windowManager = AppUtil.appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val floatViews = ArrayList<BaseFloatView>()
    private val floatTags = ArrayList<String>()

    override fun addView(view: BaseFloatView) {
        // Settings.canDrawOverlays exists from API 23; below that the permission check is skipped,
        // and without permission the view is dropped without a log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val canDraw = Settings.canDrawOverlays(AppUtil.appContext())
            if (!canDraw) {
                return
            }
        }
        if (floatTags.contains(view.baseFloatData.type)) {
            Logger.warn(TAG, "${view.baseFloatData.type} is exist")
            return
        }
        floatTags.add(view.baseFloatData.type)
        floatViews.add(view)
        view.setupWindowManager(this)
        // API 26 and later use TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.windowParams().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            view.windowParams().type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // The window is added before create, start and resume run.
        windowManager.addView(view, view.windowParams())
        view.create()
        view.start()
        view.resume()
        Logger.info(TAG, "SystemModeWindowManager, addView, view: $view")
    }

    override fun onActivityAttached(activity: Activity) {
        floatViews.forEach { view ->
            view.onAttachActivity(activity)
        }
    }

    override fun dispatchAfterDestroy() {
        super.dispatchAfterDestroy()
        floatViews.forEach { view -> view.onAfterDestroy() }
    }

    override fun dispatchBeforePause() {
        super.dispatchBeforePause()
        floatViews.forEach { view -> view.onBeforePause() }
    }

    /**
     * Only views whose data returns true from pauseInBackground are paused; onAppForeground
     * resumes that same set.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        floatViews.forEach { view ->
            if (view.baseFloatData.pauseInBackground()) {
                view.pause()
            }
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        floatViews.forEach { view ->
            if (view.baseFloatData.pauseInBackground()) {
                view.resume()
            }
        }
    }

    /**
     * Untracked views are logged and ignored, so removing the same view twice does nothing the
     * second time.
     */
    override fun removeView(view: BaseFloatView, reason: String) {
        if (!checkHasView(view)) {
            return
        }
        windowManager.removeViewImmediate(view)
        floatTags.remove(view.baseFloatData.type)
        floatViews.remove(view)
        // Clearing the token matches the detached state that the window code reads elsewhere.
        view.windowParams().token = null
        view.pause()
        view.stop()
        view.destroy()
        Logger.info(TAG, "SystemModeWindowManager, removeView, reason: $reason, view: $view")
    }

    /**
     * Same guard as removeView, so views never added or already removed are not passed to the
     * WindowManager.
     */
    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        if (!checkHasView(view)) {
            return
        }
        windowManager.updateViewLayout(view, params)
    }

    /**
     * Membership test with a warning, shared by removeView and updateViewLayout.
     */
    private fun checkHasView(view: BaseFloatView) : Boolean {
        val has = floatViews.contains(view)
        if (!has) {
            Logger.warn(TAG, "SystemModeWindowManager, checkHasView ${view.baseFloatData.type} is not exist maybe have bug")
        }
        return has
    }
}
