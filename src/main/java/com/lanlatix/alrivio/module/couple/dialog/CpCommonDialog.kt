/*
 * Shows a confirm-style dialog for the couple pages whose whole content comes from a Builder. The
 * Builder gathers the values, build() hands that same Builder object to a new dialog as its
 * options, and show() builds the dialog and shows it on the given FragmentManager. When the
 * fragment starts, onCreate applies the cancelable flag and initViews copies the options into the
 * layout's views. The window is then sized to a fixed share of the screen width.
 */
package com.lanlatix.alrivio.module.couple.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.ScreenUtils

/**
 * The couple pages' dialog: a title, a text, optionally the couple (avatar and name of each user),
 * a confirm button and, when it has a text, a cancel button; a close mark when asked for. Each button
 * runs its callback, then closes the dialog. What the builder sets lives in fields (as CommonDialog's
 * callbacks do): a dialog recreated from saved state shows the layout's defaults.
 */
class CpCommonDialog : BaseDialogFragment(R.layout.couple_common_dialog) {
    /**
     * Starts as an all-default Builder. build() replaces it with the caller's Builder itself, not
     * a copy, so changing that Builder after build() but before the views are made also changes
     * this dialog.
     */
    private var options = Builder()

    /**
     * Follows the same flag as isCancelable in onCreate, so one builder setting controls both
     * touching outside and the back key.
     */
    override val canceledOnTouchOutside: Boolean
        get() = options.cancelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the default false, back presses do not dismiss the dialog; the buttons and the
        // close mark still close it.
        isCancelable = options.cancelable
    }

    override fun initViews() {
        val root = requireView()
        root.findViewById<TextView>(R.id.cp_dialog_title).text = options.title
        root.findViewById<TextView>(R.id.cp_dialog_content).text = options.content
        val users = root.findViewById<LinearLayout>(R.id.cp_dialog_users)
        // An empty list hides the row, including a list that build() emptied because
        // setShowUsers(false) was called.
        users.visibility = if (options.users.isEmpty()) View.GONE else View.VISIBLE
        // Adds one column per user, in list order: for two users, the first user's avatar and name
        // come first, then the second's.
        options.users.forEach { users.addView(userView(it)) }
        root.findViewById<TextView>(R.id.cp_dialog_confirm).apply {
            // A null confirmText keeps the layout's own text, and a confirmBackground of 0 keeps
            // the layout's own background.
            options.confirmText?.let { text = it }
            if (options.confirmBackground != 0) setBackgroundResource(options.confirmBackground)
            // The callback runs first. dismissAllowingStateLoss still closes the dialog when the
            // host has already saved its state.
            setOnClickListener { options.onConfirm?.invoke(); dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.cp_dialog_cancel).apply {
            // Null and empty text both hide the button, so a cancel callback given without a
            // cancel text is never reached.
            visibility = if (options.cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = options.cancelText
            setOnClickListener { options.onCancel?.invoke(); dismissAllowingStateLoss() }
        }
        root.findViewById<ImageView>(R.id.cp_dialog_close).apply {
            visibility = if (options.showCloseBtn) View.VISIBLE else View.GONE
            // Only dismisses the dialog: neither onConfirm nor onCancel runs.
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun userView(user: CPUserInfo): View {
        val context = requireContext()
        // Avatars are 56dp, with side padding of a quarter of that (14dp) on each side, so a user
        // column is about 84dp wide unless the name is wider.
        val size = ScreenUtils.dpToPx(56f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(size / 4, 0, size / 4, 0)
            addView(NetworkImageView(context).apply {
                setIsAsCircle(true)
                setImageUrl(user.avatarUrl)
            }, LinearLayout.LayoutParams(size, size))
            addView(TextView(context).apply {
                text = user.name
                setTextColor(Color.WHITE)
                maxLines = 1
            })
        }
    }

    override fun resetWindowAttributes(window: android.view.Window) {
        super.resetWindowAttributes(window)
        // Width is 80% of the screen, truncated; for example, 864 px on a 1080 px screen. Height
        // wraps the content.
        window.setLayout((ScreenUtils.getScreenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** The options under the names the couple pages give them. */
    class Builder {
        /**
         * A null title or content empties its view, while a null confirmText or a 0
         * confirmBackground keeps the layout's own value.
         */
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var confirmText: CharSequence? = null
        internal var cancelText: CharSequence? = null
        @DrawableRes internal var confirmBackground: Int = 0
        internal var onConfirm: (() -> Unit)? = null
        internal var onCancel: (() -> Unit)? = null
        internal var cancelable: Boolean = false
        internal var showCloseBtn: Boolean = false
        internal var showUsers: Boolean = true
        internal var users: List<CPUserInfo> = emptyList()

        /**
         * Several names set the same field, such as title and setTitle or the four
         * confirm-callback setters. Each returns this Builder, so calls can be chained.
         */
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun title(title: CharSequence?) = setTitle(title)
        fun setContent(content: CharSequence?) = apply { this.content = content }
        fun content(content: CharSequence?) = setContent(content)
        fun setConfirmText(text: CharSequence?) = apply { confirmText = text }
        fun confirmText(text: CharSequence?) = setConfirmText(text)
        fun setButtonText(text: CharSequence?) = setConfirmText(text)
        fun confirmBackground(@DrawableRes background: Int) = apply { confirmBackground = background }
        fun setCancelText(text: CharSequence?) = apply { cancelText = text }
        fun setOnConfirmClick(listener: () -> Unit) = apply { onConfirm = listener }
        fun onConfirm(listener: () -> Unit) = setOnConfirmClick(listener)
        fun setOnConfirmListener(listener: () -> Unit) = setOnConfirmClick(listener)
        fun setOnButtonClick(listener: () -> Unit) = setOnConfirmClick(listener)
        fun setOnCancelClick(listener: () -> Unit) = apply { onCancel = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun setShowCloseBtn(show: Boolean) = apply { showCloseBtn = show }
        /** Whether the users given by [setUsers] are shown (they are by default). */
        fun setShowUsers(show: Boolean) = apply { showUsers = show }
        fun setUsers(users: List<CPUserInfo>) = apply { this.users = users }
        fun setUserList(users: List<CPUserInfo>) = setUsers(users)

        /**
         * With showUsers false, users is cleared on the Builder itself. A later build() from the
         * same Builder then has no users even after setShowUsers(true), unless setUsers is called
         * again.
         */
        fun build(): CpCommonDialog = CpCommonDialog().also { dialog ->
            dialog.options = this.also { if (!showUsers) users = emptyList() }
        }

        /**
         * Returns the shown dialog so the caller can keep it and dismiss it later.
         */
        fun show(manager: FragmentManager): CpCommonDialog = build().also { it.show(manager) }
    }
}
