/*
 * Shows a centered dialog with the rocket game rules. It fills the help string with a value chosen
 * by region and with the four rocket level amounts from the rocket manager. The region is derived
 * from the local user id. When the manager does not supply exactly four level ids, the level
 * amounts fall back to fixed numbers.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import app.game.binding.RuleDialogBinding as DialogRocketRuleBinding
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager as rocketManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.view.ResourceUtils

class RocketRuleDialog : BaseDialogFragment(R.layout.dialog_rocket_rule) {

    private val binding: DialogRocketRuleBinding by viewBinding(DialogRocketRuleBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // For example, region TR gives "6000" as the first format argument, and any region other
        // than TH, IN and TR gives "2000".
        val cg = when (Region.fromCode(ProfileModule.getLocalUid())) {
            Region.TH -> {
                "120000"
            }

            Region.IN -> {
                "200000"
            }

            Region.TR -> {
                "6000"
            }

            else -> {
                "2000"
            }
        }

        // Exactly four ids are needed because the help string takes four level amounts after cg.
        if (rocketManager().getRocketLevelIds().size == 4) {
            val amounts = rocketManager().getRocketLevelIds()
            binding.tvRule.text =
                ResourceUtils.getString(
                    R.string.game_rocket_help,
                    cg,
                    amounts[0],
                    amounts[1],
                    amounts[2],
                    amounts[3]
                )
        } else {
            // These fixed amounts are used whenever the manager's list has any size other than
            // four.
            binding.tvRule.text =
                ResourceUtils.getString(R.string.game_rocket_help, cg, 200000, 400000, 2000000, 33000000)
        }

    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The same centered, dimmed, transparent window setup as the record dialog, but 404 dp
        // tall to fit the rule text.
        window.setLayout(
            ScreenUtils.dpToPx(310f),
            ScreenUtils.dpToPx(404f)
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
