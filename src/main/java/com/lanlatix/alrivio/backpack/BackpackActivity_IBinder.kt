/*
 * Fills BackpackActivity's index, type and giftedCustomId from its launching intent. Each extra is
 * accepted as an int or boolean, or as a string that parses to one. When neither form is present,
 * the field keeps its current value.
 */
package com.lanlatix.alrivio.backpack

import com.lanlatix.frame.router.RouterBinder

internal class BackpackActivity_IBinder:RouterBinder {
    override fun bind(target: Any) {
        val activity = target as BackpackActivity
        // For example, a string extra "1" makes getIntExtra fall back to its default, which is the
        // parsed 1.
        activity.index = activity.intent?.getIntExtra("extra_index", activity.intent?.getStringExtra("extra_index")?.toIntOrNull() ?: activity.index) ?: activity.index
        activity.type = activity.intent?.getIntExtra("extra_type", activity.intent?.getStringExtra("extra_type")?.toIntOrNull() ?: activity.type) ?: activity.type
        activity.giftedCustomId = activity.intent?.getBooleanExtra("extra_gifted_custom_id", activity.intent?.getStringExtra("extra_gifted_custom_id")?.toBoolean()?:activity.giftedCustomId) ?: activity.giftedCustomId
    }
}
