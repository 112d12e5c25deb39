/*
 * Wraps one lazily added view of type V that is identified by viewId. Calls that need the view go
 * through getViewInner, which reuses the instance already held or asks dynamicLayers to add it,
 * then stores it and calls onViewReady before running the action. hide and restore act only on a
 * view already held and never cause it to be created.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.restore
import com.lanlatix.alrivio.commonui.ext.show
import java.lang.ref.WeakReference

abstract class AbsDynamicDecorView<V : View>(
    @IdRes val viewId: Int,
    val dynamicLayers: DecorDynamicLayers
) {

    /**
     * The reference is weak so this wrapper does not keep the view alive. Once it is cleared, the
     * next getViewInner call requests the view again.
     */
    private var viewRef = WeakReference<V>(null)

    fun getView(): V? = viewRef.get()

    fun isViewAttached(): Boolean = viewRef.get()?.isAttachedToWindow == true

    /**
     * 惰性加载的时机拿到view后的实现
     */
    open fun onViewReady(view: V) {
    }

    @MainThread
    fun show() {
        getViewInner { it.show() }
    }

    @MainThread
    fun setVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            hide()
        }
    }

    fun withView(action: ((V) -> Unit)) {
        getViewInner {
            action(it)
        }
    }

    fun attach() {
        withView {
            // nothing
        }
    }

    @MainThread
    fun getViewInner(function: ((V) -> Unit)) {
        val view = viewRef.get()
        if (view == null) {
            dynamicLayers.postAddView<V>(viewId, {
                viewRef = WeakReference(it)
                onViewReady(it)
            }, {
                function.invoke(it)
            })
        } else {
            function.invoke(view)
        }
    }

    @MainThread
    fun hide() {
        val view = viewRef.get() ?: return
        view.hide()
    }

    @MainThread
    fun restore() {
        val view = viewRef.get() ?: return
        view.restore()
    }
}
