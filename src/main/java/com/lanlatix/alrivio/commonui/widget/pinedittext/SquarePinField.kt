package com.lanlatix.alrivio.commonui.widget.pinedittext

import android.content.Context
import android.util.AttributeSet

/** The pin field in its boxed look (the layouts' verify code and room password fields). */
class SquarePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PinField(context, attrs)
