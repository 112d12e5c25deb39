/*
 * Asks the user to confirm applying a custom-ID package with a chosen ID. Router.inject in
 * onCreate fills packageInfo and customId, and both the preview and the confirm button read them.
 * Confirming sends both to the activity-scoped BackpackViewModel, and its observed result is
 * toasted before the dialog closes.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.core.graphics.toColorInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogCustomIdConfirmOperationBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import app.toast2.Toaster

class GiftedCustomIdConfirmOperationDialog : BaseDialogFragment(R.layout.dialog_custom_id_confirm_operation) {
    private val binding by viewBinding(DialogCustomIdConfirmOperationBinding::bind)
    override val fgTag = "CustomIdConfirmOperationDialog"
    /**
     * Scoped to the host activity, so the dialog uses the same BackpackViewModel instance as the
     * activity and its other fragments.
     */
    private val backpackViewModel by activityViewModels<BackpackViewModel> { BackpackViewModelFactory() }

    var packageInfo: UserPackageInfo? = null
    var customId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills packageInfo and customId from the arguments
        Router.inject(this)
    }

    private fun onConfirmClick() {
        // If either argument is missing, the click does nothing.
        val packageInfo = this.packageInfo ?: return
        val customId = this.customId ?: return
        // An ID with a leading zero, such as "0123", is refused here with a toast and is never
        // sent.
        if (customId.startsWith("0")) {
            Toaster.toastResource(com.lanlatix.alrivio.R.string.store_id_start_with_0_tip)
            return
        }

        // Each emitted result is toasted and then the dialog closes. Observing on
        // viewLifecycleOwner drops the observer when the dialog's view is destroyed.
        backpackViewModel.useCustomPackage(packageInfo, customId).observe(viewLifecycleOwner) {
            Toaster.toastResult(it)
            dismiss()
        }
    }

    private fun updateUserInfo(userInfo: UserInfo?) {
        // The preview needs a numeric ID. "88888" shows it, while a string with non-digits or one
        // beyond Int range hides the whole user block.
        val customId = customId?.toIntOrNull()
        if (userInfo == null || customId == null) {
            binding.clUserInfo.hide()
            return
        }
        // A copy with goodIdInfo swapped lets the ID view show the user with the new ID, leaving
        // the profile object returned by getSelfUserInfo unchanged.
        val info = userInfo.copy(
            goodIdInfo = GoodIdInfo(
                goodId = customId,
                uid = userInfo.uid,
                expire = 0,
            )
        )

        binding.clUserInfo.show()
        binding.ivUserAvatar.setImageUrl(userInfo.url)
        binding.tvUserName.text = userInfo.name
        binding.userIdView.setUserInfo(info)
        binding.userIdView.copyIdEnable = false
        binding.userIdView.setNormalTextColor("#777777".toColorInt())
    }

    override fun initViews() {
        super.initViews()
        val userInfo = ProfileModule.instance.getSelfUserInfo()
        updateUserInfo(userInfo)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    /**
     * The dialog has a fixed 303dp width and wrapped height, centered over a 0.7 dim. The
     * transparent window background lets the layout's own shape show.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
