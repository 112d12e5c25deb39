/*
 * Shows a small progress dialog with an optional message. The caller sets text and listeners on
 * the fragment, for example through Builder, before it is shown. onViewCreated then shows or hides
 * the message view, and onStart sizes the window and wires up cancellation. Pressing back reaches
 * onCancelListener, and each dismissal reaches onDismissListener after the base class handles it.
 */
package com.lanlatix.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutProgressDialogBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils as DensityUtils

class ProgressDialog : BaseDialogFragment(R.layout.layout_progress_dialog) {
    private val binding by viewBinding(LayoutProgressDialogBinding::bind)

    var text: CharSequence? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onDismissListener: (() -> Unit)? = null

    override val fgTag: String = TAG

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val w = ViewGroup.LayoutParams.WRAP_CONTENT
            // The height is a fixed 120 dp converted to pixels, and the width wraps the content.
            val h = DensityUtils.dp(120f)
            setLayout(w, h)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Hands the window attributes back through the attributes setter after the size and
            // background changes above.
            attributes = attributes
        }

        dialog?.setCancelable(true)
        // The back key cancels the dialog, but touches outside it do not.
        dialog?.setCanceledOnTouchOutside(false)
        // Set in onStart, so a listener assigned any time before the dialog starts is used.
        dialog?.setOnCancelListener(onCancelListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or empty text hides the label instead of leaving a blank gap.
        if (text.isNullOrEmpty()) {
            binding.text.visibility = View.GONE
        } else {
            binding.text.visibility = View.VISIBLE
            binding.text.text = text
        }
    }

    class Builder {
        private var text: CharSequence? = null
        private var dismissListener: (() -> Unit)? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null

        fun message(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun build(): ProgressDialog {
            // Creates a new fragment each call and copies the builder's current values into it.
            return ProgressDialog().apply {
                this.text = this@Builder.text
                this.onDismissListener = this@Builder.dismissListener
                this.onCancelListener = this@Builder.cancelListener
            }
        }
    }

    companion object {
        const val TAG = "ProgressDialog"
    }
}
