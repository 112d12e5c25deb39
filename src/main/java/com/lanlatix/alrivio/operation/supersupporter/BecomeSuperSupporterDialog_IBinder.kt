/*
 * Copies the dialog's fragment arguments into its fields: the reward parcelables and the message
 * id.
 */
package com.lanlatix.alrivio.operation.supersupporter

import com.lanlatix.frame.router.RouterBinder

class BecomeSuperSupporterDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as BecomeSuperSupporterDialog
        target.rewardsInfoList = target.arguments?.getParcelableArrayList("extra_reward_info")
        target.arguments?.let {
            // A string id is the fallback. For example, "42" gives 42, and a non-numeric string
            // keeps the current msgId.
            target.msgId = it.getLong("extra_message_id",
                target.arguments?.getString("extra_message_id")?.toLongOrNull() ?: target.msgId
            )
        }
    }
}
