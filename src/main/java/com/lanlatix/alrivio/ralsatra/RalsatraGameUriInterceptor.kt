package com.lanlatix.alrivio.ralsatra

import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game

/**
 * All entry handling comes from the base class, bound to Game.RALSATRA.
 */
class RalsatraGameUriInterceptor : AbsEnterGameUriInterceptor(Game.RALSATRA)
