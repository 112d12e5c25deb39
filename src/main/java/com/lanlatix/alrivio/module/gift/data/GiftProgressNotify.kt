package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * Server notify: the signed-in user's progress in the upgradable gift group [objectId] changed (a level may
 * have unlocked); the gift manager fetches the group again. Uri and JSON name chosen (the server stand-in
 * uses the same).
 */
data class GiftProgressNotify(@SerializedName("objectId") val objectId: Int = 0) {
    companion object {
        const val URI = "URI_GIFT_PROGRESS_NOTIFY"
    }
}
