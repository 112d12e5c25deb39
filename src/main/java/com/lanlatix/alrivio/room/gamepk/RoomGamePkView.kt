/*
 * Builds a ConstraintLayout whose children come from the RoomGamePkBinding layout, inflated with
 * this view as parent, and exposes that binding read-only through viewBinding.
 */
package com.lanlatix.alrivio.room.gamepk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomGamePkBinding

class RoomGamePkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to this layout during construction,
     * once per instance.
     */
    private val binding: RoomGamePkBinding = RoomGamePkBinding
        .inflate(LayoutInflater.from(context), this)

    val viewBinding: RoomGamePkBinding
        get() = binding
}
