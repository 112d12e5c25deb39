/*
 * Checks how LuckGameHandlerChain links pass control along. handler() builds a link that adds its
 * name to ran, marks the shared context's extraParams under that name, and returns a fixed pass
 * flag. The tests expect a false result to end the chain with false, and all links passing to run
 * every link on the one context and return true.
 */
package com.lanlatix.alrivio.game.handlerchain

import com.lanlatix.alrivio.module.game.LuckyGameType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LuckGameHandlerChainTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private val ran = mutableListOf<String>()

    private fun handler(name: String, pass: Boolean) = object : LuckGameHandlerChain() {
        override suspend fun doHandle(handlerContext: LuckGameContext): Boolean {
            ran += name
            handlerContext.extraParams[name] = "seen"
            return pass
        }
    }

    @Test
    fun `a failing handler stops the chain`() = runBlocking {
        val first = handler("version", true)
        // setNext returns the link it was given, so the calls chain into version, then permission,
        // then show.
        first.setNext(handler("permission", false)).setNext(handler("show", true))
        assertFalse(first.handle(LuckGameContext(LuckyGameType.UNKNOWN)))
        assertEquals(listOf("version", "permission"), ran)
    }

    @Test
    fun `every handler runs on one context when all pass`() = runBlocking {
        val context = LuckGameContext(LuckyGameType.UNKNOWN)
        val first = handler("version", true)
        first.setNext(handler("show", true))
        assertTrue(first.handle(context))
        assertEquals(setOf("version", "show"), context.extraParams.keys)
    }
}
