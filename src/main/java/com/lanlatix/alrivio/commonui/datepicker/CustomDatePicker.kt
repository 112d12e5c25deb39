/*
 * Builds a DatePickerDialog from its arguments and, when the with-time flag is set, shows a
 * 24-hour TimePickerDialog from the date callback. One Calendar, seeded with the start instant,
 * collects the picked fields, so any field the user does not pick keeps the start's value.
 * newInstance stores the range and the flag in the arguments, where onCreateDialog reads them
 * back.
 */
package com.lanlatix.alrivio.commonui.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks a day between two instants and, with withTime, the time of day after it (the wedding time
 * of the love house and of the invitation card). The choice is kept inside the range and handed to
 * the callback set by setMCallback.
 */
class CustomDatePicker : DialogFragment() {

    interface Callback {
        fun onTimeSelected(timeInMillis: Long)
    }

    /**
     * Kept only in the fragment instance, not in the arguments; if it is null when a choice is
     * made, the ?. call drops the choice without notice.
     */
    private var mCallback: Callback? = null

    fun setMCallback(callback: Callback) {
        mCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // requireArguments throws if the fragment has no arguments; an absent key reads as 0 or
        // false.
        val start = args.getLong(KEY_START)
        val end = args.getLong(KEY_END)
        val context = requireContext()
        val calendar = Calendar.getInstance().apply { timeInMillis = start }
        return DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            // The set above changes only year, month and day, so hour and minute still come from
            // start; on the date-only path the result is the picked day at start's time of day.
            if (args.getBoolean(KEY_WITH_TIME)) {
                TimePickerDialog(context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Example: start is day 5 at 10:30 and end is day 9 at 18:00. Picking day 5 at
                    // 09:00 falls before start, so coerceIn returns start, day 5 at 10:30. Picking
                    // day 9 at 20:00 returns end.
                    mCallback?.onTimeSelected(calendar.timeInMillis.coerceIn(start, end))
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
            } else {
                mCallback?.onTimeSelected(calendar.timeInMillis.coerceIn(start, end))
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // These limits bound only which days can be picked; the time picker has none, so both
            // paths clamp the result.
            datePicker.minDate = start
            datePicker.maxDate = end
        }
    }

    companion object {
        const val TAG = "CustomDatePicker"
        private const val KEY_START = "start_time"
        private const val KEY_END = "end_time"
        private const val KEY_WITH_TIME = "with_time"

        fun newInstance(startTime: Long, endTime: Long, withTime: Boolean): CustomDatePicker =
            CustomDatePicker().apply {
                // The values live in the arguments Bundle, so a recreated fragment reads the same
                // range and flag.
                arguments = bundleOf(KEY_START to startTime, KEY_END to endTime, KEY_WITH_TIME to withTime)
            }
    }
}
