package com.lanlatix.alrivio.config.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.runBlocking
import androidx.work.WorkManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class FetchGlobalConfigWorkerTest {

    @Test
    fun `the worker asks the server for the global configs and, with the server out of reach, has WorkManager retry`() {
        val inline = Executor { it.run() }
        // The worker reports no progress and runs in no foreground service.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            inline, WorkManagerTaskExecutor(inline), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        // WorkManager makes the worker from its class name, as for any enqueued request.
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), FetchGlobalConfigWorker::class.java.name, params)
        // The app's server is not here (its host does not resolve): the fetch fails.
        assertEquals(ListenableWorker.Result.retry(), runBlocking { (worker as FetchGlobalConfigWorker).doWork() })
    }

    /** A login (LoginManager tells its listeners) has WorkManager run the fetch of the configs logout cleared. */
    @Test
    fun `a login runs the global config fetch`() {
        loginManager.notifyLogin()
        val manager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        var work = manager.getWorkInfosForUniqueWork("fetch_global_config").get().single()
        while (work.runAttemptCount == 0 && !work.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            work = manager.getWorkInfosForUniqueWork("fetch_global_config").get().single()
        }
        // With no server here the worker ran once and asked for a retry.
        assertEquals(true, work.tags.contains(FetchGlobalConfigWorker::class.java.name))
        assertEquals(1, work.runAttemptCount)
    }
}
