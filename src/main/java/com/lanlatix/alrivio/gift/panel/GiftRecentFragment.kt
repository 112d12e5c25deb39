/*
 * Shows the user's recently used gifts in a four-column grid and ties them to the activity-scoped
 * GiftViewModel. On each resume it reads stored recent ids, resolves them through the gift
 * manager, keeps only panel-visible gifts, writes the filtered ids back and sorts by the saved tab
 * sort type. Selection flows both ways: taps go out through selectGift and markGift, and
 * selections observed from the view model are applied back by rebuilding the list. Send results
 * drive the combo badge on stateful items, while GiftSendSession is begun on the first combo,
 * advanced by onCombo and reset on pause or hide.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.gift.BaseGiftItemData
import app.gift.GiftInfoItemData
import app.gift.GiftListItemData
import app.gift.GiftListLimitTimeData
import app.gift.GiftListRechargeData
import app.gift.GiftStatefulItemData
import app.toast2.Toaster
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.GiftItemViewBinder
import com.lanlatix.alrivio.gift.adapter.GiftLimitTimeItemViewBinder
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.databinding.FragmentGiftRecentBinding
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import diff.ListItemFactory
import gift.listener.GiftSelectListener
import gift.send.GiftSendSession
import kotlinx.coroutines.launch
import java.util.LinkedList

class GiftRecentFragment : BaseGiftPageFragment(R.layout.fragment_gift_recent), GiftSelectListener, ComboListener {
    companion object {
        fun newInstance(): GiftRecentFragment = GiftRecentFragment()
    }

    private val pageType = GiftPageType.RECENT

    private val binding by viewBinding(FragmentGiftRecentBinding::bind)
    /**
     * Scoped to the host activity, so this fragment shares send results, selection and lottery
     * notifications with anything else using the same owner.
     */
    private val giftViewModel by viewModels<GiftViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { GiftViewModelFactory() })

    private val adapter by fastLazy { MultiTypeListAdapter(ListItemFactory()) }
    private val comboCreator by fastLazy { GiftSendSession() }

    /**
     * Holds gifts in the order the gift manager returned them; sortGift always builds sorted
     * copies from it, so this order survives every re-sort.
     */
    private val originDataList = ArrayList<GiftInfoItemData>()

    override fun initViews() {
        adapter.register(GiftListItemData::class.java, NormalGiftItemViewBinder(this, this))
        adapter.register(GiftListRechargeData::class.java, GiftItemViewBinder())
        adapter.register(GiftListLimitTimeData::class.java, GiftLimitTimeItemViewBinder(this, this) { lotteryId ->
            if (lotteryId == 0L) {
                loadData()
            } else {
                giftViewModel.postLotteryId(lotteryId)
            }
        })
        binding.giftList.layoutManager = GridLayoutManager(context, 4)
        binding.giftList.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls from selection and combo
        // updates redraw rows without change animations.
        binding.giftList.itemAnimator = null
    }

    override fun observeViewModel() {
        giftViewModel.sendResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val giftInfo = it.data.giftInfo
                    // The combo badge appears only when the sent gift is known and allows combos;
                    // otherwise a success changes nothing here.
                    if (giftInfo != null && giftInfo.canCombo()) {
                        showCombo(it.data)
                    }
                }
                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                    // Running out of currency or hitting the daily spend limit clears all combo
                    // badges, while any other failure only shows a toast.
                    if (it.error is CurrencyNotSufficientError || it.error is GiftTodayCoinConsumeLimitedError) {
                        hideCombo()
                    }
                    // An invalid limited-time gift makes the page reload its list.
                    if (it.error is LimitTimeGiftInvalidError) {
                        loadData()
                    }
                }
            }
        }
        giftViewModel.lotteryNotify.observe(viewLifecycleOwner) {
            handleLuckyGiftRewardNotify(it)
        }
        giftViewModel.selectedGift.observe(viewLifecycleOwner) {
            // A null selection is ignored.
            it?.let { changeAdapterSelect(it) }
        }
    }


    /**
     * 动态修改adapter的内容，列表是只读的
     */
    private fun changeAdapterSelect(giftInfo: GiftInfo) {
        selectGift = giftInfo
        val newList = adapter.currentList.map { item ->
            when (item) {
                is GiftListItemData -> {
                    // Upgradable gifts match by group id when both sides are upgradable. For
                    // example, selecting an upgradable gift with id 7 in group 3 selects a listed
                    // upgradable gift with id 5 in group 3, and that row's giftInfo becomes a copy
                    // of gift 7.
                    val isSelected = if (item.giftInfo.isUpgradableGift && giftInfo.isUpgradableGift) {
                        item.giftInfo.giftGroupId == giftInfo.giftGroupId
                    } else {
                        item.giftInfo.id == giftInfo.id
                    }

                    isSelected.takeIf { it && item.giftInfo.isUpgradableGift }?.run {
                        item.copy(giftInfo = giftInfo.copy(), isSelected = true)
                    } ?: item.copy(isSelected = isSelected)
                }
                is GiftListLimitTimeData -> item.copy(isSelected = item.giftInfo.id == giftInfo.id)
                else -> item
            }
        }
        adapter.submitList(newList, true)
    }

    /**
     * Unlike changeAdapterSelect, this mutates items in place, matches by id alone and notifies
     * only rows whose state flips or that match; recharge items are never touched.
     */
    override fun onGiftSelected(giftInfo: GiftInfo, position: Int) {
        selectGift = giftInfo
        giftViewModel.selectGift(pageType, giftInfo)
        giftViewModel.markGift(giftInfo)
        adapter.items.forEachIndexed { index, it ->
            if (it is BaseGiftItemData) {
                when (it) {
                    is GiftListItemData -> {
                        if (it.giftInfo.id == giftInfo.id) {
                            it.isSelected = true
                            adapter.notifyItemChanged(index)
                        } else {
                            if (it.isSelected) {
                                it.isSelected = false
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                    is GiftListLimitTimeData -> {
                        if (it.giftInfo.id == giftInfo.id) {
                            it.isSelected = true
                            adapter.notifyItemChanged(index)
                        } else {
                            if (it.isSelected) {
                                it.isSelected = false
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                    is GiftListRechargeData -> {
                    }
                }
            }
        }
    }

    override fun onCombo() {
        comboCreator.nextComboSequence()
        // When the session yields no parameters, the combo tap sends nothing.
        val param = comboCreator.finalizeParam() ?: return
        giftViewModel.onGiftNotify(param)
    }

    override fun onComboHide() {
        comboCreator.reset()
        hideCombo()
    }

    override fun onComboShow() {}

    private fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        // Lottery results for other users are ignored.
        if (notify.userInfo.uid != ProfileModule.instance.getSelfUserId()) {
            return
        }
        adapter.items.mapIndexedNotNull { index, item ->
            if (item is GiftStatefulItemData && item.giftInfo.id == notify.giftInfo.id && item.combo > 0) {
                item.count = notify.lotteryRatio
                index
            } else {
                null
            }
        }.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    // 停止显示连击图标
    private fun hideCombo() {
        // Skipped when the fragment is not active. Otherwise the reset is posted to the list view,
        // so it runs on a later main-thread pass rather than inside the calling callback.
        if (!isActive()) return
        binding.giftList.post {
            adapter.items.mapIndexedNotNull { index, item ->
                if (item is GiftStatefulItemData && item.combo > 0) {
                    item.combo = 0
                    item.comboFlag = null
                    item.comboStartTime = 0
                    item.count = 0
                    index
                } else {
                    null
                }
            }.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    // 发送礼物成功后显示连击图标
    private fun showCombo(param: GiftComboData) {
        // The session is begun only on the first combo index; later indexes keep using it.
        if (param.comboIndex == 1) {
            comboCreator.beginSend(param)
        }
        giftViewModel.postSendGiftParam(param)
        adapter.items.mapIndexedNotNull { index, item ->
            if (item is GiftStatefulItemData) {
                if (param.giftInfo?.id == item.giftInfo.id) {
                    // The badge shows the running total, so the third combo of a 10-gift send
                    // shows 30.
                    item.combo = param.comboIndex * param.count
                    item.comboFlag = param.comboId
                    item.comboStartTime = System.currentTimeMillis()
                    item.count = 0
                    index
                } else {
                    // Any other row still showing a combo is cleared, so only rows of the sent
                    // gift keep a badge.
                    if (item.combo > 0) {
                        item.combo = 0
                        item.comboFlag = null
                        item.comboStartTime = 0
                        item.count = 0
                        index
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        giftViewModel.postGiftPageType(pageType)
        lifecycleScope.launch {
            // Turning the ids into a set drops duplicates, and the order of the result depends on
            // getGiftsByIds.
            val result = getGiftManager().getGiftsByIds(GiftLocalService.instance.getRecentGiftIds().toMutableSet())
            if (result is Resource.Success) {
                originDataList.apply {
                    clear()
                    addAll(result.data
                      .filter { it.isVisibleInGiftPanel }
                      .map { GiftListItemData(it) })
                }

                // Only visible, resolved gifts are written back, so ids that did not resolve or
                // are hidden are removed from storage on this pass.
                GiftLocalService.instance.saveRecentGiftIds(LinkedList(originDataList.map { it.giftInfo.id }))

                val tabSortType = GiftLocalService.instance.getTabSortType(pageType)
                // sortGift ends by selecting the first gift, so every successful resume reselects
                // the top item.
                sortGift(tabSortType)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page ends the combo session and clears the badges.
        comboCreator.reset()
        hideCombo()
    }

    override fun sortGift(type: Int) {
        super.sortGift(type)
        with(GiftLocalService.instance) {
            // The stored sort type is written only when it differs from the requested one.
            if (getTabSortType(pageType) != type) {
                setTabSortType(pageType, type)
            }
        }
        // Any type other than 1 or 2 keeps the load order, and every branch yields a new list, so
        // originDataList is never reordered.
        when (type) {
            // 价格升序
            1 -> originDataList.sortedBy { it.giftInfo.regionPrice }
            // 价格降序
            2 -> originDataList.sortedByDescending { it.giftInfo.regionPrice }
            else -> originDataList.toList()
        }.run {
            // Selection runs in the submit callback, after the new list has been committed to the
            // adapter.
            adapter.submitList(this) {
                selectFirstGift(this)
            }
        }
    }

    // 切换排序方式后，默认选中第一条礼物样式
    private fun selectFirstGift(list: List<GiftInfoItemData>) {
        if (!isActive()) return
        // An empty list leaves the current selection as it is.
        if (list.isEmpty()) return

        // The flag is set on the data item before onGiftSelected runs, and onGiftSelected then
        // also sets it and refreshes that row.
        list.first().apply {
            isSelected = true
        }

        onGiftSelected(list.first().giftInfo, 0)
        binding.giftList.scrollToPosition(0)
    }
}
