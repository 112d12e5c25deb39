/*
 * A shared callback whose invocation has no effect and keeps no state.
 */
package com.lanlatix.alrivio.room.jaldevik

internal object ShowJaldeVikListenedDialogCallback : (() -> Unit) {
    override fun invoke() {
    }
}
