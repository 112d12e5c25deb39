/*
 * Checks that the password layout reports every text change to its input listener and accepts only
 * lengths from 6 to 12. The last text set is also what getPassword returns.
 */
package com.lanlatix.alrivio.account.login.component

import android.text.Editable
import androidx.appcompat.app.AppCompatActivity
import listener.PasswordInputListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordInputLayoutTest {

    @Test
    fun eachEditReachesTheListenerAndOnlySixToTwelveCharactersPass() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = PasswordInputLayout(activity)
        val heard = mutableListOf<String>()
        // The listener records each text it hears, in order.
        layout.inputListener = object : PasswordInputListener {
            override fun onInputChanged(s: Editable) {
                heard.add(s.toString())
            }
        }

        // Five characters, one below the minimum, fail.
        layout.binding.passwordEdit.setText("12345")
        assertFalse(layout.isPasswordLengthValid())
        // Six characters, the minimum, pass.
        layout.binding.passwordEdit.setText("123456")
        assertTrue(layout.isPasswordLengthValid())
        // Thirteen characters, one above the maximum, fail.
        layout.binding.passwordEdit.setText("1234567890123")
        assertFalse(layout.isPasswordLengthValid())

        // Exactly three entries: each setText reached the listener once, including the ones that
        // failed the length check.
        assertEquals(listOf("12345", "123456", "1234567890123"), heard)
        assertEquals("1234567890123", layout.getPassword())
    }
}
