/*
 * Wraps a nullable dismiss Runnable as a function that runs it only when present.
 */
package com.lanlatix.alrivio.anchor.manager

private class WealthLevelChangedDismiss(private val dismiss: Runnable?) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
