/*
 * Runs the optional dismiss callback when invoked and ignores a null callback.
 */
package com.lanlatix.alrivio.anchor.manager

internal class InviteDismissAction(
    private val dismiss: Runnable?
) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
