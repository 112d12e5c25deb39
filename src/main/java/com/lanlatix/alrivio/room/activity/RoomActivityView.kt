/*
 * Inflates RoomActivityBinding2 into this ConstraintLayout at construction and exposes the
 * binding, so callers reach its child views directly.
 */
package com.lanlatix.alrivio.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomActivityBinding2

class RoomActivityView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyles: Int = 0) :
    ConstraintLayout(ctx, attrs, defStyles) {

    val viewBinding = RoomActivityBinding2.inflate(LayoutInflater.from(context), this)

}
