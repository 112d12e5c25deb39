/*
 * fromValue maps "device" to DEVICE and "user" to USER, and an unknown value such as "session"
 * falls back to USER.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import org.junit.Assert.assertEquals
import org.junit.Test

class DataScopeTest {

    @Test
    fun `KV storage keeps device data apart and files unknown scopes under the user`() {
        assertEquals(DataScope.DEVICE, DataScope.fromValue("device"))
        assertEquals(DataScope.USER, DataScope.fromValue("user"))
        assertEquals(DataScope.USER, DataScope.fromValue("session"))
    }
}
