package com.lanlatix.alrivio.zalvovo.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * The local text shown when the game could not restore a running match and sent no text of its
 * own. The tree names no reason codes, so every reason reads the same text with its code.
 */
object GameRecoverFailReason {
    fun getReasonMessage(reason: Int): String = ResourceUtils.getString(R.string.game_recover_fail, reason)
}
