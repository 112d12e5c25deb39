package com.lanlatix.alrivio.gift.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.backpack.SendBackpackItemNotify
import app.gift.panel.GiftPanelViewModel2
import app.gift.panel.SendGiftDialogRes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftListData
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.JackpotRankingRecord
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftRecord
import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import app.view.ResourceUtils
import gift.listener.GiftView
import kotlinx.coroutines.launch

/**
 * The gift panel's shared state (one per activity): the page and gift selected, the receivers, the sends and
 * their results, and the gift notifies the [getGiftManager] hands to it as a [GiftView] while it lives.
 */
@Suppress("UNCHECKED_CAST")
class GiftViewModel : BaseViewModel(), GiftPanelViewModel2, GiftView {

    override val targetUid = ObservableDataImpl<Long>()
    override val protectVal = ObservableDataImpl<Long>()
    override val giftPageData = ObservableDataImpl<SendBackpackItemNotify>()
    override val giftListData = ObservableDataImpl<SendGiftNotify>()
    override val sendResult = ObservableDataImpl<Resource<GiftComboData>>()
    override val userInfo = ObservableDataImpl<UserInfo>()
    override val giftInfoUpdate = ObservableDataImpl<NewerSendFirstGiftNotify>()
    override val bigWinNotify = ObservableDataImpl<LuckyGiftBigWinNotify>()
    override val lotteryNotify = ObservableDataImpl<LuckyGiftLotteryNotify>()
    override val giftNotify = ObservableDataImpl<GiftComboData>()
    private val selectedGiftData = ObservableDataImpl<GiftInfo?>()
    override val selectedGift: ObservableLiveData<GiftInfo?> get() = selectedGiftData
    override val giftPageType = ObservableDataImpl<GiftPageType>()
    private val giftWithIndexData = ObservableDataImpl<Pair<Int, GiftInfo?>>()
    override val giftWithIndex: ObservableLiveData<Pair<Int, GiftInfo?>> get() = giftWithIndexData
    override val customGiftConfig = ObservableDataImpl<CustomGiftConfig>()
    override var isMultiSelect: Boolean = false
    override var selectedUidSet: Set<Long> = emptySet()
        private set
    override val selectedUidsLiveData = ObservableDataImpl<Set<Long>>()
    override val sendingStatus = ObservableDataImpl<Boolean>()
    override val sendGiftRes = ObservableDataImpl<SendGiftDialogRes?>()
    override val sendEnabled = ObservableDataImpl<Boolean?>()

    /** The gift page lists, each tagged with its page type. */
    val giftPageData2 = ObservableDataImpl<GiftListData>()

    /** The remaining time of the time-limited gift the page counts down. */
    val limitTimeRemaining = ObservableDataImpl<Long>()

    /** The coins the last send cost. */
    val spentCoins = ObservableDataImpl<Long>()

    private val userPackageInfo = ObservableDataImpl<UserPackageInfo>()

    /** The gift the user last picked (the selection before the one being applied). */
    var currentGift2: GiftInfo? = null
        private set

    override val currentGift: GiftInfo? get() = selectedGiftData.value

    init {
        getGiftManager().addListener(this)
    }

    override fun onCleared() {
        getGiftManager().removeListener(this)
        super.onCleared()
    }

    // ---------- GiftView: the manager's notifies ----------

    override fun showUserProfile(info: UserInfo) = userInfo.emit(info)

    override fun showGiftPreview(notify: SendGiftNotify) = giftListData.emit(notify)

    override fun showGiftPage(gifts: List<GiftInfo>, giftPageType: GiftPageType?) {
        val subTitles = gifts.flatMap { it.subTitleMsg.orEmpty() }.distinctBy(GiftSubTitleIdSelector)
            .sortedWith(GiftSubTitleComparator<Any>())
        giftPageData2.emit(GiftListData(giftPageType ?: GiftPageType.UN_KNOW, gifts, subTitles))
    }

    override fun onGiftCountUpdate(count: Long) = spentCoins.emit(count)

    override fun showLotteryResult(luckyGiftResult: LuckyGiftLotteryNotify) = lotteryNotify.emit(luckyGiftResult)

    override fun showBigWin(bigWinNotify: LuckyGiftBigWinNotify) = this.bigWinNotify.emit(bigWinNotify)

    override fun showCustomGiftConfig(config: CustomGiftConfig) = customGiftConfig.emit(config)

    override fun showGiftEvent(sendSuccessNotify: SendBackpackItemNotify) = giftPageData.emit(sendSuccessNotify)

    override fun showGiftBanner(info: NewerSendFirstGiftNotify) = giftInfoUpdate.emit(info)

    // ---------- selection ----------

    override fun selectGift(pageType: GiftPageType, gift: GiftInfo?) {
        if (giftPageType.value != pageType) giftPageType.emit(pageType)
        selectedGiftData.emit(gift)
    }

    fun postGiftPageType(pageType: GiftPageType) = giftPageType.emit(pageType)

    fun markGift(gift: GiftInfo) {
        currentGift2 = gift
    }

    /** A page comes back with its gift at [position] selected. */
    fun postGiftSelection(gift: GiftInfo, position: Int) {
        selectedGiftData.emit(gift)
    }

    /** A gift flies to the seat [count] (the seat index). */
    override fun updateGiftCount(count: Int, giftInfo: GiftInfo) = giftWithIndexData.emit(count to giftInfo)

    override fun setSelectedUids(selectedUids: Set<Long>) {
        selectedUidSet = selectedUids
        selectedUidsLiveData.emit(selectedUids)
        selectedUids.firstOrNull { it != ProfileModule.getSelfUid() }?.let { if (targetUid.value != it) targetUid.emit(it) }
    }

    fun getUserPackageInfo(): LiveData<UserPackageInfo> = userPackageInfo

    fun postUserPackageInfo(info: UserPackageInfo) = userPackageInfo.emit(info)

    fun postLotteryId(remainingMillis: Long) = limitTimeRemaining.emit(remainingMillis)

    // ---------- gifts ----------

    fun refreshGiftPage(forceNet: Boolean, pageType: GiftPageType) = getGiftManager().getGifts(forceNet, pageType)

    /** The custom gift page: the user's custom gift config again. */
    fun refreshGifts() = getGiftManager().loadCustomGiftConfig()

    override fun getInteractionGiftData(uid: Int, type: InteractionGiftType, notice: Boolean): LiveData<UserInteractionGiftData?> {
        val liveData = ResultLiveData<UserInteractionGiftData>()
        scope.launch { getInteractionGiftList(uid, type, notice, liveData) }
        return liveData
    }

    override fun getGiftEffect(giftInfo: GiftInfo): LiveData<Resource<EffectSaveResource>> {
        val liveData = ResultLiveData<Resource<EffectSaveResource>>()
        scope.launch { getGiftInfoEffectPath(giftInfo, liveData) }
        return liveData
    }

    fun getLuckyGiftRewardRecord(): LiveData<Resource<List<LuckyGiftRecord>>> {
        val liveData = ResultLiveData<Resource<List<LuckyGiftRecord>>>()
        scope.launch {
            liveData.emit(when (val rsp = getGiftManager().giftService.getLuckyGiftRewardRecords()) {
                is Resource.Success -> Resource.Success(rsp.data.data.orEmpty())
                is Resource.Failure -> rsp
            })
        }
        return liveData
    }

    fun getJackpotRankingRewardRecord(): LiveData<Resource<List<JackpotRankingRecord>>> {
        val liveData = ResultLiveData<Resource<List<JackpotRankingRecord>>>()
        scope.launch {
            liveData.emit(when (val rsp = getGiftManager().giftService.getJackpotLotteryRecords(ProfileModule.getSelfUid())) {
                is Resource.Success -> Resource.Success(rsp.data.data.orEmpty())
                is Resource.Failure -> rsp
            })
        }
        return liveData
    }

    // ---------- sending ----------

    /** Sends one panel send (or combo step); its result comes on [sendResult]. */
    override fun onGiftNotify(notify: GiftComboData) {
        scope.launch { sendGift1(this@GiftViewModel, notify) }
    }

    /** The send a combo shows, for the room's combo button. */
    fun postSendGiftParam(param: GiftComboData) = giftNotify.emit(param)

    /** After a send went through: the gift counts as recently sent, and an emotion gift towards its emotion's unlock
     *  (once for each receiver, as the server counts it). */
    internal fun afterGiftSent(param: GiftComboData) {
        param.giftInfo?.let { GiftLocalService.addRecentGiftId(it.id) }
        param.giftInfo?.takeIf { it.isEmotionGift() }?.let { EmotionModule.updateEmotion(null, it.id, param.count * param.toUidSet.size) }
    }

    override fun sendGift(uidSet: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int) {
        scope.launch {
            val res = getGiftManager().sendGifts(uidSet.toMutableSet(), gift, count, 1)
            sendGiftRes.emit(SendGiftDialogRes(uidSet, gift, count, fromScene, res))
        }
    }

    fun sendBackpackItem(toUidSet: MutableSet<Long>, info: UserPackageInfo, count: Int, fromScene: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch { sendBackpackItem1(this@GiftViewModel, toUidSet, liveData, info, count, fromScene) }
        return liveData
    }

    /** A combo runs (true) or ended (false): sends are in progress meanwhile. */
    override fun setLoading(loading: Boolean) = sendingStatus.emit(loading)

    /** While the gift panel shows, it runs its own combo, so the room's stays hidden. */
    override fun setDialogVisible(visible: Boolean) = sendEnabled.emit(visible)

    /** A ring goes only to a couple: offers the love house ([hasCouple]: to buy the ring, else to find a couple). */
    fun showGotoTorlaVelDialog(hasCouple: Boolean, fromScene: Int) {
        val activity = AppUtil.getCurrentRunningActivity() as? FragmentActivity ?: return
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(if (hasCouple) R.string.gift_love_house_buy_ring else R.string.gift_love_house_no_cp))
            .setPositiveText(ResourceUtils.getString(R.string.gift_goto_love_house))
            .setNegativeText(ResourceUtils.getString(R.string.gift_later))
            .setOnPositive(showGotoTorlaVelDialog1(fromScene, activity))
            .show(activity.supportFragmentManager)
    }

    // ---------- custom gift ----------

    /** Checks a video picked for a custom gift (size, then duration); Success(true) when it may be used. */
    fun checkCustomGiftVideo(path: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch { checkCustomGiftVideoValid(path, liveData) }
        return liveData
    }

    /** Uploads the cover and video (each only when picked) and saves the custom gift ([resourceId] null: a new one). */
    fun uploadCustomGift(coverPath: String?, videoPath: String?, effectUrl: String, animType: Int, resourceId: Long?): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch { uploadCustomGift1(this@GiftViewModel, coverPath, videoPath, effectUrl, liveData, animType, resourceId) }
        return liveData
    }

    /** Extends the custom gift [resourceId] by the renewal option of [time]. */
    fun renewalCustomGift(time: Long, resourceId: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch { renewalCustomGift(time, resourceId, liveData) }
        return liveData
    }

    /** Buys one more edit of the custom gift [resourceId]. */
    fun buyUpdateCustomGiftNum(resourceId: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch { buyUpdateCustomGiftNum(resourceId, liveData) }
        return liveData
    }

    fun getNormalMp4GiftSize(videoPath: String, maxWidth: Int, maxHeight: Int): LiveData<VideoSize> {
        val liveData = ResultLiveData<VideoSize>()
        scope.launch { getGiftManager().fetchVideoSize(videoPath, maxWidth, maxHeight)?.let { liveData.emit(it) } }
        return liveData
    }
}
