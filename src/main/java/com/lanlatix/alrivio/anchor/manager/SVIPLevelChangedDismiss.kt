/*
 * Function form of an optional dismiss Runnable; nothing runs when it is null.
 */
package com.lanlatix.alrivio.anchor.manager

private class SVIPLevelChangedDismiss(private val dismiss: Runnable?) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
