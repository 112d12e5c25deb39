/*
 * Fills FamilyPartySquareFragment's familyId from the family_id argument. A Long value is used
 * first, then a String parsed as a number; otherwise the current id stays.
 */
package com.lanlatix.alrivio.party.square

import com.lanlatix.frame.router.RouterBinder

class FamilyPartySquareFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val activityTarget = target as FamilyPartySquareFragment
        activityTarget.familyId = activityTarget.arguments?.getLong(
            "family_id",
            activityTarget.arguments?.getString("family_id")
                ?.toLongOrNull() ?: activityTarget.familyId
        ) ?: activityTarget.familyId
    }
}
