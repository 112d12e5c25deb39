/*
 * Network image view preset for avatars: a default avatar placeholder and circular rounding are
 * applied as soon as it is constructed.
 */
package com.lanlatix.frame.commonui.fresco

import android.content.Context
import android.util.AttributeSet

import com.lanlatix.frame.commonui.R

/**
 * @description 头像view
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {

    init {
        setDefaultImageResId(R.drawable.commonui_default_avatar_ic)
        setIsAsCircle(true)
    }
}
