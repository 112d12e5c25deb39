/*
 * Binds AbsEnterGameUriInterceptor to Game.BRAIN_STORM and adds no members of its own.
 */
package com.lanlatix.alrivio.brainstorm

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

class BrainStormGameUriInterceptor : AbsEnterGameUriInterceptor(Game.BRAIN_STORM)
