/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package com.lanlatix.alrivio.commonui.ext

internal object ScaleToShowAction : Function0<Unit> {
    override fun invoke() {
        // no op
    }
}
