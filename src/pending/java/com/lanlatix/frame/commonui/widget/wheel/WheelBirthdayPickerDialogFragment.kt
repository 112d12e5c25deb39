/*
 * A dialog fragment with three wheels for choosing a birthday year, month and day. onCreate reads
 * the starting timestamp from its arguments. initViews then splits that timestamp into selectYear,
 * selectMonth (1-based) and selectDay and sets each wheel's position. Changing the year or month
 * rebuilds the day wheel to fit that month's length. Confirm builds a timestamp from the selection
 * and passes it, with the Constants.getAge result, to the callback.
 */
package com.lanlatix.frame.commonui.widget.wheel

import android.os.Bundle
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentBirthdayPickerBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.Constants
import java.util.Calendar
import java.util.Date

class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {

    private val binding by viewBinding(FragmentBirthdayPickerBinding::bind)
    private val yearList = mutableListOf<String>()
    private val monthList = mutableListOf<String>()
    private val dayList = mutableListOf<String>()
    /**
     * Falls back to now; onCreate replaces it with the argument when one is positive.
     */
    private var birthdayTimestamp = System.currentTimeMillis()
    var selectYear = 0
    var selectMonth = 0
    var selectDay = 0
    var selectBirthdayCallback: BirthdaySelectedCallback? = null

    var nowYear = 0

    init {
        // The year list runs from 1921 to the year at construction, so year index = year - 1921.
        nowYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in 1921..nowYear) {
            yearList.add(i.toString())
        }
        // Labels sit at indices 0 to 11, matching Calendar.MONTH, which is why the month index is
        // selectMonth - 1.
        monthList.add(ColorUtils.getString(R.string.commonui_january))
        monthList.add(ColorUtils.getString(R.string.commonui_february))
        monthList.add(ColorUtils.getString(R.string.commonui_march))
        monthList.add(ColorUtils.getString(R.string.commonui_april))
        monthList.add(ColorUtils.getString(R.string.commonui_may))
        monthList.add(ColorUtils.getString(R.string.commonui_june))
        monthList.add(ColorUtils.getString(R.string.commonui_july))
        monthList.add(ColorUtils.getString(R.string.commonui_august))
        monthList.add(ColorUtils.getString(R.string.commonui_september))
        monthList.add(ColorUtils.getString(R.string.commonui_october))
        monthList.add(ColorUtils.getString(R.string.commonui_november))
        monthList.add(ColorUtils.getString(R.string.commonui_december))
    }

    private fun updateDayList() {
        val cal = Calendar.getInstance()
        // Start from the first day so that changing the month does not roll over into the next one
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] = selectYear
        // selectMonth is 1-based and Calendar months are 0-based; for example, 2024 and 2 give
        // February, so maxDay is 29 and the wheel shows 1 to 29.
        cal[Calendar.MONTH] = selectMonth - 1
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear()
        for (i in 1..maxDay) {
            dayList.add(i.toString())
        }
        binding.wheelDay.setEntries(dayList)
    }

    override fun initViews() {
        super.initViews()
        val birthdayDate = Date(birthdayTimestamp)
        val cal = Calendar.getInstance()
        cal.time = birthdayDate
        selectYear = cal[Calendar.YEAR]
        selectMonth = cal[Calendar.MONTH] + 1
        selectDay = cal[Calendar.DAY_OF_MONTH]
        binding.wheelYear.setEntries(yearList)
        binding.wheelMonth.setEntries(monthList)
        updateDayList()
        // This equals selectYear - 1921; for example, with nowYear 2024 there are 104 entries, and
        // selectYear 2000 gives 104 - 24 - 1 = 79.
        binding.wheelYear.setCurrentIndex(yearList.size - (nowYear - selectYear) - 1) // 默认当前年份
        binding.wheelMonth.setCurrentIndex(selectMonth - 1) // 默认当前月份
        binding.wheelDay.setCurrentIndex(selectDay - 1) // 默认当前日
        // Inverts the index mapping and refreshes the day count, since leap years change February.
        binding.wheelYear.setOnWheelChangedListener { _, _, newIndex ->
            selectYear = newIndex + 1921
            updateDayList()
        }
        binding.wheelMonth.setOnWheelChangedListener { _, _, newIndex ->
            selectMonth = newIndex + 1
            updateDayList()
        }
        binding.wheelDay.setOnWheelChangedListener { _, _, newIndex ->
            selectDay = newIndex + 1
        }
        binding.btnConfirm.setOnClickListener {
            val finalCalendar = Calendar.getInstance()
            // set(year, month, day) keeps the current time-of-day fields, so the timestamp carries
            // the time at which confirm was tapped.
            finalCalendar[selectYear, selectMonth - 1] = selectDay
            val finalTimestamp = finalCalendar.timeInMillis
            selectBirthdayCallback?.onBirthdaySelected(finalTimestamp, Constants.getAge(finalTimestamp))
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 for a missing key, and the next line turns that into now.
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        birthdayTimestamp = if (birthdayTimestamp > 0)  birthdayTimestamp else System.currentTimeMillis()
    }

    override fun getDimAmount(): Float {
        return 0.2f
    }


    companion object {
        private const val KEY_BIRTHDAY = "key_birthday"
        /**
         * Passed through arguments so that the value is restored if the fragment is recreated.
         */
        fun newInstance(birthday: Long) = WheelBirthdayPickerDialogFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_BIRTHDAY, birthday)
            }
        }
    }

    interface BirthdaySelectedCallback {
        fun onBirthdaySelected(birthdayTimestamp: Long, age: String)
    }
}
