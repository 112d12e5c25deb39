/*
 * Maps twenty path strings to the game area's screen, dialog and fragment classes, and hands them
 * on through IRouterInit's routes property. Most keys sit under "/game/", but "/cocos_member_info"
 * does not, and it points at a class from the zalvovo profile package, so a search by prefix would
 * miss it. A HashMap keeps no insertion order, so the order of the listing carries no meaning. The
 * map is filled once, when an instance is built.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.game.luckyNumber.dialog.SettingLuckyNumberDialog
import com.lanlatix.alrivio.game.miccharmpk.NorsaRaPKFragment
import com.lanlatix.alrivio.game.miccharmpk.dialog.NorsaRaDalviTecDialog
import com.lanlatix.alrivio.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.alrivio.game.redpacket.RedPacketSelectCoverActivity
import com.lanlatix.alrivio.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.alrivio.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.alrivio.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.alrivio.game.WeldaDexFragment
import com.lanlatix.alrivio.zalvovo.profile.ZalvoVoUserInfoDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserNoRewardDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.alrivio.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.alrivio.game.roulette.dialog.RouletteDialog
import com.lanlatix.alrivio.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.alrivio.game.roulette.dialog.RouletteWinnerDialog

/**
 * Activities, dialogs and fragments share one map, so the inferred value type is their common
 * supertype. It has to stay compatible with what IRouterInit declares for routes.
 * The routes commented out wait for their classes to build (pending or not written yet); "/game/home"
 * is the Games home tab (ui/tab/TabBuilders.kt gameTabBuilder).
 */
internal class RouterInit_module_game : IRouterInit {
    /**
     * The explicit <String, Class<*>> arguments fix the value type as Class<*> instead of leaving
     * it to inference from the listed classes. hashMapOf puts the pairs in listing order, so a
     * repeated key would silently keep only its last class. Key style varies among the rocket
     * entries: "/game/rocket/record" nests under "/game/rocket", while "/game/rocket_level_reward"
     * uses an underscore. Each entry must be requested by its exact string.
     */
    override val routes = hashMapOf<String, Class<*>>(
        "/game/home" to WeldaDexFragment::class.java,
        "/game/red_packet_history" to RedPacketHistoryActivity::class.java,
        "/cocos_member_info" to ZalvoVoUserInfoDialog::class.java,
        "/game/send_red_packet" to SendRedPacketDialog::class.java,
        "/game/red_packet_select_cover" to RedPacketSelectCoverActivity::class.java,
        "/game/grab_red_packet" to GrabRedPacketDialog::class.java,
        "/game/grab_result" to RedPacketGrabResultActivity::class.java,
        "/game/roulette" to RouletteDialog::class.java,
        "/game/roulette_rule" to RouletteRuleDialog::class.java,
        "/game/roulette_winner" to RouletteWinnerDialog::class.java,
        "/game/rocket" to RocketPanelDialog::class.java,
        "/game/rocket/record" to RocketRecordDialog::class.java,
        "/game/rocket/user_reward" to RocketUserRewardDialog::class.java,
        "/game/rocket/user_no_reward" to RocketUserNoRewardDialog::class.java,
        "/game/rocket/limit_time_gift" to RocketLimitTimeGiftDialog::class.java,
        "/game/rocket/rule" to RocketRuleDialog::class.java,
        "/game/rocket_level_reward" to LevelRewardFragment::class.java,
        "/game/lucky_number_setting" to SettingLuckyNumberDialog::class.java,
        "/game/mic_charm_pk/setting" to NorsaRaPKFragment::class.java,
        "/game/mic_charm_pk/result" to NorsaRaDalviTecDialog::class.java,
        )
}
