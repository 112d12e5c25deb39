/*
 * A ConstraintLayout that inflates the room widget layout into itself on construction and exposes
 * the binding to its child views.
 */
package com.lanlatix.alrivio.room.roomwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomWidgetBinding

class RoomWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This view is the parent, so the layout's views are attached as soon as it is constructed.
     */
    val viewBinding: RoomWidgetBinding = RoomWidgetBinding.inflate(LayoutInflater.from(context), this)

}
