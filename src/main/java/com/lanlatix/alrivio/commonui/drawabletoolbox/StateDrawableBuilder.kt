package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a drawable that changes with the view's state: the disabled drawable while the view is
 * disabled, the pressed one while it is pressed, else the normal one.
 */
class StateDrawableBuilder {
    private var normal: Drawable? = null
    private var pressed: Drawable? = null
    private var disabled: Drawable? = null

    fun normal(drawable: Drawable?) = apply { normal = drawable }

    fun pressed(drawable: Drawable?) = apply { pressed = drawable }

    fun disabled(drawable: Drawable?) = apply { disabled = drawable }

    fun build(): Drawable {
        val drawable = StateListDrawable()
        // The first matching state wins, so disabled comes before pressed and normal comes last.
        disabled?.let { drawable.addState(intArrayOf(-STATE_ENABLED), it) }
        pressed?.let { drawable.addState(intArrayOf(STATE_PRESSED), it) }
        normal?.let { drawable.addState(intArrayOf(), it) }
        return drawable
    }

    private companion object {
        const val STATE_ENABLED = android.R.attr.state_enabled
        const val STATE_PRESSED = android.R.attr.state_pressed
    }
}
