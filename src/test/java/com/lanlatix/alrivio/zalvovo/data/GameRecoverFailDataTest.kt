/*
 * Checks how GameRecoverFailData picks its message after Gson parsing. A non-empty msg from the
 * game is returned as it is. An empty or absent msg gives the local text with the reason code in
 * brackets, so reason 3 ends in "(3)".
 */
package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameRecoverFailDataTest {

    @Test
    fun `the game's text wins, an empty one falls back to the local text with the reason`() {
        val gson = Gson()
        assertEquals("Room closed", gson.fromJson("""{"reason":3,"msg":"Room closed"}""", GameRecoverFailData::class.java).getReasonMessage())
        assertEquals("Could not resume the game (3)", gson.fromJson("""{"reason":3,"msg":""}""", GameRecoverFailData::class.java).getReasonMessage())
    }

    @Test
    fun `a game that sends no text gets the local text with the reason`() {
        assertEquals("Could not resume the game (3)", Gson().fromJson("""{"reason":3}""", GameRecoverFailData::class.java).getReasonMessage())
    }
}
