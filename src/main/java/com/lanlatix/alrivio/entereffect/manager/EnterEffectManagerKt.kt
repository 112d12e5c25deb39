/*
 * One shared manager, created on first access through Kotlin's synchronized lazy.
 */
package com.lanlatix.alrivio.entereffect.manager

val enterEffectManager: IEnterEffectManager by lazy { EnterEffectManager() }
