/*
 * An interceptor bound to Game.VOICE_MATCHING, with all behaviour inherited from
 * AbsEnterGameUriInterceptor.
 */
package com.lanlatix.alrivio.call.match

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

class LorsaFenEnterGameInterceptor : AbsEnterGameUriInterceptor(Game.VOICE_MATCHING)
