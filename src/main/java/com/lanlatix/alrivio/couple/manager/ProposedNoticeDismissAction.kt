/*
 * Adapts a Runnable to a Kotlin () -> Unit that runs it.
 */
package com.lanlatix.alrivio.couple.manager

internal class ProposedNoticeDismissAction(
    private val dismiss: Runnable
) : Function0<Unit> {
    override fun invoke() {
        dismiss.run()
    }
}
