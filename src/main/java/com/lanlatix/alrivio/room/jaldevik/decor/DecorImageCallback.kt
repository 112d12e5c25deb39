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
     * Every member defaults to a no-op or null; image decors implement setImageUrl and clearImage,
     * and a seat host forwards them to its image decors.
     */
    fun setImageUrl(url: String) {}
    fun clearImage() {}
    fun getAvatarView(): View? = null
    fun setAvatarEmptyResId(@DrawableRes resId: Int) {}
    fun setAvatarLockResId(@DrawableRes resId: Int) {}
    fun onClear() {}
    fun loadUrl(url: String) {}
}
