// Stand-in for Tencent's effect SDK licence check (com.tencent.xmagic.auth.Auth; the SDK is not served by any
// registry). Like a billing stand-in answers unpaid, it grants no licence: the TC effect player stays off.
package com.tencent.xmagic.auth

object Auth {
    @JvmStatic
    fun isAuthorized(): Boolean = false
}
