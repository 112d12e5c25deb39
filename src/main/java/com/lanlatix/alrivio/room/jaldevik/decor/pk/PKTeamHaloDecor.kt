/*
 * Contract for a decor component that shows a halo for a given PK team.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface PKTeamHaloDecor : DecorComponent {
    fun setTeam(team: PKTeam)
}
