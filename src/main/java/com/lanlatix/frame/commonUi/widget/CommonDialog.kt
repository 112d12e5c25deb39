package com.lanlatix.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment

import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * Texts, gravity and flags travel in the arguments Bundle. Callbacks and the cancel flags live
 * only in fields. If the fragment is recreated from its Bundle, only the Bundle values come back.
 */
class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {
    companion object {
        private const val TAG = "CommonDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"

        /**
         * An empty title moves the message into the title view. Null texts fall back to the
         * layout's button texts.
         */
        fun create(
            title: CharSequence?,
            message: CharSequence?,
            messageGravity: Int,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            isDismissAfterClick: Boolean = true,
        ): CommonDialog {
            val args = Bundle()
            args.putCharSequence(KEY_TITLE, title)
            args.putCharSequence(KEY_MESSAGE, message)
            args.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
            args.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            args.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            args.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
            args.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
            args.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
            val dialog = CommonDialog()
            dialog.onNegative = onNegative
            dialog.onPositive = onPositive
            dialog.onDismiss = onDismiss
            dialog.onCancelListener = onCancelListener
            dialog.mCancelable = cancelable
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside
            dialog.arguments = args
            return dialog
        }

        /**
         * Same as create, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(
            title: CharSequence?,
            message: CharSequence?,
            messageGravity: Int,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            isDismissAfterClick: Boolean = true,
        ): CommonDialog = create(
            title,
            message,
            messageGravity,
            positiveText,
            onPositive,
            showDefaultConfirm,
            negativeText,
            onNegative,
            showDefaultCancel,
            cancelable,
            onDismiss,
            canceledOnTouchOutside,
            onCancelListener,
            isDismissAfterClick,
        )
    }

    private val binding by viewBinding(LayoutCommonDialogBinding::bind)
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    private var mCanceledOnTouchOutside: Boolean = false
    private var mCancelable: Boolean = false
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onCheckboxOpt: ((Boolean) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onLink: (() -> Unit)? = null

    /**
     * 是否在每次点击事件后，关闭当前弹层，默认为true。
     */
    private var isDismissAfterClick: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    /**
     * False before the dialog exists or after it is gone.
     */
    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun initViews() {
        val title = arguments?.getCharSequence(KEY_TITLE)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // getInt returns 0 when the key is missing. The result is null only when there are no
        // arguments, and then the TextView keeps its own gravity.
        val msgGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        // A missing key keeps the default of dismissing after each click.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // With no title, tvTitle shows the message and tvMessage is hidden.
        if (title.isNullOrEmpty()) {
            binding.tvMessage.visibility = View.GONE
            initMessageView(binding.tvTitle, message, msgGravity)
        } else {
            binding.tvTitle.text = title
            initMessageView(binding.tvMessage, message, msgGravity)
        }

        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        // Confirm is hidden only when it has no text and showDefaultConfirm is false. Otherwise it
        // shows the layout's default text.
        if (positiveText.isNullOrEmpty()) {
            if (showDefaultConfirm == false) {
                binding.tvConfirm.visibility = View.GONE
            }
        } else {
            binding.tvConfirm.text = positiveText
        }

        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // Cancel is shown when it has text or showDefaultCancel is true. Otherwise it keeps its
        // visibility from the layout.
        if (negativeText.isNullOrEmpty()) {
            if (showDefaultCancel == true) {
                binding.tvCancel.visibility = View.VISIBLE
            }
        } else {
            binding.tvCancel.text = negativeText
            binding.tvCancel.visibility = View.VISIBLE
        }
    }

    private fun initEvent() {
        // The callback runs before dismissal. With isDismissAfterClick false, the caller must
        // close the dialog itself.
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }

        binding.tvCancel.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * LinkMovementMethod makes link spans in the text clickable. The transparent highlight hides
     * the tap flash.
     */
    private fun initMessageView(textView: TextView, text: CharSequence?, gravity: Int?) {
        textView.text = text
        textView.visibility = View.VISIBLE
        if (gravity != null) {
            textView.gravity = gravity
        }
        textView.typeface = Typeface.DEFAULT
        textView.setLinksClickable(true)
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    override fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onStart() {
        super.onStart()
        // The window is 80% of the screen width; for example, 1080px gives 864px.
        dialog?.window?.run {
            setLayout((DensityUtils.getScreenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // A transparent window background lets the layout's own background and corners show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancel settings are applied again on every start, after the window exists.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every dismiss path, including cancel and button
        // clicks.
        onDismiss?.invoke()
    }

    private fun isDialogAlive(): Boolean {
        return isAdded && !isDetached && dialog != null
    }

    /**
     * Defaults: centered message, confirm shown, cancel hidden, not cancelable, not cancelable by
     * outside touch, dismiss after click.
     */
    class Builder {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var gravity = Gravity.CENTER
        var positiveText: CharSequence? = null
        var onPositive: (() -> Unit)? = null
        var negativeText: CharSequence? = null
        var onNegative: (() -> Unit)? = null
        var showDefaultCancel: Boolean = false
        var showDefaultConfirm: Boolean = true
        var canceledOnTouchOutside = false
        var cancelable = false
        var onDismiss: (() -> Unit)? = null
        var onCancelListener: DialogInterface.OnCancelListener? = null
        var dismissAfterClick: Boolean = true

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setPositiveText(text: CharSequence): Builder {
            this.positiveText = text
            return this
        }

        fun setOnPositive2(listener: () -> Unit): Builder {
            this.onPositive = listener
            return this
        }

        fun setNegativeText(text: CharSequence): Builder {
            this.negativeText = text
            return this
        }

        fun setOnNegative2(listener: () -> Unit): Builder {
            this.onNegative = listener
            return this
        }

        fun setShowDefaultCancel(showDefaultCancel: Boolean): Builder {
            this.showDefaultCancel = showDefaultCancel
            return this
        }

        fun build(): CommonDialog {
            return create(
                title,
                message,
                gravity,
                positiveText,
                onPositive,
                showDefaultConfirm,
                negativeText,
                onNegative,
                showDefaultCancel,
                cancelable,
                onDismiss,
                canceledOnTouchOutside,
                onCancelListener,
                dismissAfterClick
            )
        }
    }
}
