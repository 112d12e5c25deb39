package com.lanlatix.alrivio.game

import android.os.Looper
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.alrivio.ui.home.util.dirPath
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeldaDexDownloadTest {
    @Test
    fun `a game without its package downloads it from the server into the game's folder`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use {
            FileUtils.deleteDirectory(dirPath(Game.UNO))
            val viewModel = WeldaDexViewModel()
            val progress = mutableListOf<Int?>()
            viewModel.getItemInfoLiveDataMap().getValue(Game.UNO).observeForever { progress.add(it.progress) }
            viewModel.downloadGame(Game.UNO)
            val end = System.currentTimeMillis() + 20_000
            while (progress.last() != 101 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf(null, 0, 100, 101), progress)
            assertEquals("<html><body><h1>game 2</h1></body></html>", File(dirPath(Game.UNO), "index.html").readText())
            assertTrue(viewModel.downloadGame(Game.UNO).value is Resource.Success)
            FileUtils.deleteDirectory(dirPath(Game.UNO))
        }
    }
}
