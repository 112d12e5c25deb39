/*
 * Fetches the current user's decorations for the public screen plus the given lucky game decor
 * types.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource

internal suspend fun fetchDecorMap(luckyGameDecorTypes: Set<DecorType>): Resource<Map<DecorType, DecorItem>> {
    val self = ProfileModule.getSelfUserId()
    // Public screen is always requested; the set drops duplicates, so an empty input requests it
    // alone.
    val set = mutableSetOf<DecorType>(DecorType.PUBLIC_SCREEN)
    set.addAll(luckyGameDecorTypes)
    return ProfileModule.fetchDecorations(self, set, false)
}
