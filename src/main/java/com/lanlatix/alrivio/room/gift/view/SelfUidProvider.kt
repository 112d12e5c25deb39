/*
 * Returns ProfileModule's current user id, fetched again on every invoke.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.profile.ProfileModule

internal object SelfUidProvider : Function0<Long> {
    override fun invoke(): Long {
        return ProfileModule.getSelfUserId()
    }
}
