package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.result.GuessAnswerGrabRes
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands a grab-answer response to the manager.
internal class ApplyGrabAnswer(
    private val manager: GuessGameManager,
    private val res: GuessAnswerGrabRes
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the work runs in whatever coroutine context launched this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.handleGrabAnswer(res)
    }
}
