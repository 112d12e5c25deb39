/*
 * Opens the single PK invite dialog in a Robolectric host activity and checks its open PK button.
 * The button is enabled after a user is picked through onUserClick. It is disabled again once that
 * same user is removed through onSelectedUserClick.
 */
package com.lanlatix.alrivio.pk.singlepk

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.pk.model.SinglePKUserData
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.pk.singlepk.dialog.InviteSinglePKDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteSinglePKDialogTest {
    @Test
    fun `the invite button follows the picked users`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = InviteSinglePKDialog()
        dialog.show(host.supportFragmentManager)
        // Runs the main looper's pending work so that the show transaction finishes and the
        // dialog's view exists before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val button = dialog.requireView().findViewById<View>(com.lanlatix.alrivio.pk.R.id.open_pk_btn)

        // A user who is not selected yet and is on the mic. The same object goes to both calls, so
        // the removal refers to the user just picked.
        val user = SinglePKUserData(UserInfo.createCacheBean(7L, "seven"), selected = false, onMic = true)
        dialog.onUserClick(user)
        assertTrue(button.isEnabled)

        // Tapping the picked user in the strip drops them: nobody is left to invite.
        dialog.onSelectedUserClick(user)
        assertFalse(button.isEnabled)
    }
}
