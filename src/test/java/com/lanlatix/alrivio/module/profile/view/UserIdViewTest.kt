/*
 * Checks which ID UserIdView shows. A level 10 user with a good ID sees that ID as a bare number,
 * with the good-id mark visible. A user without one sees the short ID after "ID:", with the mark
 * gone. The same view is reused, so the second call must also hide the mark the first call showed.
 */
package com.lanlatix.alrivio.module.profile.view

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserIdViewTest {

    @Test
    fun `a good id below level 40 shows as marked text, and a user without one shows the short id`() {
        val view = UserIdView(RuntimeEnvironment.getApplication(), null)
        val idText = view.findViewById<TextView>(R.id.tvId)
        val goodIdMark = view.findViewById<View>(R.id.iv_good_id)

        view.setUserInfo(UserInfo(1L, 1234L, "a", "", 0).apply { level = 10; goodIdInfo = GoodIdInfo(8888, 1L, 0L) })
        assertEquals("8888", idText.text.toString())
        assertEquals(View.VISIBLE, goodIdMark.visibility)

        view.setUserInfo(UserInfo(1L, 1234L, "a", "", 0))
        assertEquals("ID:1234", idText.text.toString())
        assertEquals(View.GONE, goodIdMark.visibility)
    }
}
