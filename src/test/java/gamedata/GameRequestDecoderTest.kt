/*
 * Decodes JSON strings with fromJson2 into GameOpRequest and GameInfoRequest and checks which
 * class the nested opData or info becomes. The numeric op or type field selects that class, and
 * the body's fields fill it.
 */
package gamedata

import com.lanlatix.alrivio.zalvovo.data.ClickExitOpData
import com.lanlatix.alrivio.zalvovo.data.GameFlowInfoData
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.UnknownInfoData
import com.lanlatix.frame.data.json.fromJson2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The game's onGameOp / onGameData payloads, read as the web bridge reads them (fromJson2). */
class GameRequestDecoderTest {

    @Test
    fun `the op code picks the op data class, an unknown code leaves none`() {
        val play = """{"op":2,"opData":{"sound_name":"dice","loop":true}}""".fromJson2(GameOpRequest::class.java)
        // The JSON has no value for the second field, and the expected object gives it as 0.
        assertEquals(PlaySoundOpData("dice", 0, true), play?.opData)
        // Op 11 has no opData in the JSON, yet it still yields a ClickExitOpData.
        assertTrue("""{"op":11}""".fromJson2(GameOpRequest::class.java)?.opData is ClickExitOpData)
        assertNull("""{"op":99,"opData":{}}""".fromJson2(GameOpRequest::class.java)?.opData)
    }

    @Test
    fun `info of an unknown kind is UnknownInfoData, no info is none`() {
        val flow = """{"type":2,"info":{"game_flow":4,"round":3}}""".fromJson2(GameInfoRequest::class.java)
        // For this to pass, game_flow 4 must equal ROUND_RESULT's flow value, and round 3 is
        // carried over as is.
        assertEquals(GameFlowInfoData(GameFlowInfoData.Companion.GameFlow.ROUND_RESULT.flow, 3), flow?.info)
        assertTrue("""{"type":42,"info":{}}""".fromJson2(GameInfoRequest::class.java)?.info is UnknownInfoData)
        assertNull("""{"type":1}""".fromJson2(GameInfoRequest::class.java)?.info)
    }
}
