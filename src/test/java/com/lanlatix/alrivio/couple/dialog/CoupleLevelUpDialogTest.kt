/*
 * Shows CoupleLevelUpDialog in a plain FragmentActivity from a level-up notice, then reads the two
 * names and the title from the dialog's view.
 */
package com.lanlatix.alrivio.couple.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleLevelUpNotify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The couple level up notice (URI_COUPLE_LEVEL_UP_NOTIFY) opens the dialog with both partners and the new level. */
@RunWith(RobolectricTestRunner::class)
class CoupleLevelUpDialogTest {
    @Test
    fun `the level up dialog shows both partners and the level`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The notice names Adam and Mira and carries 3, which the title check expects as the
        // level.
        CoupleLevelUpDialog.newInstance(CoupleLevelUpNotify(1L, "Adam", "", 2L, "Mira", "", 3))
            .show(activity.supportFragmentManager)
        // Idling lets the dialog's pending show finish, so requireView has a view.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dialog is missing or was added twice.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CoupleLevelUpDialog>().single()
        val view = dialog.requireView()
        assertEquals("Adam", view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Mira", view.findViewById<TextView>(R.id.tv_other_name).text.toString())
        // The title is couple_level_up_title formatted with the level 3.
        assertEquals(activity.getString(R.string.couple_level_up_title, 3), view.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
