/*
 * Two checks on the game list's view model and adapter. The first needs stubs/server running
 * (ServerProcess, closed by use); it downloads Uno's package and records each progress value the
 * game's LiveData emits. The second drives WeldaDexAdapter's bind, attach and detach calls by hand
 * and checks which game's LiveData has an observer.
 */
package com.lanlatix.alrivio.game

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.alrivio.ui.home.util.dirPath
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weldadex.ui.WeldaDexAdapter

@RunWith(RobolectricTestRunner::class)
class WeldaDexDownloadTest {
    @Test
    fun `a game without its package downloads it from the server into the game's folder`() {
        // Fails early with this message when the stub server cannot run.
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use {
            // Removing the folder first makes Uno a game without its package, so the call below
            // downloads it.
            FileUtils.deleteDirectory(dirPath(Game.UNO))
            val viewModel = WeldaDexViewModel()
            val progress = mutableListOf<Int?>()
            // observeForever delivers the current value at once, which is why the expected list
            // starts with null.
            viewModel.getItemInfoLiveDataMap().getValue(Game.UNO).observeForever { progress.add(it.progress) }
            viewModel.downloadGame(Game.UNO)
            val end = System.currentTimeMillis() + 20_000
            // progress is never empty here, since observing added a value; the loop stops on 101,
            // the last value expected below, or after 20 s.
            while (progress.last() != 101 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf(null, 0, 100, 101), progress)
            assertEquals("<html><body><h1>game 2</h1></body></html>", File(dirPath(Game.UNO), "index.html").readText())
            // With the package now in place, the returned LiveData already holds Success.
            assertTrue(viewModel.downloadGame(Game.UNO).value is Resource.Success)
            // Removed again so no other run starts with the package present.
            FileUtils.deleteDirectory(dirPath(Game.UNO))
        }
    }

    @Test
    fun `a game row scrolled off and back, or bound to another game, follows the download of the game it shows`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = WeldaDexViewModel()
        val adapter = WeldaDexAdapter(viewModel, activity, {}) { _, _ -> }
        val holder = adapter.onCreateViewHolder(LayoutInflater.from(activity), FrameLayout(activity))
        adapter.onBindViewHolder(holder, Game.UNO)
        adapter.onViewAttachedToWindow(holder)
        // Scrolled off into the view cache, then back without a rebind.
        adapter.onViewDetachedFromWindow(holder)
        adapter.onViewAttachedToWindow(holder)
        // Detach followed by attach, with no rebind, must leave Uno's LiveData observed.
        assertTrue(viewModel.getItemInfoLiveDataMap().getValue(Game.UNO).hasObservers())
        // The attached row bound to another game.
        adapter.onBindViewHolder(holder, Game.LUDO)
        // Rebinding the attached row moves the observer from Uno to Ludo, so Uno has none left.
        assertTrue(viewModel.getItemInfoLiveDataMap().getValue(Game.LUDO).hasObservers())
        assertFalse(viewModel.getItemInfoLiveDataMap().getValue(Game.UNO).hasObservers())
    }
}
