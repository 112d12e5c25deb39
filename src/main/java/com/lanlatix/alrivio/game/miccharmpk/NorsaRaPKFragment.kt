package com.lanlatix.alrivio.game.miccharmpk

import android.widget.TextView
import androidx.fragment.app.viewModels
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.NorsaRaPKViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.dialog.adapter.PKSelectTimeDialog
import com.lanlatix.alrivio.module.game.dialog.adapter.TimeSelectListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.TimeUtils

/**
 * The mic charm PK's setup (route "/game/mic_charm_pk/setting", from the play centre): pick how
 * long the PK lasts (10, 20, 30 minutes or a picked time) and start it; while one runs, its time
 * left and the button that closes it. Only a user who may start one ("extra_can_start": the owner,
 * or an admin with the mic PK permission) gets the buttons.
 */
class NorsaRaPKFragment : BottomDialogFragment(R.layout.fragment_mic_charm_pk) {

    private val viewModel by viewModels<NorsaRaPKViewModel> { GameViewModelFactory() }

    /** The chosen length in ms; 10 minutes is the tag selected at first. */
    private var duration = 10 * 60 * 1000L

    private val editTimeTag = TagsLayout.TagItem(TimeTag.EDIT.id, ResourceUtils.getResUri(R.drawable.game_mic_charm_pk_time_edit_ic).toString(), "", false)

    private val canStart: Boolean get() = arguments?.getBoolean("extra_can_start", false) == true

    private val tags: TagsLayout get() = requireView().findViewById(R.id.time_select_tags_layout)
    private val startButton: TextView get() = requireView().findViewById(R.id.btn_confirm)
    private val closePkButton: TextView get() = requireView().findViewById(R.id.btn_close)
    private val remainText: TextView get() = requireView().findViewById(R.id.time_remain_tv)

    override fun initViews() {
        super.initViews()
        requireView().findViewById<TextView>(R.id.rule_detail_tv).setText(R.string.game_mic_charm_pk_rule_detail)
        requireView().findViewById<android.view.View>(R.id.close_iv).setOnClickListener { dismiss() }
        tags.setTags(
            listOf(10, 20, 30).mapIndexed { i, mins ->
                TagsLayout.TagItem(TimeTag.values()[i].id, "", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mins, mins), i == 0)
            } + editTimeTag
        )
        tags.setSelectTagsListener(object : TagsSelectListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.TagItem>) {
                val tag = selectTags.firstOrNull() ?: return
                when (tag.id) {
                    TimeTag.EDIT.id -> showSelectTimeDialog()
                    else -> duration = TimeTag.values().first { it.id == tag.id }.minutes * 60 * 1000L
                }
            }
        })
        startButton.setOnClickListener { start() }
        closePkButton.setOnClickListener { confirmClose() }
        showState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pkCountdown.observe(viewLifecycleOwner) {
            remainText.text = ResourceUtils.getString(R.string.game_mic_charm_pk_time_remain, TimeUtils.formatDuration(it))
            showState()
        }
    }

    /** A running PK shows its time left (and, to who may, the close button); else the setup. */
    private fun showState() {
        val running = viewModel.isPkRunning()
        val remain = requireView().findViewById<android.view.View>(R.id.time_remain_cl)
        if (running) {
            remain.show()
            tags.hide()
            startButton.hide()
            if (canStart) closePkButton.show() else closePkButton.hide()
        } else {
            remain.hide()
            tags.show()
            closePkButton.hide()
            if (canStart) startButton.show() else startButton.hide()
        }
    }

    private fun start() {
        if (!canStart || duration <= 0L) return
        viewModel.startNorsaRaPK(duration).observe(viewLifecycleOwner) {
            if (it is Resource.Success) dismiss() else it.toastIfFailed()
        }
    }

    private fun confirmClose() {
        CommonDialog.Builder().setMessage(ResourceUtils.getString(R.string.game_mic_charm_pk_sure_close))
            .setShowNegative(true)
            .setOnPositiveClick {
                viewModel.closeNorsaRaPK().observe(viewLifecycleOwner) {
                    if (it is Resource.Success) dismiss() else it.toastIfFailed()
                }
            }.show(childFragmentManager)
    }

    private fun showSelectTimeDialog() {
        val hours = (duration / (60 * 60 * 1000L)).toInt()
        val minutes = (duration % (60 * 60 * 1000L) / (60 * 1000L)).toInt()
        PKSelectTimeDialog.newInstance(hours, minutes, object : TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // 0h 0min stands for the shortest PK, one minute.
                val finalMinute = if (hour == 0 && minute == 0) 1 else minute
                duration = hour * 60 * 60 * 1000L + finalMinute * 60 * 1000L
                editTimeTag.text = "${hour}h ${finalMinute}min"
                tags.updateTag(editTimeTag)
            }
        }).show(childFragmentManager, "NorsaRaPKSelectTimeDialog")
    }

    /** The time tags; their ids map a tapped tag back to its length. */
    private enum class TimeTag(val id: Int, val minutes: Int) {
        TEN(1, 10),
        TWENTY(2, 20),
        THIRTY(3, 30),
        EDIT(4, 0)
    }
}
