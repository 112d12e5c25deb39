/*
 * Resolves the rank settlement dialog from the router, attaches the notify data under
 * "extra_notify", and queues it on the activity at normal priority, keyed by the same route
 * string.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import android.os.Bundle
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData

fun showLuckyGameRankSettlementDialog(activity: BaseActivity, data: LuckyGameRankNotifyData) {
    val manager = activity.supportFragmentManager
    // A null router result skips the arguments, and null is still passed to offerDialog.
    val dialog = (Router.getFragment("/operation/lucky_game_rank_settlement_dialog") as BaseDialogFragment?)?.apply {
        arguments = Bundle().apply {
            putParcelable("extra_notify", data)
        }
    }
    activity.offerDialog(
        "/operation/lucky_game_rank_settlement_dialog",
        Priority.NORMAL,
        manager,
        dialog
    )
}
