/*
 * Specialises the shared enter-game URI interceptor for Game.OKEY101 by passing it to the base
 * constructor.
 */
package com.lanlatix.alrivio.okey101

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

class OkeyEnterGameUriInterceptor: AbsEnterGameUriInterceptor(Game.OKEY101)
