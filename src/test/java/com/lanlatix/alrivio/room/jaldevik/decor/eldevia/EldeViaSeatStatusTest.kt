/*
 * Checks EldeViaSeatStatus.getStatusBy, which derives a seat's state from the game status, the
 * current round (or null) and the user's mic game info.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** The mic grab seat's state: an eliminated user is out only once the game has started. */
class EldeViaSeatStatusTest {
    /**
     * User 7, marked eliminated, used for all three cases of the first test.
     */
    private val out = UserMicGameInfo(gameUid = 7L, userGameStatus = UserMicGameStatus.USER_MIC_GAME_ELIMINATE.status)

    @Test
    fun eliminatedUserIsOutFromTheStartOnButNotWhilePreparing() {
        // PREPARE_COUNT_DOWN comes before START_GAME, so the elimination doesn't show yet.
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.PREPARE_COUNT_DOWN, null, out))
        assertEquals(EldeViaSeatStatus.OUT, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.START_GAME, null, out))
        // Elimination wins over singing: user 7 is this round's singer, yet the seat reads OUT.
        assertEquals(EldeViaSeatStatus.OUT, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, EldeViaRoundInfo(singerUid = 7L), out))
    }

    @Test
    fun onlyTheRoundsSingerSings() {
        val info = UserMicGameInfo(gameUid = 7L, userGameStatus = UserMicGameStatus.USER_MIC_GAME_PREPARED.status)
        assertEquals(EldeViaSeatStatus.SINGING, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, EldeViaRoundInfo(singerUid = 7L), info))
        // The same prepared user, but the singer is uid 8, so the seat stays NORMAL.
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, EldeViaRoundInfo(singerUid = 8L), info))
    }
}
