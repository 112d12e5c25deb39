package com.lanlatix.alrivio.room.jaldevik.decor

import android.view.View
import androidx.annotation.DrawableRes

/**
 * 图片类装饰组件协议。
 */

interface DecorImageCallback : DecorComponent {
    fun setPlaceholderRes(@DrawableRes res: Int) {}
    fun setFallbackRes(@DrawableRes res: Int) {}

    fun getPlaceholderView(): View? = null
    /**
     * Only setImageUrl and clearImage must be implemented. The other members default to no-ops or
     * null.
     */
    fun setImageUrl(url: String)
    fun clearImage()
    fun onClear() {}
    fun loadUrl(url: String) {}
}
