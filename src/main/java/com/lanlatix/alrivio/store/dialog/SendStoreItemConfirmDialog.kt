/*
 * Shows a confirmation dialog for gifting a store item to a recipient, then sends the gift. In
 * onCreate, Router fills goodInfo, toSid and userInfo from the fragment arguments. loadData then
 * resolves the recipient, either straight from userInfo or by looking up toSid through the profile
 * view model, and fills in the recipient views. Only after that is toUserId set. Confirming calls
 * giftGood on the activity-scoped store view model with the item id and toUserId, shows a toast
 * for the result, and closes the dialog.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as IR
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.R
import app.viewbinding.GiveToIdBinding as DialogSendStoreItemConfirmBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import app.view.ResourceUtils

class SendStoreItemConfirmDialog : BaseDialogFragment(R.layout.give_to_id) {
    /**
     * The item being gifted. onConfirmClick returns without doing anything while this is null.
     */
    var goodInfo: StoreGoodsInfo? = null

    var toSid: String? = null

    var userInfo: UserInfo? = null

    /**
     * Set only by loadData, from userInfo or from a successful sid lookup. Until it is set,
     * confirm clicks do nothing.
     */
    private var toUserId: Long? = null

    override val fgTag: String = "SendStoreItemConfirmDialog"


    private val binding: DialogSendStoreItemConfirmBinding by ViewBindingDelegates.viewBinding(this, DialogSendStoreItemConfirmBinding::bind)
    /**
     * Resolved lazily because it needs the activity. Every use goes through a safe call, so a null
     * view model means the sid lookup is skipped.
     */
    private val profileViewModel by lazy { ProfileModule.instance.getProfileViewModel(requireActivity()) }
    /**
     * Scoped to the activity, so this store view model instance is shared with other fragments of
     * the same activity.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // A passed-in userInfo takes precedence; when it is set, toSid is ignored and no lookup is
        // made.
        if (userInfo != null) {
            val userInfo = userInfo ?: return
            toUserId = userInfo.uid
            updateGiveToUserInfo(userInfo)
            return
        }
        if (toSid != null) {
            val sid = toSid ?: return
            // Without a passed-in user, look the recipient up by sid before confirming is allowed
            profileViewModel?.getUserInfoByAccount(sid)?.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    updateGiveToUserInfo(result.data)
                    toUserId = result.data.uid
                    // The confirm button is enabled here only after a successful lookup. The
                    // userInfo path never changes its enabled state.
                    binding.tvConfirm.isEnabled = true
                }
            }
        }
    }

    private fun onConfirmClick() {
        val goodInfo = goodInfo ?: return
        val toUserId = toUserId ?: return
        // A Success response toasts a string and a Failure response goes to toastIfFailed. The
        // dialog is dismissed after each emission, whatever its type.
        storeViewModel.giftGood(goodInfo.id, toUserId).observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    Toaster.toastResource(R.string.store_send_success)
                }
                is Resource.Failure -> Toaster.toastIfFailed(response)
                else -> {

                }
            }
            dismiss()
        }

    }

    private fun updateGiveToUserInfo(info: UserInfo) {
        binding.ivGiveToAvatar.setImageUrl(info.url)
        binding.tvGiveToName.text = info.name
        // The short-id string is formatted with goodIdOrSid.
        binding.tvGiveToId.text = ResourceUtils.getString(IR.string.common_short_id, info.goodIdOrSid)
        binding.clGiveToId.setBackgroundResource(IR.drawable.common_f5f7fa_radius_16_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies arguments into the public fields before loadData reads them.
        Router.instance.bind(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog is 303dp wide and its height wraps the content. It is centred with a
        // transparent background and a 0.7 dim behind it.
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val p = window.attributes
        p.gravity = Gravity.CENTER
        p.dimAmount = 0.7f
        window.attributes = p
    }
}
