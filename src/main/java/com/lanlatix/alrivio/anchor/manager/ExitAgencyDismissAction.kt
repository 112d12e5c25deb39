/*
 * Runs the optional dismiss callback when invoked and does nothing when it is null.
 */
package com.lanlatix.alrivio.anchor.manager

internal class ExitAgencyDismissAction(
    private val dismiss: Runnable?
) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
