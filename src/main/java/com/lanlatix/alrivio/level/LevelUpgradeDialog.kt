/*
 * Shows a full-screen level-upgrade dialog built from a LevelUpgradeNotify that onCreate reads out
 * of the fragment arguments. initViews sets the button text and click action by whether the
 * upgrade issues a reward. It fills the title and level view from curLevel, posts the level view's
 * scale-in animation to run after layout, and schedules a 10-second auto-dismiss. onStart
 * stretches the window and makes it transparent, and onDestroy cancels the pending dismiss.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.runOnUiThreadDelayed as postMainDelayed
import com.lanlatix.frame.util.removeCallbacks as removeMainCallback
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.setHorizontalGradient
import com.lanlatix.alrivio.commonui.ext.visible
import app.level.binding.LevelRewardItemBinding as DialogLevelUpgradeBinding
import com.lanlatix.alrivio.level.stat.LevelWindowStatEvent
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import app.dialog.DialogShower
import app.level.levelUpgradeBg
import app.view.ResourceUtils

/**
 * DialogShower lets callers show it through showDialog, which only calls show.
 */
class LevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_upgrade), DialogShower {
    companion object {
        /**
         * Key under which the caller must store the parcelable notify; onCreate reads it back with
         * the same key.
         */
        private const val EXTRA_UPGRADE_NOTIFY = "upgrade_notify"
    }

    private val binding: DialogLevelUpgradeBinding by viewBinding {
        DialogLevelUpgradeBinding.bind(it)
    }

    /**
     * Null when there are no arguments or nothing parcelable under the key; the ?. calls below
     * then skip the title and level setup, and the button falls to the close branch.
     */
    private var notify: LevelUpgradeNotify? = null
    /**
     * Kept as one instance so the Runnable posted in initViews is the same one removed in
     * onDestroy.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable(EXTRA_UPGRADE_NOTIFY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending auto-dismiss so it does not run dismiss after the fragment is
        // destroyed.
        removeMainCallback(dismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        resetDialogAttributes()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to the dialog reports another SHOW.
        LevelWindowStatEvent(
            action = CommonEventValue.Action.SHOW
        ).apply {
            pageEvent.set(LevelWindowStatEvent.PAGE.LEVEL_WINDOW)
        }.report()
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    override fun initViews() {
        super.initViews()
        // issueReward true makes the button lead to the backpack; false or a missing notify makes
        // it only close. Both report the same OK click event.
        if (notify?.issueReward == true) {
            binding.tvIssueReward.visible()
            binding.tvGo.text = ResourceUtils.getString(
                R.string.level_upgrade_go_and_check
            )
            binding.tvGo.setOnClickListener {
                LevelWindowStatEvent(
                    action = CommonEventValue.Action.BTN_CLICK,
                ).apply {
                    btnEvent.set(LevelWindowStatEvent.Btn.OK)
                }.report()
                // Routes only while the fragment has an activity; dismiss runs either way.
                activity?.let { Router.route(it, "/backpack").start() }
                dismiss()
            }

            if (notify?.userInfo?.level == 20) {
                dismiss()
            } else if (notify?.userInfo?.level == 30) {
                dismiss()
            } else if (notify?.userInfo?.level == 50) {
                dismiss()
            }
        } else {
            binding.tvIssueReward.gone()
            binding.tvGo.text = ResourceUtils.getString(
                R.string.level_upgrade_close
            )
            binding.tvGo.setOnClickListener {
                LevelWindowStatEvent(
                    action = CommonEventValue.Action.BTN_CLICK,
                ).apply {
                    btnEvent.set(LevelWindowStatEvent.Btn.OK)
                }.report()
                dismiss()
            }
        }

        binding.svgaBg.setUrl(levelUpgradeBg)

        // For example, curLevel 12 formats the title string with "12" and sets the level view to
        // 12; the gradient runs from the first color at stop 0 to the second at stop 1.
        notify?.let {
            val level = it.curLevel
            binding.tvTitle.text = ResourceUtils.getString(
                R.string.level_upgrade_dialog_title,
                level.toString()
            )
            binding.tvTitle.setHorizontalGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB)
                ),
                listOf(0f, 1f)
            )
            binding.vLevelView.setLevel(level)
        }

        // Posted so the animation starts after the level view is laid out and its size is known
        // for the center pivot.
        binding.vLevelView.post {
            playEnterAnim()
        }
        // Closes the dialog after 10,000 ms unless it is dismissed first.
        postMainDelayed(dismissRunnable, 10_000)
    }

    private fun playEnterAnim() {
        // The posted call can run after the dialog is gone, so nothing is animated once the
        // fragment is no longer alive.
        if (!isAlive) return

        val view = binding.vLevelView
        view.visible()

        // Scales both axes from 0 to 1 around the view's own center (0.5, 0.5) over 800 ms;
        // fillAfter keeps it at full size afterwards.
        val scale = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 800
            fillAfter = true
        }
        view.startAnimation(scale)
    }

    private fun resetDialogAttributes() {
        val dialog = dialog
        // Returns early while the dialog or its window is not yet created.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.TOP
        // MATCH_PARENT, so the window fills the screen in both directions.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Full dim behind the window while the window's own background is transparent.
        params.dimAmount = 1f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        // Touches outside the content do not close the dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Lets other code close the dialog; same as dismiss.
     */
    fun dismissDialog() {
        dismiss()
    }
}
