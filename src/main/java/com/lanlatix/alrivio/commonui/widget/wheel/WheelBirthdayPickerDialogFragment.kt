/*
 * A bottom dialog with year, month and day wheels for picking a birthday no later than a limit
 * date: today minus AGE_LIMIT years and AGE_LIMIT_OFFSET more days. onCreate reads the start
 * timestamp and mode from the arguments and builds the year list from 1970 up to the limit year.
 * initViews pulls the start date back to the limit if it is later, fills the wheels and wires
 * their listeners. Each wheel change updates selectYear, selectMonth or selectDay and rebuilds the
 * month and day lists that depend on it, so the last month and day shown never pass the limit. The
 * chosen date reaches selectBirthdayCallback through onDaySelected: on confirm, and in MODE_SCROLL
 * also on every scroll.
 */
package com.lanlatix.alrivio.commonui.widget.wheel

import android.os.Bundle
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.FragmentBirthdayPickerBinding
import java.util.Calendar

/**
 * 可使用 newInstance 传入默认值
 */
class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {
    companion object {
        private const val KEY_BIRTHDAY = "key_birthday"
        private const val KEY_MODE = "key_mode"

        private const val AGE_LIMIT = 18 // 年龄限制
        private const val AGE_LIMIT_OFFSET = 1 // 年龄限制偏移量，默认为1

        const val MODE_SELECT = 0
        const val MODE_SCROLL = 1

        /**
         * @param birthday 生日的时间戳 [java.util.Calendar.getTimeInMillis]
         */
        fun newInstance(birthday: Long, mode: Int = MODE_SELECT) : WheelBirthdayPickerDialogFragment {
            val fragment = WheelBirthdayPickerDialogFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_BIRTHDAY, birthday)
                putInt(KEY_MODE, mode)
            }
            return fragment
        }
    }

    override fun getDimAmount() = 0.2f

    private val binding: FragmentBirthdayPickerBinding by viewBinding(FragmentBirthdayPickerBinding::bind)

    private val yearList: MutableList<String> = mutableListOf()
    private val monthList: MutableList<String> = mutableListOf()
    /**
     * Points either at monthList itself or at a subList view of its first months, whichever
     * updateMonthList chose for the selected year.
     */
    private var displayMonthList: MutableList<String> = mutableListOf()
    private val dayList: MutableList<String> = mutableListOf()

    /**
     * Only the starting selection; onCreate replaces it with the argument when one is given.
     */
    private var birthdayTimestamp = System.currentTimeMillis()

    var selectBirthdayCallback: BirthdaySelectedCallback? = null

    /**
     * Built fresh on each call, so the limit follows the current clock: with AGE_LIMIT 18 and
     * offset 1 it is the day before today, 18 years back.
     */
    private fun getMaxCalendar() = Calendar.getInstance().apply {
        add(Calendar.YEAR, -1 * AGE_LIMIT)
        add(Calendar.DAY_OF_MONTH, -1 * AGE_LIMIT_OFFSET)
    }

    private var mode = MODE_SELECT

    /**
     * Index 0 holds January, so a month wheel index equals the 1-based month minus one.
     */
    init {
        monthList.add(ResourceUtils.getString(R.string.commonui_january))
        monthList.add(ResourceUtils.getString(R.string.commonui_february))
        monthList.add(ResourceUtils.getString(R.string.commonui_march))
        monthList.add(ResourceUtils.getString(R.string.commonui_april))
        monthList.add(ResourceUtils.getString(R.string.commonui_may))
        monthList.add(ResourceUtils.getString(R.string.commonui_june))
        monthList.add(ResourceUtils.getString(R.string.commonui_july))
        monthList.add(ResourceUtils.getString(R.string.commonui_august))
        monthList.add(ResourceUtils.getString(R.string.commonui_september))
        monthList.add(ResourceUtils.getString(R.string.commonui_october))
        monthList.add(ResourceUtils.getString(R.string.commonui_november))
        monthList.add(ResourceUtils.getString(R.string.commonui_december))
    }

    private var nowYear = 0

    private var selectYear = 0
    /**
     * selectMonth is 1-based, unlike Calendar.MONTH, hence the -1 and +1 conversions wherever it
     * meets the calendar or the wheel.
     */
    private var selectMonth = 0
    private var selectDay = 0

    /**
     * Scratch calendar shared by the list builders and onDaySelected; its time-of-day fields are
     * never set here, so they keep whatever they held when it was created.
     */
    private val selectedCalendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        if (birthdayTimestamp <= 0) {
            birthdayTimestamp = System.currentTimeMillis()
        }

        nowYear = Calendar.getInstance().get(Calendar.YEAR)

        // The range includes both ends, so the list has limitYear - 1969 entries and year Y sits
        // at index Y - 1970.
        for (i in 1970..getMaxCalendar().get(Calendar.YEAR)) {
            yearList.add(i.toString())
        }

        // getInt returns 0 for a missing key, which is MODE_SELECT.
        mode = arguments?.getInt(KEY_MODE) ?: MODE_SELECT
    }

    private fun updateDayList() {
        selectedCalendar[Calendar.YEAR] = selectYear
        selectedCalendar[Calendar.MONTH] = selectMonth - 1
        // Resetting the day to 1 keeps the lenient calendar from rolling into the next month: day
        // 31 with February would otherwise land in March and give the wrong maximum.
        selectedCalendar[Calendar.DAY_OF_MONTH] = 1

        dayList.clear()

        // Only in the limit year and month is the list cut at the limit's day; any other month
        // gets all its days, with leap years handled by getActualMaximum.
        if (getMaxCalendar().get(Calendar.YEAR) == this.selectYear && getMaxCalendar().get(Calendar.MONTH) == selectMonth - 1) {
            for (i in 1..getMaxCalendar().get(Calendar.DAY_OF_MONTH)) {
                dayList.add(i.toString())
            }
        } else {
            val count = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (i in 1..count) {
                dayList.add(i.toString())
            }
        }
        binding.dayWheel.setEntries(dayList)
    }

    private fun updateMonthList() {
        selectedCalendar[Calendar.YEAR] = selectYear
        selectedCalendar[Calendar.MONTH] = selectMonth - 1

        if (getMaxCalendar().get(Calendar.YEAR) == this.selectYear) {
            // In the limit year the list stops at the limit month: a limit Calendar.MONTH of 5
            // gives subList(0, 6), January through June.
            displayMonthList = monthList.subList(0, getMaxCalendar().get(Calendar.MONTH) + 1)
        } else {
            displayMonthList = monthList
        }
        binding.monthWheel.setEntries(displayMonthList)
    }

    private fun isScrollMode() = mode == MODE_SCROLL

    override fun initViews() {
        super.initViews()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = birthdayTimestamp
        // Works out to birth year minus 1970, because the list size is limitYear - 1969: with
        // limit year 2006 the size is 37, and birth year 1990 gives 37 - 2006 + 1990 - 1 = 20.
        var index = yearList.size - getMaxCalendar().get(Calendar.YEAR) + calendar.get(Calendar.YEAR) - 1
        if (birthdayTimestamp > getMaxCalendar().timeInMillis) {
            // 生日晚于最大可选日期时，默认选中最大可选日期
            calendar.timeInMillis = getMaxCalendar().timeInMillis
            index = yearList.size - 1
        }

        selectYear = calendar.get(Calendar.YEAR)
        selectMonth = calendar.get(Calendar.MONTH) + 1 // 注意有一个月的偏移
        selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        // The year wheel is filled before the month and day lists because they depend on
        // selectYear, and no index is set until all three wheels have entries.
        binding.yearWheel.setEntries(yearList)
        updateMonthList()
        updateDayList()

        binding.yearWheel.setCurrentIndex(index)
        binding.monthWheel.setCurrentIndex(selectMonth - 1)
        binding.dayWheel.setCurrentIndex(selectDay - 1)

        // A year index maps straight back to a year because the list starts at 1970; months are
        // rebuilt before days because the day count depends on the month.
        binding.yearWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectYear = newIndex + 1970

            updateMonthList()
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }

        binding.monthWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectMonth = newIndex + 1 // 从0开始
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }

        binding.dayWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectDay = newIndex + 1
            if (isScrollMode()) {
                onDaySelected()
            }
        }

        // Confirm reports the current selection and then closes; cancel closes without reporting.
        binding.btnConfirm.setOnClickListener {
            onDaySelected()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        // In scroll mode the starting selection is reported once right away, before any wheel
        // moves.
        if (isScrollMode()) {
            binding.btnCancel.show()
            binding.btnConfirm.show()
            onDaySelected()
        }
    }

    private fun onDaySelected() {
        // Turns the 1-based month back into Calendar's 0-based month.
        selectedCalendar.set(selectYear, selectMonth - 1, selectDay)

        selectBirthdayCallback?.onBirthdaySelected(selectedCalendar.timeInMillis, TimeUtils.formatDate(selectedCalendar.timeInMillis))
    }

    fun interface BirthdaySelectedCallback {
        fun onBirthdaySelected(timestamp: Long, birthday: String)
    }
}
