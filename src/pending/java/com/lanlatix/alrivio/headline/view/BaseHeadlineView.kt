package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import common.lib.module.headline.listener.HeadlineOpListener
import common.lib.module.headline.model.HeadlineData

/**
 * Subclasses render one headline in bindData; headlineOpListener is optional and may stay null.
 */
abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var headlineOpListener: HeadlineOpListener? = null

    abstract fun bindData(data: HeadlineData)
}
