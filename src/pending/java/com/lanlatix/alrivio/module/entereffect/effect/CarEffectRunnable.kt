/*
 * Wraps one call to CarEffectView.runCarEffect as a Runnable, carrying the view, optional ratios
 * and duration, the delay and a shared BooleanRef finished flag.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import kotlin.jvm.internal.Ref

class CarEffectRunnable(
    @JvmField val carEffectView: CarEffectView,
    @JvmField val ratioStart: Float?,
    @JvmField val ratioEnd: Float?,
    @JvmField val durationMs: Long?,
    @JvmField val delayMs: Long,
    @JvmField val finishedFlag: Ref.BooleanRef,
) : Runnable {

    override fun run() {
        CarEffectView.runCarEffect(carEffectView, ratioStart, ratioEnd, durationMs, delayMs, finishedFlag)
    }
}
