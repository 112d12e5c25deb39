/*
 * Shows a vertical list of header cards above the gift panel, picked from the kind of the
 * currently selected gift. The observers in observeViewModel store the gift or its config and call
 * updateGiftHeader. That method goes either through handleExclusiveGift or through
 * buildHeaderList, and both end in applyHeaderList, which submits the cards and shows or hides the
 * RecyclerView. Jackpot gifts also share jackpotGiftId, jackpotCountdown and two jobs.
 * fetchJackpotAmount loads the amount, and startCountdown then rebuilds the jackpot header once
 * per second. The binders registered in initViews must exist before any list is submitted, and
 * onDestroy stops the jobs.
 */
package com.lanlatix.alrivio.room.gift.header

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import com.lanlatix.alrivio.commonui.CommonViewComponent
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.view.SendGiftEmotionProgressView
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.JackpotAmountInfo as JackpotCountdown
import com.lanlatix.alrivio.module.gift.data.JackpotRankType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.gift.header.viewbinder.CpGiftTipHeaderViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.CustomGiftHeaderViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.LimitTimeGiftHeaderViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.LuckyGiftHeaderViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.LuckyJackpotGiftViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.NotReceiveIntimacyGiftHeaderViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.SendGiftEmotionViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.TrickGiftViewBinder
import com.lanlatix.alrivio.room.gift.header.viewbinder.UpgradeableGiftPanelBinder
import diff.ListItemFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

/**
 * fcvContent is both the list that holds the headers and the view whose visibility applyHeaderList
 * switches. sourceType is only handed to the emotion header binder.
 */
class GiftPanelCustomHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val fcvContent: RecyclerView,
    private val sourceType: Int,
) : CommonViewComponent(lifecycleOwner) {

    /**
     * The gift whose headers are on screen. applyHeaderList drops any list built for a different
     * gift id, so late async results for a previous selection are discarded.
     */
    private var giftInfo: GiftInfo? = null
    private var customGiftConfig: CustomGiftConfig? = null
    private var jackpotJob: Job? = null
    private var countdownJob: Job? = null
    /**
     * Latest jackpot data for jackpotGiftId. The countdown job replaces it each second with a copy
     * that holds a smaller countdown.
     */
    private var jackpotCountdown: JackpotCountdown? = null
    /**
     * Records which gift the jackpot fetch and countdown belong to. A fetch whose id no longer
     * matches this value is ignored when it returns.
     */
    private var jackpotGiftId: Long? = null
    /**
     * Cached upgrade group header that buildJackpotHeaderList reuses without loading the group
     * again.
     */
    private var upgradeableHeader: RoomGiftHeaderData.UpgradeableGiftHeaderData? = null
    /**
     * Each of these two is kept so the next load can remove the previous observers first, leaving
     * one source feeding callbacks.
     */
    private var emotionInfoLiveData: LiveData<*>? = null
    private var upgradeableGroupLiveData: LiveData<*>? = null
    private val giftViewModel by lazy { GiftModule.getViewModel(requireActivity()) }
    private val coupleViewModel by lazy { CoupleModule.getRingViewModel(requireActivity()) }
    private val emotionViewModel by lazy { EmotionModule.getEmotionViewModel(viewModelStoreOwner) }

    /**
     * The cast lets ListItemFactory serve as the adapter's diff callback for header items.
     */
    private val listAdapter by lazy {
        @Suppress("UNCHECKED_CAST")
        MultiTypeListAdapter<RoomGiftHeaderData>(ListItemFactory() as DiffUtil.ItemCallback<RoomGiftHeaderData>, false)
    }

    /**
     * Each header data class is bound to exactly one binder. The upgradeable binder receives a
     * validity check and selects the tapped gift with page type UN_KNOW, and the emotion binder
     * dismisses the host dialog fragment.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomGiftHeaderData.CpGiftHeaderData::class.java, CpGiftTipHeaderViewBinder())
        listAdapter.register(RoomGiftHeaderData.IntimacyBlockedHeaderData::class.java, NotReceiveIntimacyGiftHeaderViewBinder(lifecycleOwner))
        listAdapter.register(RoomGiftHeaderData.LuckyGiftHeaderData::class.java, LuckyGiftHeaderViewBinder())
        listAdapter.register(RoomGiftHeaderData.TrickGiftHeaderData::class.java, TrickGiftViewBinder())
        listAdapter.register(RoomGiftHeaderData.CustomGiftHeaderData::class.java, CustomGiftHeaderViewBinder())
        listAdapter.register(RoomGiftHeaderData.LimitTimeGiftHeaderData::class.java, LimitTimeGiftHeaderViewBinder())
        listAdapter.register(RoomGiftHeaderData.LuckyJackpotGiftHeaderData::class.java, LuckyJackpotGiftViewBinder())
        listAdapter.register(RoomGiftHeaderData.UpgradeableGiftHeaderData::class.java, UpgradeableGiftPanelBinder(
            { isValid() }) { giftViewModel?.selectGift(GiftPageType.UN_KNOW, it); })
        listAdapter.register(RoomGiftHeaderData.SendGiftEmotionHeaderData::class.java, SendGiftEmotionViewBinder(sourceType) {
            (fragment as? DialogFragment)?.dismiss()
        })
        fcvContent.adapter = listAdapter
        fcvContent.layoutManager = LinearLayoutManager(fcvContent.context)
        // With no item animator, swapping one header for another redraws at once instead of
        // animating.
        fcvContent.itemAnimator = null
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.selectedGift?.observeEvent(lifecycleOwner) {
            onGiftChanged(it)
        }
        // A page type change re-applies the current list only so that visibility is recomputed,
        // because the BACKPACK page hides the headers.
        giftViewModel?.giftPageType?.observe(viewLifecycleOwner) {
            applyHeaderList(giftInfo, listAdapter.currentList)
        }
        giftViewModel?.customGiftConfig?.observe(viewLifecycleOwner) {
            customGiftConfig = it
            updateGiftHeader()
        }
        // fetchEmotionGiftHeader reads the tabs' current value, so when the tabs arrive later this
        // rebuild fills in the emotion header.
        emotionViewModel?.observeEmotionTabs()
            ?.observe(viewLifecycleOwner) {
                giftInfo?.let { gift ->
                    if (gift.isEmotionGift()) {
                        updateGiftHeader()
                    }
                }
            }
        // For exclusive gifts, the new recipient set minus the user's own id decides between the
        // couple tip and the blocked-recipient header.
        giftViewModel?.selectedUidsLiveData?.observeEvent(viewLifecycleOwner) { sendUids ->
            giftInfo?.let { gift ->
                if (gift.isExclusiveGift) {
                    val list = sendUids.filter { it != ProfileModule.getSelfUserId() }
                    handleExclusiveGift(list)
                }
            }
        }
        // Each gift list refresh schedules a delayed reload of the jackpot amount.
        giftViewModel?.giftListData?.observeEvent(viewLifecycleOwner) {
            giftInfo?.let { gift ->
                if (gift.isJackpotGift()) {
                    scheduleJackpotUpdate(gift.id)
                }
            }
        }
        // A target change forces a refresh of the upgrade group, and only a non-null result
        // replaces the cached header. The rebuild goes through buildJackpotHeaderList, which puts
        // the jackpot header first and the upgradeable header after it.
        giftViewModel?.targetUid?.observeEvent(viewLifecycleOwner) {
            giftInfo?.let { gift ->
                if (gift.isUpgradableGift) {
                    fetchUpgradeableGiftGroupInfo(gift, refresh = true) {
                        if (it != null) {
                            upgradeableHeader = it
                            buildJackpotHeaderList(gift) { list ->
                                applyHeaderList(gift, list)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first matching kind wins, so a gift that is both custom and lucky gets only the custom
     * header. The callback may run at once or later, and in the jackpot branch it can run several
     * times; each later list replaces the earlier one.
     */
    private fun buildHeaderList(gift: GiftInfo, callback: (List<RoomGiftHeaderData>) -> Unit) {
        val resultList = mutableListOf<RoomGiftHeaderData>()
        when {
            gift.isCustomGift() -> {
                resultList.add(RoomGiftHeaderData.CustomGiftHeaderData(customGiftConfig))
                callback(resultList)
            }
            gift.isLuckyGift() -> {
                resultList.add(RoomGiftHeaderData.LuckyGiftHeaderData(gift))
                callback(resultList)
            }
            gift.isTrickGift() -> {
                resultList.add(RoomGiftHeaderData.TrickGiftHeaderData())
                callback(resultList)
            }

            gift.isLimitTimeGift -> {
                val data = RoomGiftHeaderData.LimitTimeGiftHeaderData(gift)
                resultList.add(data)
                callback(resultList)
            }
            // When config is not pending, the list starts empty, so a non-emotion jackpot gift
            // gets no header here. When it is pending, the callback fires right away and again on
            // each emission of the upgrade group LiveData.
            gift.isJackpotGift() -> {
                if (getApprovingVersionManager().isConfigPending) {
                    resultList.add(prepareJackpotHeader(gift))
                    // For upgradeable gifts, this callback sends whatever resultList holds once
                    // the group data arrives. The emotion branch below also adds to the same
                    // list.
                    if (gift.isUpgradableGift) {
                        fetchUpgradeableGiftGroupInfo(gift) {
                            upgradeableHeader = it
                            // Removing the old upgradeable entry first keeps at most one of them
                            // when the group LiveData emits again. toList gives each submission
                            // its own snapshot of the shared list.
                            resultList.removeAll { item -> item is RoomGiftHeaderData.UpgradeableGiftHeaderData }
                            it?.let { header -> resultList.add(header) }
                            callback(resultList.toList())
                        }
                    }
                }
                //表情礼物
                if (gift.isEmotionGift()) {
                    fetchEmotionGiftHeader(gift) {
                        it?.let { header -> resultList.add(header) }
                        callback(resultList.toList())
                    }
                } else {
                    callback(resultList.toList())
                }
            }
            else -> {
                // An empty list makes applyHeaderList hide the RecyclerView.
                callback(emptyList())
            }
        }
    }
    /**
     * Used for countdown ticks and target changes, so it never refetches the jackpot amount. An
     * upgradeable gift with a cached header returns [jackpot, upgradeable] and skips the emotion
     * lookup.
     */
    private fun buildJackpotHeaderList(gift: GiftInfo, callback: (List<RoomGiftHeaderData>) -> Unit) {
        val resultList = mutableListOf<RoomGiftHeaderData>()
        resultList.add(RoomGiftHeaderData.LuckyJackpotGiftHeaderData(gift, jackpotCountdown))
        if (gift.isUpgradableGift) {
            if (upgradeableHeader != null) {
                resultList.add(upgradeableHeader!!)
                callback(resultList)
                return
            }
        }
        //表情礼物
        if (gift.isEmotionGift()) {
            fetchEmotionGiftHeader(gift) {
                it?.let { header -> resultList.add(header) }
                callback(resultList)
            }
        } else {
            callback(resultList)
        }
    }

    /**
     * Stops both jobs and forgets the jackpot state, so a later jackpot gift starts from a fresh
     * fetch.
     */
    private fun releaseJobs() {
        jackpotJob?.cancel()
        jackpotJob = null
        cancelCountdown()
        jackpotCountdown = null
        jackpotGiftId = null
    }

    /**
     * On a new gift id, the old countdown is cancelled, a fetch is started, and the header is
     * returned with a null amount that the fetch fills in later. On the same id, the cached amount
     * is reused and no fetch is made.
     */
    private fun prepareJackpotHeader(gift: GiftInfo): RoomGiftHeaderData.LuckyJackpotGiftHeaderData {
        if (jackpotGiftId != gift.id) {
            cancelCountdown()
            jackpotCountdown = null
            jackpotGiftId = gift.id
            fetchJackpotAmount(gift.id)
            return RoomGiftHeaderData.LuckyJackpotGiftHeaderData(gift, null)
        }
        return RoomGiftHeaderData.LuckyJackpotGiftHeaderData(gift, jackpotCountdown)
    }

    /**
     * Non-emotion gifts get null. If the tab entry for this gift or its loader is missing, the
     * callback runs at once with a header that holds only the tab entry, which may be null.
     * Otherwise the callback runs once per emission of the emotion info, inside a coroutine where
     * the emotion name is resolved.
     */
    private fun fetchEmotionGiftHeader(gift: GiftInfo, callback: (RoomGiftHeaderData.SendGiftEmotionHeaderData?) -> Unit) {
        if (!gift.isEmotionGift()) {
            callback(null)
            return
        }
        val emotionItem = emotionViewModel?.observeEmotionTabs()?.value?.firstOrNull { it.giftId == gift.id }
        val emotionLiveData = emotionItem?.emotionId?.let { emotionViewModel?.loadEmotionInfo(it) }
        if (emotionItem == null || emotionLiveData == null) {
            callback(RoomGiftHeaderData.SendGiftEmotionHeaderData(gift.copy(), SendGiftEmotionProgressView.SendGiftEmotionProgressData(null, emotionItem?.copy(), null)))
        }else {
            // Removing the previous observers keeps an older gift's emotion load from calling back
            // into a newer header list.
            emotionInfoLiveData?.removeObservers(viewLifecycleOwner)
            emotionInfoLiveData = emotionLiveData
            emotionLiveData.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    val emotionInfo = it.getSuccessValue()
                    val emotionPath = if (emotionInfo != null) EmotionModule.getEmotionName(emotionInfo) else null
                    val giftEmotion = SendGiftEmotionProgressView.SendGiftEmotionProgressData(emotionInfo?.copy(), emotionItem.copy(), emotionPath)
                    callback(RoomGiftHeaderData.SendGiftEmotionHeaderData(gift.copy(), giftEmotion))
                }
            }
        }
    }

    /**
     * The two guards drop the result if another jackpot gift or another selection became current
     * during the suspend. On success the amount is stored, the header is rebuilt and the countdown
     * is restarted. On failure the error is only logged, and the header keeps its null amount.
     */
    private fun fetchJackpotAmount(giftId: Long) {
        lifecycleScope.launch {
            val result = GiftModule.fetchJackpotRank(giftId, JackpotRankType.DAILY)
            if (jackpotGiftId != giftId) return@launch
            if (giftInfo?.id != giftId) return@launch
            if (result is Resource.Success) {
                jackpotCountdown = result.data
                updateJackpotHeader()
                startCountdown()
            } else {
                Logger.e(TAG, "fetchJackpotAmount: failed=$result")
            }
        }
    }

    /**
     * The callback runs for every emission and gets null when the group data is null or has no
     * user gift list. refresh is passed straight to the view model.
     */
    private fun fetchUpgradeableGiftGroupInfo(gift: GiftInfo, refresh: Boolean = false, callback:(RoomGiftHeaderData.UpgradeableGiftHeaderData?) -> Unit) {
        val liveData = giftViewModel?.getInteractionGiftData(gift.giftGroupId, InteractionGiftType.UPGRADEABLE, refresh)
        upgradeableGroupLiveData?.removeObservers(viewLifecycleOwner)
        upgradeableGroupLiveData = liveData
        liveData?.observe(viewLifecycleOwner) {
            if (it == null || it.userInteractionGiftList.isNullOrEmpty()) {
                callback(null)
            } else {
                val data = RoomGiftHeaderData.UpgradeableGiftHeaderData(gift, it.curMaxLevel, it.userInteractionGiftList, it.bgUrl)
                callback.invoke(data)
            }
        }
    }

    /**
     * Recipients missing from the intimacy set are blocked. For example, recipients [5, 7] and the
     * set {5} give blocked [7] and the blocked header, while an empty result shows the couple tip.
     * The gift is captured when the call is made, so applyHeaderList discards the result if the
     * selection has since changed.
     */
    private fun handleExclusiveGift(sendUidSet: Collection<Long>) {
        val gift = giftInfo
        coupleViewModel?.getMyIntimacyUidSet()?.observe(viewLifecycleOwner) { recipientUidSet ->
            val blockedUids = sendUidSet.filter { !recipientUidSet.contains(it) }
                .takeIf { it.isNotEmpty() } ?: run {
                applyHeaderList(gift, listOf(RoomGiftHeaderData.CpGiftHeaderData()))
                return@observe
            }
            applyHeaderList(gift, listOf(RoomGiftHeaderData.IntimacyBlockedHeaderData(blockedUids)))
        }
    }

    /**
     * An equal gift returns at once. A switch inside the same upgradeable group keeps the current
     * headers and only refetches the jackpot for a jackpot gift. If such a gift has the same id
     * but is not equal, giftInfo is left unchanged.
     */
    private fun onGiftChanged(curGiftInfo: GiftInfo?) {
        val oldGiftInfo = giftInfo
        if (oldGiftInfo == curGiftInfo) return
        if (oldGiftInfo?.isUpgradableGift == true && curGiftInfo?.isUpgradableGift == true && oldGiftInfo.giftGroupId == curGiftInfo.giftGroupId) {
            if (oldGiftInfo.id != curGiftInfo.id) {
                giftInfo = curGiftInfo
                if (curGiftInfo.isJackpotGift()) {
                    resetAndFetchJackpot(curGiftInfo)
                }
            }
            return
        }
        if (curGiftInfo?.isEmotionGift() == true) {
            // Refreshing the emotions makes the tabs observer rebuild the header once the new tabs
            // arrive.
            emotionViewModel?.refreshEmotions()
        }
        giftInfo = curGiftInfo
        updateGiftHeader()
    }

    /**
     * Unlike prepareJackpotHeader, this refetches even when the id has not changed.
     */
    private fun resetAndFetchJackpot(gift: GiftInfo) {
        cancelCountdown()
        jackpotCountdown = null
        jackpotGiftId = gift.id
        fetchJackpotAmount(gift.id)
    }

    /**
     * Each new gift list cancels the pending one, so only the last list within 2 seconds leads to
     * a fetch. The job covers only the delay, because fetchJackpotAmount launches its own
     * coroutine.
     */
    private fun scheduleJackpotUpdate(giftId: Long) {
        jackpotJob?.cancel()
        jackpotJob = lifecycleScope.launch {
            delay(2_000)
            fetchJackpotAmount(giftId)
        }
    }

    /**
     * Counts down by 1 each second, clamped at 0, and rebuilds the header on every tick. For
     * example, a countdown of 3 shows 2, 1 and 0 after one, two and three seconds, then stops. The
     * value is read again on every pass because a fetch or a release may replace it or clear it,
     * and a cleared value ends the loop.
     */
    private fun startCountdown() {
        cancelCountdown()
        val countdown = jackpotCountdown ?: return
        if (countdown.countdown <= 0L) return
        countdownJob = lifecycleScope.launch {
            val countdownData = jackpotCountdown ?: return@launch
            if (countdownData.countdown <= 0L) return@launch
            delay(1_000)
            while (true) {
                val curData = jackpotCountdown
                jackpotCountdown = curData?.copy(countdown = (curData.countdown - 1L).coerceAtLeast(0L))
                updateJackpotHeader()
                val nextData = jackpotCountdown ?: break
                if (nextData.countdown <= 0L) break
                delay(1_000)
            }
        }
    }

    private fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Exclusive gifts skip buildHeaderList and use the currently selected recipients minus the
     * user's own id, or an empty set when no view model exists.
     */
    private fun updateGiftHeader() {
        val gift = giftInfo ?: return
        if (gift.isExclusiveGift) {
            val sendUidSet = giftViewModel?.selectedUidSet?.filter { it != ProfileModule.getSelfUserId() } ?: emptySet()
            handleExclusiveGift(sendUidSet)
        } else {
            buildHeaderList(gift) {
                applyHeaderList(gift, it)
            }
        }
    }

    /**
     * Only jackpot gifts are rebuilt here, and the cached upgradeable and emotion logic of
     * buildJackpotHeaderList applies.
     */
    private fun updateJackpotHeader() {
        val gift = giftInfo ?: return
        if (!gift.isJackpotGift()) return
        buildJackpotHeaderList(gift) {
            applyHeaderList(gift, it)
        }
    }

    /**
     * The list is still submitted on the BACKPACK page but stays hidden, so a later page type
     * change only has to update visibility.
     */
    private fun applyHeaderList(gift: GiftInfo?, headerList: List<RoomGiftHeaderData>) {
        if (gift?.id != giftInfo?.id) return
        val pageType = giftViewModel?.giftPageType?.value
        listAdapter.submitList(headerList)
        fcvContent.setVisible(headerList.isNotEmpty() && pageType != GiftPageType.BACKPACK)
    }

    /**
     * Release runs after the parent's teardown, so no countdown or delayed fetch keeps rebuilding
     * headers.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseJobs()
    }

    companion object {
        private const val TAG = "GiftPanelCustomHeaderComp"
    }
}
