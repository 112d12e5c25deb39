/*
 * A dialog fragment that plays a crown animation loaded from a URL built by ossService. Pressing
 * close runs the optional callback given to newInstance and then dismisses the dialog. The window
 * is transparent, centered and not dimmed, and it cannot be cancelled.
 */
package com.lanlatix.alrivio.couple.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.databinding.DialogCoupleCongratulationsBinding
import com.lanlatix.alrivio.couple.R as CoupleR

class CoupleCongratulationsDialog : BaseDialogFragment(com.lanlatix.alrivio.R.layout.dialog_couple_congratulations) {

    companion object {
        /**
         * Sets the callback on a new instance. Passing null lets close only dismiss the dialog.
         */
        fun newInstance(onCloseClick: (() -> Unit)?): CoupleCongratulationsDialog {
            val dialog = CoupleCongratulationsDialog()
            dialog.onCloseClick = onCloseClick
            return dialog
        }
    }

    private val binding by viewBinding(DialogCoupleCongratulationsBinding::bind)

    private var onCloseClick : (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        binding.svgaCrown.playUrl(ossService().getUrl("/big_img/cp/couple_crown.tcmp4"))
        binding.btnClose.setOnClickListener {
            onCloseClick?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 365dp converted to pixels, and the height wraps the content.
        window.setLayout(365f.dpToPx(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setWindowAnimations(CoupleR.style.CoupleCongratulationsDialogAnim)
        window.attributes = window.attributes.also {
            it.gravity = Gravity.CENTER
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            it.dimAmount = 0f
        }
        // If dialog is null at this point, the cancel settings are skipped.
        dialog?.also {
            // Turning off cancel and outside-touch cancel stops the back press and outside taps
            // from closing the dialog.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

}
