/*
 * Lets the user type another user's ID and send them the store good held in goodInfo, whose
 * preview image is placed according to the good's type. Each edit decides whether the confirm
 * button is enabled. Confirm looks the ID up through the profile view model. On success it opens
 * the routed confirm dialog with the good, the looked-up user and the typed ID, then dismisses
 * itself. For friend-type goods the intimacy set is also checked, but only to show a warning
 * toast. The keyboard is shown on resume and hidden on confirm and when the view is destroyed.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.R as StoreR
import app.viewbinding.GiveToGoodBinding as DialogSendStoreGoodBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as create
import app.toast2.toastIfFailed
import app.toast2.toastResource

class SendStoreGoodDialog : BaseDialogFragment(StoreR.layout.give_to_good) {
    private val binding: DialogSendStoreGoodBinding by viewBinding(DialogSendStoreGoodBinding::bind)
    /**
     * Must be set before the dialog is used. While it is null, both confirm and loadData return
     * without doing anything.
     */
    var goodInfo: StoreGoodsInfo? = null

    /**
     * Blocks repeat taps while a lookup is pending. It is set before the request and cleared by
     * the first result emitted, whatever its kind.
     */
    private var isRequestUserInfo = false

    /**
     * Lazy, so requireActivity is only called on first use, once the dialog is attached.
     */
    private val profileViewModel by lazy { ProfileModule.getProfileViewModel(requireActivity()) }
    private val coupleViewModel by create { CoupleModule.getRingViewModel(this) }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    private class ConfirmTextWatcher(private val dialog: SendStoreGoodDialog) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    override val fgTag: String = "SendStoreGoodDialog"

    override fun initViews() {
        super.initViews()
        // The watcher holds this dialog, so every edit re-evaluates the confirm button.
        binding.etOtherId.addTextChangedListener(ConfirmTextWatcher(this))
        binding.tvConfirm.setOnClickListener { onConfirmClick() }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun onConfirmClick() {
        // Trimmed, so typing " 123 " looks up and forwards "123".
        val otherId = binding.etOtherId.text.toString().trim()
        val goodInfo = goodInfo ?: return
        if (isRequestUserInfo) return
        isRequestUserInfo = true
        KeyboardHelper.hideKeyboard(binding.etOtherId)
        profileViewModel?.getUserInfoByAccount(otherId)?.observe(viewLifecycleOwner) {
            isRequestUserInfo = false
            if (it is Resource.Success) {
                // Friend-type goods: warn when the receiver is not among the intimate friends
                if (goodInfo.intimacyType == CoupleType.Friend.type) {
                    // Runs alongside the flow below. The toast appears when the looked-up uid is
                    // absent from the set, but the confirm dialog still opens either way.
                    coupleViewModel?.getMyIntimacyUidSet()?.observe(viewLifecycleOwner) { couple ->
                        if (!couple.contains(it.data.uid)) {
                            toastResource(R.string.common_input_no_intimacy_id)
                        }
                    }
                }

                // If the router returns null, the arguments and show steps are skipped, yet this
                // dialog is still dismissed when an activity is attached.
                val fragment = Router.createFragment("/send_store_item_confirm_dialog") as BaseDialogFragment?
                fragment?.let { dialog ->
                    dialog.arguments = Bundle().apply {
                        putParcelable("extra_store_good_info", goodInfo)
                        putParcelable("extra_give_to_user_info", it.data)
                        putString("extra_give_to_sid", otherId)
                    }
                }
                // Without an attached activity, neither the show nor the dismiss runs.
                activity?.let { act ->
                    fragment?.show(act.supportFragmentManager)
                    dismiss()
                }
            } else if (it is Resource.Failure) {
                // A failure shows a toast. Any other emitted state only clears the busy flag
                // above.
                it.toastIfFailed()
            }
        }
    }

    private fun updateConfirmBtnStatus() {
        // Enabled as soon as the field holds any character, with no trimming here.
        binding.tvConfirm.isEnabled = binding.etOtherId.text.toString().isNotEmpty()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 303dp width with height wrapping content. The transparent background lets the
        // layout's own background show, and dimAmount 0.7 darkens the screen behind.
        window.setLayout(dp(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun loadData() {
        super.loadData()
        val goodInfo = goodInfo ?: return
        // Only THEME uses the theme-specific image view and every other type uses the general one.
        // The unused view is hidden in both branches.
        val goodType = StoreGoodType.fromType(goodInfo.goodsType)
        if (goodType == StoreGoodType.THEME) {
            binding.ivGiveToGood.visibility = View.GONE
            binding.ivGiveToGoodTheme.visibility = View.VISIBLE
            binding.ivGiveToGoodTheme.setImageUrl(goodInfo.previewUrl)
        } else {
            binding.ivGiveToGood.visibility = View.VISIBLE
            binding.ivGiveToGoodTheme.visibility = View.GONE
            binding.ivGiveToGood.setImageUrl(goodInfo.previewUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the fragment's view exists, so injected fields are ready for
        // view setup.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the background, shows the keyboard on the ID
        // field.
        KeyboardHelper.showKeyboard(binding.etOtherId, 200)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                // Tied to the view lifecycle, so the keyboard is closed whenever the dialog's view
                // is torn down.
                KeyboardHelper.hideKeyboard(binding.etOtherId)
            }
        })
    }
}
