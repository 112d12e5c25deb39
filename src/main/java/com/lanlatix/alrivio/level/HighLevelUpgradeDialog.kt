/*
 * Shows a full-screen level-up congratulation for the level held in type, with an animated
 * background, the level number and a congratulation line. The reward button dismisses the dialog
 * and then opens the level detail page for the current user, passing a dialog flag and the level.
 * The close icon only dismisses. onStart makes the window fill the screen, fully dimmed.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.level.levelUpgradeBg
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.level.binding.LevelRewardBinding as DialogLevelConstraintUpgradeBinding
import app.view.ResourceUtils

class HighLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_constraint_upgrade) {

    private val binding: DialogLevelConstraintUpgradeBinding by viewBinding(DialogLevelConstraintUpgradeBinding::bind)

    var type: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type must be set before initViews runs. If it stays null, updateUi is skipped and
        // neither button gets a click listener.
        Router.inject(this)
    }


    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()
        type?.let {
            updateUi(it)
        }
    }

    private fun updateUi(level: Int) {
        binding.svgaBg.setUrl(levelUpgradeBg)
        binding.tvLevelIcon.text = ResourceUtils.getString(R.string.level_level_num_2, level.toString())
        binding.tvCongratulation.text = ResourceUtils.getString(R.string.level_upgrade_dialog_title, level.toString())
        binding.tvGetReward.setOnClickListener {
            // Dismisses first, then navigates only if activity is still non-null at that point.
            dismiss()
            activity?.let {
                Router.build(it, "/levelDetail")
                    .put("extra_uid", ProfileModule.instance.selfUserId)
                    .withBoolean("level_dialog", true)
                    .putInt("level_reward_type", level)
                    .navigate()
            }
        }
        binding.ivCloseIc.setOnClickListener {
            dismiss()
        }
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // 可根据需要自定义属性
        window.attributes.let {
            it.gravity = Gravity.TOP
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            // A full dim blacks out the screen behind the transparent window background.
            it.dimAmount = 1f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = it
        }
        dialog.setCanceledOnTouchOutside(false)
    }
}
