/*
 * Turns a list of uris into MediaData by starting one async job per uri. Each job wraps the
 * callback-based launchMediaData call in a CompletableDeferred, and the collected list goes to
 * onResult on the main dispatcher.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun Context.buildMediaDataList(uris: List<Uri>, onResult: (List<MediaData>) -> Unit) = coroutineScope {
    // Resolve every uri in parallel, each callback result completing its own deferred
    val deferredList = uris.map {
        async {
            CompletableDeferred<MediaData>().also { deferred ->
                PickVisualMediaUtil.launchMediaData(this@buildMediaDataList, it, onResult = { mediaData -> deferred.complete(mediaData) })
            }.let { d -> d.await() }
        }
    }

    // awaitAll keeps input order, so dataList[i] belongs to uris[i]; an empty uris list delivers
    // an empty list, and the call stays suspended until every callback has completed its deferred.
    val dataList = deferredList.awaitAll()
    withContext(Dispatcher.main()) {
        onResult(dataList.toList())
    }
}
