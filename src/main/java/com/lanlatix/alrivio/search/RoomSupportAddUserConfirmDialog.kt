/*
 * Asks the user to confirm adding a given user, naming that user, with a never-remind toggle whose
 * state is stored in SearchLocalService.roomSupportAddUserShowConfirm. Confirm and Cancel each run
 * their optional callback and then dismiss. Builder.show reads the same flag first: once it is
 * false, the positive callback runs straight away and no dialog appears. Otherwise the dialog is
 * made through newInstance, which copies the user and callbacks into fields, and shown on the
 * given FragmentManager.
 */
package com.lanlatix.alrivio.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.profile.data.UserInfo
import search.NeverRemindDialogBinding as DialogRoomSupportAddUserConfirmBinding
import com.lanlatix.alrivio.search.datasource.local.SearchLocalService
import app.log.Logger
import app.view.ResourceUtils

class RoomSupportAddUserConfirmDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user_confirm) {

    private val binding by viewBinding(DialogRoomSupportAddUserConfirmBinding::bind)

    var addUserInfo: UserInfo? = null
    var onPositive: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Stores the flag and shows the checkbox as checked when reminders are off, so checked means
     * never remind again.
     */
    private fun setShowConfirm(isShow: Boolean) {
        SearchLocalService.roomSupportAddUserShowConfirm = isShow
        if (isShow) {
            binding.ivNeverRemind.setImageResource(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
        } else {
            binding.ivNeverRemind.setImageResource(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
        }
    }

    override fun initViews() {
        // Icon and label both toggle by reading the stored value, so they stay in step with each
        // other and with Builder.show.
        binding.ivNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.roomSupportAddUserShowConfirm)
        }
        binding.tvNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.roomSupportAddUserShowConfirm)
        }
        // Without a user the name is an empty string in the message rather than null.
        binding.tvMessage.text = ResourceUtils.getString(R.string.room_support_add_user_confirm_title, addUserInfo?.name ?: "")
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is 80% of the screen width, for example 864 px on a 1080 px screen; height follows
        // the content.
        window.setLayout((ScreenUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.gravity = Gravity.CENTER
        // Dims the screen behind the dialog by 70%.
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }

    companion object {

        private const val TAG = "RoomSupportAddUserConfirmDialog"

        @JvmStatic
        fun newInstance(
            addUserInfo: UserInfo,
            onPositive: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): RoomSupportAddUserConfirmDialog {
            return RoomSupportAddUserConfirmDialog().also {
                it.addUserInfo = addUserInfo
                it.onPositive = onPositive
                it.onCancel = onCancel
            }
        }
    }

    /**
     * Collects the user and the positive callback; it has no onCancel setter, so onCancel stays
     * null in dialogs it builds.
     */
    class Builder {
        private var userInfo: UserInfo? = null
        private var onPositive: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        fun withUserInfo(userInfo: UserInfo) = this.also { it.userInfo = userInfo }

        fun withOnPositive(onPositive: () -> Unit) = this.also { it.onPositive = onPositive }

        /**
         * Returns null when no user was given, in which case show displays nothing.
         */
        fun build() = userInfo?.let {
            newInstance(it, onPositive, onCancel)
        }

        fun show(fm: FragmentManager?) {
            // Once the user has opted out, the dialog is skipped and the positive callback runs directly.
            if (!SearchLocalService.roomSupportAddUserShowConfirm) {
                onPositive?.invoke()
                return
            }
            // A null FragmentManager only logs a warning; the positive callback does not run in
            // that case.
            fm?.let { fragmentManager ->
                build()?.show(fragmentManager)
            } ?: Logger.warn(TAG, "fragment manager is null, show dialog failed")
        }
    }
}
