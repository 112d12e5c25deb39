/*
 * Adapts an optional Runnable to a no-argument function; a null dismiss does nothing.
 */
package com.lanlatix.alrivio.anchor.manager

private class RadioTemplateTypeDismiss(private val dismiss: Runnable?) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
