package com.lanlatix.alrivio.commonui.layout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import com.lanlatix.alrivio.commonui.ext.dismissView
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import java.lang.ref.WeakReference

/**
 *
 * IDynamicView 封装
 *
 */

abstract class IDynamicView<V : View> constructor(
    val dynamicLayers: DynamicLayers<*, *>,
    @IdRes private val layerId: Int
) {

    /**
     * Weak, so this wrapper does not keep the view alive. It is only set from the safeAddView
     * callbacks.
     */
    private var viewRef: WeakReference<V?> = WeakReference(null)

    fun isAttached(): Boolean = viewRef.get()?.isAttachedToWindow ?: false

    fun isVisible(): Boolean = viewRef.get()?.visibility == View.VISIBLE

    /**
     * View创建之后的回调，不一定Attached
     */
    protected open fun onViewCreated(view: V) {
    }

    /**
     * 获取View的操作，View不存在时延后创建
     */
    @MainThread
    private fun getViewInner(function: (V) -> Unit) {
        var tempView = viewRef.get()
        if (tempView == null) {
            // If the view already exists in baseView, onViewAdded does not run, so the view is
            // stored and onViewCreated runs from the result callback instead.
            dynamicLayers.safeAddView<V>(layerId, { view ->
                viewRef = WeakReference(view)
                onViewCreated(view)
            }) {
                if (viewRef.get() !== it) {
                    viewRef = WeakReference(it)
                    onViewCreated(it)
                }
                function(it)
            }
        } else {
            function(tempView)
        }
    }

    /**
     * 对View的展示操作
     */
    @MainThread
    fun show() {
        getViewInner { it.showView() }
    }

    /**
     * 对View的隐藏操作
     */
    @MainThread
    fun hide() {
        // Hide and dismiss never create the view.
        viewRef.get()?.hideView()
    }

    /**
     * 对View的直接隐藏操作
     */
    @MainThread
    fun dismiss() {
        viewRef.get()?.dismissView()
    }

    fun getView(): V? = viewRef.get()

    fun withView(action: (V) -> Unit) {
        getViewInner { action(it) }
    }
}
