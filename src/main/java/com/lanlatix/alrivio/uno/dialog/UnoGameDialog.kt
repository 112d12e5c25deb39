/*
 * Shows a centred confirmation dialog with a title, a message, a confirm button, an optional
 * cancel button and an optional top close button. Texts and the two flags travel in the fragment's
 * argument Bundle, while the confirm and cancel callbacks are set as plain fields on the instance.
 * Builder collects the values and hands them to newInstance. initViews reads the Bundle to fill
 * and toggle the views, and resetWindowAttributes sizes, centres and dims the window.
 */
package com.lanlatix.alrivio.uno.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.uno.R
import uno.ui.UnoConfirmDialogBinding as DialogUnoGameBinding
import app.view.ResourceUtils
import unitconvert.scaleIntToInt

class UnoGameDialog: BaseDialogFragment(R.layout.dialog_uno_game) {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_SHOW_CANCEL = "show_cancel"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_TOP_CLOSE = "show_top_close"

        /**
         * Puts every text and both flags into the Bundle under the KEY_ constants that initViews
         * reads back, and assigns the two callbacks directly to the new instance rather than to
         * the Bundle.
         */
        fun newInstance(
            title: CharSequence?,
            message: CharSequence?,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showCancel: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showTopClose: Boolean
            ): UnoGameDialog {
            val dialog = UnoGameDialog()
            val args = Bundle()
            args.putCharSequence(KEY_TITLE, title)
            args.putCharSequence(KEY_MESSAGE, message)
            args.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            args.putBoolean(KEY_SHOW_CANCEL, showCancel)
            args.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            args.putBoolean(KEY_SHOW_TOP_CLOSE, showTopClose)
            dialog.arguments = args
            dialog.onNegative = onNegative
            dialog.onPositive = onPositive
            return dialog
        }
    }

    /**
     * Starts with the cancel button and the top close button both enabled, and with no texts or
     * callbacks; each setter returns the same Builder so calls can be chained.
     */
    class Builder {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var showCancel: Boolean = true
        private var onPositive: (() -> Unit)? = null
        private var onNegative: (() -> Unit)? = null
        private var showTopClose: Boolean = true

        fun title(title: CharSequence) = apply { this.title = title }
        fun message(message: CharSequence) = apply { this.message = message }
        fun positiveText(positiveText: CharSequence) = apply { this.positiveText = positiveText }
        fun negativeText(negativeText: CharSequence) = apply { this.negativeText = negativeText }
        fun onPositive(onPositive: (() -> Unit)) = apply { this.onPositive = onPositive }
        fun showTopClose(show: Boolean) = apply { this.showTopClose = show }

        /**
         * Does nothing when manager is null, so a caller without a FragmentManager gets no dialog
         * and no error.
         */
        fun show(manager: FragmentManager?, tag: String) {
            if (manager != null) {
                build().show(manager, tag)
            }
        }

        fun show(manager: FragmentManager?) {
            if (manager != null) {
                build().show(manager)
            }
        }

        /**
         * Passes the Builder's current values in the order newInstance expects; showCancel and
         * onNegative keep their initial values because Builder has no setter for them.
         */
        fun build() = newInstance(title, message, positiveText, onPositive,
            showCancel, negativeText, onNegative, showTopClose)
    }

    private val binding by viewBinding(DialogUnoGameBinding::bind)
    /**
     * Run by the confirm and cancel clicks before the dialog dismisses; a null callback only
     * dismisses.
     */
    private var onPositive : (() -> Unit)? = null
    private var onNegative : (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // With no arguments at all, the elvis default shows the close button; with arguments but
        // no such key, getBoolean yields false and the button is hidden.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE) ?: true) {
            binding.closeBtn.show()
            // The close button only dismisses and does not call onNegative.
            binding.closeBtn.setSoundClickListener {
                dismiss()
            }
        } else {
            binding.closeBtn.hide()
        }
        binding.titleTv.text = arguments?.getCharSequence(KEY_TITLE)
        binding.tvMessage.text = arguments?.getCharSequence(KEY_MESSAGE)
        binding.btnConfirm.text = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // Unlike the close flag, a null arguments Bundle compares unequal to true here, so the
        // cancel button is hidden.
        if (arguments?.getBoolean(KEY_SHOW_CANCEL) == true) {
            binding.btnCancel.show()
            // A null negative text falls back to the shared cancel string.
            binding.btnCancel.text = arguments?.getCharSequence(KEY_NEGATIVE_TEXT) ?: ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel)
        } else {
            binding.btnCancel.hide()
            // With cancel hidden, the confirm button is reshaped to a fixed 322:112
            // width-to-height ratio with a minimum width of scaleIntToInt(150).
            binding.btnConfirm.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "322:112"
                matchConstraintMinWidth = scaleIntToInt(150)
            }
        }

        // The callback runs before dismiss, so it executes while the dialog is still attached.
        binding.btnConfirm.setSoundClickListener {
            onPositive?.invoke()
            dismiss()
        }
        // Set even when the cancel button is hidden; the listener then simply cannot be reached.
        binding.btnCancel.setSoundClickListener {
            onNegative?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at scaleIntToInt(321) and the height follows the content; the
        // transparent background lets the layout's own drawable define the visible shape.
        window.setLayout(scaleIntToInt(321), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.6f // 背景昏暗度
        // Assigning the modified attributes back to the window is what applies the gravity and dim
        // changes.
        window.attributes = windowParams
    }

}
