/*
 * Shows a full-screen guide dialog whose mask image sits just below the status bar and closes when
 * its close button is tapped.
 */
package com.lanlatix.alrivio.oblanex.dialog.mask

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.databinding.DialogOblanexGuideBinding
import com.lanlatix.frame.util.dp

class OblanexTipDialogFragment : BaseDialogFragment(R.layout.dialog_oblanex_guide) {

    private val binding by viewBinding { DialogOblanexGuideBinding.bind(it) }

    override fun initViews() {
        super.initViews()
        binding.ivGuideMask.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The margin is the status bar height plus 5dp. With no attached activity it is only
            // 5dp. For example, a 72px bar at density 3 gives 72 + 15 = 87px.
            this.topMargin = (activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0) + 5.dp
        }
        binding.btnGuideClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to take effect.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }
}
