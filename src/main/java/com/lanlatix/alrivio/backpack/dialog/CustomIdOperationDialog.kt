/*
 * Lets the user either use a custom-ID package item or send it to someone, with the mode picked by
 * decoding opType through PackageItemOpType. initViews shows one of three inputs: the ID field for
 * use, a card for a preselected recipient, or a free-text recipient ID field. It also attaches
 * text watchers that keep the confirm button enabled only while there is input. onConfirmClick
 * then either calls the backpack view model directly or opens a routed follow-up dialog and
 * dismisses itself. The public fields are read when views are built and again on confirm, so they
 * need values before the view exists.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.ext.parseColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogCustomIdOperationBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.backpack.PackageItemOpType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import user.profile.UserProfileService
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class CustomIdOperationDialog : BaseDialogFragment(R.layout.dialog_custom_id_operation) {

    override val fgTag: String = "CustomIdOperationDialog"

    private val binding by viewBinding(DialogCustomIdOperationBinding::bind)

    /**
     * Raw code turned into a PackageItemOpType by fromCode; a null or unknown code leaves the
     * dialog with no mode-specific layout, and confirm does nothing.
     */
    var opType: Int? = null

    var packageInfo: UserPackageInfo? = null

    /**
     * When set, sending goes straight to this user; when null, the user types the recipient's
     * account ID instead.
     */
    var giveToUserInfo: UserInfo? = null

    /**
     * Count handed to the batch send; a null value is sent as 0.
     */
    var giveToCount: Int? = 0

    var roomId: Long? = null

    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }

    /**
     * True while an account lookup started by confirm waits for its first result, so repeated taps
     * do not start more lookups.
     */
    private var isRequestUserInfo = false

    /**
     * Resolved once, on first use, from the hosting activity; requireActivity throws if the
     * fragment is detached at that moment.
     */
    private val profileViewModel: UserProfileService? by lazy {
        ProfileModule.instance.getProfileViewModel(requireActivity())
    }

    private val showGiveToUser: Boolean
        get() {
            return giveToUserInfo != null
        }

    private fun onConfirmClick() {
        // Each missing input below ends the click silently, with no toast.
        val opType = opType ?: return
        val type = PackageItemOpType.fromCode(opType) ?: return
        val packageInfo = packageInfo ?: return
        when (type) {
            PackageItemOpType.Send -> {
                if (showGiveToUser) {
                    val giveToUserInfo = this.giveToUserInfo ?: return
                    // Sends to exactly one receiver, a single-item list holding the preselected
                    // uid; goodId is left null.
                    backpackViewModel.batchSendMyPackage(
                        userId = ProfileModule.instance.getSelfUserId(),
                        packageInfo = packageInfo,
                        count = giveToCount ?: 0,
                        receivers = listOf(giveToUserInfo.uid),
                        goodId = null,
                        roomId = roomId,
                    ).observe(viewLifecycleOwner) {
                        // The dialog closes on the first value the result emits, whatever that
                        // value is.
                        Toaster.toastResult(it)
                        dismiss()
                    }
                } else {
                    // 输入指定 ID
                    val customId = binding.etOtherId.text?.toString()?.trim() ?: ""
                    if (isRequestUserInfo) {
                        return
                    }
                    isRequestUserInfo = true
                    // The typed account is resolved to a user first, so the follow-up dialog can
                    // show who will receive the item.
                    profileViewModel?.getUserInfoByAccount(customId)?.observe(viewLifecycleOwner) {
                        // Cleared on any emitted value, not only on Success or Failure, which lets
                        // the next tap start a new lookup.
                        isRequestUserInfo = false
                        if (it is Resource.Success) {
                            // The routed dialog gets the package, the typed ID, the looked-up user
                            // and a flag marking a typed ID; this dialog closes only when an
                            // activity is present to show it.
                            val fragment = (Router.createFragment(path = "/send_package_item_confirm_dialog") as BaseDialogFragment?)?.apply {
                                arguments = Bundle().apply {
                                    putParcelable("extra_package_info", packageInfo)
                                    putString("extra_give_to_sid", customId)
                                    putParcelable("extra_give_to_user_info", it.value)
                                    putBoolean("extra_custom_id", true)
                                }
                            }
                            activity?.supportFragmentManager?.let { fragmentManager ->
                                fragment?.show(fragmentManager)
                                dismiss()
                            }
                        } else if (it is Resource.Failure) {
                            Toaster.toastIfFailed(it)
                        }
                    }
                }
            }
            PackageItemOpType.Use -> {
                // The keyboard is hidden before any toast or follow-up dialog appears.
                KeyboardHelper.hideKeyboard(binding.etUseId)
                val id = binding.etUseId.text.toString()
                // IDs with a leading zero are refused: "0123" shows a tip and nothing is used,
                // while "1230" passes.
                if (id.startsWith("0")) {
                    Toaster.toastResource(com.lanlatix.alrivio.R.string.store_id_start_with_0_tip)
                    return
                }
                //不能赠送的自定义ID 弹出确认框
                if (packageInfo.enableSend != true) {
                    // A null enableSend counts as not sendable, so such items go to a separate
                    // confirmation dialog carrying the package and the typed ID instead of being
                    // used here.
                    val fragment = (Router.createFragment(path = "/gifted_custom_id_confirm_op_dialog") as BaseDialogFragment?)?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_package_info", packageInfo)
                            putString("extra_custom_id", id)
                        }
                    }
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        fragment?.show(fragmentManager)
                        dismiss()
                    }
                    return
                }
                // Sendable items are used at once with the untrimmed typed ID; the dialog closes
                // on the first emitted result.
                backpackViewModel.useCustomPackage(packageInfo, id).observe(viewLifecycleOwner) {
                    Toaster.toastResult(it)
                    dismiss()
                }
            }
            else -> {}
        }
    }

    // 显示键盘
    private fun showKeyboard() {
        val opType = opType ?: return
        val type = PackageItemOpType.fromCode(opType) ?: return
        when (type) {
            PackageItemOpType.Send -> {
                // Focuses the field that matches the mode, passing 200 through to KeyboardHelper.
                KeyboardHelper.showKeyboard(binding.etOtherId, 200)
            }
            PackageItemOpType.Use -> {
                KeyboardHelper.showKeyboard(binding.etUseId, 200)
            }
            else -> {}
        }

    }

    /**
     * Called on every text change by both watchers and once at setup. In Send mode an empty field
     * with no preselected recipient keeps confirm disabled. In Use mode any non-empty ID enables
     * it. Text is not trimmed here, so a lone space also enables the button.
     */
    internal fun updateConfirmBtnStatus() {
        val opType = opType ?: return
        val type = PackageItemOpType.fromCode(opType) ?: return
        when (type) {
            PackageItemOpType.Send -> {
                binding.btnConfirm.isEnabled = showGiveToUser || binding.etOtherId.text.toString().isNotEmpty()
            }
            PackageItemOpType.Use -> {
                binding.btnConfirm.isEnabled = binding.etUseId.text.toString().isNotEmpty()
            }
            else -> {}
        }
    }

    private fun updateDigitsFormat() {
        val info = packageInfo
        if (info == null) {
            // The format hint starts hidden and appears only when goodIdLengthDesc returns a
            // description, which is formatted into backpack_custom_id_format.
            binding.tvIdFormat.isVisible = false
            return
        } else {
            binding.tvIdFormat.isVisible = false
        }
        //显示数字要求
        val desc = info.goodIdLengthDesc()
        if (desc != null) {
            binding.tvIdFormat.isVisible = true
            binding.tvIdFormat.text = ResourceUtils.getString(R.string.backpack_custom_id_format, desc)
        }
    }

    private fun updateGiveToUserInfo(info: UserInfo?) {
        if (info == null) return
        // Fills the recipient card with avatar, name and formatted short ID; a null user leaves
        // the card untouched.
        binding.ivGiveToAvatar.setImageUrl(info.url)
        binding.tvGiveToName.text = info.name
        binding.tvGiveToShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.shortId)
    }

    override fun initViews() {
        super.initViews()
        // Returning here skips the format hint and all listener wiring, so neither button
        // responds.
        val opType = opType ?: return
        updateDigitsFormat()
        // With an unknown code the format hint is still updated, but no listeners are attached.
        val type = PackageItemOpType.fromCode(opType) ?: return
        when (type) {
            PackageItemOpType.Send -> {
                binding.etUseId.isVisible = false
                // A preselected recipient replaces the free-text ID field with the recipient card.
                if (showGiveToUser) {
                    binding.clGiveToUser.show()
                    updateGiveToUserInfo(giveToUserInfo)
                    binding.etOtherId.hide()
                } else {
                    binding.clGiveToUser.hide()
                    binding.etOtherId.show()
                }
            }
            PackageItemOpType.Use -> {
                binding.etUseId.isVisible = true
                binding.etOtherId.isVisible = false
                binding.clGiveToUser.hide()
                // Unsendable items get a distinct background, hint text and hint color on the use
                // field.
                if (packageInfo?.enableSend != true) {
                    binding.etUseId.setBackgroundResource(R.drawable.backpack_enter_gifted_id_bg)
                    binding.etUseId.setHint(R.string.backpack_enter_gifted_id_to_custom)
                    binding.etUseId.setHintTextColor(parseColor("#C9A45D"))
                }
            }
            else -> {
            }
        }
        // Both watchers are attached in every mode, though only the visible field normally
        // receives typing.
        binding.etUseId.addTextChangedListener(UseIdTextWatcher(this))
        binding.etOtherId.addTextChangedListener(SendIdTextWatcher(this))
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        // Sets the initial button state before any typing happens.
        updateConfirmBtnStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard reopens each time the dialog resumes, for example after returning from the
        // background.
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle: on ON_DESTROY the keyboard is hidden through etOtherId,
        // whichever mode is showing.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardHelper.hideKeyboard(binding.etOtherId)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 303 dp wide with content-driven height; the transparent drawable replaces the default
        // window background.
        window.setLayout(ScreenUtils.dpToPx(303F), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Centered, with the content behind dimmed to 0.7.
        params.dimAmount = 0.7f
        window.attributes = params
    }

    /**
     * Only afterTextChanged does real work. The other two callbacks go to a dynamic proxy whose
     * handler ignores every call. As a nested, non-inner class, it reaches the dialog only through
     * the passed reference.
     */
    class UseIdTextWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher {

        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            UseIdNoOpHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }

        /**
         * Returns nothing for any method, which fits TextWatcher's methods since none of them
         * returns a value.
         */
        object UseIdNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
    }

    /**
     * Same pattern as UseIdTextWatcher, applied to the recipient ID field so it refreshes the
     * confirm button after each edit.
     */
    class SendIdTextWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher {

        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            SendIdNoOpHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }

        object SendIdNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
    }
}
