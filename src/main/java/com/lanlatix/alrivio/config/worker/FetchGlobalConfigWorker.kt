/*
 * Worker that fetches the global configuration, succeeding only when the fetch returns
 * Resource.Success and otherwise asking WorkManager to retry.
 */
package com.lanlatix.alrivio.config.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.config.getGlobalConfigManager

class FetchGlobalConfigWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val config = getGlobalConfigManager()
        return if (config.fetchGlobalConfig() is Resource.Success) {
            Result.success()
        } else {
            // Any other result reschedules this work under the request's backoff policy.
            Result.retry()
        }
    }

}
