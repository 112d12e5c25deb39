/*
 * Shows the blacklist rules as a full-screen dialog that closes when its confirm text is tapped.
 * The binding is bound to the layout passed to the base class. The window is stretched to match
 * the parent and given a transparent background, so the layout supplies all of the visuals.
 */
package com.lanlatix.alrivio.setting.blacklist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.setting.R
import setting.binding.RuleDialogBinding

class BlacklistRuleDialog : BaseDialogFragment(R.layout.dialog_black_list_rule) {

    private val binding: RuleDialogBinding by viewBinding {
        RuleDialogBinding.bind(it)
    }

    override fun initViews() {
        binding.confirmText.click {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Makes the dialog window responsible for drawing the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
