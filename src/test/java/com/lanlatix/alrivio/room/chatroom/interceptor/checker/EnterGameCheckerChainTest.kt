/*
 * Checks that EnterGameCheckerChain runs its checkers in the order they were added, stops at the
 * first one that fails and returns that checker's result as its own.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnterGameCheckerChainTest {

    /**
     * Names of the checkers whose check ran, in call order. JUnit builds a new test instance for
     * each test, so each test starts with an empty list.
     */
    private val called = mutableListOf<String>()

    private fun checker(name: String, result: CheckResult) = object : RoomEnterChecker {
        override val description = name
        // The name is recorded only when check is called, so a checker the chain skips never shows
        // up in called.
        override suspend fun check(): CheckResult = result.also { called += name }
    }

    @Test
    fun `the first failing check stops the chain and gives its reason`() = runBlocking {
        val result = EnterGameCheckerChain()
            .addChecker(checker("config", CheckResult(passed = true)))
            .addChecker(checker("permission", CheckResult(passed = false, reason = "no permission")))
            .addChecker(checker("switch", CheckResult(passed = true)))
            .check()
        assertEquals(CheckResult(passed = false, reason = "no permission"), result)
        // "switch" is missing because the chain stopped after "permission" failed.
        assertEquals(listOf("config", "permission"), called)
    }

    @Test
    fun `an empty chain lets the user in`() = runBlocking {
        // A chain with no checkers has nothing that can fail, so its result passes.
        assertTrue(EnterGameCheckerChain().check().passed)
    }
}
