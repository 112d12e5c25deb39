/*
 * Runs one of two paid operations on the user's custom gift, picked by type. Postpone shows the
 * config's renewal options as a horizontal list with one row selected. Modify shows the price of
 * one more edit. The pay button calls pay, which sends the request through the activity-scoped
 * GiftViewModel and toasts each result. Only a success dismisses the dialog, after refreshing the
 * custom gift config (Postpone) or opening the editor (Modify). moneyItems holds the selection
 * state, shared by the adapter, onMoneyInfoSelect and pay.
 */
package com.lanlatix.alrivio.gift.dialog

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.MoneyInfoViewBinder
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.CustomGiftRenewData
import com.lanlatix.alrivio.module.gift.data.CustomizeGiftOpType
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.gift.GiftCustomizeMoneyItemData
import app.toast2.toastResult
import gift.binding.PostponePayDialogBinding

/**
 * The paid operations on the user's custom gift ("/gift/custom_gift_op"): [CustomizeGiftOpType.Postpone] extends
 * it by one of the config's renewal options (time -> coins); [CustomizeGiftOpType.Modify] buys one more edit at
 * the config's modifyPrice and opens the editor.
 */
class CustomizeGiftOperationDialog : BaseDialogFragment(R.layout.postpone_pay_dialog), MoneyInfoViewBinder.OnMoneyInfoSelectListener {

    var type: Int? = null
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null

    private val binding: PostponePayDialogBinding by viewBinding(PostponePayDialogBinding::bind)

    private val giftViewModel: GiftViewModel by activityViewModels { GiftViewModelFactory() }

    private val moneyItems = mutableListOf<GiftCustomizeMoneyItemData>()
    private val moneyAdapter = MultiTypeAdapter().apply {
        register(GiftCustomizeMoneyItemData::class.java, MoneyInfoViewBinder(this@CustomizeGiftOperationDialog))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Injection runs before super.onCreate, so it comes ahead of the base class's own creation
        // steps.
        Router.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // A null type is looked up as 0; findByType may then return null, which hides both
        // layouts, still builds the renewal list below, and makes pay just dismiss.
        val opType = CustomizeGiftOpType.findByType(type ?: 0)
        binding.postponeLayout.isVisible = opType == CustomizeGiftOpType.Postpone
        binding.modifyLayout.isVisible = opType == CustomizeGiftOpType.Modify
        if (opType == CustomizeGiftOpType.Modify) {
            // With no config or no price, the label reads 0.
            binding.modifyCoinText.text = (customGiftConfig?.modifyPrice ?: 0).toString()
        } else {
            // Renewal options by duration, the first one chosen.
            customGiftConfig?.renewalConfig.orEmpty().entries.sortedBy { it.key }.forEachIndexed { index, (time, coin) ->
                moneyItems.add(GiftCustomizeMoneyItemData(CustomGiftRenewData(time, coin), index == 0))
            }
            binding.moneyRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter shares this very list. For example, renewalConfig {30 to 300, 7 to 100}
            // yields rows 7 (selected) then 30.
            moneyAdapter.items = moneyItems
            binding.moneyRecycler.adapter = moneyAdapter
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.payBtn.setOnClickListener { pay(opType) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMoneyInfoSelect(renewData: CustomGiftRenewData) {
        // Every row is rewritten, so at most the rows equal to renewData stay selected, which
        // keeps a single choice for pay.
        moneyItems.forEach { it.isSelected = it.renewInfo == renewData }
        // A full refresh, since any row's selected flag may have changed.
        moneyAdapter.notifyDataSetChanged()
    }

    private fun pay(opType: CustomizeGiftOpType?) {
        // Without gift info the button does nothing and the dialog stays open.
        val gift = customGiftInfo ?: return
        when (opType) {
            CustomizeGiftOpType.Postpone -> {
                // No selected row, as with an empty renewal config, means no request is sent.
                val renew = moneyItems.firstOrNull { it.isSelected }?.renewInfo ?: return
                // The observer is bound to the view's lifecycle, so results arriving after the
                // view is gone are not handled. A failure is toasted and keeps the dialog open for
                // another try.
                giftViewModel.renewalCustomGift(renew.time, gift.id).observe(viewLifecycleOwner) {
                    toastResult(it)
                    if (it is Resource.Success) {
                        giftViewModel.refreshGifts()
                        dismiss()
                    }
                }
            }
            CustomizeGiftOpType.Modify -> {
                giftViewModel.buyUpdateCustomGiftNum(gift.id).observe(viewLifecycleOwner) {
                    toastResult(it)
                    if (it is Resource.Success) {
                        // With no activity the editor is not opened, but the dialog still closes.
                        activity?.let { activity ->
                            Router.build(activity, "/gift/custom_gift").putExtra("extra_custom_gift_info", gift).start()
                        }
                        dismiss()
                    }
                }
            }
            null -> dismiss()
        }
    }
}
