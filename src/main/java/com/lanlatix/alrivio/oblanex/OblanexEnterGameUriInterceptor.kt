package com.lanlatix.alrivio.oblanex

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

/**
 * All enter-game URI handling comes from the base class, fixed to Game.OBLANEX.
 */
class OblanexEnterGameUriInterceptor : AbsEnterGameUriInterceptor(Game.OBLANEX)
