/*
 * Lets the user type a numeric ID, checks whether it can be bought, and shows the result in one
 * shared status area. Listeners are bound in onCreate; confirm hides the keyboard and hands the
 * text to searchCustomizeId. That method validates the input, asks the shared StoreViewModel for
 * the ID's info and observes the reply. Success fills the purchase card, while the two known
 * failure types swap in a status message. The nested watcher caps input at 8 characters and runs
 * independently of the search.
 */
package com.lanlatix.alrivio.store.id.comp

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import keyboard.KeyboardHelper
import com.lanlatix.alrivio.commonui.ext.setHintSize
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.store.data.GoodAlreadySold
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.GoodInvalid
import com.lanlatix.alrivio.store.R
import app.viewbinding.LayoutIdCustomizeBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class IdCustomizeComp(lifecycleOwner: LifecycleOwner, val binding: LayoutIdCustomizeBinding) : ViewComponent(lifecycleOwner) {

    /**
     * The view model lives in the host fragment's store if there is one, otherwise in the
     * activity's, so other components on the same host share it; with neither, the !! throws.
     */
    private val storeViewModel by createViewModelLazy(StoreViewModel::class, { (getFragment() ?: getActivity()!!).viewModelStore }, { StoreViewModelFactory() })

    override fun onCreate() {
        super.onCreate()
        bindListeners()
    }

    private fun bindListeners() {
        binding.idEdit.addTextChangedListener(IdLengthWatcher(this))
        binding.confirmButton.setOnClickListener {
            val searchText = binding.idEdit.text.toString()
            // An empty field does nothing: no keyboard change and no request.
            if (searchText.isEmpty()) {
                return@setOnClickListener
            }
            // 0.隐藏键盘
            KeyboardHelper.hideKeyboard(binding.idEdit)
            // 1.搜索自订ID
            searchCustomizeId(searchText)
        }
        binding.idEdit.setHintSize(ScreenUtils.dp2px(16f))
    }

    private fun searchCustomizeId(id: String) {
        // Checked on the raw text before parsing, because "0123" would otherwise parse to 123 and
        // look valid.
        if (id.startsWith("0")) {
            Toaster.toastResource(com.lanlatix.alrivio.R.string.store_id_start_with_0_tip)
            return
        }
        // toLongOrNull yields null for non-digits or values beyond the Long range, so both end
        // with the invalid-ID toast.
        val gid = id.toLongOrNull() ?: run {
            Toaster.toastResource(R.string.store_id_invalid)
            return
        }
        storeViewModel.getGoodIdInfo(gid).observe(getLifecycleOwner()) {
            when (it) {
                is Resource.Success -> {
                    // 可以定制
                    showCustomizable(it.data)
                }

                is Resource.Failure -> {
                    // Any other error type falls through and leaves the status area and card as
                    // they were.
                    when (it.error) {
                        // ID已被定制
                        is GoodAlreadySold -> {
                            showAlreadyCustomized()
                        }
                        // 无法售卖
                        is GoodInvalid -> {
                            showCannotSell()
                        }
                        // 其它
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun showAlreadyCustomized() {
        binding.statusLayout.visibility = View.VISIBLE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_has_been_customize)
        binding.customizeInfo.root.visibility = View.GONE
    }

    private fun showCannotSell() {
        binding.statusLayout.visibility = View.VISIBLE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_can_not_sell)
        binding.customizeInfo.root.visibility = View.GONE
    }

    private fun showCustomizable(info: GoodIdInfo) {
        binding.statusLayout.visibility = View.GONE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_can_customize)
        binding.customizeInfo.root.visibility = View.VISIBLE
        binding.customizeInfo.goodId.text = info.goodId.toString()
        // Uses the first price whose discount is 100; if none matches, the coin and duration
        // fields keep whatever text they held before.
        info.prices.find { price ->  price.discount == 100 }?.let {
            binding.customizeInfo.goldCoins.text = it.price.toString()
            binding.customizeInfo.duration.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_month_num, TimeUtils.durationToMonths(it.duration))
        }
        binding.customizeInfo.btn.text = ResourceUtils.getString(R.string.store_buy)
        binding.customizeInfo.btn.setOnClickListener {
            (Router.createFragment("/buy_id") as BottomDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_good_id_info", info)
                    // True when the current user's profile already carries an ID record, and false
                    // when the profile itself is missing.
                    putBoolean("extra_has_customized_id_info", ProfileModule.instance.getSelfUserInfo()?.goodIdInfo != null)
                }
                it.show(getFragmentManager())
            }
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    class IdLengthWatcher(private val comp: IdCustomizeComp) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        // Pasting "123456789" leaves "12345678". setText fires this callback again, but by then
        // the length is 8, so it stops.
        override fun afterTextChanged(s: Editable) {
            if (s.length > 8) {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_id_limit, 8))
                comp.binding.idEdit.setText(s.subSequence(0, 8))
                // Puts the cursor at the end after the trim, since setText would otherwise reset
                // the selection.
                Selection.setSelection(comp.binding.idEdit.text, 8)
            }
        }
    }

    companion object
}
