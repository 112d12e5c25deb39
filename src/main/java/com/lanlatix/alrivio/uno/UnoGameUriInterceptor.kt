/*
 * Reuses the shared enter-game URI interceptor, bound to Game.UNO.
 */
package com.lanlatix.alrivio.uno

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

class UnoGameUriInterceptor : AbsEnterGameUriInterceptor(Game.UNO)
