package com.lanlatix.alrivio.commonui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * One scrolling column of the date picker (year, month, day, hour or minute: DatePickerBinding's dpv_* views),
 * the platform's number picker.
 */
class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs)
