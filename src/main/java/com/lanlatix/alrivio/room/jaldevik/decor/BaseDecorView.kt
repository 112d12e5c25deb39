/*
 * Abstract base that adds a view factory, a layout-params factory and sizing fields to a dynamic
 * decor view, which subclasses fill in for one decor each.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.jaldevik.AbsDynamicDecorView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

abstract class BaseDecorView<V : View>(
    @IdRes viewId: Int,
    dynamicLayers: DecorDynamicLayers
) : AbsDynamicDecorView<V>(viewId, dynamicLayers), DecorComponent {

    open val isReady: Boolean = false
    /**
     * At 0, SpeakingRippleDecorView and TrickGiftDecorView produce 0x0 layout params.
     */
    var baseSize: Int = 0
    var ratio: Float = 1f

    abstract fun createView(context: Context): V
    abstract fun createLayoutParams(): ConstraintLayout.LayoutParams

    companion object
}
