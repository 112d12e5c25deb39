/*
 * Sets msgId from an argument Long or numeric string, falling back to the current value or 0. For
 * example, the string "42" gives 42. Null arguments leave both fields as they are.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder

class BirthdayBagDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as BirthdayBagDialog
        dialog.msgId = dialog.arguments?.run {
            getLong(
                "key_message_id",
                getString("key_message_id")?.toLongOrNull() ?: dialog.msgId ?: 0L
            )
        } ?: dialog.msgId
        dialog.giftList = dialog.arguments?.getParcelableArrayList<com.lanlatix.alrivio.level.data.GiftItemData>("key_reward_list")
    }
}
