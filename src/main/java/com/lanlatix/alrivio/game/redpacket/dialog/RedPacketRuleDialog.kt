/*
 * Shows a full-screen transparent dialog with the red packet rain rules, which the close icon
 * dismisses. The fee rate comes from the RedPacketViewModel, and each value it emits is written
 * into the rule text.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRedPacketRuleBinding
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import app.view.ResourceUtils

internal class RedPacketRuleDialog : BaseDialogFragment(R.layout.dialog_red_packet_rule) {

    private val binding: DialogRedPacketRuleBinding by viewBinding(DialogRedPacketRuleBinding::bind)

    /**
     * Scoped to the activity through activityViewModels, so this dialog shares the view model
     * instance with the activity's other screens instead of creating its own.
     */
    private val redPacketViewModel: RedPacketViewModel by activityViewModels { GameViewModelFactory() }

    override fun initViews() {
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed, so
        // the binding is never written after that.
        redPacketViewModel.getRedPacketRainFeeRate().observe(viewLifecycleOwner) { rate ->
            val feeRate = rate / 100f
            // The rate is divided by 100 as a float before formatting: 5 becomes 0.05 and shows as
            // "0.05", and 250 shows as "2.5".
            binding.ruleText.text = ResourceUtils.formatString(R.string.game_red_packet_rule, feeRate.toString())
        }
    }

    /**
     * Uses the same full-screen, transparent window setup as the rain effect dialog.
     */
    override fun resetWindowAttributes(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
