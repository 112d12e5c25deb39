/*
 * A no-argument callback that runs gone() on the view it holds.
 */
package com.lanlatix.alrivio.commonui.ext

import android.view.View

internal class ScaleToGoneAction(private val view: View) : Function0<Unit> {
    override fun invoke() {
        view.gone()
    }
}
