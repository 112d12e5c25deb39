/*
 * Shows a dialog previewing one medal's image, animation and name, taken from fragment arguments.
 * initViews reads three string arguments and fills the views. onStart then sets the window to a
 * fixed width with a transparent background, and the dialog can be closed only through its close
 * button or a back press.
 */
package com.lanlatix.alrivio.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.medal.databinding.DialogMedalPreviewBinding
import medalview.showAndStop

class MedalPreviewDialog : BaseDialogFragment(R.layout.dialog_medal_preview) {

    private val binding by viewBinding(DialogMedalPreviewBinding::bind)

    var medalUrl: String? = null
    var medalDynamicUrl: String? = null
    var medalName: String? = null

    override fun initViews() {
        super.initViews()
        // These keys must match the caller's argument keys exactly, including the mixed-case "Url"
        // in the dynamic key.
        medalUrl = arguments?.getString("extra_medal_url")
        medalDynamicUrl = arguments?.getString("extra_medal_dynamic_Url")
        medalName = arguments?.getString("extra_medal_name")

        // A missing static URL is passed as an empty string, while the dynamic URL may be passed
        // as null.
        binding.vMedalView.showAndStop(medalUrl ?: "", medalDynamicUrl)
        binding.tvMedalName.setText(medalName)
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are applied in onStart, once the dialog and its window exist.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Width is 303dp converted to pixels, and height wraps the content.
        window.setLayout(303.toFloat().dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
    }

}
