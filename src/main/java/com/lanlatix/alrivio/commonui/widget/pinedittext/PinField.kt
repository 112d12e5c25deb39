package com.lanlatix.alrivio.commonui.widget.pinedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A digit field of a fixed number of places (a verify code): reports every change, and whether
 * all places are filled, to its [OnPinInputListener].
 */
open class PinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** Six places, the length of the SMS codes the app reads (SMSBroadcastReceiver). */
    var numberOfFields = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var inputListener: OnPinInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                inputListener?.onInput(text.length == numberOfFields, text)
            }
        })
    }

    fun setOnInputListener(listener: OnPinInputListener?) {
        inputListener = listener
    }

    interface OnPinInputListener {
        fun onInput(isFinish: Boolean, enteredText: String)
    }
}
