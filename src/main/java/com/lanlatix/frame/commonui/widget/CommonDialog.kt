/*
 * Shows a confirmation dialog whose content comes from two places: texts, gravity and flags packed
 * into the arguments Bundle by create, and callbacks, cancel flags and a Look object held in plain
 * fields. Callers usually fill a Builder, whose build() may move a lone left button to the confirm
 * slot, then calls create and hands over its Look. When the view is up, initViews reads the Bundle
 * into the title, message and button views and then runs applyLook, so Look settings override the
 * text setup. onViewCreated wires the two buttons, onStart sizes the window and applies the cancel
 * flags, and onDismiss forwards to the onDismiss callback.
 */
package com.lanlatix.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor

import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * Texts, gravity and flags travel in the arguments Bundle. Callbacks and the cancel flags live
 * only in fields. If the fragment is recreated from its Bundle, only the Bundle values come back.
 */
class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {
    /**
     * Holds the Bundle keys and the factories; the keys are written only by create and read only
     * by initViews.
     */
    companion object {
        private const val TAG = "CommonDialog"

        /** The builder under the name most callers give it: `CommonDialog.CommonDialogBuilder()`. */
        fun CommonDialogBuilder(): Builder = Builder()
        /**
         * If a key string changes on one side only, initViews gets the missing-key values: null
         * texts, gravity 0 and false for both show flags.
         */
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
            // putCharSequence keeps a null text as null, and initViews treats null and empty the
            // same through isNullOrEmpty.
            val args = Bundle()
            args.putCharSequence(KEY_TITLE, title)
            args.putCharSequence(KEY_MESSAGE, message)
            args.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
            args.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            args.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            args.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
            args.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
            args.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
            // The two cancel fields are private, so only code inside this class, such as this
            // factory, can set them; onStart applies them to the Dialog.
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

    /**
     * The single entry to the layout's views, used by initViews, applyLook and initEvent.
     */
    private val binding by viewBinding(LayoutCommonDialogBinding::bind)
    /**
     * Read by the click listeners in initEvent at click time, so assigning them after show still
     * takes effect; when null, a click only dismisses, and only if isDismissAfterClick is true.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    /**
     * Called from the onDismiss override after every dismissal, whatever closed the dialog.
     */
    var onDismiss: (() -> Unit)? = null
    /**
     * Both start as false here, and create overwrites them; they reach the Dialog only in onStart.
     */
    private var mCanceledOnTouchOutside: Boolean = false
    private var mCancelable: Boolean = false
    /**
     * Called on back or an outside touch, not on button clicks; handed to the Dialog in onStart.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onCheckboxOpt: ((Boolean) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onLink: (() -> Unit)? = null
    /**
     * Builder.build replaces this; dialogs from create or newInstance keep the default Look: white
     * theme, title shown, no icon, no close icon, no custom view.
     */
    private var look = Look()

    /**
     * 是否在每次点击事件后，关闭当前弹层，默认为true。
     */
    private var isDismissAfterClick: Boolean = true

    /**
     * Button listeners are attached after the base setup, so they target the bound views of the
     * current layout.
     */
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
        // When the arguments are null, every value below is null and each branch falls back to
        // what the layout defines.
        val title = arguments?.getCharSequence(KEY_TITLE)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // getInt returns 0 when the key is missing. The result is null only when there are no
        // arguments, and then the TextView keeps its own gravity.
        val msgGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        // A missing key keeps the default of dismissing after each click.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // With no title, tvTitle shows the message and tvMessage is hidden.
        if (title.isNullOrEmpty()) {
            // tvTitle now holds the message, so anything applyLook later does to tvTitle, such as
            // showTitle(false) or a title colour, applies to the message too.
            binding.tvMessage.visibility = View.GONE
            initMessageView(binding.tvTitle, message, msgGravity)
        } else {
            binding.tvTitle.text = title
            initMessageView(binding.tvMessage, message, msgGravity)
        }

        // Example: null text with showDefaultConfirm true keeps confirm visible with the layout's
        // text; null text with false hides it.
        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        // Confirm is hidden only when it has no text and showDefaultConfirm is false. Otherwise it
        // shows the layout's default text.
        if (positiveText.isNullOrEmpty()) {
            // showDefaultConfirm is null only with no arguments; null == false is false, so
            // confirm then stays visible.
            if (showDefaultConfirm == false) {
                binding.tvConfirm.visibility = View.GONE
            }
        } else {
            binding.tvConfirm.text = positiveText
        }

        // Unlike confirm, cancel is only ever made visible here, so its hidden state must come
        // from the layout.
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // Cancel is shown when it has text or showDefaultCancel is true. Otherwise it keeps its
        // visibility from the layout.
        if (negativeText.isNullOrEmpty()) {
            // A null flag, from missing arguments, compares unequal to true, so cancel keeps the
            // layout's visibility.
            if (showDefaultCancel == true) {
                binding.tvCancel.visibility = View.VISIBLE
            }
        } else {
            binding.tvCancel.text = negativeText
            binding.tvCancel.visibility = View.VISIBLE
        }
        // Runs last so the Look settings win over the text setup above.
        applyLook()
    }

    /**
     * A value of 0 means unset for titleColor, topIcon and confirmBackground, and those steps are
     * skipped.
     */
    private fun applyLook() {
        if (!look.showTitle) binding.tvTitle.visibility = View.GONE
        // titleColor is a colour resource id, resolved through the context, not a packed colour
        // value.
        if (look.titleColor != 0) binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), look.titleColor))
        // topIcon has priority: when both are set, headerImage is ignored and ivHeader keeps its
        // layout visibility.
        if (look.topIcon != 0) {
            binding.ivTopIcon.setImageResource(look.topIcon)
            binding.ivTopIcon.visibility = View.VISIBLE
        } else if (!look.headerImage.isNullOrEmpty()) {
            binding.ivHeader.setImageUrl(look.headerImage)
            binding.ivHeader.visibility = View.VISIBLE
        }
        // A View can have only one parent, so it is detached from any earlier parent first; this
        // lets the same view be shown by a later dialog built from the same Builder.
        look.customView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            binding.flCustom.addView(view)
            binding.flCustom.visibility = View.VISIBLE
        }
        // The close icon dismisses without calling onPositive or onNegative, and ignores
        // isDismissAfterClick; onDismiss still runs.
        binding.ivClose.visibility = if (look.showCloseIcon) View.VISIBLE else View.GONE
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Only RED, PINK and GREEN map to a colour; WHITE, the default, and any other value give 0
        // and leave the layout's confirm style.
        val themeColor = when (look.themeColor) {
            CommonThemeColor.RED.value -> R.color.commonui_theme_red
            CommonThemeColor.PINK.value -> R.color.commonui_theme_pink
            CommonThemeColor.GREEN.value -> R.color.commonui_theme_green
            else -> 0
        }
        // An explicit confirmBackground beats the theme colour and leaves the confirm text colour
        // untouched.
        if (look.confirmBackground != 0) {
            binding.tvConfirm.setBackgroundResource(look.confirmBackground)
        } else if (themeColor != 0) {
            // Same 24dp corner radius as CommonButton's default, with white text on the theme
            // colour.
            binding.tvConfirm.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(requireContext(), themeColor))
                cornerRadius = DensityUtils.dpToPxF(24f)
            }
            binding.tvConfirm.setTextColor(Color.WHITE)
        }
    }

    /**
     * Each listener calls its callback first and dismisses after, so a callback that throws stops
     * the dismissal.
     */
    private fun initEvent() {
        // The callback runs before dismissal. With isDismissAfterClick false, the caller must
        // close the dialog itself.
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }

        // The negative listener is attached even when tvCancel is hidden, but a hidden view
        // receives no clicks.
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
        // Made visible because the target may be tvTitle, which applyLook can still hide later.
        textView.text = text
        textView.visibility = View.VISIBLE
        if (gravity != null) {
            textView.gravity = gravity
        }
        // Resets whatever typeface the layout gave the target, so the message looks the same in
        // tvTitle or tvMessage.
        textView.typeface = Typeface.DEFAULT
        textView.setLinksClickable(true)
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /**
     * Uses the fixed TAG; Builder.show(manager) ends here, while the overload with a tag bypasses
     * it.
     */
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
     *
     * The callers name each option in several ways (message/content/setBodyText, onPositive/onConfirm/
     * setOnPositiveClick, ...); every name of one option sets the same field. The left/secondary/cancel
     * button is the negative one.
     */
    class Builder {
        /**
         * Public, so callers may set fields directly as well as through the chained setters; build
         * reads them once.
         */
        var title: CharSequence? = null
        var message: CharSequence? = null
        /**
         * Stored in the Bundle as is, then applied to whichever view holds the message.
         */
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
        /**
         * Private; it reaches the dialog only through build, which gives the same instance to
         * every dialog it builds.
         */
        private val look = Look()
        /** Set by the left-button names (setLeftText/setLeftAction), which name the buttons by place. */
        private var left = false

        /**
         * Every setter returns this Builder through apply, so calls chain; when several names for
         * one option are called, the last call wins.
         */
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun title(title: CharSequence?) = setTitle(title)
        fun setHeaderTitle(title: CharSequence?) = setTitle(title)
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun message(message: CharSequence?) = setMessage(message)
        fun content(message: CharSequence?) = setMessage(message)
        fun setContent(message: CharSequence?) = setMessage(message)
        fun setBodyText(message: CharSequence?) = setMessage(message)
        /**
         * Takes Gravity flags, for example Gravity.START or Gravity.CENTER.
         */
        fun contentGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setPositiveText(text: CharSequence?) = apply { this.positiveText = text }
        fun positiveText(text: CharSequence?) = setPositiveText(text)
        fun confirmText(text: CharSequence?) = setPositiveText(text)
        fun setConfirmText(text: CharSequence?) = setPositiveText(text)
        fun setBottomConfirmText(text: CharSequence?) = setPositiveText(text)
        fun positiveButton(text: CharSequence?) = setPositiveText(text)
        fun setPositiveButton(text: CharSequence?) = setPositiveText(text)
        fun setPositive(text: CharSequence?) = setPositiveText(text)
        /**
         * Like the names above it, closeButton only sets the confirm text.
         */
        fun closeButton(text: CharSequence?) = setPositiveText(text)
        /**
         * All names below set the text of the negative button, also called the cancel button.
         */
        fun setNegativeText(text: CharSequence?) = apply { this.negativeText = text }
        fun negativeText(text: CharSequence?) = setNegativeText(text)
        fun cancelText(text: CharSequence?) = setNegativeText(text)
        fun setCancelText(text: CharSequence?) = setNegativeText(text)
        fun negativeButton(text: CharSequence?) = setNegativeText(text)
        fun setNegativeButton(text: CharSequence?) = setNegativeText(text)
        /**
         * Marks the negative button as set by position before storing the text, so build can move
         * it to confirm.
         */
        fun setLeftText(text: CharSequence?) = apply { left = true }.setNegativeText(text)
        fun keepWaitButton(text: CharSequence?) = setNegativeText(text)

        /**
         * The base setter for the confirm callback; every alias below delegates to it.
         */
        fun setOnPositive2(listener: () -> Unit) = apply { this.onPositive = listener }
        fun onPositive(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnPositive(listener: () -> Unit) = setOnPositive2(listener)
        fun onConfirm(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnConfirm(listener: () -> Unit) = setOnPositive2(listener)
        fun onPositiveClick(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnPositiveClick(listener: () -> Unit) = setOnPositive2(listener)
        fun setPositiveClick(listener: () -> Unit) = setOnPositive2(listener)
        fun positiveClick(listener: () -> Unit) = setOnPositive2(listener)
        fun setPositiveListener(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnPositiveListener(listener: () -> Unit) = setOnPositive2(listener)
        fun setPositiveClickListener(listener: () -> Unit) = setOnPositive2(listener)
        fun setPositiveCallback(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnConfirmClick(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnConfirmListener(listener: () -> Unit) = setOnPositive2(listener)
        fun setConfirmListener(listener: () -> Unit) = setOnPositive2(listener)
        fun onOk(listener: () -> Unit) = setOnPositive2(listener)
        fun setOnClick(listener: () -> Unit) = setOnPositive2(listener)
        fun setBottomConfirmListener(listener: () -> Unit) = setOnPositive2(listener)
        /**
         * The base setter for the cancel-button callback; setLeftAction additionally sets the left
         * flag.
         */
        fun setOnNegative2(listener: () -> Unit) = apply { this.onNegative = listener }
        fun onNegative(listener: () -> Unit) = setOnNegative2(listener)
        fun setOnNegative(listener: () -> Unit) = setOnNegative2(listener)
        fun setNegativeListener(listener: () -> Unit) = setOnNegative2(listener)
        fun setOnNegativeClick(listener: () -> Unit) = setOnNegative2(listener)
        fun setNegativeClickListener(listener: () -> Unit) = setOnNegative2(listener)
        fun onCancel(listener: () -> Unit) = setOnNegative2(listener)
        fun setOnCancel(listener: () -> Unit) = setOnNegative2(listener)
        fun setOnCancelClick(listener: () -> Unit) = setOnNegative2(listener)
        fun onSecondary(listener: () -> Unit) = setOnNegative2(listener)
        fun setLeftAction(listener: () -> Unit) = apply { left = true }.setOnNegative2(listener)
        /**
         * Stored as a field and run by the fragment's onDismiss override.
         */
        fun onDismiss(listener: () -> Unit) = apply { this.onDismiss = listener }
        fun setOnDismissListener(listener: () -> Unit) = onDismiss(listener)
        fun setDismissListener(listener: () -> Unit) = onDismiss(listener)
        /** Cancelled by back or an outside touch (not by a button). */
        fun setOnCancelListener(listener: () -> Unit) = apply { onCancelListener = DialogInterface.OnCancelListener { listener() } }

        /**
         * Shows cancel with the layout's default text when no negative text is set;
         * setOnlyPositive overrides it in build.
         */
        fun setShowDefaultCancel(showDefaultCancel: Boolean) = apply { this.showDefaultCancel = showDefaultCancel }
        fun showCancel(show: Boolean) = setShowDefaultCancel(show)
        fun setShowCancel(show: Boolean) = setShowDefaultCancel(show)
        fun showNegative(show: Boolean) = setShowDefaultCancel(show)
        fun setShowNegative(show: Boolean) = setShowDefaultCancel(show)
        /** Only the confirm button: no cancel button even with a cancel text. */
        fun setOnlyPositive(only: Boolean) = apply { look.onlyPositive = only }
        fun showTitle(show: Boolean) = apply { look.showTitle = show }
        /**
         * Stored in a field, passed through create and applied in onStart.
         */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { this.canceledOnTouchOutside = cancel }
        fun canceledOnTouchOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        fun cancelOnTouchOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        fun cancelOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        fun outsideCancelable(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        fun dismissOnOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        fun dismissOnTouchOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
        /**
         * False makes both buttons only run their callbacks; the caller must then dismiss, while
         * the close icon still dismisses.
         */
        fun autoDismiss(dismiss: Boolean) = apply { this.dismissAfterClick = dismiss }
        fun dismissOnClick(dismiss: Boolean) = autoDismiss(dismiss)
        fun setDismissOnPositive(dismiss: Boolean) = autoDismiss(dismiss)

        /** [CommonThemeColor] value: the confirm button's colour (and positiveColor's). */
        fun themeColor(themeColor: Int) = apply { look.themeColor = themeColor }
        /**
         * Aliases of themeColor, which stores a CommonThemeColor value in the Look.
         */
        fun setThemeColor(themeColor: Int) = themeColor(themeColor)
        fun positiveColor(themeColor: Int) = themeColor(themeColor)
        /**
         * A drawable resource that takes priority over themeColor in applyLook.
         */
        fun confirmBackground(@DrawableRes background: Int) = apply { look.confirmBackground = background }
        fun titleColor(@ColorRes color: Int) = apply { look.titleColor = color }
        fun setTitleColor(@ColorRes color: Int) = titleColor(color)
        /** The picture above the title: a drawable, or an image URL. */
        fun topIcon(@DrawableRes icon: Int) = apply { look.topIcon = icon }
        fun topImage(@DrawableRes icon: Int) = topIcon(icon)
        fun setTopIcon(@DrawableRes icon: Int) = topIcon(icon)
        fun headerIcon(@DrawableRes icon: Int) = topIcon(icon)
        fun setIcon(@DrawableRes icon: Int) = topIcon(icon)
        fun setIconRes(@DrawableRes icon: Int) = topIcon(icon)
        fun imageRes(@DrawableRes icon: Int) = topIcon(icon)
        /**
         * An overload picked by argument type: a String URL goes here, an Int drawable id goes to
         * topIcon.
         */
        fun topImage(url: String?) = apply { look.headerImage = url }
        fun headerImage(url: String?) = topImage(url)
        fun setHeaderImage(url: String?) = topImage(url)
        fun setHeadImage(url: String?) = topImage(url)
        fun setImage(url: String?) = topImage(url)
        /** A view shown between the message and the buttons. */
        fun contentView(view: View?) = apply { look.customView = view }
        /**
         * Each alias sets look.customView, so the last view passed wins.
         */
        fun setContentView(view: View?) = contentView(view)
        fun customView(view: View?) = contentView(view)
        fun setCustomView(view: View?) = contentView(view)
        fun view(view: View?) = contentView(view)
        fun setView(view: View?) = contentView(view)
        fun parentView(view: View?) = contentView(view)
        /**
         * Controls visibility of the close icon only; the icon always gets its dismiss listener.
         */
        fun showCloseIcon(show: Boolean) = apply { look.showCloseIcon = show }
        fun setShowCloseIcon(show: Boolean) = showCloseIcon(show)

        fun build(): CommonDialog {
            // A left button with no right one (no right text and no right action) is the dialog's one button: its text and action go to confirm.
            if (left && positiveText.isNullOrEmpty() && onPositive == null) {
                // also reads the old value before clearing it, so the values move:
                // setLeftText("OK") and setLeftAction(f) alone give positiveText "OK", onPositive
                // f, and a null negative pair.
                positiveText = negativeText.also { negativeText = null }
                onPositive = onNegative.also { onNegative = null }
            }
            // onlyPositive drops the negative text and the default-cancel flag, so tvCancel keeps
            // the layout's visibility; onNegative is still passed but has no visible button to
            // fire it.
            return create(
                title,
                message,
                gravity,
                positiveText,
                onPositive,
                showDefaultConfirm,
                if (look.onlyPositive) null else negativeText,
                onNegative,
                showDefaultCancel && !look.onlyPositive,
                cancelable,
                onDismiss,
                canceledOnTouchOutside,
                onCancelListener,
                dismissAfterClick
            ).also { it.look = look }
        }

        /**
         * Each call builds a new dialog, so showing twice from one Builder gives two dialogs that
         * share one Look.
         */
        fun show(manager: FragmentManager): CommonDialog = build().also { it.show(manager) }

        /**
         * The given tag goes straight to DialogFragment.show, so several dialogs can be told apart
         * by tag.
         */
        fun show(manager: FragmentManager, tag: String?): CommonDialog = build().also { it.show(manager, tag) }
    }

    /** What the builder sets beyond the texts: kept in a field, as the callbacks are. */
    private class Look {
        /**
         * WHITE maps to 0 in applyLook, leaving the layout's confirm styling.
         */
        var themeColor = CommonThemeColor.WHITE.value
        /**
         * 0 means unset for these three resource ids.
         */
        var confirmBackground = 0
        var titleColor = 0
        var topIcon = 0
        /**
         * Used only when topIcon is 0.
         */
        var headerImage: String? = null
        /**
         * Held by the Builder's shared Look, so the view stays referenced after the dialog is
         * gone.
         */
        var customView: View? = null
        /**
         * False hides the close icon; true shows it.
         */
        var showCloseIcon = false
        /**
         * False hides tvTitle after the text setup, even when it holds the message.
         */
        var showTitle = true
        /**
         * Read only in build, not by the dialog.
         */
        var onlyPositive = false
    }
}
