/*
 * Base store screen that turns buy and preview clicks on goods into dialogs, purchases and
 * statistics events. The store view model is scoped to the host activity, so every store fragment
 * in that activity shares one instance, while the list adapter is created on first access. A buy
 * click shows a confirmation, then observes the purchase result on the view lifecycle. It logs
 * success or failure and either shows a success dialog or handles the error, opening the wallet
 * when currency runs short. Subclasses can replace the list with a single empty or network error
 * item.
 */
package com.lanlatix.alrivio.store

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.showBuyConfirm
import com.lanlatix.alrivio.store.util.showPurchaseSuccess
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import lib.app.feature.store.item.StoreListItem
import lib.app.feature.store.item.StoreListStateItem
import lib.app.feature.store.listener.StoreActionListener
import lib.app.feature.store.ui.StoreListDelegate
import lib.app.feature.store.ui.StorePreviewFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import lib.app.frame.common.resource.error.handleError
import lib.app.frame.router.Router

open class BaseStoreFragment(layoutId: Int) : BaseFragment(layoutId), StoreActionListener {

    val storeViewModel: StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    val listAdapter by createLazy {
        MultiTypeListAdapter<StoreListItem>(StoreListDelegate())
    }

    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        showBuyConfirm(storeGoodsInfo, childFragmentManager) {
            storeViewModel.purchase(
                realId = storeGoodsInfo.id,
                price = storeGoodsInfo.goldCoins,
                goodsType = storeGoodsInfo.goodsType
            ).observe(viewLifecycleOwner) {
                // Any resource other than Resource.Success, not only Resource.Failure, takes the
                // failure branch and is logged as FAILED.
                when (it) {
                    is Resource.Success -> {
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn().set(StoreStatEvent.Btn.PURCHASE)
                            result().set(CommonEventValue.Result.SUCCESS)
                        }.send()
                        showPurchaseSuccess(storeGoodsInfo, childFragmentManager)
                    }
                    else -> {
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn().set(StoreStatEvent.Btn.PURCHASE)
                            result().set(CommonEventValue.Result.FAILED)
                        }.send()
                        it.handleError()
                        // Only a Failure whose error is CurrencyNotSufficientError routes to the
                        // wallet, after handleError has run; with no attached activity nothing is
                        // opened.
                        if (it is Resource.Failure && it.error is CurrencyNotSufficientError) {
                            activity?.let { activity -> Router.route(activity, "/wallet").navigate() }
                        }
                    }
                }
            }
        }
    }

    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        // create may return null, in which case the click shows nothing.
        StorePreviewFactory.create(storeGoodsInfo)?.startPreview(childFragmentManager)
    }

    fun showListEmptyView() {
        // Replaces the entire list with one state item rather than adding it to the existing rows.
        listAdapter.submitList(listOf(StoreListStateItem(StoreListErrorEmptyType.ListEmpty)))
    }

    fun showNetErrorView() {
        listAdapter.submitList(listOf(StoreListStateItem(StoreListErrorEmptyType.NetError)))
    }
}
