/*
 * Turns a SelectableItem's type string into the floating view that shows it. Each known type is
 * handed to the factory method of its feature module, except the network disconnect tip, which is
 * built here. Any type not listed gives null.
 */
package floatview

import app.item.SelectableItem
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.network.view.NetworkReconnectFloatView

class FloatViewFactory {
    /**
     * Keys are matched against data.type exactly and case-sensitively, so a caller must use these
     * strings verbatim.
     */
    companion object {
        // 最小化房间
        private const val MINIMIZE_ROOM = "minimize_room"

        // 付费购币通知
        private const val PURCHASE_COIN_NOTIFY = "purchase_coin_notify"

        // 礼物火箭屏提示
        private const val ROCKET_HEADLINE = "rocket_headline"

        // CP结婚红包屏提示
        private const val WEDDING_RED_PACKET_HEADLINE = "wedding_red_packet_headline"

        // 呼叫对方通话提示
        private const val CALL_MATCH_ORDER_NOTIFY = "call_match_order_notify"

        // 个人PK经验等级屏幕提示
        private const val SINGLE_PK_LEVEL_HEADLINE = "single_pk_level_headline"

        // 个人主页音乐
        private const val PROFILE_MUSIC = "profile_music"

        // 网络断开提示
        private const val NETWORK_DISCONNECT_TIP = "network_disconnect_tip"

        // CP上线提示通知
        private const val COUPLE_ONLINE_NOTIFY = "couple_online_notify"

        // 等级升级提示
        private const val LEVEL_UPGRADE_HEADLINE = "level_upgrade_headline"
    }

    /**
     * 创建浮窗
     */
    fun createFloatView(data: SelectableItem): BaseFloatView? {
        // An unknown type returns null, so callers must cope with having no view to show.
        return when (data.type) {
            PURCHASE_COIN_NOTIFY -> {
                WalletModule.createFloatView(data)
            }
            MINIMIZE_ROOM -> {
                RoomModule.createFloatView(data)
            }
            ROCKET_HEADLINE -> {
                GameModule.createFloatView(data)
            }
            // Uses RoomModule's mini factory, unlike MINIMIZE_ROOM, which uses its regular one.
            WEDDING_RED_PACKET_HEADLINE -> {
                RoomModule.createMiniFloatView(data)
            }
            CALL_MATCH_ORDER_NOTIFY -> {
                CallModule.createFloatView(data)
            }
            SINGLE_PK_LEVEL_HEADLINE -> {
                PKModule.createPkFloatView(data)
            }
            PROFILE_MUSIC -> {
                ProfileModule.createFloatView(data)
            }
            NETWORK_DISCONNECT_TIP -> {
                // Built directly, not through a module factory.
                NetworkReconnectFloatView(data)
            }
            COUPLE_ONLINE_NOTIFY -> {
                // cp账号上线通知
                CoupleModule.createFloatView(data)
            }
            LEVEL_UPGRADE_HEADLINE -> {
                // 等级升级提示
                LevelModule.createFloatView(data)
            }
            else -> null
        }
    }
}
