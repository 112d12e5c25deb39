/*
 * Wraps the optional dismiss callback in a no-argument lambda.
 */
package com.lanlatix.alrivio.anchor.manager

internal fun jackpotRankDismiss(dismiss: Runnable?): () -> Unit {
    return {
        dismiss?.run()
    }
}
