/*
 * Unit tests for MusicManager: play mode cycling, refused my-music and queue operations, playback
 * moving on after a finished song, and how my music merges stored songs with server lists. One
 * listener records play modes, play states by song name and each new my-music name list. Work
 * queued on the manager's serial context is waited for with settle. Server replies come from a
 * LocalApi fake written into the manager's lazy remoteRepository by reflection, and a missing
 * entry in the reply map acts as a failed request. The stored songs live in MusicLocalService, and
 * some tests read that store back to check what was kept.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.constant.MusicDownloadedError
import com.lanlatix.alrivio.music.constant.MusicNoExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.music.datasource.local.MusicLocalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.api.MusicApi
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.JoinChannelReason
import java.io.File
import kotlinx.coroutines.runBlocking
import media.rtc.RtcChannelInfo
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicManagerTest {

    private val modes = mutableListOf<MusicPlayMode>()
    private val played = mutableListOf<Pair<String, MediaMusicPlayState>>()
    private val mine = mutableListOf<List<String>>()

    /**
     * Records only the callbacks the tests assert on; the rest are no-ops.
     */
    private val listener = object : MusicManagerListener {
        override fun onRemoteMusicItemsChanged(items: List<MusicItem>) {}
        override fun onMyMusicChanged(items: List<MusicItem>) {
            mine.add(items.map { it.name })
        }
        override fun onRemoteMusicChanged(items: List<MusicItem>) {}
        override fun onPlayListChanged(items: List<MusicItem>) {}
        override fun onPlayQueueChanged(items: List<MusicItem>) {}
        override fun onPlayStateChanged(item: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
            played.add(item.name to state)
        }
        override fun onPlayProgress(item: MusicItem, progress: Float) {}
        override fun onPlayModeChanged(mode: MusicPlayMode) {
            modes.add(mode)
        }
        override fun onMyMusicItemChanged(items: List<MusicItem>) {}
    }

    /** The manager's work runs in order on its serial handler: wait until what is queued has run. */
    private fun MusicManager.settle() {
        val serial = coroutineContext
        // Each empty withContext waits until the serial context reaches it, so everything queued
        // before it has run. Repeating it three times also lets work queued by that work run.
        repeat(3) { runBlocking { withContext(serial) {} } }
    }

    @Test
    fun `switching the play mode cycles order, random, cycle and tells listeners, the same mode again tells no one`() {
        val manager = MusicManager()
        manager.addListener(listener)
        // Starting from ORDER, three switches give RANDOM, CYCLE and back to ORDER. The final
        // setPlayMode(ORDER) matches the current mode, so no fourth entry may appear.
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
        // Id 7 was never put into musicItemMap, so adding it fails with MusicNoExistError.
        val unknown = MusicItem().apply { id = 7L }
        val added = runBlocking { manager.addToMyMusic(unknown) }
        assertTrue((added as Resource.Failure).error is MusicNoExistError)

        val deviceSong = MusicItem().apply { id = 8L; isLocal = true }
        // The song is known to the map but is not in my music, so removing it fails. Being local,
        // it is also refused for the play queue as already downloaded.
        manager.musicItemMap[deviceSong.id] = deviceSong
        val removed = runBlocking { manager.removeFromMyMusic(deviceSong) }
        assertTrue((removed as Resource.Failure).error is CommonCollectionElementRemoveNoExistError)
        val downloaded = runBlocking { manager.addToPlayQueue(deviceSong) }
        assertTrue((downloaded as Resource.Failure).error is MusicDownloadedError)
    }

    @Test
    fun `a song plays through the media service, and when all its loops are done the next of my music plays`() {
        // The current service is kept so the finally block restores it for other tests.
        val placeholder = RoomModule.service
        // The room module in a joined room (its service is not in this build): the player may join the channel.
        RoomModule.service = object : IRoomService by placeholder {
            override suspend fun joinChannel(reason: JoinChannelReason): Resource<Any> = Resource.Success(Any())
        }
        try {
            val manager = MusicManager()
            manager.addListener(listener)
            val songs = listOf("First", "Second").mapIndexed { i, name ->
                val file = File.createTempFile(name, ".mp3").apply { deleteOnExit() }
                // Real temp files give each song a local path that exists, with ids 20 and 21.
                MusicItem().apply { id = 20L + i; this.name = name; localPath = file.path }
            }
            // A song counts as my music only when it is in the map, the list and the id set alike.
            songs.forEach { manager.musicItemMap[it.id] = it; manager.myMusicList.add(it); manager.myMusicIds.add(it.id) }
            // The cast gives access to the engine callbacks, which the test calls directly.
            val media = App.instance.mediaService as MediaService
            val channel = RtcChannelInfo(RtcType.AGORA_RTC, "room", 1L)

            manager.playMusic(songs[0])
            manager.settle()
            // The engine tells the media service the file it was handed plays, then that its loops are done.
            media.onAudioMixingStateChanged(channel, MediaMusicPlayState.PLAY, MediaMusicReason.STARTED_BY_USER)
            // STOP with ALL_LOOPS_COMPLETED makes the manager start the next song of my music,
            // "Second".
            media.onAudioMixingStateChanged(channel, MediaMusicPlayState.STOP, MediaMusicReason.ALL_LOOPS_COMPLETED)
            manager.settle()
            media.onAudioMixingStateChanged(channel, MediaMusicPlayState.PLAY, MediaMusicReason.STARTED_BY_USER)
            manager.settle()
            // A user stop ends playback. The expected list ends here, so no further PLAY may
            // follow.
            media.onAudioMixingStateChanged(channel, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
            manager.settle()

            assertEquals(
                listOf(
                    "First" to MediaMusicPlayState.PLAY, "First" to MediaMusicPlayState.STOP,
                    "Second" to MediaMusicPlayState.PLAY, "Second" to MediaMusicPlayState.STOP
                ),
                played
            )
        } finally {
            RoomModule.service = placeholder
        }
    }

    @Test
    fun `my music joins the stored songs with the server's list newest first, drops songs gone from the server, and keeps what is stored when the request fails`() {
        fun song(id: Long, name: String) = MusicItem().apply {
            // addTime is set to the id, and localPath is empty, so these stored songs have no
            // file.
            this.id = id; this.name = name; url = "u$id"; addTime = id; albumName = ""; artist = ""; localPath = ""
        }
        val store = MusicLocalService()
        runBlocking(Dispatchers.IO) { store.insertAll(listOf(song(1, "One"), song(2, "Two"))) }
        // The user's music list as the server answers it (in-process; no reply is a failed request).
        fun myMusic(reply: String?): List<MusicItem> {
            val manager = MusicManager()
            MusicManager::class.java.getDeclaredField("remoteRepository\$delegate").apply { isAccessible = true }
                .set(manager, lazyOf(LocalApi.of(MusicApi::class.java, listOfNotNull(reply?.let { "getMyMusicList" to it }).toMap())))
            // The cast fails the test if fetchMusicList returns anything but Success.
            return (runBlocking { manager.fetchMusicList() } as Resource.Success).data
        }
        fun served(id: Int, name: String) = """{"id":$id,"name":"$name","url":"u$id","albumName":"","artist":"","localPath":""}"""

        // Stored ids are 1 and 2, and the server sends 5 and 1. The result is [1, 5]: 2 is
        // dropped, 1 takes the server's name "One again", and the store ends with exactly 1 and 5.
        val mine = myMusic("""{"nextOffset":0,"musicList":[${served(5, "Five")},${served(1, "One again")}]}""")
        assertEquals(listOf(1L, 5L), mine.map { it.id })
        assertEquals("One again", mine[0].name)
        assertEquals(setOf(1L, 5L), runBlocking(Dispatchers.IO) { store.queryAll() }.map { it.id }.toSet())

        // With the request failing, the stored songs written by the call above come back
        // unchanged.
        assertEquals(listOf(1L, 5L), myMusic(null).map { it.id })
        // A list answered without data keeps what is stored, as a failed request does.
        assertEquals(listOf(1L, 5L), myMusic("null").map { it.id })
    }

    @Test
    fun `a song new on the popular list is offered for download`() {
        val manager = MusicManager()
        MusicManager::class.java.getDeclaredField("remoteRepository\$delegate").apply { isAccessible = true }
            .set(manager, lazyOf(LocalApi.of(MusicApi::class.java, mapOf("getHotMusicList" to """{"nextOffset":1,"musicList":[{"id":3,"name":"Three","url":"u3"}]}"""))))
        runBlocking { manager.fetchRemoteMusic() }
        // getValue also fails the test if the song never reached the map.
        assertTrue(manager.musicItemMap.getValue(3L).isDownloadable)
    }

    @Test
    fun `a popular list answered without data is a failure, not a crash`() {
        val manager = MusicManager()
        MusicManager::class.java.getDeclaredField("remoteRepository\$delegate").apply { isAccessible = true }
            .set(manager, lazyOf(LocalApi.of(MusicApi::class.java, mapOf("getHotMusicList" to "null"))))
        // A "null" body fails the hot list. fetchMyMusic fails too, since the fake has no entry
        // for its request.
        assertTrue(runBlocking { manager.fetchRemoteMusic() } is Resource.Failure)
        assertTrue(runBlocking { manager.fetchMyMusic() } is Resource.Failure)
    }

    @Test
    fun `a song of the popular list taken for download shows in my music at once`() {
        val manager = MusicManager()
        manager.addListener(listener)
        MusicManager::class.java.getDeclaredField("remoteRepository\$delegate").apply { isAccessible = true }
            .set(manager, lazyOf(LocalApi.of(MusicApi::class.java, mapOf("reportDownload" to "null",
                "getHotMusicList" to """{"nextOffset":1,"musicList":[{"id":4,"name":"Four","url":"http://localhost:9/four.mp3"}]}"""))))
        runBlocking { manager.fetchRemoteMusic() }
        // As the Popular page's row asks it (MusicViewModel.downloadMusic); the file itself may take its time.
        val download = CoroutineScope(Dispatchers.IO).launch { manager.addToPlayQueue(manager.musicItemMap.getValue(4L)) }
        LocalApi.idleUntil { mine.isNotEmpty() }
        download.cancel()
        assertEquals(listOf("Four"), mine.lastOrNull())
        // Stored with the file's path, so the next My list (joined with the server's) plays it from there.
        assertEquals(manager.musicItemMap.getValue(4L).localPath, runBlocking(Dispatchers.IO) { MusicLocalService().queryAll() }.single().localPath)
    }

    @Test
    fun `a device song added to my music is stored, and the next load reads it back as a device song and keeps it`() {
        val file = File.createTempFile("night", ".mp3").apply { deleteOnExit() }
        // As MusicLocalService reads it from the device's audio table.
        val deviceSong = MusicItem(9L, 5L, "Album", "Night Song", "Singer", 180_000, true, file.path)
        val manager = MusicManager()
        manager.musicItemMap[deviceSong.id] = deviceSong
        assertTrue(runBlocking { manager.addToMyMusic(deviceSong) } is Resource.Success)

        // The next start: a new manager joins the stored songs with the server's list (which has no device songs).
        val next = MusicManager()
        MusicManager::class.java.getDeclaredField("remoteRepository\$delegate").apply { isAccessible = true }
            .set(next, lazyOf(LocalApi.of(MusicApi::class.java, mapOf("getMyMusicList" to """{"nextOffset":0,"musicList":[{"id":5,"name":"Five","url":"u5"}]}"""))))
        val mine = (runBlocking { next.fetchMusicList() } as Resource.Success).data
        // Device song 9 comes first and is kept, although the server's list only has 5. The store
        // then holds both.
        assertEquals(listOf(9L, 5L), mine.map { it.id })
        assertTrue(mine[0].isLocal)
        assertEquals(setOf(9L, 5L), runBlocking(Dispatchers.IO) { MusicLocalService().queryAll() }.map { it.id }.toSet())
    }
}
