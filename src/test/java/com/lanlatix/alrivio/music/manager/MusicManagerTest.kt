package com.lanlatix.alrivio.music.manager

import app.music.MusicItem
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.constant.MusicDownloadedError
import com.lanlatix.alrivio.music.constant.MusicNoExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicManagerTest {

    private val modes = mutableListOf<MusicPlayMode>()

    private val listener = object : MusicManagerListener {
        override fun onRemoteMusicItemsChanged(items: List<MusicItem>) {}
        override fun onMyMusicChanged(items: List<MusicItem>) {}
        override fun onRemoteMusicChanged(items: List<MusicItem>) {}
        override fun onPlayListChanged(items: List<MusicItem>) {}
        override fun onPlayQueueChanged(items: List<MusicItem>) {}
        override fun onPlayStateChanged(item: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {}
        override fun onPlayProgress(item: MusicItem, progress: Float) {}
        override fun onPlayModeChanged(mode: MusicPlayMode) {
            modes.add(mode)
        }
        override fun onMyMusicItemChanged(items: List<MusicItem>) {}
    }

    /** The manager's work runs in order on its serial handler: wait until what is queued has run. */
    private fun MusicManager.settle() {
        val serial = coroutineContext
        repeat(3) { runBlocking { withContext(serial) {} } }
    }

    @Test
    fun `switching the play mode cycles order, random, cycle and tells listeners, the same mode again tells no one`() {
        val manager = MusicManager()
        manager.addListener(listener)
        repeat(3) {
            manager.switchPlayMode()
            manager.settle()
        }
        manager.setPlayMode(MusicPlayMode.ORDER)
        manager.settle()
        assertEquals(listOf(MusicPlayMode.RANDOM, MusicPlayMode.CYCLE, MusicPlayMode.ORDER), modes)
        assertEquals(MusicPlayMode.ORDER, manager.getPlayMode())
    }

    @Test
    fun `songs the manager never listed, or not in my music, or already on the device are refused`() {
        val manager = MusicManager()
        val unknown = MusicItem().apply { id = 7L }
        val added = runBlocking { manager.addToMyMusic(unknown) }
        assertTrue((added as Resource.Failure).error is MusicNoExistError)

        val deviceSong = MusicItem().apply { id = 8L; isLocal = true }
        manager.musicItemMap[deviceSong.id] = deviceSong
        val removed = runBlocking { manager.removeFromMyMusic(deviceSong) }
        assertTrue((removed as Resource.Failure).error is CommonCollectionElementRemoveNoExistError)
        val downloaded = runBlocking { manager.addToPlayQueue(deviceSong) }
        assertTrue((downloaded as Resource.Failure).error is MusicDownloadedError)
    }
}
