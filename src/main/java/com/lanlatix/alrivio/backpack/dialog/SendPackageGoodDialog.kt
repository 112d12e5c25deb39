/*
 * Lets the user give a backpack item to another account: typing an id enables the confirm button,
 * and confirming looks the account up through the profile view model. On success, Friend-type
 * items also require the found uid to be in the current intimacy uid set. Once that check passes,
 * or for any other item type, a routed confirm dialog receives the item, the found user and the
 * typed id, and this dialog dismisses itself. A flag blocks a second lookup while one is pending,
 * and loadData shows the item image in either a theme-specific or a general image view.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.LifecycleObserver
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import app.toast2.Toaster
import backpack.view.DialogSendPackageGoodBinding
import keyboard.KeyboardHelper
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyFinal
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class SendPackageGoodDialog : BaseDialogFragment(R.layout.dialog_send_package_good) {

    /**
     * Item being given; while it is null, both confirming and loadData return without doing
     * anything.
     */
    var packageInfo: UserPackageInfo? = null

    private val binding by viewBinding(DialogSendPackageGoodBinding::bind)

    private val profileViewModel by lazy {
        ProfileModule.instance.getProfileViewModel(requireActivity())
    }

    private val coupleViewModel by lazyFinal {
        CoupleModule.instance.getRingViewModel(this@SendPackageGoodDialog)
    }

    override val fgTag = "SendPackageGoodDialog"

    /**
     * Set just before a lookup starts and cleared by every emission the lookup's observer
     * receives, so repeated taps while waiting do not start extra lookups.
     */
    private var isRequestUserInfo = false

    override fun initViews() {
        super.initViews()
        binding.etGiveToId.addTextChangedListener(TextWatcherProxy(this))
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun onConfirmClick() {
        // Whitespace-only input enables the confirm button, because updateConfirmBtnStatus counts
        // untrimmed length, but it stops here after trimming.
        val sid = binding.etGiveToId.text.toString().trim()
        if (sid.isEmpty()) {
            return
        }
        val packageInfo = packageInfo ?: return
        if (isRequestUserInfo) return
        isRequestUserInfo = true
        KeyboardHelper.hideKeyboard(binding.etGiveToId)
        // Failure states show a toast via toastIfFailed; any other non-success state only clears
        // the flag.
        profileViewModel?.getUserInfoByAccount(sid)?.observe(viewLifecycleOwner) {
            isRequestUserInfo = false
            when (it) {
                is Resource.Success -> {
                    val userInfo = it.data
                    // Local so it can capture the found user, the trimmed id and the non-null
                    // package info for the confirm dialog's arguments.
                    fun showConfirmDialog() {
                        val confirmDialog = (Router.getFragment("/send_package_item_confirm_dialog") as BaseDialogFragment?)
                            ?.apply {
                                val bundle = Bundle().apply {
                                    putParcelable("extra_package_info", packageInfo)
                                    putParcelable("extra_give_to_user_info", userInfo)
                                    putString("extra_give_to_sid", sid)
                                }
                                arguments = bundle
                            }
                        // The confirm dialog is shown and this dialog dismissed only while an
                        // activity is attached; otherwise this dialog stays open and nothing new
                        // is shown.
                        activity?.supportFragmentManager?.let {
                            confirmDialog?.show(it)
                            dismiss()
                        }
                    }
                    // For Friend-type items, a toast is shown when the found user's uid is not in
                    // the current friend list, and the confirm dialog opens only for friends.
                    if (packageInfo.intimacyType == CoupleType.Friend.type) {
                        coupleViewModel?.getMyIntimacyUidSet()?.observe(viewLifecycleOwner) { friendList ->
                            val canSendIntimacy = friendList.contains(userInfo.uid)
                            if (!canSendIntimacy) {
                                Toaster.show(com.lanlatix.alrivio.R.string.common_input_no_intimacy_id)
                            } else {
                                showConfirmDialog()
                            }
                        }
                    } else {
                        showConfirmDialog()
                    }
                }
                is Resource.Failure -> Toaster.toastIfFailed(it)
                else -> {}
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val packageInfo = packageInfo ?: return
        // Theme goods use their own image view and every other type uses the general one, so
        // exactly one of the two is visible.
        val goodType = StoreGoodType.fromType(packageInfo.goodsType)
        if (goodType == StoreGoodType.THEME) {
            binding.ivGiveToGood.visibility = View.GONE
            binding.ivGiveToGoodTheme.visibility = View.VISIBLE
            binding.ivGiveToGoodTheme.setImageUrl(packageInfo.img)
        } else {
            binding.ivGiveToGood.visibility = View.VISIBLE
            binding.ivGiveToGoodTheme.visibility = View.GONE
            binding.ivGiveToGood.setImageUrl(packageInfo.img)
        }
    }

    internal fun updateConfirmBtnStatus() {
        // Enabled for any non-empty text, spaces included; TextWatcherProxy calls this after each
        // edit.
        binding.btnConfirm.isEnabled = binding.etGiveToId.text.toString().length > 0
    }

    /**
     * beforeTextChanged and onTextChanged are forwarded to a dynamic proxy whose handler does
     * nothing, so only afterTextChanged has an effect: it refreshes the confirm button.
     */
    class TextWatcherProxy(val dialog: SendPackageGoodDialog) : TextWatcher {

        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf<Class<*>>(TextWatcher::class.java),
            NoOpInvocationHandler()
        ) as TextWatcher

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    private class NoOpInvocationHandler : InvocationHandler {
        /**
         * Every TextWatcher method returns void, so the Unit returned here is discarded and each
         * proxied call has no effect.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
            return Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.showKeyboard(binding.etGiveToId, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the view's lifecycle reaches ON_DESTROY, undoing the keyboard
        // opened in onResume.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                KeyboardHelper.hideKeyboard(binding.etGiveToId)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303 dp converted to pixels, with the height set by the content; the
        // transparent background leaves only the layout's own drawing visible, centred over a 70%
        // dim.
        val size = ScreenUtils.dp2px(303f)
        window.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
