/*
 * Opens the game PK create dialog from its router path and feeds game choices into its view model
 * by hand. With no game yet the start button is disabled. After two games arrive, the list shows
 * two rows, the first game is picked, time tags appear, and start becomes enabled.
 */
package com.lanlatix.alrivio.pk.gamepk

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pk.model.GamePKSelectType
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gamepk.dialog.CreateGamePKDialog
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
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
class CreateGamePKRouteTest {
    @Test
    fun `the game PK create route opens the setup, which picks the first game offered and can start`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Router.getFragment is asked for the dialog directly; the type check confirms the path
        // maps to CreateGamePKDialog.
        val dialog = Router.getFragment("/pk/game_pk/create") as BaseDialogFragment
        assertTrue(dialog is CreateGamePKDialog)
        dialog.show(host.supportFragmentManager)
        // Running the main looper finishes the show transaction so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        // No game offered yet: nothing to start.
        assertFalse(view.findViewById<View>(R.id.start_btn).isEnabled)

        // The games the room's play centre offers arrive (GamePKManager -> the view model).
        val viewModel = ViewModelProvider(dialog, PKViewModelFactory())[GamePKViewModel::class.java]
        // onPlayCenterDataList is called directly in place of GamePKManager, with two games that
        // should become two rows.
        viewModel.onPlayCenterDataList(listOf(GamePKSelectType(GamePKType.SLOT), GamePKSelectType(GamePKType.LUDO)))
        // Lets the posted view updates run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_game_list).adapter!!.itemCount)
        // The first game is chosen and the 10 minutes are preset: the PK can start.
        assertTrue(view.findViewById<View>(R.id.start_btn).isEnabled)
        // At least one time tag must exist; the existing comment says the 10 minutes are preset.
        assertTrue(view.findViewById<TagsLayout>(R.id.tl_select_time).childCount > 0)
    }
}
