/*
 * Shows one page of the gift panel as a four-column grid, built from gift lists delivered by the
 * activity-scoped GiftViewModel. Incoming gifts are turned into item data and kept unfiltered in
 * originGiftDataList. collectAndShowDataList then filters that list by the selected sub-tab and an
 * optional predicate, sorts it and submits it to one multi-type adapter. Selection runs both ways:
 * taps go through onGiftSelected into the view model, and the view model's selectedGift event
 * comes back to rebuild items with isSelected flags. Send results drive combo counters on stateful
 * items, which are cleared on pause, on combo hide and on balance errors. CUSTOMIZE pages add a
 * search header and account search, and NORMAL pages outside the protect-rank scene add limit-time
 * gifts and a recharge entry.
 */
package com.lanlatix.alrivio.gift.panel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import gift.send.GiftSendSession
import com.lanlatix.frame.ext.isViewAvailable
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.click as onThrottledClick
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.tab.TabHScrollView
import com.lanlatix.alrivio.gift.adapter.EmptyItemViewBinder
import com.lanlatix.alrivio.gift.adapter.GiftItemViewBinder
import com.lanlatix.alrivio.gift.adapter.GiftLimitTimeItemViewBinder
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.adapter.SearchGiftItemViewBinder
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.gift.widget.GiftSubTabItemView
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftListData
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftSubTitleMsg
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.alrivio.module.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import gift.binding.GiftSearchBinding as FragmentGiftPageBinding
import diff.ListItemFactory
import app.gift.BaseGiftItemData
import app.gift.EmptyGiftItemData
import app.gift.GiftInfoItemData
import app.gift.GiftListItemData
import app.gift.GiftListLimitTimeData
import app.gift.GiftListRechargeData
import app.gift.GiftStatefulItemData
import app.gift.GiftSubTab
import app.gift.SearchGiftItemData
import keyboard.KeyboardHelper
import gift.listener.GiftSelectListener
import recharge.RechargePackageConfigUtil
import recharge.RechargePackageItem
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 礼物面板的Page
 */
class GiftPageFragment : BaseGiftPageFragment(com.lanlatix.alrivio.gift.R.layout.fragment_gift_page), GiftSelectListener, ComboListener {

    internal val binding: FragmentGiftPageBinding by viewBinding(this, FragmentGiftPageBinding::bind)

    /**
     * Scoped to the activity, so every gift page shares one GiftViewModel; this is why the
     * observers below check pageType before acting on an event.
     */
    private val giftViewModel by viewModels<GiftViewModel>({ requireActivity() }) { GiftViewModelFactory() }

    /**
     * May be null; account search then does nothing, because every use goes through safe calls.
     */
    private val profileViewModel by fastLazy { ProfileModule.getProfileViewModel(this) }

    /**
     * The single adapter for the grid. Its items are read by the span lookup and by the combo
     * loops, which mutate them in place, while currentList feeds selection and filtering.
     */
    internal val adapter by fastLazy {
        @Suppress("UNCHECKED_CAST")
        MultiTypeListAdapter<BaseGiftItemData>(ListItemFactory() as androidx.recyclerview.widget.DiffUtil.ItemCallback<BaseGiftItemData>)
    }

    /**
     * Nullable view model for the recharge entry; its cache is cleared in loadData on NORMAL
     * pages, and its GIFT_PANEL entry is observed only on NORMAL pages.
     */
    private val rechargePackageViewModel by fastLazy { OperationModule.getBannerViewModel(requireActivity()) }

    /**
     * Holds the running combo: beginSend on the first combo index, nextComboSequence and
     * finalizeParam on each repeat tap, and reset on combo hide and on pause.
     */
    private val comboCreator by fastLazy { GiftSendSession() }

    /**
     * The current recharge entry item. It is kept apart from originGiftDataList so that lists
     * rebuilt in onGetGifts can re-insert it through addRechargeData.
     */
    private var rechargeItemData: GiftListRechargeData? = null

    /**
     * May stay null, and pageType then reads as NORMAL. loadData and onResume compare this raw
     * value instead, so with null loadData refreshes the page but skips clearing the recharge
     * cache.
     */
    var giftPageType: GiftPageType? = null
    private val pageType: GiftPageType
        get() = giftPageType ?: GiftPageType.NORMAL

    /**
     * Compared with FromScene.SCENE_PROTECT_RANK_BOARD.scene in isNormalGiftTab to pick the simple
     * list builder even on a NORMAL page.
     */
    var fromScene: Int = 0

    // 进入页面，需要默认选中的礼物id
    var defaultGiftId: Long = 0L

    /**
     * The first onResume clears the view model's selection for this page, and later resumes push
     * selectGift back instead.
     */
    private var firstResume: Boolean = true

    // 礼物原始数据
    private val originGiftDataList = mutableListOf<BaseGiftItemData>()

    // tab列表
    private var tabList: List<GiftSubTab> = emptyList()

    /**
     * Registers one binder per item class, sets up the grid and wires the tab bar. The search
     * controls are wired only for CUSTOMIZE pages.
     */
    override fun initViews() {
        adapter.register(GiftListItemData::class.java, NormalGiftItemViewBinder(this, this))
        adapter.register(GiftListRechargeData::class.java, GiftItemViewBinder())
        // When a limit-time gift expires, the callback value 0 reloads the page data, and any
        // other value is posted to the view model as a lottery id.
        adapter.register(GiftListLimitTimeData::class.java, GiftLimitTimeItemViewBinder(this, this, onGiftExpired = {
            if (it == 0L) {
                loadData()
            } else {
                giftViewModel.postLotteryId(it)
            }
        }))
        // Tapping the search item reveals the search bar and the search button.
        adapter.register(SearchGiftItemData::class.java, SearchGiftItemViewBinder(onSearchClick = {
            binding.clSearch.visible()
            binding.btnSearch.visible()
        }))
        adapter.register(EmptyGiftItemData::class.java, EmptyItemViewBinder())
        // Four columns. EmptyGiftItemData spans all four so the placeholder fills a whole row. The
        // lookup reads adapter.items at layout time, and getOrNull keeps an out-of-range position
        // at span 1.
        binding.giftList.layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.items.getOrNull(position)) {
                        is EmptyGiftItemData -> 4
                        else -> 1
                    }
                }
            }
        }
        binding.giftList.adapter = adapter
        // With no item animator, the in-place notifyItemChanged calls for combo updates redraw
        // without change animations.
        binding.giftList.itemAnimator = null
        if (pageType == GiftPageType.CUSTOMIZE) {
            initGiftSearch()
        }
        // Any tab change refilters originGiftDataList and selects the first gift once the new list
        // has been committed.
        binding.hsvTab.setCallback(object : TabHScrollView.OnTabSelectedListener {
            override fun onTabSelected(pos: Int, fromClick: Boolean) {
                collectAndShowDataList(onComplete = {
                    selectFirstGift(adapter.currentList)
                })
            }
        })
    }

    // region
    private fun initGiftSearch() {
        // Back clears the query, hides the keyboard and the search bar, then restores the
        // unfiltered list for the current tab.
        binding.ivBack.onThrottledClick {
            binding.etSearch.text?.clear()
            KeyboardHelper.hideKeyboard(binding.etSearch)
            binding.clSearch.gone()
            collectAndShowDataList(onComplete = {
                selectFirstGift(adapter.currentList)
            })
        }
        // Toggles the search and clear buttons as the query becomes empty or non-empty.
        binding.etSearch.addTextChangedListener(SearchTextWatcher(fragment = this))
        // Clear empties the query, shows the search button again and restores the unfiltered list.
        binding.btnClear.onThrottledClick {
            binding.etSearch.text?.clear()
            binding.btnSearch.visible()
            collectAndShowDataList(onComplete = {
                selectFirstGift(adapter.currentList)
            })
        }
        // An empty query is ignored. Otherwise the search button is hidden while the result is
        // shown; Clear shows it again.
        binding.btnSearch.onThrottledClick {
            val searchText = binding.etSearch.text?.toString()
            if (searchText.isNullOrEmpty()) {
                return@onThrottledClick
            }
            binding.btnSearch.gone()
            handleSearch(searchText)
        }
    }

    /**
     * 处理搜索
     */
    private fun handleSearch(searchText: String) {
        // Looks up a user by account. On success, only gift items whose giftInfo.uid equals the
        // found user's uid are kept, so index 0 of the committed list is the first match: it is
        // selected at position 0, or selectGift is cleared when nothing matches. On failure, the
        // grid shows only the empty placeholder and the error is toasted.
        profileViewModel?.getUserInfoByAccount(searchText)?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    collectAndShowDataList(filter = { o ->
                        o is GiftInfoItemData && o.giftInfo.uid == it.data.uid
                    }) {
                        (adapter.currentList.getOrNull(0) as? GiftInfoItemData)?.let { o ->
                            onGiftSelected(o.giftInfo, 0)
                        } ?: run { selectGift = null }
                    }
                }

                is Resource.Failure -> {
                    adapter.submitList(listOf<BaseGiftItemData>(EmptyGiftItemData))
                    selectGift = null
                    toastIfFailed(it)
                }
            }
        }
    }
    // endregion

    override fun loadData() {
        // CUSTOMIZE pages are not refreshed here, because their data comes from customGiftConfig
        // and refreshGifts in onResume. Other pages request their gifts, and NORMAL pages also
        // clear the recharge cache.
        if (giftPageType != GiftPageType.CUSTOMIZE) {
            giftViewModel.refreshGiftPage(false, pageType)
            if (giftPageType == GiftPageType.NORMAL) {
                rechargePackageViewModel?.clearCache()
            }
        }
    }

    override fun observeViewModel() {
        when (pageType) {
            // Custom gift configs are wrapped into a GiftListData with this page's type so they go
            // through the same onGetGifts path.
            GiftPageType.CUSTOMIZE -> {
                // 定制礼物
                giftViewModel.customGiftConfig.observe(viewLifecycleOwner) { resource ->
                    onGetGifts(GiftListData(pageType, resource.configList))
                }
            }

            else -> {
                // 请求礼物
                giftViewModel.giftPageData2.observeEvent(viewLifecycleOwner) { data ->
                    if (data.pageType != pageType) {
                        // giftPageData2 is shared by all pages, so data for another page type is
                        // dropped.
                        return@observeEvent
                    }
                    onGetGifts(data)
                }
                // Only NORMAL pages show the recharge entry, so only they observe its config.
                if (pageType == GiftPageType.NORMAL) {
                    observeRechargePackageConfig()
                }
            }
        }
        // 发送礼物的结果
        giftViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            // A successful send of a combo-capable gift starts or extends the combo display.
            // Failures are toasted first.
            when (it) {
                is Resource.Success -> {
                    it.data.giftInfo?.let { giftInfo ->
                        if (giftInfo.canCombo()) {
                            showCombo(it.data)
                        }
                    }
                }
                is Resource.Failure -> {
                    toastIfFailed(it)
                    // Insufficient currency and the daily coin limit both end the combo, so its
                    // counters are not shown for a send that failed.
                    if (it.error is CurrencyNotSufficientError || it.error is GiftTodayCoinConsumeLimitedError) {
                        // 余额不足或者额度不足当前的也不展示连送
                        hideCombo()
                    }
                    // An invalid limit-time gift triggers a reload, so the rebuilt list drops it.
                    if (it.error is LimitTimeGiftInvalidError) {
                        loadData()
                    }
                }
            }
        }
        // 幸运礼物的中奖结果
        giftViewModel.lotteryNotify.observeEvent(viewLifecycleOwner) {
            handleLuckyGiftRewardNotify(it)
        }
        // 同步当前页选中的礼物
        giftViewModel.selectedGift.observeEvent(viewLifecycleOwner) {
            // The selection event is shared too, so it applies only while the view model's current
            // page type is this page's.
            if (giftViewModel.giftPageType.value != pageType) {
                return@observeEvent
            }
            // A null selection is ignored. Selecting an exclusive gift other than currentGift2
            // calls CoupleModule.release before the grid is updated.
            it?.let { giftInfo ->
                if (giftInfo.isExclusiveGift && giftInfo != giftViewModel.currentGift2) {
                    CoupleModule.release()
                }
            } ?: return@observeEvent
            changeAdapterSelect(it)
        }
    }

    // 观测充值礼包配置变化
    private fun observeRechargePackageConfig() {
        // Each emission of the GIFT_PANEL entry config, null included, is passed to
        // handleRechargeConfigChange.
        rechargePackageViewModel?.getEntranceLiveDataMap()
            ?.get(EntranceType.GIFT_PANEL)?.observe(viewLifecycleOwner) {
                handleRechargeConfigChange(it)
            }
    }

    // 同步更新礼物的选中状态
    private fun changeAdapterSelect(select: GiftInfo) {
        // Builds copies instead of mutating, so the diff sees changed items. When both the item
        // and the selection are upgradable, they match by giftGroupId, and the matched item takes
        // a copy of the selection. Example: an item with id 5 in group 9 and a selection with id 6
        // in group 9 make the item selected, showing id 6. Other gifts and limit-time gifts match
        // by id, and all remaining items are kept unchanged.
        selectGift = select
        val updatedItems = mutableListOf<BaseGiftItemData>()
        val currentList = adapter.currentList
        for (item in currentList) {
            val newItem = when (item) {
                is GiftListItemData -> {
                    val shouldSelect = if (item.giftInfo.isUpgradableGift && select.isUpgradableGift) {
                        item.giftInfo.giftGroupId == select.giftGroupId
                    } else {
                        item.giftInfo.id == select.id
                    }
                    if (shouldSelect && item.giftInfo.isUpgradableGift) {
                        item.copy(isSelected = true, giftInfo = select.copy())
                    } else {
                        item.copy(isSelected = shouldSelect)
                    }
                }
                is GiftListLimitTimeData -> {
                    val shouldSelect = item.giftInfo.id == select.id
                    item.copy(isSelected = shouldSelect)
                }
                else -> {
                    item
                }
            }
            updatedItems.add(newItem)
        }
        adapter.submitList(updatedItems, true)
    }

    /**
     * 选中默认礼物，没有默认礼物时选中第一个礼物
     */
    internal fun selectFirstGift(items: List<BaseGiftItemData>) {
        // Often runs from a list-commit callback, which can arrive after the view is gone; the
        // check stops the scroll and selection then.
        if (!isViewAvailable) {
            return
        }
        if (items.isEmpty()) {
            return
        }
        // The default id is copied and the field reset, so it applies to the first selection only.
        val defaultGiftId = defaultGiftId
        this@GiftPageFragment.defaultGiftId = 0L
        var selectPos = 0
        var selectGift: GiftInfoItemData? = null
        // The first gift item is taken unless a later item's id equals the default id. Example:
        // [recharge, gift 1, gift 7, gift 3] with default 7 gives position 2, and with no match it
        // gives position 1.
        for ((i, item) in items.withIndex()) {
            if (item is GiftInfoItemData && (selectGift == null || defaultGiftId == item.giftInfo.id)) {
                selectGift = item
                selectPos = i
            }
        }
        selectGift?.let {
            // Marks the item in place, pushes the gift to the view model and scrolls it into view.
            it.isSelected = true
            onGiftSelected(it.giftInfo, selectPos)
            binding.giftList.scrollToPosition(selectPos)
        }
    }

    /**
     * Records the gift locally for later resumes, publishes it to the view model for this page
     * type and passes it to markGift.
     */
    override fun onGiftSelected(giftInfo: GiftInfo, pos: Int) {
        selectGift = giftInfo
        giftViewModel.selectGift(pageType, giftInfo)
        giftViewModel.markGift(giftInfo)
    }

    // ---------- 送礼连击相关操作 Start ----------

    override fun onComboShow() {
    }

    /**
     * Ends the send session before clearing the combo counters, so the next send starts a fresh
     * sequence.
     */
    override fun onComboHide() {
        comboCreator.reset()
        hideCombo()
    }

    /**
     * Advances the sequence and builds its parameters; a null result sends nothing.
     */
    override fun onCombo() {
        comboCreator.nextComboSequence()
        val giftParam = comboCreator.finalizeParam() ?: return
        giftViewModel.onGiftNotify(giftParam)
    }

    /**
     * A comboIndex of 1 starts a new session. The shown count is comboIndex times count, so the
     * third combo of 10 shows 30. Only the sent gift gets the count, the comboId and the current
     * time. Any other item still in a combo is reset, and only the changed positions are notified,
     * since the items are mutated in place rather than resubmitted.
     */
    private fun showCombo(param: GiftComboData) {
        if (param.comboIndex == 1) {
            comboCreator.beginSend(param)
        }
        giftViewModel.postSendGiftParam(param)
        // 需要遍历所有的GiftInfoItemData，修改他们的comboStartTime，点击的礼物变为当前时间，其他都变为0
        val comboCount = param.comboIndex * param.count
        val adapter = adapter
        val changePosList = ArrayList<Int>()
        for ((index, data) in adapter.items.withIndex()) {
            if (data !is GiftStatefulItemData) {
                continue
            }
            if (param.giftInfo != null && data.giftInfo.id == param.giftInfo!!.id) {
                data.combo = comboCount
                data.comboFlag = param.comboId
                data.comboStartTime = System.currentTimeMillis()
                data.count = 0
                changePosList.add(index)
            } else if (data.combo > 0) {
                data.combo = 0
                data.comboFlag = null
                data.comboStartTime = 0
                data.count = 0
                changePosList.add(index)
            }
        }
        for (index in changePosList) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Availability is checked before posting. The reset runs in a posted task on the list and
     * clears every stateful item still showing a combo.
     */
    private fun hideCombo() {
        if (!isViewAvailable) {
            return
        }
        binding.giftList.post {
            // 需要遍历所有的GiftInfoItemData，修改他们的comboStartTime,都变为0
            val adapter = adapter
            val changePosList = ArrayList<Int>()
            for ((index, data) in adapter.items.withIndex()) {
                if (data !is GiftStatefulItemData) {
                    continue
                }
                if (data.combo > 0) {
                    data.combo = 0
                    data.comboFlag = null
                    data.comboStartTime = 0
                    data.count = 0
                    changePosList.add(index)
                }
            }

            for (index in changePosList) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    // ---------- 送礼连击相关操作 End ----------

    // ---------- Tab Page 响应 ----------

    override fun sortGift(sortType: Int) {
        // Saves the sort type for this page type only when it differs from the stored one, then
        // redisplays the list and selects its first gift.
        super.sortGift(sortType)
        val giftLocalService = GiftLocalService
        val localSortType = giftLocalService.getTabSortType(pageType)
        if (localSortType != sortType) {
            giftLocalService.setTabSortType(pageType, sortType)
        }
        collectAndShowDataList(onComplete = {
            selectFirstGift(adapter.currentList)
        })
    }

    // ---------- Tab Page 响应 End ----------

    // 处理幸运礼物中奖结果
    private fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        // Applies only to the current user's own win. Items of the winning gift that are in a
        // combo show the lottery ratio in count.
        val userInfo = notify.userInfo
        if (userInfo.uid != ProfileModule.selfUserId) {
            return
        }
        val adapter = adapter
        val changePosList = ArrayList<Int>()
        for ((index, data) in adapter.items.withIndex()) {
            if (data !is GiftStatefulItemData) {
                continue
            }
            if (data.giftInfo.id == notify.giftInfo.id && data.combo > 0) {
                data.count = notify.lotteryRatio
                changePosList.add(index)
            }
        }
        for (index in changePosList) {
            adapter.notifyItemChanged(index)
        }
    }

    // 根据配置展示或隐藏首充入口
    private fun handleRechargeConfigChange(config: RechargePackageItem?) {
        // The action depends on whether a config arrived and whether originGiftDataList already
        // holds a recharge item. Hidden to shown inserts a new item at the head, shown to hidden
        // removes it, and both present replaces it only when isSameConfig reports a difference.
        // When neither is present, or the stored item is null, nothing happens. None of these
        // branches reselects a gift.
        val rechargeData = originGiftDataList.firstOrNull { it is GiftListRechargeData } as? GiftListRechargeData
        if (config != null && rechargeData == null) {
            // 首充礼包显隐状态从隐藏-->显示
            rechargeItemData = GiftListRechargeData(config)
            if (originGiftDataList.firstOrNull() !is GiftListRechargeData) {
                originGiftDataList.add(0, rechargeItemData!!)
            }
            collectAndShowDataList()
        } else if (config == null && rechargeData != null) {
            // 首充礼包显隐状态从显示-->隐藏
            rechargeItemData = null
            originGiftDataList.removeAll { it is GiftListRechargeData }
            collectAndShowDataList()
        } else if (config != null && rechargeData != null) {
            // 首充礼包显隐状态没变化，但是内容变了，重新赋值
            val originalConfig = rechargeItemData?.rechargeConfig
            if (originalConfig != null) {
                val hasDiff = !RechargePackageConfigUtil.isSameConfig(originalConfig, config)
                if (hasDiff) {
                    rechargeItemData = GiftListRechargeData(config)
                    // 替换旧的首充item，避免重复
                    originGiftDataList.removeAll { it is GiftListRechargeData }
                    addRechargeData(originGiftDataList)
                    collectAndShowDataList()
                }
            }
        }
    }

    // 把 tab 类型不感兴趣的item过滤掉，并且排序
    private fun collectAndShowDataList(
        filter: (BaseGiftItemData) -> Boolean = { true },
        onComplete: () -> Unit = {}
    ) {
        // The tab type comes from the selected tab position, falling back to the All type when
        // tabList has no tab there.
        val tabPos = binding.hsvTab.selectPos
        val tabType = tabList.getOrNull(tabPos)?.type ?: ALL_TAB_TYPE
        val sortType = GiftLocalService.getTabSortType(pageType)
        val result = originGiftDataList.asSequence()
            .filter {
                // The All tab keeps every item, recharge and search included. A category tab keeps
                // only gift items whose subTitleMsg contains that tab's id.
                when {
                    tabType == ALL_TAB_TYPE -> {
                        // 全部tab
                        true
                    }
                    it !is GiftInfoItemData -> {
                        // 非礼物item，在分类tab下不展示
                        false
                    }
                    it.giftInfo.subTitleMsg?.any { tab -> tab.subTitleId == tabType } == true -> {
                        // 礼物有对应的tab，展示
                        true
                    }
                    else -> {
                        // 礼物没有对应的tab，不展示
                        false
                    }
                }
            }
            .filter {
                // 调用外部传入的过滤条件
                filter.invoke(it)
            }
            .toList()
        // An empty result shows the placeholder instead, and onComplete runs only after the
        // adapter commits the list.
        val sortResult = sortGiftList(result, sortType)
        adapter.submitList(sortResult.ifEmpty { listOf(EmptyGiftItemData) }, committed = onComplete)
    }

    // 加入首充礼物
    private fun addRechargeData(list: MutableList<BaseGiftItemData>) {
        // Places the recharge entry at index 0, ahead of everything already in the list.
        if (rechargeItemData != null) {
            list.add(0, rechargeItemData!!)
        }
    }

    // 构造时效礼物
    private fun buildLimitTimeGift(giftInfo: GiftInfo, timeLimitMap: Map<Long, *>): GiftInfo {
        // isValidLimitTimeGift has already confirmed that this entry is a RoomLimitTimeGiftData,
        // so the cast holds. The passed GiftInfo is changed in place: its type becomes LIMIT_TIME,
        // it takes the expiry and experience multiple, and it is forced visible.
        val giftLimitTime = timeLimitMap[giftInfo.id] as RoomLimitTimeGiftData
        giftInfo.type = GiftType.LIMIT_TIME.type
        giftInfo.limitTimeGiftExpireTime = giftLimitTime.expireTime
        giftInfo.expAddMultiple = giftLimitTime.expAddMultiple
        giftInfo.visibleInGiftPanel = 1
        return giftInfo
    }

    // 构造特殊item、时效、非时效礼物
    private fun buildNormalGiftList(giftList: List<GiftInfo>): MutableList<BaseGiftItemData> {
        // Limit-time data comes from the room owner's map, using uid 0 when there is no owner and
        // an empty map when none exists. Valid limit-time gifts are collected separately. Visible
        // gifts not flagged as limit-time become normal items, and all others, such as expired
        // limit-time gifts, are dropped. The limit-time gifts are inserted next, then the recharge
        // entry at the head.
        val normalGiftList = mutableListOf<BaseGiftItemData>()
        val limitGiftList = mutableListOf<GiftInfo>()
        val timeLimitMap = getGiftManager().getRoomGiftMap(RoomModule.getOwnerUid() ?: 0L) ?: emptyMap()
        val currentTimeSec = System.currentTimeMillis()
        // 过滤时效礼物
        for (giftInfo in giftList) {
            if (isValidLimitTimeGift(giftInfo, timeLimitMap, currentTimeSec)) {
                val limitTimeGiftInfo = buildLimitTimeGift(giftInfo, timeLimitMap)
                limitGiftList.add(limitTimeGiftInfo)
            } else if (giftInfo.isVisibleInGiftPanel && !giftInfo.isLimitTimeGift) {
                normalGiftList.add(GiftListItemData(giftInfo))
            }
        }
        // 插入时效礼物
        insertLimitTimeGifts(normalGiftList, limitGiftList)
        // 插入首充入口
        addRechargeData(normalGiftList)
        return normalGiftList
    }

    // 构造非普通礼物tab的非时效礼物、搜索item
    private fun buildSimpleGiftList(giftList: List<GiftInfo>): MutableList<BaseGiftItemData> {
        // Keeps only visible gifts that are not limit-time, in their given order, and adds no
        // recharge entry. CUSTOMIZE pages get the search item at index 0.
        val normalGiftList = mutableListOf<BaseGiftItemData>()
        val visibleGiftList = mutableListOf<GiftInfo>()
        for (it in giftList) {
            if (!it.isLimitTimeGift && it.isVisibleInGiftPanel) {
                visibleGiftList.add(it)
            }
        }
        for (it in visibleGiftList) {
            normalGiftList.add(GiftListItemData(it))
        }
        if (pageType == GiftPageType.CUSTOMIZE) {
            // 往头部添加搜索item
            normalGiftList.add(0, SearchGiftItemData)
        }
        return normalGiftList
    }

    // 插入时效礼物
    private fun insertLimitTimeGifts(
        normalGiftList: MutableList<BaseGiftItemData>,
        limitGiftList: List<GiftInfo>,
    ) {
        // Each gift goes in at min(TIME_LIMIT_GIFT_INDEX, size), which is always 0 here, so later
        // gifts land in front of earlier ones: [L1, L2] becomes L2, L1, then the normal gifts.
        for (limitGift in limitGiftList) {
            val giftData = GiftListLimitTimeData(limitGift)
            val insertIndex = minOf(TIME_LIMIT_GIFT_INDEX, normalGiftList.size)
            normalGiftList.add(insertIndex, giftData)
        }
    }

    // 解析gifts
    private fun onGetGifts(giftData: GiftListData) {
        // Picks the builder for this page, replaces the source list wholesale and rebuilds the
        // tabs from the page's subtitles.
        val giftList = giftData.gifts
        val normalGiftList =
            if (isNormalGiftTab()) buildNormalGiftList(giftList) else buildSimpleGiftList(
                giftList
            )
        originGiftDataList.clear()
        originGiftDataList.addAll(normalGiftList)
        updateTab(giftData.subTitles)
    }

    // 更新tab
    private fun updateTab(subTitles: List<GiftSubTitleMsg>) {
        // The All tab comes first, then one tab per subtitle. The bar is shown only when at least
        // one subtitle exists. Tab views fall back to the app context when the fragment is
        // detached, and position 0 is selected.
        val list = mutableListOf<GiftSubTab>()
        val allName = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_all)
        list.add(GiftSubTab(ALL_TAB_TYPE, allName))
        for (e in subTitles) {
            val tab = GiftSubTab(e.subTitleId, e.subTitleName)
            list.add(tab)
        }
        tabList = list
        val showTab = tabList.size > 1
        binding.hsvTab.visibleOrGone(showTab)
        binding.hsvTab.setTabList(
            tabList.map {
                GiftSubTabItemView(context ?: AppUtil.getAppContext()).apply {
                    binding.title.text = it.name
                }
            }, 0)
    }

    // 是否是有效的时效礼物
    private fun isValidLimitTimeGift(
        item: GiftInfo,
        timeLimitMap: Map<Long, *>,
        nowTime: Long
    ): Boolean {
        // A gift that is neither in the map nor flagged as limit-time is not limit-time at all. A
        // flagged gift with no RoomLimitTimeGiftData entry is also rejected. Otherwise it is valid
        // while expireTime is strictly greater than nowTime: with expireTime 1000 it is valid at
        // 999 but not at 1000.
        if (!timeLimitMap.containsKey(item.id) && !item.isLimitTimeGift) {
            // 非时限礼物
            return false
        }
        val giftLimitTime: RoomLimitTimeGiftData? = timeLimitMap[item.id] as? RoomLimitTimeGiftData
        if (giftLimitTime == null) {
            // 礼物没设置过时限信息
            return false
        }
        // The gift is valid only while expireTime is greater than nowTime as passed.
        return giftLimitTime.expireTime > nowTime
    }

    // 是否是普通礼物tab
    private fun isNormalGiftTab(): Boolean {
        // A NORMAL page reached from the protect-rank scene uses the simple list builder instead.
        return (pageType == GiftPageType.NORMAL) && fromScene != FromScene.SCENE_PROTECT_RANK_BOARD.scene
    }

    /**
     * Recharge and search items are set aside during sorting and put back at their original
     * positions.
     */
    private fun isSpecialItem(item: BaseGiftItemData): Boolean {
        return (item is GiftListRechargeData) || (item is SearchGiftItemData)
    }

    // 排序：0 不排序，1 价格升序，其他 价格降序
    private fun sortGiftList(list: List<BaseGiftItemData>, sortType: Int): List<BaseGiftItemData> {
        // Only GiftInfoItemData items are sorted. Items that are neither gifts nor special, such
        // as the empty placeholder, are dropped from any sorted result.
        if (sortType == 0) {
            return list
        }
        val giftInfoList = list.filterIsInstance<GiftInfoItemData>()
        // 非礼物类item，例如首冲，搜索
        val specialItemList =
            list.mapIndexedNotNull { index, item -> if (isSpecialItem(item)) index to item else null }

        // Higher price first. For equal prices, the gift whose subTitleMsg has the smaller minimum
        // sort goes first, and a gift with no subtitles counts as 0. Example: prices 100 and 100
        // with sorts [3, 1] and [2] give 1 against 2, so the first gift stays ahead.
        val descPriceComparator = Comparator<GiftInfoItemData> { o1, o2 ->
            val priceComparator =
                compareValues(o2.giftInfo.regionPrice, o1.giftInfo.regionPrice)
            if (priceComparator == 0) {
                var pos1 = 0
                o1.giftInfo.subTitleMsg?.takeIf { it.isNotEmpty() }?.let {
                    pos1 = it[0].sort
                    it.forEach { item ->
                        if (pos1 > item.sort) {
                            pos1 = item.sort
                        }
                    }
                }
                var pos2 = 0
                o2.giftInfo.subTitleMsg?.takeIf { it.isNotEmpty() }?.let {
                    pos2 = it[0].sort
                    it.forEach { item ->
                        if (pos2 > item.sort) {
                            pos2 = item.sort
                        }
                    }
                }
                return@Comparator compareValues(pos1, pos2)
            }
            return@Comparator priceComparator
        }
        // Lower price first, with the same subtitle tie-break as the descending order.
        val ascPriceComparator = Comparator<GiftInfoItemData> { o1, o2 ->
            val priceComparator =
                compareValues(o1.giftInfo.regionPrice, o2.giftInfo.regionPrice)
            if (priceComparator == 0) {
                var pos1 = 0
                o1.giftInfo.subTitleMsg?.takeIf { it.isNotEmpty() }?.let {
                    pos1 = it[0].sort
                    it.forEach { item ->
                        if (pos1 > item.sort) {
                            pos1 = item.sort
                        }
                    }
                }
                var pos2 = 0
                o2.giftInfo.subTitleMsg?.takeIf { it.isNotEmpty() }?.let {
                    pos2 = it[0].sort
                    it.forEach { item ->
                        if (pos2 > item.sort) {
                            pos2 = item.sort
                        }
                    }
                }
                return@Comparator compareValues(pos1, pos2)
            }
            return@Comparator priceComparator
        }

        // Sort type 1 is ascending, and any other non-zero value is descending.
        val sortGiftInfoList = when (sortType) {
            1 -> giftInfoList.sortedWith(ascPriceComparator)
            else -> giftInfoList.sortedWith(descPriceComparator)
        }

        // 把特殊 item 插入到原位置
        val finalList = sortGiftInfoList.toMutableList<BaseGiftItemData>()
        // Special items go back at their original index, capped at the list size. Example:
        // [recharge, gift 10, gift 50] sorted descending becomes [gift 50, gift 10], and the
        // recharge entry returns to index 0.
        specialItemList.forEach { (index, item) ->
            finalList.add(minOf(index, finalList.size), item)
        }
        return finalList
    }

    /**
     * beforeTextChanged and onTextChanged are forwarded to a proxy whose handler does nothing.
     * Only afterTextChanged acts: it enables search and shows the clear button while there is
     * text.
     */
    class SearchTextWatcher(private val fragment: GiftPageFragment) : TextWatcher {
        private val ignoringWatcher =
            Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf<Class<*>>(TextWatcher::class.java),
                IgnoringInvocationHandler
            ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            ignoringWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            ignoringWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                fragment.binding.btnSearch.isEnabled = true
                fragment.binding.btnClear.visible()
            } else {
                fragment.binding.btnSearch.isEnabled = false
                fragment.binding.btnClear.gone()
            }
        }

        /**
         * Returns Unit for every proxied call; the TextWatcher methods return nothing, so the
         * value is not read.
         */
        object IgnoringInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
                ignoreInvocation(proxy, method, args)
                return Unit
            }

            fun ignoreInvocation(
                proxy: Any?,
                method: Method?,
                args: Array<out Any?>?
            ) {
            }
        }
    }

    companion object {
        /**
         * Insertion index for limit-time gifts, capped at the list size.
         */
        private const val TIME_LIMIT_GIFT_INDEX = 0 // 时效礼物的位置
        /**
         * Type of the All tab, also used when no tab exists at the selected position.
         */
        private const val ALL_TAB_TYPE = -1 // 全部tab类型

        /**
         * Packs the page type, the scene and the default gift id into the fragment's arguments
         * under the EXTRA_ keys below.
         */
        fun newInstance(
            giftPageType: GiftPageType,
            scene: Int = 0,
            defaultGiftId: Long = 0
        ): GiftPageFragment {
            val fragment = GiftPageFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_PAGE_TYPE, giftPageType)
            bundle.putInt(EXTRA_SCENE, scene)
            bundle.putLong(EXTRA_DEFAULT_GIFT_ID, defaultGiftId)
            fragment.arguments = bundle
            return fragment
        }

        const val EXTRA_PAGE_TYPE = "extra_page_type"
        const val EXTRA_SCENE = "extra_scene"
        const val EXTRA_DEFAULT_GIFT_ID = "extra_default_gift_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()

        // The page type is posted first, so the selectedGift observer's page check matches this
        // page.
        giftViewModel.postGiftPageType(pageType)

        // Later resumes restore this page's last selection in the shared view model, while the
        // first resume clears it so no gift starts selected.
        if (!firstResume) {
            selectGift?.let {
                giftViewModel.selectGift(pageType, it)
            }
        } else {
            // 进页面不需要默认选中
            giftViewModel.selectGift(pageType, null)
        }
        firstResume = false

        // CUSTOMIZE pages refetch their gifts on each resume, and EXCLUSIVE pages call
        // CoupleModule.release.
        when (giftPageType) {
            GiftPageType.CUSTOMIZE -> {
                giftViewModel.refreshGifts()
            }
            GiftPageType.EXCLUSIVE -> {
                CoupleModule.release()
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page ends any running combo and clears its counters.
        comboCreator.reset()
        hideCombo()
    }
}
