/*
 * Checks that UserLevelView starts hidden, shows "Lv." plus the level for a positive level, and
 * hides again when set to zero.
 */
package com.lanlatix.alrivio.level.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserLevelViewTest {

    @Test
    fun `a positive level shows the badge with its text, zero hides it again`() {
        val view = UserLevelView(RuntimeEnvironment.getApplication())
        assertEquals(View.GONE, view.visibility)
        view.setLevel(45)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Lv.45", view.binding.tvLevel.text.toString())
        // Zero is treated as no level, so the badge goes away.
        view.setLevel(0)
        assertEquals(View.GONE, view.visibility)
    }
}
