package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of the comment and chat input boxes (its text may carry DataBindingSpans such as
 * mentions, which DataBindingSpanHelper styles).
 */
class DataBindingSpanEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
