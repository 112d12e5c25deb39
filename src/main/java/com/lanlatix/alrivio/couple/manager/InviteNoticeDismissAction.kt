/*
 * Wraps a Runnable as a no-argument Kotlin function that runs it.
 */
package com.lanlatix.alrivio.couple.manager

internal class InviteNoticeDismissAction(private val dismiss: Runnable) : Function0<Unit> {
    override fun invoke() {
        dismiss.run()
    }

}
