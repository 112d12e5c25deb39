/*
 * Declares the state and actions a gift panel works through. These are observable streams for the
 * target user, the selected gift and page, the send progress and results, gift and lottery
 * notices, and the multi-select uid set. Selection and sending are methods that take a page type,
 * a gift, receivers, a count and a scene. The same receivers, gift, count and scene come back
 * inside SendGiftDialogRes.
 */
package app.gift.panel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

interface GiftPanelViewModel2 {

    val targetUid: ObservableLiveData<Long>

    val protectVal: ObservableLiveData<Long>

    /**
     * giftPageData is typed to SendBackpackItemNotify, the backpack gift notice, and not to a page
     * model.
     */
    val giftPageData: ObservableLiveData<SendBackpackItemNotify>

    val giftListData: ObservableLiveData<SendGiftNotify>

    val sendResult: ObservableLiveData<Resource<GiftComboData>>

    val userInfo: ObservableLiveData<UserInfo>

    /**
     * uid is an Int here, unlike the Long uids elsewhere in this interface. The returned LiveData
     * may hold null.
     */
    fun getInteractionGiftData(uid: Int, type: InteractionGiftType, notice: Boolean): LiveData<UserInteractionGiftData?>

    val giftInfoUpdate: ObservableLiveData<NewerSendFirstGiftNotify>

    val bigWinNotify: ObservableLiveData<LuckyGiftBigWinNotify>

    val lotteryNotify: ObservableLiveData<LuckyGiftLotteryNotify>

    val giftNotify: ObservableLiveData<GiftComboData>

    fun onGiftNotify(notify: GiftComboData)

    /**
     * currentGift is a plain read, not observable, unlike selectedGift.
     */
    val currentGift: GiftInfo?

    /** Null while no gift is selected (a page entered clears it). */
    val selectedGift: ObservableLiveData<GiftInfo?>

    val giftPageType: ObservableLiveData<GiftPageType>

    /**
     * gift may be null, which matches the null state of selectedGift.
     */
    fun selectGift(pageType: GiftPageType, gift: GiftInfo?)

    /**
     * Pairs an Int index with a gift that may be null.
     */
    val giftWithIndex: ObservableLiveData<Pair<Int, GiftInfo?>>

    fun updateGiftCount(count: Int, giftInfo: GiftInfo)

    val customGiftConfig: LiveData<CustomGiftConfig>

    fun getGiftEffect(giftInfo: GiftInfo): LiveData<Resource<EffectSaveResource>>

    /**
     * isMultiSelect is a mutable property, so implementations must allow writes.
     */
    var isMultiSelect: Boolean // 是否多选

    /**
     * The selected uids are offered as a plain set, as an observable stream, and through
     * setSelectedUids for writing.
     */
    val selectedUidSet: Set<Long>

    val selectedUidsLiveData: ObservableLiveData<Set<Long>>

    fun setSelectedUids(selectedUids: Set<Long>)

    /**
     * gift may be null here, and SendGiftDialogRes holds the same four values.
     */
    fun sendGift(uidSet: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int)

    val sendingStatus: ObservableLiveData<Boolean>

    val sendGiftRes: ObservableLiveData<SendGiftDialogRes?>

    /**
     * sendEnabled holds Boolean?, so observers must handle null apart from false.
     */
    val sendEnabled: ObservableLiveData<Boolean?>

    fun setLoading(loading: Boolean)

    fun setDialogVisible(visible: Boolean)
}
