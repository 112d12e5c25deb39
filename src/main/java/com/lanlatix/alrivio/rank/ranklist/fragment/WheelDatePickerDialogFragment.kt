/*
 * Shows a bottom dialog with year, month and day wheels limited to the span from two months before
 * today through today, and reports the picked date. initViews reads the starting timestamp,
 * computes the span's bounds, then fills the wheels in year, month, day order, because each list
 * is built from the selection above it. The wheel listeners keep selectYear, selectMonth and
 * selectDay inside the current lists. Confirm turns them into local-midnight millis for the
 * callback.
 */
package com.lanlatix.alrivio.rank.ranklist.fragment

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.databinding.FragmentWheelDatePickerBinding
import app.view.ResourceUtils
import java.util.Calendar
import java.util.Date

class WheelDatePickerDialogFragment : BottomDialogFragment(R.layout.fragment_wheel_date_picker) {
    private val binding by viewBindings(FragmentWheelDatePickerBinding::bind)

    /**
     * Today's date, filled by initDataPicker. Months here and in the min and select fields are
     * 1-based, unlike Calendar.MONTH.
     */
    private var currYear = 0
    private var currMonth = 1
    private var currDay = 1

    /**
     * Earliest selectable date, two months before today. Calendar.add clamps the day, so from 30
     * April it becomes 28 or 29 February.
     */
    private var minYear = 1970
    private var minMonth = 1
    private var minDay = 1

    /**
     * Current wheel selection. It starts at initTimestamp's date and is the date sent on confirm.
     */
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0

    private val yearList = mutableListOf<String>()
    private val monthList = mutableListOf<String>()
    /**
     * Parallel to monthList: the same index gives the month number behind each localized label.
     */
    private val monthIntList = mutableListOf<Int>()
    private val dayList = mutableListOf<String>()

    /**
     * Date to preselect. parseIntent replaces it from arguments, and values at or below zero fall
     * back to now.
     */
    private var initTimestamp = System.currentTimeMillis()

    private val dimAmount = 0.2f
    /**
     * Receives the confirmed date. When null, confirm only dismisses the dialog.
     */
    var selectBirthdayCallback : SelectBirthdayCallback? = null

    override fun getDimAmount(): Float {
        return dimAmount
    }

    override fun initViews() {
        // parseIntent must run first because initDataPicker reads initTimestamp. yearList must
        // also be filled before updateMonthList, which branches on its size.
        parseIntent()
        initDataPicker()
        binding.wpyear.setEntries(yearList)
        updateMonthList()
        updateDayList()
        // The index is an offset from minYear because yearList holds consecutive years starting
        // there.
        binding.wpyear.setCurrentIndex(selectYear - minYear)
        binding.wpmonth.setCurrentIndex(monthIntList.indexOf(selectMonth))
        // dayList holds strings, so the day is looked up as text.
        binding.wpday.setCurrentIndex(dayList.indexOf(selectDay.toString()))

        binding.wpyear.setOnWheelChangedListener { _, _, newIndex ->
            selectYear = yearList[newIndex].toInt()
            updateMonthList()
            // A new year resets the month to the first entry of the rebuilt list. The day is then
            // clamped into the new day range.
            selectMonth = monthIntList[0]
            updateDayList()
            // coerceIn works because dayList is a contiguous run. For example, day 31 after
            // switching to February 2024 (days 1..29) becomes 29.
            selectDay = selectDay.coerceIn(dayList.first().toInt(), dayList.last().toInt())
            binding.wpday.setCurrentIndex(dayList.indexOf(selectDay.toString()))
        }

        binding.wpmonth.setOnWheelChangedListener { _, _, newIndex ->
            selectMonth = monthIntList[newIndex]
            updateDayList()
            selectDay = selectDay.coerceIn(dayList.first().toInt(), dayList.last().toInt())
            binding.wpday.setCurrentIndex(dayList.indexOf(selectDay.toString()))
        }

        binding.wpday.setOnWheelChangedListener { _, _, newIndex ->
            selectDay = dayList[newIndex].toInt()
        }

        binding.tvConfirm.setOnClickListener {
            val calendar = Calendar.getInstance()
            // clear zeroes the time fields, so the result is local midnight of the chosen day.
            // Calendar months are 0-based, hence selectMonth - 1.
            calendar.clear()
            calendar.set(selectYear, selectMonth - 1, selectDay)
            selectBirthdayCallback?.onBirthdaySelected(calendar.timeInMillis, TimeUtils.formatDate(calendar.timeInMillis))
            dismiss()
        }
    }

    // Selectable range runs from two months ago up to today.
    private fun initDataPicker() {
        val calendar = Calendar.getInstance()
        currYear = calendar.get(Calendar.YEAR)
        currMonth = calendar.get(Calendar.MONTH) + 1
        currDay = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.add(Calendar.MONTH, -2)
        minYear = calendar.get(Calendar.YEAR)
        minMonth = calendar.get(Calendar.MONTH) + 1
        minDay = calendar.get(Calendar.DAY_OF_MONTH)

        // A start date earlier than the span's first day is replaced by now.
        if (calendar.timeInMillis > initTimestamp) initTimestamp = System.currentTimeMillis()
        calendar.time = Date(initTimestamp)
        selectYear = calendar.get(Calendar.YEAR)
        selectMonth = calendar.get(Calendar.MONTH) + 1
        selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        // There is one year when the span stays within this year and two when it crosses January;
        // for example, today being 15 January 2024 gives 2023 and 2024.
        for (i in minYear..currYear) {
            yearList.add(i.toString())
        }
    }

    private fun parseIntent() {
        arguments?.let {
            initTimestamp = it.getLong(BUNDLE_INIT_DATE)
        }
        if (initTimestamp <= 0) {
            initTimestamp = System.currentTimeMillis()
        }
    }

    private fun updateMonthList() {
        monthList.clear()
        monthIntList.clear()
        // With a single year, months run from minMonth to currMonth, so 15 March gives 1..3. With
        // two years, the first gets minMonth..12 and the second 1..currMonth; from 15 January
        // 2024, 2023 gets 11..12 and 2024 gets 1.
        if (yearList.size < 2) {
            for (i in minMonth..currMonth) {
                inflateMonthList(i)
            }
        } else if (selectYear.toString() == yearList[0]) {
            for (i in minMonth..12) {
                inflateMonthList(i)
            }
        } else {
            for (i in 1..currMonth) {
                inflateMonthList(i)
            }
        }

        binding.wpmonth.setEntries(monthList)
    }

    private fun inflateMonthList(i: Int) {
        monthIntList.add(i)
        when (i) {
            1 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_january))
            2 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_february))
            3 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_march))
            4 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_april))
            5 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_may))
            6 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_june))
            7 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_july))
            8 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_august))
            9 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_september))
            10 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_october))
            11 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_november))
            else -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_december))
        }
    }

    private fun updateDayList() {
        val calendar = Calendar.getInstance()
        // Avoid rolling into the next month when today's day is past the selected month's end.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = selectYear
        calendar[Calendar.MONTH] = selectMonth - 1
        // Length of the selected month, e.g. 29 for February 2024.
        val maxDayNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.clear()

        try {
            // Only the month number is compared, not the year. Since minMonth and currMonth are
            // two months apart they never coincide, so the first month starts at minDay and the
            // current month stops at today.
            when (selectMonth) {
                minMonth -> {
                    for (i in minDay..maxDayNum) {
                        dayList.add(i.toString())
                    }
                }

                currMonth -> {
                    for (i in 1..currDay) {
                        dayList.add(i.toString())
                    }
                }

                else -> {
                    for (i in 1..maxDayNum) {
                        dayList.add(i.toString())
                    }
                }
            }
        } catch (e: Exception) {
            dayList.clear()
            for (i in 1..maxDayNum) {
                dayList.add(i.toString())
            }
        }
        binding.wpday.setEntries(dayList)
    }

    /**
     * Receives the epoch millis of local midnight and the TimeUtils.formatDate text for the same
     * instant.
     */
    interface SelectBirthdayCallback {
        fun onBirthdaySelected(timeMillis: Long, text: String)
    }

    companion object {
        private const val BUNDLE_INIT_DATE = "init_date"

        val SIMPLE_NAME: String = WheelDatePickerDialogFragment::class.java.simpleName
        /**
         * The date is stored in arguments so parseIntent can read it back under BUNDLE_INIT_DATE.
         */
        fun newInstance(initDate : Long): WheelDatePickerDialogFragment {
            return WheelDatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_INIT_DATE,initDate)
                }
            }
        }
    }
}
