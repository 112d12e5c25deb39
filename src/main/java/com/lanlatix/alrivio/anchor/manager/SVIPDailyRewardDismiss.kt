/*
 * Turns an optional dismiss Runnable into a function; with null, calling it is a no-op.
 */
package com.lanlatix.alrivio.anchor.manager

private class SVIPDailyRewardDismiss(private val dismiss: Runnable?) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
