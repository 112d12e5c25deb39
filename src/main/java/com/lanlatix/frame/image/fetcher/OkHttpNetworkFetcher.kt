/*
 * Downloads images for the Fresco pipeline through the OkHttp client from a FetcherConfig, with
 * each request running on a three-thread pool. fetch stamps times on an OkHttpFetchState, hands
 * the body stream to the pipeline callback, then reports traffic details built from the response
 * and its CDN headers. IO failures send a failure stat event and, when the cf-ray value is valid,
 * look up a Cloudflare trace in a coroutine. A CancelListener bound to the submitted task reports
 * cancellation, and the stored timestamps feed the timing map from getExtraMap.
 */
package com.lanlatix.frame.image.fetcher

import app.AppHolder
import com.facebook.imagepipeline.image.EncodedImage
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.stat.ImageLoadStatEvent
import com.lanlatix.frame.image.util.CloudFlareTraceCollector
import com.lanlatix.frame.util.IoUtil
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.common.time.MonotonicClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.facebook.common.util.UriUtil
import okhttp3.Request
import okhttp3.Response
import app.image.traffic.ImageFetchResult
import app.image.FetcherConfig
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class OkHttpNetworkFetcher(private val config: FetcherConfig) : BaseNetworkFetcher<OkHttpNetworkFetcher.OkHttpFetchState>() {

    /**
     * The clock counts from boot, so the time differences below are not affected by wall-clock
     * changes.
     */
    private val clock: MonotonicClock = RealtimeSinceBootClock.get()

    /**
     * At most three requests run at once, and further fetches wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    override fun createFetchState(consumer: Consumer<EncodedImage>, producerContext: ProducerContext): OkHttpFetchState {
        return OkHttpFetchState(consumer, producerContext)
    }

    override fun fetch(fetchState: OkHttpFetchState, callback: NetworkFetcher.Callback) {
        // This is stamped on the caller's thread before the task is queued, so later differences
        // include the wait for a pool thread.
        fetchState.enqueueTime = clock.now()

        val url = UriUtil.uriToUrl(fetchState.uri)
        // A URI that cannot become a URL fails at once, without using a pool thread and without a
        // stat event.
        if (url == null) {
            AppHolder.isDebug()
            callback.onFailure(IOException("url is null"))
            return
        }

        val future = executor.submit(
            Runnable {
                fetchState.fetchStartTime = clock.now()

                val request = Request.Builder().url(url).build()
                var response: Response? = null
                var inputStream: InputStream? = null
                try {
                    response = config.getHttpClient().newCall(request).execute()
                    fetchState.responseTime = clock.now()

                    val body = response.body
                    // The CDN headers are saved before any status check, so handleFetchFailure can
                    // attach the cf-ray value to failure reports.
                    fetchState.cfRay = response.headers["cf-ray"]
                    fetchState.amzCfId = response.headers["X-Amz-Cf-Id"]
                    if (body == null) {
                        if (AppHolder.isDebug()) {
                            "fetch failure, url:$url, body is null"
                        }
                        val exception = IOException("url:$url, body is null")
                        callback.onFailure(exception)
                        handleFetchFailure(url, fetchState, exception)
                        return@Runnable
                    }

                    if (!response.isSuccessful) {
                        val exception = IOException("url:$url, unexpected code ${response.code}")
                        // The body is closed here because the finally block only closes a stream
                        // that was obtained on the success path.
                        body.close()
                        callback.onFailure(exception)
                        handleFetchFailure(url, fetchState, exception)
                        return@Runnable
                    }

                    val amzCfId = fetchState.amzCfId
                    // OkHttp gives -1 when the length is unknown, and that value is passed on and
                    // reported unchanged.
                    val imageSize = body.contentLength().toInt()
                    if (AppHolder.isDebug()) {
                        "fetch success, url:$url, size:$imageSize"
                    }
                    inputStream = body.byteStream()
                    // duration is taken only after onResponse returns, so it spans from the task
                    // start until the pipeline has handled the response.
                    callback.onResponse(inputStream, imageSize)

                    val duration = clock.now() - fetchState.fetchStartTime
                    // region is the part of cf-ray after its last dash. For example, abc-XYZ gives
                    // XYZ, a value with no dash gives an empty string, and a missing header gives
                    // null.
                    val data = ImageFetchResult(
                        request.url.toString(),
                        request.url.host,
                        imageSize,
                        duration,
                        response.protocol.toString(),
                        response.handshake?.tlsVersion?.toString(),
                        amzCfId,
                        statusCode = response.code,
                        mediaType = body.contentType()?.toString(),
                        region = fetchState.cfRay?.substringAfterLast('-', ""),
                        cacheStatus = response.headers["cf-cache-status"],
                    )
                    config.reportTraffic(data)

                    if (AppHolder.isDebug()) {
                        "fetch success, data:$data"
                    }
                } catch (e: IOException) {
                    callback.onFailure(e)
                    handleFetchFailure(url, fetchState, e)
                } catch (e: Throwable) {
                    // Any other throw would end in the unread future, and the request would never finish.
                    callback.onFailure(e)
                } finally {
                    IoUtil.closeQuietly(inputStream)
                }
            }
        )

        // 绑定cancel
        fetchState.context.addCallbacks(CancelListener(future, url, callback))
    }

    override fun getExtraMap(fetchState: OkHttpFetchState, byteSize: Int): Map<String, String> {
        val map = HashMap<String, String>(4)
        // Example: enqueue at 100, response at 350 and completion at 500 give queue_time 250,
        // fetch_time 150 and total_time 400. Any stamp still at 0 skews the values that use it.
        map["queue_time"] = (fetchState.responseTime - fetchState.enqueueTime).toString()
        map["fetch_time"] = (fetchState.completeTime - fetchState.responseTime).toString()
        map["total_time"] = (fetchState.completeTime - fetchState.enqueueTime).toString()
        map["image_size"] = byteSize.toString()
        return map
    }

    /**
     * This is called only for IOException failures, so other throwables send no stat event and
     * start no trace lookup.
     */
    private fun handleFetchFailure(url: URL, fetchState: OkHttpFetchState, e: IOException) {
        val duration = clock.now() - fetchState.fetchStartTime
        val urlStr = url.toString()
        val cfRay = fetchState.cfRay

        // 图片加载打点
        ImageLoadStatEvent(ImageLoadStatEvent.Action.FAILURE).apply {
            imageUrl().setValue(urlStr)
            host().setValue(url.host)
            reason().setValue(e.message ?: e::class.java.simpleName)
            cfRayId().setValue(cfRay)
            costTime().setValue(duration)
        }.send()

        // The trace lookup runs in a new coroutine on the shared dispatcher rather than on the
        // fetch thread, and the stat event above has already been sent by then.
        CoroutineScope(Dispatcher.dispatcher()).launch {
            var cfTraceUrl: String? = null
            // Only a cf-ray value that the collector accepts triggers a lookup. Otherwise
            // cfTraceUrl stays null in the debug log.
            if (CloudFlareTraceCollector.isCfRayValid(cfRay)) {
                cfTraceUrl = CloudFlareTraceCollector.fetchCfTraceUrl(urlStr, cfRay, e.message)
            }

            if (AppHolder.isDebug()) {
                AppHolder.logger().debug("tag_image_okhttp_fetcher", "handleFetchFailure, url:$urlStr, error:${e.message}, cfRay:$cfRay, cfTraceUrl:$cfTraceUrl, duration:$duration")
            }
        }
    }

    /**
     * This is the per-request state made by createFetchState. Each timestamp stays 0 until its
     * step runs, and the header fields stay null when the response lacks those headers or never
     * arrives.
     */
    class OkHttpFetchState(consumer: Consumer<EncodedImage>, producerContext: ProducerContext) : FetchState(consumer, producerContext) {
        var enqueueTime = 0L
        var fetchStartTime = 0L
        var responseTime = 0L
        var completeTime = 0L
        var cfRay: String? = null
        var amzCfId: String? = null
    }

    class CancelListener(private val future: Future<*>, private val url: URL, private val callback: NetworkFetcher.Callback) : BaseProducerContextCallbacks() {

        override fun onCancellationRequested() {
            // cancel(false) does not interrupt a running task. It returns false once the task has
            // finished or was already cancelled, and in that case no cancellation is reported.
            if (future.cancel(false)) {
                if (AppHolder.isDebug()) {
                    "fetch canceled, url:$url"
                }
                callback.onCancellation()
            }
        }
    }

    override fun onFetchCompletion(fetchState: OkHttpFetchState, byteSize: Int) {
        super.onFetchCompletion(fetchState, byteSize)
        // This is set after the base completion handling, and getExtraMap reads it for fetch_time
        // and total_time.
        fetchState.completeTime = clock.now()
        if (AppHolder.isDebug()) {
            val uriStr = UriUtil.uriToUrl(fetchState.uri)
            val duration = fetchState.completeTime - fetchState.fetchStartTime
            "fetch completion, url:$uriStr, size:${byteSize}Byte, duration:$duration"
        }
    }
}
