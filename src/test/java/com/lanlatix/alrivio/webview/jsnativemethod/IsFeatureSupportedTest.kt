/*
 * Calls IsFeatureSupportedJSNativeMethod.handle directly, with a callback that stores whichever of
 * resolve or reject runs.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** JS isFeatureSupported: a known feature is supported, an unknown one is not, a blank name is an error. */
@RunWith(RobolectricTestRunner::class)
class IsFeatureSupportedTest {

    /**
     * The answer is read right after handle returns, so it is caught only when handle calls back
     * synchronously; otherwise ask returns null.
     */
    private fun ask(name: String): Any? {
        var answer: Any? = null
        IsFeatureSupportedJSNativeMethod().handle(IsFeatureSupportedReq(name), object : JsCallback<IsFeatureSupportedRes?> {
            override fun resolve(data: IsFeatureSupportedRes?) { answer = data }
            override fun reject(error: JSResponse.JSError) { answer = error }
        })
        return answer
    }

    @Test
    fun `known, unknown and blank feature names`() {
        assertEquals(IsFeatureSupportedRes(true, "shareLink"), ask("shareLink"))
        assertEquals(IsFeatureSupportedRes(false, "teleport"), ask("teleport"))
        // A blank name is rejected with the data-type error rather than resolved as unsupported.
        assertEquals(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR, ask(" "))
    }
}
