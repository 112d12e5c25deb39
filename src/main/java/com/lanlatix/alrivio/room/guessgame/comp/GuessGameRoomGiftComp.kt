/*
 * Turns room gift events into on-screen feedback: notice rows in a notice layer, system and
 * lucky-reward chat messages, and a flying image for image-type gifts. observeViewModel connects
 * five gift view model streams to the handlers. A successful send by the current user is rebuilt
 * as a SendGiftNotify and goes through the same handler as notifies from other users. When a
 * notify's embedded user map lacks the sender or every receiver, member info is fetched through
 * getMembersInfo, and the notice appears only after that fetch succeeds. Each layer is declared
 * with createLazy, is bound to dynamicLayers by its resource id, and is reached through withView.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.message.ChatMessage
import app.chat.message.LuckyGiftRewardContent
import app.chat.message.SystemMessageContent
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.getLocation
import com.lanlatix.frame.util.getViewOffsetLocation
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.effect.GiftEffectSlotProvider
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectParams
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import unitconvert.scaleInt
import kotlinx.coroutines.launch
import room.member.MemberInfoProvider
import app.view.ResourceUtils

/**
 * 猜谜游戏房间礼物组件：礼物通知与静态礼物动效挂在传入的 [dynamicLayers] 上，
 * [getGiftTargetView] 按 uid 提供静态礼物飞向的目标 View。
 */
class GuessGameRoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val getGiftTargetView: (Long) -> View,
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    /**
     * Layer that holds sent-gift and big-win notices; SendGiftNoticeDynamicView.onViewCreated sets
     * up its clipping, channel count and padding.
     */
    private val sendGiftNoticeView: IDynamicView<SendGiftNoticeLayout> by createLazy {
        SendGiftNoticeDynamicView(dynamicLayers, R.id.id_chat_room_gift_notice_view)
    }

    /**
     * Layer that plays the flying image, used only for gifts whose animType matches
     * EffectAnimType.IMAGE.
     */
    private val staticGiftEffectView: IDynamicView<StaticGiftEffectLayout> by createLazy {
        StaticGiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_static_effect_view)
    }

    private val bannerEffectView: IDynamicView<EffectView> by createLazy {
        BannerEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_banner_view)
    }

    /**
     * Accessed with ?.let in observeViewModel, so when this is null no gift stream is observed and
     * the component shows nothing.
     */
    private val giftViewModel by createLazy {
        GiftModule.getViewModel(viewModelOwner)
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }

    /**
     * Accessed with ?., so the balance reload after a lucky reward is skipped when this is null.
     */
    private val walletViewModel by createLazy {
        WalletModule.getWalletViewModel(viewModelStoreOwner)
    }

    /**
     * Read once through createLazy; the two add*Notice methods compare against it to tell the
     * user's own sends from others.
     */
    private val selfUid by createLazy {
        ProfileModule.selfUserId
    }

    /**
     * Only Resource.Success emissions reach the callback, so on loading or error the callback is
     * not invoked. The callback runs again on every later Success emission of the returned
     * LiveData while lifecycleOwner is active.
     */
    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        memberViewModel.fetchRoomMembersInfo(uidSet).observe(lifecycleOwner) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    private fun addSendBackpackItemNotice(
        sendBackpackItemNotify: SendBackpackItemNotify,
        fromMember: UserInfo,
        toMember: List<UserInfo>
    ) {
        // The user's own backpack sends go straight to addGiftNotice, and other users' sends go to
        // addPendingNotice. The backpack notify fills the third argument and the gift-notify slot
        // stays null.
        if (sendBackpackItemNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView { view ->
                view.addGiftNotice(
                    sendBackpackItemNotify.previewUrl,
                    null,
                    sendBackpackItemNotify,
                    fromMember,
                    toMember
                )
            }
        } else {
            sendGiftNoticeView.withView { view ->
                view.addPendingNotice(
                    sendBackpackItemNotify.previewUrl,
                    null,
                    sendBackpackItemNotify,
                    fromMember,
                    toMember
                )
            }
        }
    }

    /**
     * Mirrors addSendBackpackItemNotice with the arguments swapped: the gift notify takes the
     * second argument and the backpack slot is null. The icon comes from giftInfo.iconUrl.
     */
    private fun addSendGiftNotice(
        giftNotify: SendGiftNotify,
        fromMember: UserInfo,
        toMembers: List<UserInfo>
    ) {
        if (giftNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView { view ->
                view.addGiftNotice(
                    giftNotify.giftInfo.iconUrl,
                    giftNotify,
                    null,
                    fromMember,
                    toMembers
                )
            }
        } else {
            sendGiftNoticeView.withView { view ->
                view.addPendingNotice(
                    giftNotify.giftInfo.iconUrl,
                    giftNotify,
                    null,
                    fromMember,
                    toMembers
                )
            }
        }
    }

    private fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        // Reward side effects apply only when the winner is the current user.
        if (notify.userInfo.uid == ProfileModule.selfUserId) {
            // A big-win notice is shown only for gifts where canCombo() is true, but the wallet
            // reload below runs for every reward to the current user.
            if (notify.giftInfo.canCombo()) {
                sendGiftNoticeView.withView { view ->
                    view.addBigWinNotice(notify.lotteryCoins, notify.lotteryRatio)
                }
            }
            walletViewModel?.load()
        }
        // The reward goes into chat only when showPlace is 0; any other value adds no chat
        // message.
        if (notify.showPlace == 0) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(
                        MessageType.LUCKY_GIFT_REWARD,
                        LuckyGiftRewardContent(notify)
                    )
                )
            )
        }
    }

    private fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
        // The system line is built from a string resource formatted with the newcomer's nickname
        // and the gift name.
        val content = ResourceUtils.getString(
            R.string.room_newer_first_send_gift,
            notify.nickName,
            notify.giftName,
        )

        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.factory.create(
                    MessageType.SYSTEM,
                    SystemMessageContent(content)
                )
            )
        )

        // Profile fetch for the newcomer with Basic and Country attributes; its result is not used
        // here. Because it runs in lifecycleScope, it is cancelled when the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            ProfileModule.fetchUserInfo(
                notify.uid,
                false,
                setOf(
                    UserAttr.Basic,
                    UserAttr.Country,
                ),
                GetProfileScene.NEWER_SEND_GIFT,
            )
        }
    }

    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        // Fast path: if the embedded map has the sender and at least one receiver, the notice is
        // shown at once. Receivers missing from the map are dropped without notice, so with
        // receivers {7, 9} and only 7 in the map the notice names 7 alone.
        val userInfoMap = notify.notifyUserInfo
        val senderUserInfo = userInfoMap?.get(notify.senderUid)
        val receiverUserInfoList = arrayListOf<UserInfo>().apply {
            notify.receiverUids.forEach {
                userInfoMap?.get(it)?.let { info -> add(info) }
            }
        }
        if (senderUserInfo != null && receiverUserInfoList.isNotEmpty()) {
            addSendBackpackItemNotice(
                notify,
                senderUserInfo,
                receiverUserInfoList
            )
        } else {
            // A linked set removes duplicates, so a sender who is also a receiver is fetched once:
            // sender 5 with receivers {5, 7} becomes {5, 7}.
            val usersToFetch = linkedSetOf<Long>().apply {
                addAll(notify.receiverUids)
                add(notify.senderUid)
            }
            getMembersInfo(usersToFetch) { memberMap ->
                val senderInfo = memberMap[notify.senderUid]
                // Without sender info the notice is dropped; there is no retry.
                senderInfo ?: return@getMembersInfo
                val receiverInfo = arrayListOf<UserInfo>().apply {
                    notify.receiverUids.forEach {
                        memberMap[it]?.let { info -> add(info) }
                    }
                }
                if (receiverInfo.isNotEmpty()) {
                    addSendBackpackItemNotice(notify, senderInfo, receiverInfo)
                }
            }
        }
    }

    private fun handleSendGiftNotify(sendGiftNotify: SendGiftNotify) {
        val giftInfo = sendGiftNotify.giftInfo

        // 是否可见
        if (!giftInfo.isVisibleToUser()) {
            return
        }

        // Same fast path and fetch fallback as handleSendBackItemNotify, applied to
        // SendGiftNotify.userInfoMap.
        val userInfoMap = sendGiftNotify.userInfoMap
        val senderUserInfo = userInfoMap?.get(sendGiftNotify.senderUid)
        val receiverUserInfoList = arrayListOf<UserInfo>().apply {
            sendGiftNotify.receiverUids.forEach {
                userInfoMap?.get(it)?.let { info -> add(info) }
            }
        }
        if (senderUserInfo != null && receiverUserInfoList.isNotEmpty()) {
            addSendGiftNotice(sendGiftNotify, senderUserInfo, receiverUserInfoList)
        } else {
            // Sender added after the receivers; the set keeps that order and drops a duplicate
            // uid.
            val usersToFetch = linkedSetOf<Long>().apply {
                addAll(sendGiftNotify.receiverUids)
                add(sendGiftNotify.senderUid)
            }
            getMembersInfo(usersToFetch) { memberMap ->
                val senderInfo = memberMap[sendGiftNotify.senderUid]
                senderInfo ?: return@getMembersInfo
                val receiverInfo = arrayListOf<UserInfo>().apply {
                    sendGiftNotify.receiverUids.forEach {
                        memberMap[it]?.let { info -> add(info) }
                    }
                }
                if (receiverInfo.isNotEmpty()) {
                    addSendGiftNotice(sendGiftNotify, senderInfo, receiverInfo)
                }
            }
        }
        // 兼容静态礼物
        if (giftInfo.animType == EffectAnimType.IMAGE.type) {
            // Runs whether or not the notice above is waiting on a member fetch, so the image can
            // fly before its notice row appears. The image size is 80 scaled units.
            staticGiftEffectView.withView { view ->
                view.loadGiftImage(
                    StaticGiftEffectParams(
                        sendGiftNotify.giftInfo,
                        80.scaleInt(),
                        sendGiftNotify.senderUid,
                        sendGiftNotify.receiverUids,
                        object : GiftEffectSlotProvider {
                            // Slot positions come from the effect layer view itself, with offsets
                            // 0f and -0.1f passed to getViewOffsetLocation.
                            override fun getSlotIndices(): IntArray =
                                getViewOffsetLocation(view, 0f, -0.1f)
                            override fun getSlotCenters(): IntArray =
                                view.getLocation()
                            // Pairs the uid's mic index from the room service's mic controller
                            // with the target view given by the constructor's getGiftTargetView.
                            override fun getSlotForUid(uid: Long): Pair<Int, View> {
                                val uiModel = roomService().micController.getMicIndexByUid(uid)
                                return uiModel.index to getGiftTargetView(uid)
                            }
                            // Each uid is mapped to a pair and then turned into a set, so
                            // identical index-view pairs collapse into one.
                            override fun getSlotsForUids(toUidSet: Set<Long>): Set<Pair<Int, View>> {
                                return toUidSet.map {
                                    val uiModel = roomService().micController.getMicIndexByUid(it)
                                    uiModel.index to getGiftTargetView(it)
                                }.toSet()
                            }
                        })
                )
            }
        }
    }

    // 自己送礼成功后，按送礼通知在本地展示
    fun handleSendGiftResult(result: Resource<GiftComboData>) {
        // Non-success results are ignored. A null giftInfo or a null owner uid (via the elvis
        // return inside the constructor call) ends the method with no notice or effect.
        if (result is Resource.Success) {
            val model = result.data
            val giftInfo = model.giftInfo ?: return
            // timeMillis is the local clock at the moment the result arrives.
            handleSendGiftNotify(
                SendGiftNotify(
                    roomUid = RoomModule.getOwnerUid() ?: return,
                    senderUid = ProfileModule.selfUserId,
                    receiverUids = model.toUidSet,
                    giftInfo = giftInfo,
                    count = model.count,
                    timeMillis = System.currentTimeMillis(),
                    comboId = model.comboId,
                    dynamicEntities = model.dynamicEntities,
                )
            )
        }
    }

    /**
     * Each gift stream is sent to its own handler, with every observer bound to lifecycleOwner;
     * sendResult goes through handleSendGiftResult into handleSendGiftNotify.
     */
    override fun observeViewModel() {
        giftViewModel?.let {
            it.giftListData.observe(lifecycleOwner) { sendGiftNotify ->
                handleSendGiftNotify(sendGiftNotify)
            }
            it.giftInfoUpdate.observe(lifecycleOwner) { newerSendFirstGiftNotify ->
                handleNewerSendFirstGiftNotify(newerSendFirstGiftNotify)
            }
            it.lotteryNotify.observe(lifecycleOwner) { luckyGiftRewardNotify ->
                handleLuckyGiftRewardNotify(luckyGiftRewardNotify)
            }
            it.giftPageData.observe(lifecycleOwner) { sendBackpackItemNotify ->
                handleSendBackItemNotify(sendBackpackItemNotify)
            }
            it.sendResult.observe(lifecycleOwner) { sendGiftRltLDNotify ->
                handleSendGiftResult(sendGiftRltLDNotify)
            }
        }
    }

    /** 发送礼物通知层 */
    class SendGiftNoticeDynamicView(
        dynamicLayers: DynamicLayers<*, *>,
        id: Int,
    ) : IDynamicView<SendGiftNoticeLayout>(
        dynamicLayers,
        id,
    ) {
        /**
         * Clipping is turned off on the layout and its padding, so children can draw outside its
         * bounds.
         */
        override fun onViewCreated(view: SendGiftNoticeLayout) {
            view.clipChildren = false
            view.clipToPadding = false
            // Asks the notice layout for three channels; how those channels are used is decided
            // inside SendGiftNoticeLayout.
            view.setExpectChannelCount(3)
            // Only the start edge gets padding, 8 scaled units, which follows layout direction for
            // right-to-left locales.
            view.setPaddingRelative(8.scaleInt(), 0, 0, 0)
        }
    }

    /** 静态礼物特效层 */
    class StaticGiftEffectDynamicView(
        dynamicLayers: DynamicLayers<*, *>,
        id: Int,
    ) : IDynamicView<StaticGiftEffectLayout>(
        dynamicLayers,
        id,
    )

    /** Banner 特效层 */
    class BannerEffectDynamicView(
        dynamicLayers: DynamicLayers<*, *>,
        id: Int,
    ) : IDynamicView<EffectView>(
        dynamicLayers,
        id,
    )
}
