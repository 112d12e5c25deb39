/*
 * Two tests of the room's widget strip. Each one swaps a manager's lazy HTTP service for a
 * LocalApi that answers one call and records every call as a name and an argument list. Each then
 * joins a chat room and waits for the strip to be shown, unfolding it if the fold button is
 * visible. It taps the entry that is under test. The room is left and the saved service restored
 * in finally, whatever the outcome.
 */
package com.lanlatix.alrivio.room.roomwidget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pk.api.UserPkApi
import com.lanlatix.alrivio.pk.manager.SinglePKManager
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import androidx.core.view.descendants
import app.game.binding.RocketRewardBinding
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.alrivio.game.rocket.manager.RocketManager
import com.lanlatix.alrivio.game.rocket.manager.rocketService
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.game.rocket.RoomRocketEntranceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rocket2.RocketApi

@RunWith(RobolectricTestRunner::class)
class RoomWidgetCompTest {

    @Test
    fun `in a room whose rocket is on, the widget strip shows the rocket and a tap opens the rocket panel with its fuel, rules and record`() {
        // The app's server is not here: the rocket API answers room 77's rocket (on, level 1, 250 of 1000 coins).
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // 250 of level 1's 1000 coins is the value behind the 25% checked on the panel.
        val api = LocalApi.of(RocketApi::class.java, mapOf("getRocketInfo" to """{"currLevel":1,"currValue":250,
            "isShow":true,"levelInfo":[{"level":1,"coins":1000},{"level":2,"coins":3000}],"rewardInfo":[]}"""), calls = calls)
        // The rocket manager's lazy delegate field is saved, then replaced so rocketHttpService
        // returns the local API.
        val http = RocketManager::class.java.getDeclaredField("rocketHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(rocketService())
        http.set(rocketService(), lazyOf(api))
        val room = JoinedChatRoom()
        try {
            // The rocket info was already asked for when the room was joined. listOf<Any> compares
            // type as well as value, so the room id must arrive as the Long 77 followed by the Int
            // 0.
            assertEquals(listOf<Any>(77L, 0), calls.first { it.first == "getRocketInfo" }.second)
            // room.await keeps trying until the lambda gives a non-null value; takeIf keeps it
            // null until the strip is shown.
            val strip = room.await { room.page.requireView().findViewById<RoomWidgetView>(R.id.id_chat_room_widget_view)?.takeIf { it.isShown } }
            // On a small screen the strip starts folded: the user unfolds it.
            strip.viewBinding.enlargeIv.takeIf { it.isShown }?.performClick()
            // descendants walks the banner's whole view tree, so the rocket entrance is found at
            // any depth.
            val rocket = room.await { (strip.viewBinding.banner as ViewGroup).descendants.filterIsInstance<RoomRocketEntranceView>().firstOrNull() }
            rocket.performClick()
            // Runs the work the click posted, so the panel dialog is added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()

            // single fails if the tap added no panel or more than one.
            val panel = room.activity.supportFragmentManager.fragments.filterIsInstance<RocketPanelDialog>().single()
            // The panel's ratio text fills in once its data arrives, so the test waits for
            // non-empty text before checking it.
            room.await { RocketRewardBinding.bind(panel.requireView()).curEnergyRatioTv.text.takeIf { it.isNotEmpty() } }
            // 250 / 1000 = 0.25, shown as 25%.
            assertEquals("25%", RocketRewardBinding.bind(panel.requireView()).curEnergyRatioTv.text.toString())
            // Its rules and launch record.
            RocketRewardBinding.bind(panel.requireView()).run { helpBtn.performClick(); rewardRecordBtn.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            val opened = panel.childFragmentManager.fragments
            // Each button adds its dialog once, as a child of the panel rather than of the
            // activity.
            assertEquals(listOf(1, 1), listOf(opened.filterIsInstance<RocketRuleDialog>().size, opened.filterIsInstance<RocketRecordDialog>().size))
            // Dismissed before the room is left, in the test body rather than in finally.
            panel.dismiss()
        } finally {
            room.leave()
            http.set(rocketService(), saved)
        }
    }

    @Test
    fun `the owner's running single PK shows in the widget strip with its time left, and a tap enters it`() {
        // The owner (77) is in a single PK against 88 with ten minutes left.
        val end = System.currentTimeMillis() + 600_000
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val api = LocalApi.of(UserPkApi::class.java, mapOf("getRoomUserPk" to """{"pkId":"pk1","pkStatus":1,
            "pkCreator":{"uid":77},"pkAcceptor":{"uid":88},"leftPKUserInfo":{"userInfo":{"uid":77}},"rightPKUserInfo":{"userInfo":{"uid":88}},
            "endTime":$end}"""), calls = calls)
        // The single PK manager's lazy api delegate is saved, then replaced with the local API.
        val http = SinglePKManager::class.java.getDeclaredField("api\$delegate").apply { isAccessible = true }
        val saved = http.get(getSinglePKManager())
        http.set(getSinglePKManager(), lazyOf(api))
        val room = JoinedChatRoom()
        try {
            // Joining asked for the room's user PK with the single argument 77 as a Long.
            assertEquals(listOf<Any>(77L), calls.first { it.first == "getRoomUserPk" }.second)
            val strip = room.await { room.page.requireView().findViewById<RoomWidgetView>(R.id.id_chat_room_widget_view)?.takeIf { it.isShown } }
            strip.viewBinding.enlargeIv.takeIf { it.isShown }?.performClick()
            // The cast to a nullable TextView keeps await polling until a view with the countdown
            // id exists.
            val pk = room.await { (strip.viewBinding.banner as ViewGroup).descendants.firstOrNull { it.id == R.id.countdown_tv } as TextView? }
            // The message of a failure is the text that was shown.
            assertTrue(pk.text.toString(), pk.text.startsWith("09:") || pk.text.startsWith("10:"))
            (pk.parent as View).performClick()
            // Tapping the PK entry sets pk1, the PK id from the answer, as the manager's current
            // PK.
            assertEquals("pk1", getSinglePKManager().currentPkId())
        } finally {
            room.leave()
            // Clears the manager's PK state so it does not carry into later tests, before its real
            // service is restored.
            getSinglePKManager().clear()
            http.set(getSinglePKManager(), saved)
        }
    }
}
