/*
 * Fills MedalTypeDetailActivity's medalType, selectedMedal and medalList from its intent extras,
 * leaving the two ids unchanged when there is no intent.
 */
package com.lanlatix.alrivio.medal

import com.lanlatix.frame.router.RouterBinder

class MedalTypeDetailActivity_IBinder : RouterBinder {
    @Suppress("UNCHECKED_CAST")
    override fun bind(target: Any) {
        target as MedalTypeDetailActivity

        // a long extra wins; otherwise a numeric string extra, then the current value, then 0
        target.medalType = if (target.intent == null) {
            target.medalType
        } else {
            // For example, a string extra "42" with no long extra gives 42, while "abc" falls
            // through to the current value.
            target.intent.getLongExtra(
                "extra_medal_type",
                target.intent.getStringExtra("extra_medal_type")?.toLongOrNull() ?: target.medalType ?: 0L
            )
        }

        target.selectedMedal = if (target.intent == null) {
            target.selectedMedal
        } else {
            target.intent.getLongExtra(
                "extra_medal_selected",
                target.intent.getStringExtra("extra_medal_selected")?.toLongOrNull() ?: target.selectedMedal ?: 0L
            )
        }

        // Null when the extra is absent, which replaces any earlier list.
        target.medalList = target.intent.getParcelableArrayListExtra("extra_medal_list")
    }
}
