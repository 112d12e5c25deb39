/*
 * Checks that LuckyGameType's lookups invert its bindings for every game returned by all(). It
 * also checks that an unknown code, a null or an unknown channel finds nothing. Room notify and
 * global config bindings are optional, so they are checked only for games that have one.
 */
package com.lanlatix.alrivio.module.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A game is launched, switched and announced through its bindings: each must lead back to that game alone. */
class LuckyGameTypeTest {

    @Test
    fun `every binding of a game maps back to that game`() {
        // Each game must round-trip through its type, decor type, room play-center type and
        // channel. If two games shared a value, a from* lookup would return the other game and the
        // check would fail.
        LuckyGameType.all().forEach { game ->
            assertEquals(game, LuckyGameType.fromType(game.type))
            assertEquals(game, LuckyGameType.fromDecorType(game.toDecorType()))
            assertEquals(game, LuckyGameType.fromRoomPlayCenterType(game.toRoomPlayCenterType()))
            assertEquals(game, LuckyGameType.fromChannel(game.gameChannel))
            game.toRoomNotifyType()?.let { assertEquals(game, LuckyGameType.fromRoomNotifyType(it)) }
            game.toGlobalConfigType()?.let { assertEquals(game, LuckyGameType.fromGlobalConfigType(it)) }
        }
    }

    @Test
    fun `an unknown code or a missing binding finds no game`() {
        assertNull(LuckyGameType.fromValue(999))
        assertNull(LuckyGameType.fromValue(null))
        assertNull(LuckyGameType.fromDecorType(null))
        assertNull(LuckyGameType.fromChannel("no_such_game"))
    }
}
