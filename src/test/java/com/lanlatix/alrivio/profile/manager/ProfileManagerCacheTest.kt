/*
 * Checks that setting the signed-in user a second time leaves the second user's avatar URL in
 * userInfoCacheManager. The second user is parsed by Gson from JSON shaped like a server answer,
 * rather than built in code. The cache is then polled until the new URL appears or 5 s pass.
 */
package com.lanlatix.alrivio.profile.manager

import android.os.Looper
import com.google.gson.Gson
import com.lanlatix.alrivio.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileManagerCacheTest {

    @Test
    fun `the saved user the server answers replaces the cached avatar`() {
        val uid = 48_001L
        // The user as cached before the edit, with the placeholder avatar.
        getProfileManager().setMyUserInfo(UserInfo(uid = uid, name = "Mia", url = "http://localhost:8080/files/avatar_$uid.png"))
        // The edit page's save: the server's answer, parsed as the app parses it.
        val saved = Gson().fromJson("""{"uid":$uid,"name":"Mia","url":"http://localhost:8080/b/image/upload/$uid/1.jpg"}""", UserInfo::class.java)
        // This second call must replace the avatar URL cached by the first call for the same uid.
        getProfileManager().setMyUserInfo(saved)

        // The cache may be written through the main looper. Each turn idles it, sleeps 20 ms and
        // reads the entry again.
        val end = System.currentTimeMillis() + 5_000
        var cached: UserInfo? = null
        while (cached?.url != saved.url && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            cached = userInfoCacheManager.getData(uid, ignoreAttrInCache = true)
        }
        // The expected value is the literal string rather than saved.url, so a parse that left url
        // null on both sides cannot pass.
        assertEquals("http://localhost:8080/b/image/upload/$uid/1.jpg", cached?.url)
    }
}
