package com.lanlatix.alrivio.module.game.dialog.adapter

import app.game.binding.TimePickerBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * The custom length picker of the PK create dialogs (gifter battle, game PK): an hour wheel
 * (0-23, range CHOSEN) and a minute wheel (0-59), opened at [hour]/[minute]; confirm hands the two
 * picked values to the listener and closes, cancel only closes.
 */
class PKSelectTimeDialog : BottomDialogFragment(R.layout.game_time_picker) {

    private val binding by viewBinding { TimePickerBinding.bind(it) }
    private var hour = 0
    private var minute = 0
    private var listener: TimeSelectListener? = null

    override fun initViews() {
        super.initViews()
        binding.wheelHour.setEntries((0 until 24).map { "${it}h" })
        binding.wheelMinute.setEntries((0 until 60).map { "${it}m" })
        binding.wheelHour.setCurrentIndex(hour)
        binding.wheelMinute.setCurrentIndex(minute)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            listener?.onTimeSelected(binding.wheelHour.getCurrentIndex(), binding.wheelMinute.getCurrentIndex())
            dismiss()
        }
    }

    companion object {
        fun newInstance(hour: Int, minute: Int, listener: TimeSelectListener): PKSelectTimeDialog =
            PKSelectTimeDialog().apply {
                this.hour = hour
                this.minute = minute
                this.listener = listener
            }
    }
}
