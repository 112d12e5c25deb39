/*
 * Shows the game PK record dialog with the gamePKManager's HTTP service replaced by a LocalApi
 * that returns two recent records. It then checks the row count and the first two rows' game name,
 * top-one badge, coins and place, and restores the service in finally.
 */
package com.lanlatix.alrivio.pk.gamepk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pk.api.NorsaRaPkApi
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gamepk.dialog.GamePKRecordDialog
import com.lanlatix.alrivio.pk.gamepk.manager.gamePKManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamePKRecordRouteTest {

    /** The game PK record route (the setup's record button) lists the user's recent PKs: game, place, coins. */
    @Test
    fun `the game PK records list the game, the place and the coins won`() {
        // The by-lazy service is stored in the $delegate field; keeping the original lets the
        // shared manager be restored.
        val field = gamePKManager.javaClass.getDeclaredField("gamePKHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(gamePKManager)
        field.set(gamePKManager, lazyOf(LocalApi.of(NorsaRaPkApi::class.java, mapOf(
            "getRecentPkInfoList" to """[{"id":"a","pkType":3,"rank":1,"winCoins":500},{"id":"b","pkType":8,"rank":2,"winCoins":0}]""",
        ))))
        try {
            // The records load during show, since the list is read without any wait.
            val view = JobRoutes.show("/pk/game_pk/record", GamePKRecordDialog::class.java).requireView()
            val list = view.findViewById<RecyclerView>(R.id.rv_record)
            // A RecyclerView creates view holders only during layout. Without this pass
            // findViewHolderForAdapterPosition returns null; the 1000 by 1000 bounds leave room
            // for both rows.
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            assertEquals(2, list.adapter!!.itemCount)
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Slot", first.findViewById<TextView>(R.id.tv_game).text.toString())
            // A rank of 1 shows the top-one badge, and the record's 500 win coins show as text.
            assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_top1).visibility)
            assertEquals("500", first.findViewById<TextView>(R.id.tv_coins).text.toString())
            // The second record, with rank 2, shows its place as the text "2".
            assertEquals("2", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_result).text.toString())
        } finally {
            field.set(gamePKManager, original)
        }
    }
}
