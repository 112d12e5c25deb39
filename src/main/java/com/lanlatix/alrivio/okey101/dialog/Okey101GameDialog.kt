/*
 * Shows a centered confirm dialog with a title, a message, a confirm button, an optional cancel
 * button and an optional top close button. Texts and visibility flags travel in the arguments
 * Bundle that create fills. The two callbacks and the outside-touch flag are set directly on the
 * instance, so a dialog has them only when it is made through create or Builder. initViews reads
 * the Bundle to set up the views, resetWindowAttributes sizes and dims the window, and Builder
 * collects values and hands all of them to create.
 */
package com.lanlatix.alrivio.okey101.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.okey101.R
import app.okey101.binding.ConfirmDialogBinding as DialogOkey101GameBinding
import app.view.res2String as toResString
import sound.setSoundClickListener
import com.lanlatix.frame.util.dp

class Okey101GameDialog : BaseDialogFragment(R.layout.dialog_okey101_game) {
    private val binding: DialogOkey101GameBinding by ViewBindingDelegates.viewBinding(this) { view -> DialogOkey101GameBinding.bind(view) }

    /**
     * Exposes the flag that create copied in, which is false unless it was set there.
     */
    override val canceledOnTouchOutside: Boolean
        get() = mCanceledOnTouchOutside

    private var mCanceledOnTouchOutside = false
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // When there are no arguments, the close button is shown. The close button only dismisses
        // the dialog and never calls onNegative.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE) ?: true) {
            binding.closeBtn.show()
            binding.closeBtn.setSoundClickListener {
                dismiss()
            }
        } else {
            binding.closeBtn.hide()
        }
        binding.titleTv.text = arguments?.getCharSequence(KEY_TITLE)
        binding.tvMessage.text = arguments?.getCharSequence(KEY_MESSAGE)
        binding.btnConfirm.text = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // Without arguments, or with the key absent, the cancel button stays hidden.
        val showCancel = arguments?.getBoolean(KEY_SHOW_CANCEL) ?: false

        if (showCancel) {
            binding.btnCancel.show()
            // A null negative text falls back to the shared common cancel string.
            binding.btnCancel.text = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
                ?: com.lanlatix.alrivio.R.string.commonui_cancel.toResString()
        } else {
            binding.btnCancel.hide()
            // With the cancel button hidden, the lone confirm button gets a fixed 242:75 aspect
            // ratio. The params must be set back on the view for the change to take effect.
            val params = binding.btnConfirm.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "242:75"
            binding.btnConfirm.layoutParams = params
        }
        // Each button runs its callback first and then dismisses the dialog; a null callback just
        // dismisses it.
        binding.btnConfirm.setSoundClickListener {
            onPositive?.invoke()
            dismiss()
        }
        binding.btnCancel.setSoundClickListener {
            onNegative?.invoke()
            dismiss()
        }
    }

    @SuppressLint("UseKtx")
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is fixed at 425 dp and height follows the content. The transparent background lets
        // the layout's own drawing serve as the dialog frame.
        window.setLayout(425.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Gravity and a 0.6 dim are set on the attributes object and then written back so the
        // window applies them.
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.6f
        window.attributes = wlp
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_TOP_CLOSE = "show_top_close"
        private const val KEY_SHOW_CANCEL = "show_cancel"

        /**
         * Every value is written even when it is null, so initViews always finds the keys it
         * reads. A null text reads back as null there.
         */
        fun create(
            title: CharSequence?,
            message: CharSequence?,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showCancel: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showTopClose: Boolean,
            canceledOnTouchOutside: Boolean
        ): Okey101GameDialog {
            val fragment = Okey101GameDialog()
            val bundle = Bundle()
            bundle.putCharSequence(KEY_TITLE, title)
            bundle.putCharSequence(KEY_MESSAGE, message)
            bundle.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            bundle.putBoolean(KEY_SHOW_CANCEL, showCancel)
            bundle.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            bundle.putBoolean(KEY_SHOW_TOP_CLOSE, showTopClose)
            fragment.arguments = bundle
            fragment.onNegative = onNegative
            fragment.onPositive = onPositive
            fragment.mCanceledOnTouchOutside = canceledOnTouchOutside
            return fragment
        }
    }

    /**
     * showCancel and showTopClose start true and have no setters, so every dialog built here shows
     * both the cancel button and the top close button. canceledOnTouchOutside starts false.
     */
    class Builder {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var negativeText: CharSequence? = null
        private var showCancel: Boolean = true
        private var onNegative: (() -> Unit)? = null
        private var showTopClose: Boolean = true
        private var canceledOnTouchOutside: Boolean = false

        /**
         * Each setter stores its value and returns this builder so calls can be chained, and a
         * later call replaces an earlier value.
         */
        fun setTitle(title: CharSequence) = apply {
            this.title = title
        }

        fun setMessage(message: CharSequence) = apply {
            this.message = message
        }

        fun setPositiveText(positiveText: CharSequence) = apply {
            this.positiveText = positiveText
        }

        fun setNegativeText(negativeText: CharSequence) = apply {
            this.negativeText = negativeText
        }

        fun setOnPositive(onPositive: () -> Unit) = apply {
            this.onPositive = onPositive
        }

        fun setOnNegative(onNegative: () -> Unit) = apply {
            this.onNegative = onNegative
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        /**
         * Unset texts and callbacks pass through as null, which leaves the views empty and the
         * buttons only dismissing.
         */
        fun build(): Okey101GameDialog {
            return create(
                title,
                message,
                positiveText,
                onPositive,
                showCancel,
                negativeText,
                onNegative,
                showTopClose,
                canceledOnTouchOutside
            )
        }

        /**
         * A null fragmentManager means nothing is built or shown, and no error is raised.
         */
        fun show(
            fragmentManager: FragmentManager?,
            tag: String
        ) {
            fragmentManager?.let {
                build().show(it, tag)
            }
        }
    }
}
