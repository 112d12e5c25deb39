/*
 * Builds the play centre's lucky game entrances from three inputs: the manager's own list of lucky
 * entrance types, a server show config keyed by a decor type's value, and the user's switches
 * keyed by the decor type itself. Lucky fruit is the only type that is both shown and switched on,
 * and it is the only entrance expected.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import app.redpacket2.GameShowConfig
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayCenterGameEntranceTest {

    /** The play center's Game section lists a lucky game that the server shows and the user has switched on. */
    @Test
    fun `a shown and switched-on lucky game gets its entrance`() {
        val manager = PlayCenterManager()
        // The two maps use different keys: the show config is keyed by DecorType.value, and the
        // switches by the DecorType. Only LUCKY_FRUIT_ENTRY appears in either map, and both of its
        // entries are set to true.
        val entrances = manager.buildEntranceList(
            manager.luckyGameEntranceTypes,
            mapOf(DecorType.LUCKY_FRUIT_ENTRY.value to GameShowConfig(show = true)),
            mapOf(DecorType.LUCKY_FRUIT_ENTRY to CommonSwitchDecor(DecorType.LUCKY_FRUIT_ENTRY, true))
        )
        // Each entrance is cast to RoomPlayCenterGameEntrance, so a title or party entrance in the
        // result would fail with a ClassCastException before the comparison.
        assertEquals(listOf(RoomPlayCenterGameType.LUCKY_FRUIT), entrances.map { (it as RoomPlayCenterGameEntrance).type })
    }
}
