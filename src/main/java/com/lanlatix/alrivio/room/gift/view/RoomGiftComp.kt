/*
 * Drives a room's gift display by observing the gift panel view model's notify streams and turning
 * each notify into a text notice, a chat message, a reward banner or a gift animation on lazily
 * created layers of dynamicLayers. For send-gift and backpack notifies, it first uses the user
 * info carried in the notify and, when that is incomplete, fetches member info through
 * getMembersInfo before adding a notice. Gift animations are gated by two per-user switches,
 * giftEffectEnabled and luckyGiftBigWinEnabled, and by room-level config from RoomAttrViewModel.
 * load and the all-decorations observer set those switches from the user's decorations. The
 * sendingStatus stream keeps a sending flag that decides whether the user's own lucky-gift wins
 * show a notice. onStart, onStop and onNewIntent play, stop or reset the effect layers.
 */
package com.lanlatix.alrivio.room.gift.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView
import io.LuckyGiftRewardEffect
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.GiftEffectSlotProvider
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import app.chat.message.ChatMessage
import app.chat.message.LuckyGiftRewardContent
import app.chat.message.SystemMessageContent
import app.gift.panel.GiftPanelViewModel2
import app.view.ResourceUtils
import kotlinx.coroutines.launch
import com.lanlatix.alrivio.room.gift.view.handleNewerSendFirstGiftNotify as newerSendFirstGiftEffect
import com.lanlatix.frame.base.Resource
import room.member.MemberInfoProvider
import user.profile.DecorService
import device.LowEndDevice
import wallet.BalanceProvider

/**
 * getGiftTargetView maps a receiver uid to the view a gift animation aims at; when it returns
 * null, GiftTargetProvider uses defaultGiftTargetView instead.
 */
open class RoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val defaultGiftTargetView: View,
    val getGiftTargetView: (Long) -> View?
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    override fun isImmediate(): Boolean = true

    /**
     * Read once on first use, so it keeps the uid the account had at that moment; the low-end
     * check in handleSendGiftNotify calls AccountModule.getUid() afresh instead.
     */
    internal val selfUid by lazy { AccountModule.getUid() }

    /**
     * Each layer below is created on first access and is bound to dynamicLayers under its own
     * fixed layer id.
     */
    val giftEffectView: IDynamicView<DynamicGiftEffectLayout> by lazy {
        GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }
    private val sendGiftNoticeView: IDynamicView<SendGiftNoticeLayout> by lazy {
        provideSendGiftNoticeView()
    }

    /** The gift notice layer; a room page with its own notice layout gives its own (LuckyGameRoomGiftComp). */
    open fun provideSendGiftNoticeView(): IDynamicView<SendGiftNoticeLayout> =
        SendGiftNoticeViewHolder(dynamicLayers, R.id.id_chat_room_gift_notice_view)

    /**
     * An anonymous subclass with no overrides; only handleLuckGiftRewardNotify uses it, to show
     * reward banners.
     */
    private val rewardEffectView: IDynamicView<EffectView> by lazy {
        object : IDynamicView<EffectView>(dynamicLayers, R.id.id_chat_room_reward_view) {}
    }

    val staticGiftEffectView: IDynamicView<StaticGiftEffectLayout> by lazy {
        StaticGiftEffectViewHolder(dynamicLayers, R.id.id_chat_room_gift_static_effect_view)
    }

    /**
     * Nullable: when GiftModule gives no view model, observeViewModel registers none of the gift
     * observers and none of the gift notifies are handled.
     */
    internal val giftViewModel: GiftPanelViewModel2? by lazy {
        GiftModule.getViewModel(requireActivity())
    }

    /**
     * These view models come from the store of ComponentViewModelOwner1(this), each with its own
     * factory, and are created on first access.
     */
    private val memberViewModel: RoomMemberViewModel by createViewModelLazy(RoomMemberViewModel::class, { ComponentViewModelOwner1(this).invoke().viewModelStore }, MemberViewModelFactoryProvider)
    private val chatMessageViewModel: ChatMessageViewModel by createViewModelLazy(ChatMessageViewModel::class, { ComponentViewModelOwner1(this).invoke().viewModelStore }, ChatMessageViewModelFactory)
    internal val deviceViewModel: RoomDeviceViewModel by createViewModelLazy(RoomDeviceViewModel::class, { ComponentViewModelOwner1(this).invoke().viewModelStore }, DeviceViewModelFactory)

    /**
     * Holds the latest sendingStatus value; handleLuckGiftRewardNotify reads it to show the user's
     * own win notice only while sending.
     */
    private var sending = false

    private val walletViewModel: BalanceProvider? by lazy {
        WalletModule.getWalletViewModel(roomStoreOwner)
    }

    /**
     * Both start as true, so effects show until decoration data arrives and turns them off.
     */
    private var giftEffectEnabled = true
    private var luckyGiftBigWinEnabled = true

    private val attrViewModel: RoomAttrViewModel by createViewModelLazy(RoomAttrViewModel::class, { ComponentViewModelOwner1(this).invoke().viewModelStore }, AttrViewModelFactory)

    private val userDecorViewModel: DecorService? by lazy {
        ProfileModule.getFollowViewModel(roomStoreOwner)
    }

    /**
     * Requests the current user's two switch decorations; only a success result reaches
     * applyDecorConfig, so a failure leaves the flags as they were.
     */
    override fun load() {
        userDecorViewModel?.getDecorationsMap(
            AccountModule.getUid(),
            setOf(DecorType.GIFT_EFFECT, DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT),
            false
        )?.observe(lifecycleOwner) { res ->
            if (res.isSuccess()) applyDecorConfig((res as Resource.Success).data)
        }
    }

    override fun observeViewModel() {
        giftViewModel?.apply {
            // 送礼通知
            giftListData.observe(lifecycleOwner) { sendGiftNotify ->
                handleSendGiftNotify(sendGiftNotify)
            }
            giftInfoUpdate.observe(lifecycleOwner) { newerSendFirstNotify ->
                handleNewerSendFirstGiftNotify(newerSendFirstNotify)
            }
            // 幸运礼物中奖通知
            lotteryNotify.observe(lifecycleOwner) { luckyGiftRewardNotify ->
                handleLuckGiftRewardNotify(luckyGiftRewardNotify)
            }
            // 背包礼物
            giftPageData.observe(lifecycleOwner) { backpackItemNotify ->
                handleSendBackItemNotify(backpackItemNotify)
            }
            // 大响特响通知
            bigWinNotify.observe(lifecycleOwner) { luckyGiftBigWinNotify ->
                handleLuckyGiftBigWinNotify(luckyGiftBigWinNotify)
            }
            // Besides updating sending, each status value is also passed to the notice layer
            // wrapped in BigWinAutoHideAction.
            sendingStatus.observe(lifecycleOwner) { status ->
                sending = status
                sendGiftNoticeView.withView(BigWinAutoHideAction(status))
            }
        }

        // Reapplies the switches whenever the shared decoration map changes, but only when it
        // holds an entry for the current user; maps without that entry are ignored.
        userDecorViewModel?.getAllDecorations()?.observe(lifecycleOwner) { decMap ->
            if (!decMap.containsKey(ProfileModule.selfUserId)) return@observe
            applyDecorConfig(decMap[ProfileModule.selfUserId])
        }
    }

    /**
     * A switch changes only when its key is present in the map. It becomes true only if the item
     * is a CommonSwitchDecor whose isOpen() is true, so a closed switch or an item of another type
     * both turn it off. For example, {GIFT_EFFECT: closed switch} sets giftEffectEnabled to false
     * and leaves luckyGiftBigWinEnabled unchanged.
     */
    fun applyDecorConfig(map: Map<DecorType, DecorItem>?) {
        if (map == null) return
        if (map.containsKey(DecorType.GIFT_EFFECT)) {
            giftEffectEnabled = (map[DecorType.GIFT_EFFECT] as? CommonSwitchDecor)?.takeIf { it.isOpen() } != null
        }
        if (map.containsKey(DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT)) {
            luckyGiftBigWinEnabled = (map[DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT] as? CommonSwitchDecor)?.takeIf { it.isOpen() } != null
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the dynamic gift layer when the page becomes visible; the safe call skips this
        // when getView() gives no view.
        giftEffectView.getView()?.play(null, null)
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.getView()?.stop()
    }

    // 处理幸运礼物大响特响
    private fun handleLuckyGiftBigWinNotify(luckyGiftBigWinNotify: LuckyGiftBigWinNotify) {
        if (!luckyGiftBigWinEnabled) return
        if (attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT)) {
            val isSelf = luckyGiftBigWinNotify.userInfo.uid == selfUid
            lifecycleOwner.lifecycleScope.launch {
                handleLuckyGiftBigWinNotify(isSelf, luckyGiftBigWinNotify)
            }
        }
    }

    // 处理送出背包通知
    private fun handleSendBackItemNotify(sendBackpackItemNotify: SendBackpackItemNotify) {
        // Resolves the sender and receivers from the notify's own user map first; mapNotNull drops
        // any receiver missing from that map.
        val sendUser = sendBackpackItemNotify.notifyUserInfo?.get(sendBackpackItemNotify.senderUid)
        val receiverUsers = sendBackpackItemNotify.receiverUids.mapNotNull { uid ->
            sendBackpackItemNotify.notifyUserInfo?.get(uid)
        }

        // Falls back to a fetch when the sender is missing or no receiver resolved. For example,
        // with sender 1, receivers [2,3] and only users 1 and 2 in the map, the notice is added at
        // once with receiver 2 alone. With only user 2 in the map, the set {2,3,1} is fetched
        // instead.
        if (sendUser != null && receiverUsers.isNotEmpty()) {
            addSendBackpackItemNotice(sendBackpackItemNotify, sendUser, receiverUsers)
        } else {
            val notifyUidSet = mutableSetOf<Long>().apply {
                addAll(sendBackpackItemNotify.receiverUids)
                add(sendBackpackItemNotify.senderUid)
            }
            // The notice is added only if the fetched map contains the sender; receivers absent
            // from it are dropped, so the notice may list no receivers.
            getMembersInfo(notifyUidSet) { memberMap ->
                val sender = memberMap[sendBackpackItemNotify.senderUid] ?: return@getMembersInfo
                addSendBackpackItemNotice(
                    sendBackpackItemNotify,
                    sender,
                    sendBackpackItemNotify.receiverUids.mapNotNull { memberMap[it] }
                )
            }
        }

        // The animation is queued whichever notice path ran, and without the gift-effect switch or
        // room config checks that handleSendGiftNotify applies.
        giftEffectView.withView(SendBackItemEffectAction(sendBackpackItemNotify, this))
    }

    // 处理发送礼物通知
    private fun handleSendGiftNotify(sendGiftNotify: SendGiftNotify) {
        // Gifts that are not visible to the user produce neither a notice nor an effect.
        if (!sendGiftNotify.giftInfo.isVisibleToUser()) return

        val sendUser = sendGiftNotify.userInfoMap?.get(sendGiftNotify.senderUid)
        val receiverUsers = sendGiftNotify.receiverUids.mapNotNull { uid ->
            sendGiftNotify.userInfoMap?.get(uid)
        }

        if (sendUser != null && receiverUsers.isNotEmpty()) {
            addSendGiftNotice(sendGiftNotify, sendUser, receiverUsers)
        } else {
            val notifyUidSet = mutableSetOf<Long>().apply {
                addAll(sendGiftNotify.receiverUids)
                add(sendGiftNotify.senderUid)
            }
            getMembersInfo(notifyUidSet) { memberMap ->
                val sender = memberMap[sendGiftNotify.senderUid] ?: return@getMembersInfo
                addSendGiftNotice(
                    sendGiftNotify,
                    sender,
                    sendGiftNotify.receiverUids.mapNotNull { memberMap[it] }
                )
            }
        }

        // The notice has already been added above; from here on only the animation is gated, first
        // by the user's switch and then by the room config.
        if (!giftEffectEnabled) return
        if (!attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT)) return

        // On a low-end device, the animation is shown only when the current user is among the
        // receivers; when the user is not a receiver, the condition is true whatever the anim
        // type.
        if (LowEndDevice.isLowEnd() && !sendGiftNotify.receiverUids.contains(AccountModule.getUid()) && (!sendGiftNotify.receiverUids.contains(AccountModule.getUid()) || (sendGiftNotify.giftInfo.animType != EffectAnimType.IMAGE.type))) {
            return
        }

        val gift = sendGiftNotify.giftInfo
        // Runs use() on the saved effect file and takes its result as the local path; both this
        // and animType are null when the gift has no saved resource.
        val filePath = gift.effectSaveResource?.effectFile?.run { use() }
        val animType = gift.effectSaveResource?.animType
        // Entities carried in the notify take precedence over the gift's own entities.
        val dynamicEntities = sendGiftNotify.dynamicEntities ?: gift.dynamicEntities

        // 道具礼物
        if (sendGiftNotify.giftInfo.isTrickGift()) {
            staticGiftEffectView.withView(StaticGiftSlotEffectAction(sendGiftNotify, this))
            return
        }

        // fromType maps the saved anim type. MP4, SVGA and TC need a non-empty file path and are
        // dropped without one, while any other type, including a null one, goes to the static
        // layer.
        when(EffectAnimType.fromType(animType)) {
            // mp4
            EffectAnimType.MP4 -> {
                if (filePath.isNullOrEmpty()) return
                giftEffectView.withView(DynamicGiftPathHandler(sendGiftNotify, this, dynamicEntities, filePath))
            }
            EffectAnimType.SVGA,
            EffectAnimType.TC -> {
                if (filePath.isNullOrEmpty()) return
                giftEffectView.withView(DynamicGiftEffectHandler(sendGiftNotify, this, gift, dynamicEntities, filePath))

            }
            else -> {
                staticGiftEffectView.withView(StaticGiftEffectAction(sendGiftNotify, this))
            }
        }
    }

    /**
     * Resolves each receiver uid to a pair of its mic index, taken from the room service's mic
     * controller, and its target view, falling back to defaultGiftTargetView when
     * getGiftTargetView returns null.
     */
    abstract class GiftTargetProvider(private val comp: RoomGiftComp) : GiftEffectSlotProvider {
        override fun getSlotForUid(uid: Long): Pair<Int, View> {
            val micIndex = roomService().micController.getMicIndexByUid(uid).index
            return micIndex to (comp.getGiftTargetView(uid) ?: comp.defaultGiftTargetView)
        }

        /**
         * Pairs are collected into a set, so two uids that give the same index and fall back to
         * the same default view yield one slot.
         */
        override fun getSlotsForUids(toUidSet: Set<Long>): Set<Pair<Int, View>> {
            return toUidSet.map { uid ->
                val micIndex = roomService().micController.getMicIndexByUid(uid).index
                micIndex to (comp.getGiftTargetView(uid) ?: comp.defaultGiftTargetView)
            }.toSet()
        }

        /**
         * Empty here; because override members stay open, a subclass may give it a body.
         */
        override fun bindGift(micIndex: Int, giftInfo: GiftInfo) {
        }
    }

    /**
     * Adds a system chat line built from the newcomer's nickname and gift name, then launches the
     * first-gift effect through the imported alias in lifecycleScope, so the chat line is added
     * before the effect runs.
     */
    fun handleNewerSendFirstGiftNotify(newerSendFirstNotify: NewerSendFirstGiftNotify) {
        val hint = ResourceUtils.getString(
            R.string.room_newer_first_send_gift,
            newerSendFirstNotify.nickName, newerSendFirstNotify.giftName
        )

        val message = ChatMessage.create(MessageType.SYSTEM, SystemMessageContent(hint))
        chatMessageViewModel.addMessages(listOf(message))

        lifecycleOwner.lifecycleScope.launch {
            newerSendFirstGiftEffect(newerSendFirstNotify)
        }
    }

    /**
     * Each call starts a new fetch and observes its result with lifecycleOwner, handing each
     * emitted value to the callback through GetMembersInfoCallback.
     */
    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        memberViewModel.fetchRoomMembersInfo(uidSet).observe(lifecycleOwner) { GetMembersInfoCallback(callback).invoke(it) }
    }

    /**
     * A new intent restarts the dynamic effect layer with stop followed by play, and clears the
     * static layer's gifts, when those views exist.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.getView()?.apply {
            stop()
            play(null, null)
        }
        staticGiftEffectView.getView()?.clearGifts()
    }

    // 幸运礼物中奖
    private fun handleLuckGiftRewardNotify(showLotteryNotice: LuckyGiftLotteryNotify) {
        // 自己幸运礼物中奖提示
        if (showLotteryNotice.userInfo.uid == ProfileModule.selfUserId) {
            if (showLotteryNotice.giftInfo.canCombo() && sending) {
                sendGiftNoticeView.withView(LuckGiftRewardNoticeLambda(showLotteryNotice))
            }
            // 刷新钱包
            walletViewModel?.load()
        }

        // The draw's reward banner, when the notify asks for it (showLottery).
        if (showLotteryNotice.showLottery) {
            rewardEffectView.withView { it.addEffect(LuckyGiftRewardEffect("", showLotteryNotice)) }
        }
        // Only showPlace 0 adds a LUCKY_GIFT_REWARD chat message; any other value skips it.
        if (showLotteryNotice.showPlace == 0) {
            val message = ChatMessage.create(
                MessageType.LUCKY_GIFT_REWARD,
                LuckyGiftRewardContent(showLotteryNotice)
            )
            chatMessageViewModel.addMessages(listOf(message))
        }
    }

    /**
     * Picks one of two notice actions depending on whether the sender is selfUid; both receive the
     * same notify, sender and receiver list.
     */
    internal fun addSendGiftNotice(sendGiftNotify: SendGiftNotify, sendUser: UserInfo, receiverUsers: List<UserInfo>) {
        if (sendGiftNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView(AddSendGiftNoticeLambda1(sendGiftNotify, sendUser, receiverUsers))
        } else {
            sendGiftNoticeView.withView(AddSendGiftNoticeLambda2(sendGiftNotify, sendUser, receiverUsers))
        }
    }

    /**
     * Same split as addSendGiftNotice, applied to backpack item notices: the action depends on
     * whether the sender is selfUid.
     */
    internal fun addSendBackpackItemNotice(sendBackpackItemNotify: SendBackpackItemNotify, sendUser: UserInfo, receiverUsers: List<UserInfo>) {
        if (sendBackpackItemNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView(AddSendBackpackItemNoticeLambda1(sendBackpackItemNotify, sendUser, receiverUsers))
        } else {
            sendGiftNoticeView.withView(AddSendBackpackItemNoticeLambda2(sendBackpackItemNotify, sendUser, receiverUsers))
        }
    }

    companion object
}
