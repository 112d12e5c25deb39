/*
 * A bottom sheet for starting a one-on-one PK. It shows one selectable button per duration (stored
 * in seconds, shown as minutes) and remembers the chosen value. On invite, it passes that value to
 * the routed invite dialog and then dismisses itself. Durations start from the `durations` default
 * and are replaced when the view model's records load successfully. That reload rebuilds the
 * buttons and resets the selection to 0.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.PkHeaderBinding as DialogCreateSinglePkBinding
import pk.jalnenor.SinglePkTimeBinding
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import app.pk.model.durations
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class CreateSinglePKDialog : BottomDialogFragment(R.layout.pk_header) {
    private val binding by viewBinding(DialogCreateSinglePkBinding::bind)

    // 时长选择
    private var times: ArrayList<Int> = durations
    /**
     * Sent as extra_single_pk_time; addTimes marks a button selected only when its value equals
     * this one.
     */
    private var curSelectTime: Int = 0 // 初始时，curSelectTime 为 0
    private val timeSelectBindings = arrayListOf<SinglePkTimeBinding>()

    private val singlePKViewModel: SinglePKViewModel by viewModels { PKViewModelFactory() }

    override fun initViews() {
        super.initViews()
        if (ScreenUtils.isRtl()) {
            binding.flTimes.gravity = Gravity.RIGHT
        }
        addTimes()
        binding.historyBtn.setOnClickListener {
            (Router.getFragment("/pk/single_pk_record") as BaseDialogFragment?)?.show(childFragmentManager)
        }

        binding.inviteBtn.setOnClickListener {
            val activity = AppUtil.getCurrentActivity()
            val fragmentActivity = activity as? FragmentActivity
            // Without a FragmentActivity the click does nothing: no invite dialog is shown and
            // this sheet stays open.
            val fragmentManager = fragmentActivity?.supportFragmentManager ?: return@setOnClickListener

            val inviteDialog = Router.getFragment("/pk/invite_single_pk") as BaseDialogFragment?
            inviteDialog?.let { dialog ->
                val bundle = Bundle().apply {
                    putInt("extra_single_pk_time", curSelectTime)
                }
                dialog.arguments = bundle
                dialog.show(fragmentManager)
            }

            dismiss()
        }
    }

    private fun addTimes() {
        // Clearing both the bindings and the views first keeps timeSelectBindings indices aligned
        // with the buttons, so addTimes can run again after new durations arrive.
        timeSelectBindings.clear()
        binding.flTimes.removeAllViews()
        times.forEachIndexed { index, time ->
            val timeBinding = SinglePkTimeBinding.inflate(layoutInflater, binding.root, false).apply {
                // Durations are seconds and integer division gives whole minutes, e.g. 90 is shown
                // as 1.
                root.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_minutes, time / 60)
                root.isSelected = time == curSelectTime
            }
            binding.flTimes.addView(timeBinding.root)
            timeSelectBindings.add(timeBinding)
            timeBinding.root.setOnClickListener {
                onTimeSelect(index)
            }
        }
    }

    private fun onTimeSelect(index: Int) {
        // Only the tapped index stays selected, and the chosen duration is read from times at that
        // same index.
        timeSelectBindings.forEachIndexed { i, timeBinding ->
            timeBinding.root.isSelected = i == index
            curSelectTime = times[index]
        }
        // Inviting becomes possible once any duration has been picked.
        binding.inviteBtn.isEnabled = true
    }

    override fun loadData() {
        super.loadData()
        singlePKViewModel.getSinglePkRecords().observe(viewLifecycleOwner) {
            when {
                it is Resource.Success -> {
                    times = it.data.times as ArrayList<Int>
                    curSelectTime = 0 // 更新时长后，初始选择的时长时间为 0
                    addTimes()
                }

                // Failures are ignored, so the current durations and selection remain.
                it is Resource.Failure -> {
                }
            }
        }
    }
}
