/*
 * Wraps the optional dismiss callback in a no-argument lambda.
 */
package com.lanlatix.alrivio.anchor.manager

internal fun normalTemplateDismiss(dismiss: Runnable?): () -> Unit {
    return {
        dismiss?.run()//弹窗dismiss回调
    }
}
