package com.lanlatix.alrivio.game.redpacket

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData

/**
 * Opens the red packet cover picker; its result is the cover the user put in use (none when the page
 * was left without choosing).
 */
class RedPacketSelectContract : ActivityResultContract<Unit, RedPacketSelectResult>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, RedPacketSelectCoverActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): RedPacketSelectResult {
        if (resultCode != Activity.RESULT_OK) return RedPacketSelectResult()
        return RedPacketSelectResult(
            intent?.getParcelableExtra<RedPacketCoverItemData>(RedPacketSelectCoverActivity.KEY_SELECT_RESULT)
        )
    }
}
