package com.lanlatix.frame.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.log.Logger
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.floatview.FloatWindowManager
import app.item.SelectableItem as FloatData

/**
 * Window-hosted view that is its own LifecycleOwner and ViewModelStoreOwner. Observers and
 * ViewModels scoped to it end with destroy().
 */
abstract class BaseFloatView(baseFloatData: FloatData) : FrameLayout(AppUtil.context), LifecycleOwner,
    ViewModelStoreOwner {

    /**
     * Stays null until setupWindowManager is called. Until then, layout changes are not pushed to
     * the window.
     */
    var windowManager: FloatWindowManager? = null

    var baseFloatData: FloatData = baseFloatData

    /**
     * Runs during the base constructor, so a subclass override executes before the subclass's own
     * fields are initialized.
     */
    private val layoutParams: WindowManager.LayoutParams = getWindowLayoutParams()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    abstract fun getWindowLayoutParams(): WindowManager.LayoutParams

    open fun create() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * ON_DESTROY is dispatched before the store is cleared, so observers still see their
     * ViewModels while handling destroy.
     */
    open fun destroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModelStore.clear()
        onSelfRemovedCallback?.invoke()
    }

    /** Run once the view is taken off its window (the window manager's removeView destroys it). */
    private var onSelfRemovedCallback: (() -> Unit)? = null

    fun setOnSelfRemovedCallback(callback: () -> Unit) {
        onSelfRemovedCallback = callback
    }

    open fun pause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

    }

    open fun resume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    open fun start() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

    }

    open fun stop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Returns the same instance every time. Callers edit it in place and pass it to
     * updateViewLayout.
     */
    fun windowParams(): WindowManager.LayoutParams {
        return layoutParams
    }

    fun setContentView(view: View) {
        addView(view)
    }

    fun setupWindowManager(windowManager: FloatWindowManager) {
        this.windowManager = windowManager
    }

    /** Removes the view from its window manager; [reason] goes to the log. */
    fun dismiss(reason: String) {
        Logger.i("BaseFloatView", "${javaClass.simpleName} dismissed $reason")
        windowManager?.removeView(this)
    }

    /** Shows [data] in place of the data the view was made with. */
    open fun updateFloatData(data: FloatData) {
        baseFloatData = data
    }

    open fun onAttachActivity(activity: Activity) {

    }

    open fun onShow() {

    }

    open fun onHide() {

    }

    /** The resumed activity is about to pause (a system-mode window stays shown through it). */
    open fun onBeforePause() {

    }

    /** The app's first activity is gone while the view stays in a system-mode window. */
    open fun onAfterDestroy() {

    }
}
