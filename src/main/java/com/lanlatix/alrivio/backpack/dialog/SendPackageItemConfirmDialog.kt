/*
 * Shows a centred dialog that confirms giving one backpack item to another user, and sends it when
 * confirmed. Router.inject in onCreate fills toSid, packageInfo, userInfo and customId from the
 * fragment arguments. loadData resolves the receiver, either from the passed UserInfo or by
 * looking up toSid, then stores its uid in toUserId and fills the receiver card. onConfirmClick
 * needs both packageInfo and toUserId, picks the custom-ID send or the batch package send by
 * customId, shows a toast with the result and dismisses on success.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogSendPackageItemConfirmBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class SendPackageItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_package_item_confirm) {

    private val binding by viewBinding(DialogSendPackageItemConfirmBinding::bind)
    override val fgTag: String = "SendPackageItemConfirmDialog"
    private val profileViewModel by lazy { ProfileModule.instance.getProfileViewModel(requireActivity()) }
    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }

    /**
     * Read once when the dialog is constructed; it is both the sender id for batchSendMyPackage
     * and the id checked to stop a gift being sent to oneself.
     */
    private val selfUid = ProfileModule.instance.getSelfUserId()

    var toSid: String? = null

    var packageInfo: UserPackageInfo? = null

    var userInfo: UserInfo? = null

    var customId: Boolean? = null
    
    /**
     * Stays null until loadData resolves a receiver, and onConfirmClick returns early while it is
     * null, so a tap before resolution does nothing.
     */
    private var toUserId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the view exists, because loadData and the click handler read the
        // injected fields.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        val userInfo = userInfo
        if (userInfo == null) {
            // With neither a UserInfo nor a sid there is no receiver, so toUserId stays null and
            // confirming stays a no-op.
            val sid = toSid ?: return
            // Only a Success emission updates the card, sets toUserId and enables the confirm
            // button; other emissions are ignored.
            profileViewModel?.getUserInfoByAccount(sid)?.observe(viewLifecycleOwner) { res ->
                if (res is Resource.Success) {
                    updateGiveToUserInfo(res.data)
                    toUserId = res.data.uid
                    binding.btnConfirm.isEnabled = true
                }
            }
        } else {
            // A passed-in UserInfo is used directly, with no lookup.
            toUserId = userInfo.uid
            updateGiveToUserInfo(userInfo)
        }
    }

    private fun updateGiveToUserInfo(giveToUserInfo: UserInfo) {
        binding.ivGiveToAvatar.setImageUrl(giveToUserInfo.url)
        binding.tvGiveToName.text = giveToUserInfo.name

        // The custom-ID case fills the description from goodIdLengthDesc when that is non-null and
        // uses the custom-ID card background; otherwise the custom-ID layout is hidden and the
        // common background is used. The short id is shown in both cases.
        if (customId == true) {
            packageInfo?.goodIdLengthDesc()?.let {
                binding.tvGiveDesc.text = ResourceUtils.getString(R.string.backpack_custom_id_giving, it)
            }
            binding.tvGiveToShortId.visibility = View.VISIBLE
            binding.tvGiveToShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, giveToUserInfo.shortId)
            binding.clGiveToUser.setBackgroundResource(R.drawable.backpack_custom_id_user_bg)
        } else {
            binding.customIdLayout.visibility = View.GONE
            binding.tvGiveToShortId.visibility = View.VISIBLE
            binding.tvGiveToShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, giveToUserInfo.shortId)
            binding.clGiveToUser.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 303dp width with content height; the transparent window background leaves only the
        // layout's own drawing visible, and the 0.7 dim darkens what is behind it.
        window.setLayout(ScreenUtils.dp2px(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    private fun onConfirmClick() {
        // Returns silently when the item or the receiver is missing.
        val data = packageInfo ?: return
        val uid = toUserId ?: return
        if (customId == true) {
            backpackViewModel.sendPackageCustom(data, uid).observe(viewLifecycleOwner) { res ->
                if (res is Resource.Success) {
                    Toaster.toastResource(R.string.backpack_send_id_success)
                    dismiss()
                } else {
                    // On failure the toast reports the error and the dialog stays open.
                    Toaster.toastIfFailed(res)
                }
            }
        } else {
            // This self-gift check applies only to the non-custom path; custom-ID sends skip it.
            if (data.type == PackageItemType.GIFT.type && uid == selfUid) {
                Toaster.toastError(GiftSendOnlySelfError())
                return
            }
            // Always sends exactly one unit to a single receiver.
            backpackViewModel.batchSendMyPackage(
                userId = selfUid,
                packageInfo = data,
                count = 1,
                receivers = listOf(uid),
            ).observe(viewLifecycleOwner) { res ->
                if (res is Resource.Success) {
                    Toaster.toastResource(R.string.backpack_send_success)
                    dismiss()
                } else {
                    Toaster.toastIfFailed(res)
                }
            }
        }
    }
}
