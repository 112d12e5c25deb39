/*
 * Robolectric tests that mount a GifterBattleComp on a bare Fragment inside a plain
 * FragmentActivity, with DynamicLayers rooted in a ConstraintLayout that serves as the activity's
 * content. Each test pushes a CloseGiftPkResult through the PK view model that PKModule finds for
 * the host activity, then looks for a GifterBattleResultDialog among the page's child fragments.
 * With no winner, one idle of the main looper is enough, and the dialog's arguments must hold the
 * rank list. With a winner whose downloaded video is unreadable, the main looper is polled for up
 * to 20 seconds until the dialog appears.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.CarColor
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleResultDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomViewIds
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pkdata.CloseGiftPkResult
import pkdata.GifterBattleUserPkInfo

@RunWith(RobolectricTestRunner::class)
class GifterBattleCompTest {

    @Test
    fun `a battle's close that the seats hand on shows the result dialog of the room page's comp with the ranks`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The room page (a fragment of the room activity) makes the comp with itself as the owner.
        val page = Fragment()
        // commitNow attaches the fragment synchronously, so its lifecycle and childFragmentManager
        // exist before the comp is built; a plain commit would stay pending until the looper ran.
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val root = ConstraintLayout(host).also { host.setContentView(it) }
        // The comp is created at once with the page as its owner, which is why the dialog is
        // looked for in page.childFragmentManager and not in the activity's manager.
        GifterBattleComp(page, DynamicLayers(page, root, ChatRoomViewIds.effectViewIds, ChatRoomLayerFactory())).create()
        // Runs whatever create() posted to the main looper, so the comp is already set up when the
        // battle result is applied.
        shadowOf(Looper.getMainLooper()).idle()

        // The gifter battle seats take the activity's battle and, once the leader drove off, hand it the close.
        val ranks = listOf(GifterBattleRankUserInfo(UserInfo(uid = 7L, name = "Ann"), 300L, 1),
            GifterBattleRankUserInfo(UserInfo(uid = 9L, name = "Omar"), 100L, 2))
        // The view model is looked up by the same host activity that holds the page; the !! fails
        // the test if there is none, and hasWinner = false keeps the winner path out of this case.
        PKModule.getPkViewModel(host)!!.applyBattleConfig(CloseGiftPkResult(hasWinner = false, rankList = ranks))
        // Delivers the applied result to its observers on the main looper before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on zero dialogs and also on a duplicate show.
        val dialog = page.childFragmentManager.fragments.filterIsInstance<GifterBattleResultDialog>().single()
        // List equality is per element and in order, so the dialog must carry Ann (300, rank 1)
        // and then Omar (100, rank 2) under the key extra_results.
        assertEquals(ranks, dialog.requireArguments().getParcelableArrayList("extra_results", GifterBattleRankUserInfo::class.java))
    }

    @Test
    fun `a winner whose video cannot be played still leads on to the ranking dialog`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The red car's winner video, downloaded, but not a movie the player can read.
        File(storageService.storage().file(getOssService().getUrl("/room/room_gifter_battle_winner_red_car.mp4").toFilePath()).filePath)
            .apply { parentFile?.mkdirs() }.writeText("mp4")
        // The unreadable video is written before the activity and comp exist, so it is already on
        // disk when the winner arrives.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment()
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val root = ConstraintLayout(host).also { host.setContentView(it) }
        GifterBattleComp(page, DynamicLayers(page, root, ChatRoomViewIds.effectViewIds, ChatRoomLayerFactory())).create()
        shadowOf(Looper.getMainLooper()).idle()

        // The same user is both the sole winner and the sole ranked entry.
        val ann = UserInfo(uid = 7L, name = "Ann")
        // The winner's color is RED, the car whose video was written above.
        PKModule.getPkViewModel(host)!!.applyBattleConfig(CloseGiftPkResult(hasWinner = true, mode = 1,
            winners = listOf(GifterBattleUserPkInfo(ann, 300L, CarColor.RED.value, 1)), rankList = listOf(GifterBattleRankUserInfo(ann, 300L, 1))))
        // The avatar and the movie are read off the main thread.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        // Each pass runs 50 ms of main-looper time, until the dialog shows or 20 s of real time
        // pass; a timeout leaves the loop silently and the count check below then fails with 0.
        while (page.childFragmentManager.fragments.none { it is GifterBattleResultDialog } && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertEquals(1, page.childFragmentManager.fragments.filterIsInstance<GifterBattleResultDialog>().size)
    }
}
