/*
 * Opens the ludo result dialog through its route with a GameResultDialogData in the arguments. It
 * shows the dialog on a plain FragmentActivity, then reads its list and restart button from the
 * binding.
 */
package com.lanlatix.alrivio.ludo.dialog

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.frame.router.Router
import ludo.ui.binding.GameResultListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LudoGameResultRouteTest {
    @Test
    fun `the result route lists every player and leaves the restart to the game's creator`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two player results, so the list should hold two rows.
        val result = GameResultDialogData(1, mutableListOf(GamePlayerResult(7, 1, 1, 30), GamePlayerResult(8, 2, 0, 0)))
        // extra_result_data is the argument key the routed dialog takes its result from.
        val dialog = Router.getFragment("/ludo/game_result", bundleOf("extra_result_data" to result)) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        // Commits the show transaction so the dialog's view exists before it is bound.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = GameResultListBinding.bind(dialog.requireView())
        assertEquals(2, binding.rv.adapter?.itemCount)
        // The room's game has no creator here (no game started in this room): restarting is not offered.
        assertFalse(binding.startButton.isEnabled)
    }
}
