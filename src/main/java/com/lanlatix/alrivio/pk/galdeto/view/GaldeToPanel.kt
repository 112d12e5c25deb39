/*
 * Draws the room's team PK from the shared view model's info. Scores and the progress bar are
 * drawn every time; then the panel shows either the countdown while the PK runs or the start or
 * ready button before it starts. The countdown is a Runnable on the main looper that redraws the
 * time left from the info's endTime once a second and stops at zero. Each new info removes the
 * pending tick first, so only one chain runs, and destroying the view removes it too. start sends
 * the PK's stored settings back to begin it.
 */
package com.lanlatix.alrivio.pk.galdeto.view

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import app.pk.model.GaldeToSetupReq
import app.progress.ProgressColor
import app.toast2.toastIfFailed
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKStatus
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.viewmodel.GaldeToViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TimeUtils
import pk.jalnenor.PkProgressBinding

/**
 * The room's team PK over the seats (route "/pk/room_pk_panel", which GaldeToComp shows while a PK
 * is set up or running): before it starts, the owner's start button (the others see it waiting);
 * while it runs, both teams' scores on the bar and the time left.
 */
class GaldeToPanel : BaseFragment(R.layout.layout_room_pk_panel) {

    private val binding by viewBinding(PkProgressBinding::bind)

    private val viewModel by activityViewModels<GaldeToViewModel> { PKViewModelFactory() }

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val info = viewModel.info.value ?: return
            // The time left is recomputed from the clock on each tick rather than counted down, so
            // late ticks do not drift. It is floored at zero: an endTime already past shows zero
            // and posts no further tick.
            val left = (info.endTime - System.currentTimeMillis()).coerceAtLeast(0L)
            binding.tvRemainTime.text = TimeUtils.formatDuration(left)
            if (left > 0L) handler.postDelayed(this, 1000L)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.pkProgress.setProgressColors(
            ProgressColor(listOf(Color.parseColor("#FFB6110A"), Color.parseColor("#FFFF2D24")), listOf(0F, 1F)),
            ProgressColor(listOf(Color.parseColor("#FF0F33B0"), Color.parseColor("#FF2F5AF4")), listOf(0F, 1F))
        )
        binding.btnStart.setOnClickListener { start() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.info.observe(viewLifecycleOwner) { show(it) }
    }

    private fun show(info: GaldeToInfo?) {
        // The tick is removed before anything else, so a null info also stops the countdown while
        // the views keep their last values.
        handler.removeCallbacks(tick)
        if (info == null) return
        val running = PKStatus.fromStatus(info.status) == PKStatus.IN_PROGRESS
        binding.tvRedScore.text = info.redScore.toString()
        binding.tvBlueScore.text = info.blueScore.toString()
        binding.pkProgress.updateProgress(info.redScore.toInt(), info.blueScore.toInt())
        if (running) {
            binding.btnStart.hide()
            binding.btnReady.hide()
            binding.clRemainTime.show()
            // Runs the first tick at once; that tick then reposts itself.
            tick.run()
        } else {
            binding.clRemainTime.hide()
            // Only the owner starts the PK that is set up; the others see it waiting.
            if (info.owner == AccountModule.getUid()) {
                binding.btnStart.show()
                binding.btnReady.hide()
            } else {
                binding.btnStart.hide()
                binding.btnReady.show()
            }
        }
    }

    private fun start() {
        val info = viewModel.info.value ?: return
        // Rebuilds the request from the stored PK, preferring the current room id over the one in
        // info. Only a failure is shown here; a success shows no message.
        val req = GaldeToSetupReq(info.owner, RoomModule.getRoomId() ?: info.roomId, info.time, info.ownerTeam, info.superMicTeam)
        viewModel.start(req).observe(viewLifecycleOwner) { it.toastIfFailed() }
    }

    override fun onDestroyView() {
        // Posted ticks write to binding, so they are removed before the view goes away.
        handler.removeCallbacks(tick)
        super.onDestroyView()
    }
}
