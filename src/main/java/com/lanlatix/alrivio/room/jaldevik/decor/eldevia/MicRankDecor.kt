/*
 * Contract for seat decorations that show a rank, which may be null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface MicRankDecor : DecorComponent {

    fun setRank(rank: Long?)
}
