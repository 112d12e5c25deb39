/*
 * Turns one global room broadcast into the matching headline view. Callers set the context, the
 * notify and, optionally, a click listener through the chained setters, then call build. Build
 * reads the notify's broadcastUri, picks a BaseHeadlineView subclass for it and hands the listener
 * to the new view. The setters only store values, so a builder keeps its state between calls, and
 * each build creates a new view from whatever was last set.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import app.headline.HeadlineClickListener
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType

/**
 * <p/>HeadlineViewBuilder
 *
 * 全服头条构建工具类
 */
internal class HeadlineViewBuilder {

    /**
     * Required by build, which returns null while this is unset.
     */
    private var context: Context? = null
    /**
     * Optional; when it stays null, the built view gets a null headlineOpListener.
     */
    private var opListener: HeadlineClickListener? = null
    /**
     * Required by build. Its broadcastUri selects the view class, and for the common broadcast its
     * nested data chooses between two views.
     */
    private var notify: GlobalRoomBroadcastNotify? = null

    fun setContext(context: Context): HeadlineViewBuilder {
        this.context = context
        return this
    }

    fun setOpListener(listener: HeadlineClickListener?): HeadlineViewBuilder {
        opListener = listener
        return this
    }

    fun setNotify(notify: GlobalRoomBroadcastNotify): HeadlineViewBuilder {
        this.notify = notify
        return this
    }

    /**
     * Returns null when context or notify is missing, or when broadcastUri matches none of the
     * branches. The first matching branch wins, so each URI yields exactly one view class. Only
     * the context is passed to the new view; the notify is used here just to choose the class.
     */
    fun build(): BaseHeadlineView? {
        val mContext = context ?: return null
        val notify = notify ?: return null
        val uri = notify.broadcastUri
        var v: Any? = null
        var headlineView: BaseHeadlineView? = null
        when {
            // SendGift and COMBO_GIFT_SEND_NOTIFY (below) both build SendGiftGlobalHeadline, so
            // the two URIs give the same view.
            uri == RoomNotifyType.SendGift.uri -> {
                headlineView = SendGiftGlobalHeadline(mContext)
                v = headlineView
            }
            // Both red packet URIs share one view class.
            uri == RoomNotifyType.SendRedPacket.uri || uri == RoomNotifyType.RED_PACKET_GLOBAL_BROADCAST_NOTIFY.uri -> {
                headlineView = RedPacketGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.LuckyFruit.uri -> {
                headlineView = LuckyFruitGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.InviteReward.uri -> {
                headlineView = InviteRewardGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.BriroNix.uri -> {
                headlineView = BriroNixGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.SuperGift.uri -> {
                headlineView = SuperGiftGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.Slot.uri -> {
                headlineView = SlotGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri -> {
                headlineView = WorldCupPointsReachThresholdGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> {
                // The jackpot view is chosen when a lotteryNotify is present or userInfo is
                // missing. Because of the safe calls, a null commonGlobalRoomBroadcastNotify also
                // counts as missing userInfo and lands here. Example: lotteryNotify = null with
                // userInfo set gives CommonGlobalHeadline.
                if (notify.commonGlobalRoomBroadcastNotify?.lotteryNotify != null || notify.commonGlobalRoomBroadcastNotify?.userInfo == null) {
                    val jackpotView = LuckyGiftJackpotGlobalHeadline(mContext)
                    headlineView = jackpotView
                    v = jackpotView
                } else {
                    headlineView = CommonGlobalHeadline(mContext)
                    v = headlineView
                }
            }
            uri == RoomNotifyType.COMBO_GIFT_SEND_NOTIFY.uri -> {
                headlineView = SendGiftGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri -> {
                headlineView = TeenPattiGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY.uri -> {
                headlineView = GreedyLamaGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY.uri -> {
                headlineView = GreedyProGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri -> {
                headlineView = LotteryActivityGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.CONGRATULATE_USER_LEVEL_UP_NOTIFY.uri -> {
                headlineView = LevelUpgradeHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri -> {
                headlineView = RussianRouletteGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri -> {
                headlineView = TexasCowboyGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.GREEDY_BOX_NOTIFY.uri -> {
                headlineView = GreedyBoxGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.GIFTER_BATTLE_NOTIFY.uri -> {
                headlineView = GifterBattleGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.COMMON_LEVEL_CHANGE_NOTIFY.uri -> {
                headlineView = CommonLevelUpgradeHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.NEW_SLOT_PRO_REWARD_NOTIFY.uri -> {
                headlineView = SlotProHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri -> {
                headlineView = DragonTigerGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri -> {
                headlineView = GreedyPersonalGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.UEFA_REWARD_NOTIFY.uri -> {
                headlineView = UefaGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri -> {
                headlineView = RocketCrushGlobalHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_ROOM.uri -> {
                headlineView = LuckyGiftRoomHeadline(mContext)
                v = headlineView
            }
            uri == RoomNotifyType.ZEUS_GRID_SLOT_NOTIFY.uri -> {
                headlineView = ZeusGridSlotGlobalHeadline(mContext)
                v = headlineView
            }
        }
        // In every branch v holds the same object as headlineView, so it is non-null exactly when
        // a branch matched. The listener is attached only in that case.
        val result = v
        if (result != null) {
            headlineView?.headlineOpListener = opListener
        }
        // A null result here means no branch matched the URI.
        return headlineView
    }
}
