package com.lanlatix.alrivio.guessgame

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

/**
 * Deep link intercept
 * [Game.GUESS_ANSWER]
 */
class GuessAnswerUriInterceptor : AbsEnterGameUriInterceptor(Game.GUESS_ANSWER)
