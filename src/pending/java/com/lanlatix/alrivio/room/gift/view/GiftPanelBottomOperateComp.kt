/*
 * Drives the gift panel's bottom bar: it keeps the chosen gift quantity, shows the wallet's coin
 * balance and toggles a recharge-package entrance. onCreate wires the click listeners, then
 * subscribes to both view models, then asks the wallet to load its balance, so the balance
 * observer is attached before the load is requested. Tapping the count label or its arrow records
 * a click stat and opens a popup list of preset quantities. Choosing one updates selectCount and
 * the label.
 */
package com.lanlatix.alrivio.room.gift.view

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.stat.GiftBoardOperaStatEvent
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.shared.frame.router.FragmentRouter
import app.shared.party.operation.RechargePackageService
import app.shared.party.operation.rechargepackage.viewmodel.RechargePackageViewModel
import app.shared.party.room.databinding.GiftPanelBottomOperateBinding
import app.shared.party.wallet.WalletService
import app.shared.party.wallet.viewmodel.WalletViewModel
import e.l.a.k.d.c_2

internal class GiftPanelBottomOperateComp(lifecycleOwner: LifecycleOwner,
                                          val binding: GiftPanelBottomOperateBinding) :  ViewComponent(lifecycleOwner) {

    /**
     * Starts at 1 and changes only through setSelectCount, which also rewrites the label; outside
     * code can read it but not set it.
     */
    var selectCount: Int = 1
        private set

    /**
     * Preset quantities in the order the popup lists them; the clicked item's position indexes
     * this list, so position 0 yields 777.
     */
    private val countOptions: List<Int> = listOf(
        777,
        77,
        17,
        7,
        1
    )

    val walletViewModel: WalletViewModel? by createLazy {
        WalletService.getWalletViewModel(viewModelStoreOwner)
    }

    val rechargePackageViewModel: RechargePackageViewModel? by createLazy {
        // activity!! throws if the component has no activity when this is first read, which
        // happens in observeViewModels during onCreate.
        RechargePackageService.getRechargePackageViewModel(activity!!)
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModels()
        refreshWalletBalance()
    }

    fun refreshWalletBalance() {
        walletViewModel?.loadBalance()
    }

    fun reloadWalletBalance() {
        walletViewModel?.loadBalance()
    }

    private fun bindClickListeners() {
        // Pushes the starting count of 1 onto the label before any selection is made.
        setSelectCount(selectCount)

        binding.selectCount.setOnClickListener {
            showCountPopup()
        }

        binding.goldArrow.setOnClickListener {
            showCountPopup()
        }
        binding.rechargePackageEntrance.setOnClickListener {
            val fragment = FragmentRouter.getFragment("operation/recharge_package") as BaseDialogFragment?
            fragment?.let {
                val bundle = Bundle().apply {
                    putInt("extra_source", 2)
                }
                it.arguments = bundle
                it.show(fragmentManager)
            }
        }
    }

    private fun observeViewModels() {
        walletViewModel?.balanceLiveData()?.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // Only a Success result updates the label; any other resource state keeps the
                // previously shown balance.
                binding.goldCount.text = resource.data.toInt().toString()
            }
        }
        rechargePackageViewModel?.getEntranceMap()?.get(EntranceType.GIFT_PANEL)?.observe(viewLifecycleOwner) {
            // A null entrance hides the icon; a non-null one shows it and loads its iconUrl.
            if (it == null) {
                binding.rechargePackageEntrance.visibility = View.GONE
            } else {
                binding.rechargePackageEntrance.visibility = View.VISIBLE
                binding.rechargePackageEntrance.setImageUrl(it.iconUrl)
            }
        }
    }

    private fun showCountPopup() {
        GiftBoardOperaStatEvent.trackClick(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
        // The click stat is already recorded even when the context is gone and no popup opens.
        val ctx = context ?: return
        // Marks the arrow selected; only the callback passed to i below clears it again.
        binding.goldArrow.isSelected = true
        // Declared before the assignment so the item listener can refer to the popup being built.
        var popup: c_2? = null
        popup = e.l.a.k.d.d_2.a(
            ctx,
            e.l.a.j.d_2.a(ctx, 78),
            e.l.a.j.d_2.a(ctx, 180),
            ArrayAdapter(ctx, R.layout.item_popup_list, countOptions),
            AdapterView.OnItemClickListener { _, _, position, _ ->
                setSelectCount(countOptions[position])
                popup?.e()
            }
        )
            .G(3)
            .T(1)
            .Z(true)
            .R(binding.sendLayout.height)
            .m(QMUISkinManager.h(ctx))
            .i {
                binding.goldArrow.isSelected = false
            }
            .f0(binding.selectCount)
    }

    private fun setSelectCount(count: Int) {
        selectCount = count
        binding.selectCount.text = count.toString()
    }
}
