/*
 * Checks that UnoActivity.showGameResult opens the result dialog, tagged with the result id,
 * listing only the places it shows and telling the current user they won. The result has three
 * players: the current user, uid 7 and uid 8. Each has player info keyed by uid.
 */
package com.lanlatix.alrivio.uno.dialog.result

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.uno.R
import com.lanlatix.alrivio.uno.UnoActivity
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnoGameResultDialogTest {

    @Test
    fun `a game result opens the result dialog with the first four places and the player's win`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val page = Robolectric.buildActivity(UnoActivity::class.java, Intent(app, UnoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The uid the account service returns for the current account, so that the dialog treats
        // this entry as the user.
        val self = AccountModule.getUid()
        // Only the third entry, with rank 5, lies past the first four places, so two rows are
        // expected.
        val data = GameResultDialogData(
            1,
            mutableListOf(GamePlayerResult(self, 1, 1, 30), GamePlayerResult(7L, 2, 0, 10), GamePlayerResult(8L, 5, 0, 0))
        ).apply {
            id = 42L
            players = hashMapOf(self to GamePlayerInfo(playerId = self), 7L to GamePlayerInfo(playerId = 7L), 8L to GamePlayerInfo(playerId = 8L))
        }

        page.showGameResult(data)
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is added with the result id as its tag, here 42.
        val dialog = page.supportFragmentManager.findFragmentByTag("42") as UnoGameResultDialog
        val view = dialog.requireView()
        // Rank 5 is not a place the dialog shows.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_rank).adapter!!.itemCount)
        // The user's entry carries the win, so the result text is the win string from the app
        // module's resources.
        assertEquals(app.getString(com.lanlatix.alrivio.R.string.zalvovo_you_win), view.findViewById<TextView>(R.id.tv_result).text.toString())
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
