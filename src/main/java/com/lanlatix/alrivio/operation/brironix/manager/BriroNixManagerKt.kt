/*
 * Creates one BriroNixManager on first access of the lazy value and returns it as BriroNixApi.
 */
package com.lanlatix.alrivio.operation.brironix.manager

internal val briroNixManagerLazy: Lazy<BriroNixApi> = lazy {
    BriroNixManager()
}

internal fun getBriroNixManager(): BriroNixApi {
    return briroNixManagerLazy.value
}
