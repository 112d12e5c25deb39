/*
 * Registers six gift-area routes, from the send panel to the custom gift screens, by mapping each
 * path under "/gift/" to the class it opens.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.gift.CustomGiftActivity
import com.lanlatix.alrivio.gift.SendGiftPanelFragment
import com.lanlatix.alrivio.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.alrivio.gift.luckygift.JackpotRankRewardDialog
import com.lanlatix.alrivio.gift.luckygift.LuckyGiftRecordActivity
import com.lanlatix.alrivio.gift.luckygift.dialog.LuckGiftRewardDialog

internal class RouterInit_module_gift : IRouterInit {
    /**
     * With no explicit type arguments, Kotlin infers the value type as a Class of the listed
     * classes' common supertype, unlike the Class<*> in the game table.
     */
    override val routes = hashMapOf(
        "/gift/send_panel" to SendGiftPanelFragment::class.java,
        "/gift/lucky_gift_record" to LuckyGiftRecordActivity::class.java,
        "/gift/lucky_gift_reward" to LuckGiftRewardDialog::class.java,
        "/gift/jackpot_rank_reward_dialog" to JackpotRankRewardDialog::class.java,
        "/gift/custom_gift" to CustomGiftActivity::class.java,
        "/gift/custom_gift_op" to CustomizeGiftOperationDialog::class.java
    )
}
