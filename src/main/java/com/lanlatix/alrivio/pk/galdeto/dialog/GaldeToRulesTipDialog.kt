/*
 * Shows the team PK rules tip unless PKLocalService says it was turned off, in which case the
 * dialog closes itself at once. Ticking the box only flips a local flag, and only the got-it
 * button writes that flag to PKLocalService, so closing the tip any other way leaves the setting
 * unchanged.
 */
package com.lanlatix.alrivio.pk.galdeto.dialog

import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import com.lanlatix.frame.mvvm.view.viewBinding
import pk.jalnenor.PkRemindDialogBinding

/**
 * The team PK's rules as a tip (route "/pk/room_pk_rules_tip"), with "don't remind": once the user
 * ticks it and closes the tip, the tip no longer shows.
 */
class GaldeToRulesTipDialog : BaseDialogFragment(R.layout.dialog_room_pk_rules_tip) {

    private val binding by viewBinding(PkRemindDialogBinding::bind)

    private var dontRemind = false

    override fun initViews() {
        super.initViews()
        // Checked before any view is filled, so a tip that was turned off never shows its content.
        if (PKLocalService.roomPkRulesTipOff) {
            dismissAllowingStateLoss()
            return
        }
        binding.titleText.setText(R.string.pk_rules)
        binding.rulesBinding.tvRules2.setText(R.string.pk_rules2)
        binding.rulesBinding.tvRules3.setText(R.string.pk_rules3)
        binding.rulesBinding.tvRules4.setText(R.string.pk_rules4)
        binding.checkText.setText(R.string.pk_dont_remind)
        binding.gotItButton.setText(R.string.pk_got_it)
        showCheck()
        binding.remindLayout.setOnClickListener {
            dontRemind = !dontRemind
            showCheck()
        }
        binding.gotItButton.setOnClickListener {
            // Writes the flag as it stands, so a box left unticked stores false.
            PKLocalService.roomPkRulesTipOff = dontRemind
            dismiss()
        }
    }

    private fun showCheck() {
        binding.checkImage.setImageResource(if (dontRemind) R.drawable.pk_check_ic_sel else R.drawable.pk_check_ic_normal)
    }
}
