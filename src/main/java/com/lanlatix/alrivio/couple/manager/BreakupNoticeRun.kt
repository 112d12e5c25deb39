/*
 * Adapts a Java Runnable into a Kotlin no-argument function that runs it.
 */
package com.lanlatix.alrivio.couple.manager

internal class BreakupNoticeRun (
    private val dismiss:  Runnable
): ()-> Unit{
    override fun invoke() = dismiss.run()
}
