package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.headline.HeadlineClickListener
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify

/**
 * Subclasses render one headline in updateUI; headlineOpListener is optional and may stay null.
 */
abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var headlineOpListener: HeadlineClickListener? = null

    abstract fun updateUI(notify: GlobalRoomBroadcastNotify)
}
