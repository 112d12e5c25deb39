/*
 * Supplies, for each layer id, the view and layout params that DynamicLayers uses when it first
 * inserts that layer.
 */
package com.lanlatix.alrivio.commonui.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

interface ViewFactory<LP : ViewGroup.LayoutParams> {
    @Throws(DynamicLayerViewNotDefineError::class)
    fun <V : View> createView(@IdRes id: Int, context: Context): V

    @Throws(DynamicLayerLayoutParamsNotDefineError::class)
    fun createLayoutParams(@IdRes id: Int, context: Context): LP
}
