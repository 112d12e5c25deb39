/*
 * Seat view subclass that adds nothing yet: its constructors pass straight through to
 * BaseSeatView, and initView only runs the parent setup.
 */
package com.lanlatix.alrivio.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.BaseSeatView

open class BaseDefaultSeatView : BaseSeatView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun initView() {
        super.initView()
    }
}
