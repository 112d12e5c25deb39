/*
 * A no-argument callback whose only effect is logging an unregistered-launcher error.
 */
package com.lanlatix.alrivio.imageselect.util

import app.log.Logger

internal object PickImageNotRegistered : () -> Unit {
    override fun invoke() {
        Logger.e("PickVisualMediaUtil", "pickMediaLauncher not register")
    }
}
