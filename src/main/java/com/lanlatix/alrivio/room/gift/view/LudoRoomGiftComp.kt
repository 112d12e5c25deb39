/*
 * Turns gift events from the gift panel view model into notices and chat messages for the room.
 * initialize subscribes to three streams: sent gifts, backpack item sends and lucky gift lottery
 * results. For gift and backpack sends, the sender and receiver profiles come from the notify's
 * own user map, and if that map lacks the sender or every receiver they are fetched through
 * getMembersInfo first. Sends by the current user go to addGiftNotice and all others to
 * addPendingNotice. Lottery results can show a big-win notice, reload the wallet and post a public
 * chat message.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.chat.message.ChatMessage
import app.chat.message.LuckyGiftRewardContent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.gift.panel.GiftPanelViewModel2
import room.member.MemberInfoProvider
import wallet.BalanceProvider

/**
 * 聊天室礼物组件。负责显示礼物通知。
 */
class LudoRoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    /**
     * Built through createLazy on first access, so the notice layer is requested only when an
     * event needs it.
     */
    private val sendGiftNoticeView: IDynamicView<SendGiftNoticeLayout> by createLazy {
        SendGiftNoticeDynamicView(dynamicLayers, R.id.id_chat_room_gift_notice_view)
    }

    /**
     * 礼物ViewModel，用于监听礼物事件。
     */
    private val giftViewModel: GiftPanelViewModel2? by createLazy {
        GiftModule.getViewModel(getViewModelOwner())
    }

    val walletViewModel: BalanceProvider? by createLazy {
        WalletModule.getWalletViewModel(getViewModelOwner())
    }

    /**
     * 公屏消息列表ViewModel，用于添加幸运大奖消息。
     */
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val selfUid by createLazy { ProfileModule.getSelfUserId() }

    override fun initialize() {
        // If the gift module returns no view model, none of the three observers is registered and
        // this component shows nothing.
        giftViewModel?.run {
            giftListData.observe(getLifecycleOwner()) { sendGiftNotify ->
                handleSendGiftNotify(sendGiftNotify)
            }
            lotteryNotify.observe(getLifecycleOwner()) { luckGiftRewardNotify ->
                handleLuckGiftRewardNotify(luckGiftRewardNotify)
            }
            giftPageData.observe(getLifecycleOwner()) { sendBackpackItem ->
                handleSendBackItemNotify(sendBackpackItem)
            }
        }
    }

    /**
     * The notice gets the preview URL and the backpack notify, with the gift notify slot left
     * null; addSendGiftNotice fills the opposite slot.
     */
    private fun addSendBackpackItemNotice(sendBackpackItemNotify: SendBackpackItemNotify, fromUserInfo: UserInfo, toUserInfo: List<UserInfo>) {
        // Only the current user's own sends use addGiftNotice; everyone else's go through
        // addPendingNotice.
        if (sendBackpackItemNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView {
                it.addGiftNotice(sendBackpackItemNotify.previewUrl, null, sendBackpackItemNotify, fromUserInfo, toUserInfo)
            }
        } else {
            sendGiftNoticeView.withView {
                it.addPendingNotice(sendBackpackItemNotify.previewUrl, null, sendBackpackItemNotify, fromUserInfo, toUserInfo)
            }
        }
    }

    private fun addSendGiftNotice(giftNotify: SendGiftNotify, fromUserInfo: UserInfo, toUserInfo: List<UserInfo>) {
        if (giftNotify.senderUid == selfUid) {
            sendGiftNoticeView.withView {
                it.addGiftNotice(giftNotify.giftInfo.iconUrl, giftNotify, null, fromUserInfo, toUserInfo)
            }
        } else {
            sendGiftNoticeView.withView {
                it.addPendingNotice(giftNotify.giftInfo.iconUrl, giftNotify, null, fromUserInfo, toUserInfo)
            }
        }
    }

    /**
     * Each call starts a new member lookup and registers a new observer on its result; the
     * callback runs for each Success emitted, and other states are ignored, so on failure it never
     * runs.
     */
    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        val resources = memberViewModel.fetchRoomMembersInfo(uidSet)
        resources.observe(getLifecycleOwner()) { result ->
            if (result is Resource.Success) {
                callback(result.data)
            }
        }
    }
    private fun handleLuckGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        // 如果是当前用户开奖
        if (notify.userInfo.uid == ProfileModule.getSelfUserId()) {
            // The big-win notice appears only for the current user's own draws and only when the
            // gift can combo; the wallet reload below happens for every own draw either way.
            if (notify.giftInfo.canCombo()) {
                sendGiftNoticeView.withView { it.addBigWinNotice(notify.lotteryCoins, notify.lotteryRatio) }
            }
            // 更新钻石
            walletViewModel?.load()
        }
        // Only showPlace equal to SHOW_PLACE_ALL (0) posts a LUCKY_GIFT_REWARD message to the
        // public chat, and this runs for any winner, not just the current user.
        if (notify.showPlace == SHOW_PLACE_ALL) {
            // 显示房间公屏消息
            val messages = ChatMessage.factory.create(MessageType.LUCKY_GIFT_REWARD, LuckyGiftRewardContent(notify)).let { listOf(it) }
            chatMessageViewModel.addMessages(messages)
        }
    }
    private fun handleSendBackItemNotify(sendBackpackItemNotify: SendBackpackItemNotify) {
        // A null user map leaves both the sender and the receivers unresolved, which forces the
        // member lookup below.
        val user = sendBackpackItemNotify.notifyUserInfo?.get(sendBackpackItemNotify.senderUid)
        val list = mutableListOf<UserInfo>()
        sendBackpackItemNotify.receiverUids.forEach { uid ->
            sendBackpackItemNotify.notifyUserInfo?.get(uid)?.let {
                list.add(it)
            }
        }
        // The lookup runs only if the sender or every receiver is missing; a partial list is kept,
        // e.g. receivers 1 and 2 with only 1 in the map shows the notice for 1 alone.
        if (user == null || list.isEmpty()) {
            // A set, so a sender who is also a receiver is requested once.
            val requests = mutableSetOf<Long>()
            requests. addAll(sendBackpackItemNotify.receiverUids)
            requests.add(sendBackpackItemNotify.senderUid)
            getMembersInfo(requests) {
                // Without the sender or at least one resolved receiver, the event is dropped
                // without a notice.
                val roomSendUser = it[sendBackpackItemNotify.senderUid] ?: return@getMembersInfo
                val roomGetUsers = mutableListOf<UserInfo>()
                sendBackpackItemNotify.receiverUids.forEach { uid ->
                    it[uid]?.let { info ->
                        roomGetUsers.add(info)
                    }
                }
                if (roomGetUsers.isEmpty()) return@getMembersInfo
                addSendBackpackItemNotice(sendBackpackItemNotify, roomSendUser, roomGetUsers)
            }
        } else {
            addSendBackpackItemNotice(sendBackpackItemNotify, user , list)
        }
    }
    private fun handleSendGiftNotify(sendGiftNotify: SendGiftNotify) {
        // Gifts not visible to the user are dropped before any profile lookup.
        if (!sendGiftNotify.giftInfo.isVisibleToUser()) return
        val sendUser = sendGiftNotify.userInfoMap?.get(sendGiftNotify.senderUid)
        val list = mutableListOf<UserInfo>()
        sendGiftNotify.receiverUids.forEach { uid ->
            sendGiftNotify.userInfoMap?.get(uid)?.let { list.add(it) }
        }
        // Same rule as for backpack sends: the payload is used when it has the sender and at least
        // one receiver, otherwise the room members are queried.
        if (sendUser == null || list.isEmpty()) {
            val requests = mutableSetOf<Long>()
            requests. addAll(sendGiftNotify.receiverUids)
            requests.add(sendGiftNotify.senderUid)
            getMembersInfo(requests) {
                val roomSendUser = it[sendGiftNotify.senderUid] ?: return@getMembersInfo
                val roomGetUsers = mutableListOf<UserInfo>()
                sendGiftNotify.receiverUids.forEach { uid ->
                    it[uid]?.let { info ->
                        roomGetUsers.add(info)
                    }
                }
                if (roomGetUsers.isEmpty()) return@getMembersInfo
                addSendGiftNotice(sendGiftNotify, roomSendUser, roomGetUsers)
            }
        } else {
            addSendGiftNotice(sendGiftNotify, sendUser , list)
        }
    }

    companion object {
        /**
         * Value of showPlace that puts a lucky gift result on the public chat.
         */
        private const val SHOW_PLACE_ALL = 0
    }
}
