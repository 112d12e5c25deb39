/*
 * Tests the room entry effect manager and the effect view model under Robolectric. Entrance
 * notifies are pushed through the manager's private enterRoomListener subscriber, so they take the
 * same path as a notify from the network. With no listener, entries wait in a map keyed by uid
 * until pollUnhandledEnterNotifyMap hands them out; with a listener, they go straight to it. The
 * two download tests idle the main looper in a loop with a deadline, because downloadEffect
 * answers through LiveData delivered on the main thread. The last test also needs the local stub
 * server.
 */
package com.lanlatix.alrivio.entereffect.manager

import app.profile2.ProfileDecorateView
import audience.RoomUserEnterNotify
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.frame.network.UriSubscriber
import android.os.Looper
import app.download.types.CarResType
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.entereffect.EnterEffectServiceImpl
import com.lanlatix.alrivio.entereffect.viewmodel.EnterEffectViewModel
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.filePathOf
import com.lanlatix.frame.storageService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomenter.DecorateItem

@RunWith(RobolectricTestRunner::class)
class EnterEffectManagerTest {

    /**
     * Reads the private field by its name "enterRoomListener", so renaming that field makes these
     * tests fail with NoSuchFieldException rather than a compile error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun EnterEffectManager.receive(notify: RoomUserEnterNotify) =
        (javaClass.getDeclaredField("enterRoomListener").apply { isAccessible = true }.get(this)
            as UriSubscriber<RoomUserEnterNotify>).onReceive(notify)

    @Test
    fun `entrances wait, keyed by uid, while nothing listens and are handed out once, and a listener gets them at once`() {
        // A new manager rather than the app's shared one, so no view model is listening and
        // entries are queued.
        val manager = EnterEffectManager()
        // One notify for two users becomes two waiting entries: each takes its map key (7 or 8) as
        // uid and the notify's enterTime 5.
        manager.receive(RoomUserEnterNotify(1L, mapOf(7L to DecorateItem(userNick = "a"), 8L to DecorateItem(userNick = "b")), enterTime = 5L))

        val waiting = manager.pollUnhandledEnterNotifyMap()
        assertEquals(setOf(7L, 8L), waiting.keys)
        assertEquals(7L, waiting.getValue(7L).uid)
        assertEquals(5L, waiting.getValue(8L).enterTime)
        // A second poll comes back empty, so polling both returns and clears the waiting entries.
        assertTrue(manager.pollUnhandledEnterNotifyMap().isEmpty())

        val selected = mutableListOf<Long>()
        // With a listener present, the assertions below show the entry for uid 9 reaching
        // onFrameSelected and nothing left in the queue.
        manager.addListener(object : ProfileDecorateView {
            override fun onFrameSelected(item: DecorateItem) { selected += item.uid }
            override fun onDecorateSelected(item: RoomGiftLevelUpSpeedUpDecor) {}
        })
        manager.receive(RoomUserEnterNotify(1L, mapOf(9L to DecorateItem(userNick = "c"))))
        assertEquals(listOf(9L), selected)
        assertTrue(manager.pollUnhandledEnterNotifyMap().isEmpty())
    }

    @Test
    fun `clearing the effects before a room is entered drops the entrances still waiting from the room before`() {
        // The app's one manager, with no view model listening and nothing waiting, as between two rooms.
        val manager = enterEffectManager as EnterEffectManager
        // The shared manager's listeners are copied and removed so the next notify is queued; the
        // finally block puts them back for the tests that run after this one in the same process.
        val listening = manager.listeners.toList()
        manager.listeners.clear()
        try {
            // Drains anything earlier tests left, so the only waiting entry is the one received on
            // the next line.
            manager.pollUnhandledEnterNotifyMap()
            manager.receive(RoomUserEnterNotify(1L, mapOf(7L to DecorateItem(userNick = "a"))))

            // As EnterRoomUriInterceptor does before it joins the next room.
            EnterEffectServiceImpl().clearEffects()
            assertTrue(manager.pollUnhandledEnterNotifyMap().isEmpty())
        } finally {
            manager.listeners.replaceAll(listening)
        }
    }

    @Test
    fun `an entry car of a type this client does not know is not downloaded, so the room shows the banner only`() {
        // The car's file is already kept, so a download would answer it at once.
        val url = "https://203.0.113.9/car/rocket.car"
        // A file at the path filePathOf gives for the url makes the car look already downloaded.
        storageService.fileStorage().file(filePathOf(url)).file.apply { parentFile?.mkdirs() }.writeText("car")

        // As RoomCarComp asks for a user's car with the saved url and its stored type (9: no EffectAnimType).
        val live = EnterEffectViewModel().downloadEffect("", url, 9, false, TaskPriority.HIGH, CarResType())
        var got: EffectSaveResource? = null
        live.observeForever { got = it }
        val wait = CountDownLatch(1)
        // The loop idles the main looper so the LiveData value is delivered, then waits 10 ms on a
        // latch that is never counted down; after 30 s it stops, and got!! then throws.
        val end = System.currentTimeMillis() + 30_000
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            wait.await(10, TimeUnit.MILLISECONDS)
        }
        // The answer keeps the requested type 9 but carries no file.
        assertEquals(9, got!!.animType)
        assertNull(got!!.effectFile)
    }

    @Test
    fun `a car effect not kept yet is handed out once its download is saved, so the test drive plays it`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        // use stops the server when the block ends, including when an assertion fails.
        ServerProcess.start().use {
            // As the store's CarReviewDialog asks for a car's effect, served by the server.
            val url = "http://localhost:${ServerProcess.PORT}/files/goods_111.svga"
            val kept = storageService.fileStorage().file(filePathOf(url))
            // Deleting the kept file first means the effect must come from the server, not from
            // the store.
            kept.delete()
            var got: EffectSaveResource? = null
            // Here the url goes as the first argument with null second, the reverse of the
            // previous test.
            EnterEffectViewModel().downloadEffect(url, null, 0, true, TaskPriority.HIGH, CarResType(true)).observeForever { got = it }
            val end = System.currentTimeMillis() + 20_000
            while (got == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull(got!!.effectFile!!.use())
            kept.delete()
        }
    }
}
