/*
 * Copies the "family_id" argument into FamilyRoomListFragment.familyId and keeps the current value
 * when there are no arguments.
 */
package com.lanlatix.alrivio.room.roomlist.family

import com.lanlatix.frame.router.RouterBinder

// Injects route arguments into FamilyRoomListFragment
class FamilyRoomListFragment_IBinder : RouterBinder {
    override fun injectArguments(target: Any) {
        val annoTarget: FamilyRoomListFragment = target as FamilyRoomListFragment
        val bundle = annoTarget.arguments
        annoTarget.familyId = if (bundle != null) {
            // A long under the key wins. Otherwise a numeric string is parsed ("42" gives 42), and
            // an absent or unparsable value keeps familyId.
            bundle.getLong(
                "family_id",
                bundle.getString("family_id")?.toLongOrNull() ?: annoTarget.familyId
            )
        } else annoTarget.familyId
    }
}
