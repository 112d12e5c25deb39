/*
 * One Robolectric test builds the recharge gift dialog from its router path, hands it a
 * TortaRoDialogConfigs with a region and web content, and shows it on a plain FragmentActivity. It
 * checks that the see-more text is the web content and that a tap on the close icon removes the
 * fragment.
 */
package com.lanlatix.alrivio.operation.tortaro

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.binding.PackageDialogBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogConfigs
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TortaRoDialogTest {

    @Test
    fun `the recharge gift offer opens by its route with the region's see-more text and closes by its close icon`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As TortaRoDialogComp makes it for the user's region.
        val dialog = Router.createFragment("/operation/new_year_recharge_gift_dialog") as BaseDialogFragment?
        assertTrue("$dialog", dialog is TortaRoDialog)
        // Arguments are set before show, while the fragment is not yet added to a manager.
        dialog!!.arguments = Bundle().apply {
            putParcelable("key_dialog_config", TortaRoDialogConfigs(region = "TR", webContent = "See the rules"))
        }
        dialog.show(host.supportFragmentManager, "TortaRoDialog")
        // Idling runs the show transaction so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = PackageDialogBinding.bind(dialog.requireView())
        assertEquals("See the rules", binding.tvSeeMore.text.toString())
        binding.netCloseIc.performClick()
        // The dismissal is a fragment transaction, so the looper must run before isAdded turns
        // false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
