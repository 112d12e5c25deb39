/*
 * Fetches the Play install referrer once, caches it, and turns it into campaign parameters.
 * getReferrerParams goes through getReferrer, which under a mutex returns the cached string or
 * runs fetch. fetch turns the client's listener callbacks into one suspending result and, as a
 * side effect, stores the install start time that getReferrerParams reads afterwards.
 */
package app.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The Play install referrer (com.android.installreferrer): the referrer string the install came with
 * and its parameters. Play is asked once; the answer is kept for the process. A failed ask throws and
 * is asked again next time.
 */
class ReferrerService(private val context: () -> Context) {

    /**
     * Held for the whole lookup in getReferrer, so a caller arriving during a running fetch waits
     * for it and then reads the cached value instead of opening a second connection.
     */
    private val mutex = Mutex()
    private var referrer: String? = null
    /**
     * Milliseconds, written by fetch on success; null when Play reported no start time or no fetch
     * has succeeded yet.
     */
    private var installTime: Long? = null

    /** The raw referrer, e.g. `utm_source=google-play&utm_medium=organic`. */
    suspend fun getReferrer(): String = mutex.withLock {
        referrer ?: fetch().also { referrer = it }
    }

    /** The referrer's utm_source, utm_campaign, utm_content and gclid, with the install's start time (ms). */
    suspend fun getReferrerParams(): GPReferrer {
        val params = parse(getReferrer())
        return GPReferrer(
            source = params["utm_source"].orEmpty(),
            campaign = params["utm_campaign"].orEmpty(),
            content = params["utm_content"],
            gclid = params["gclid"].orEmpty(),
            appInstallTime = installTime,
        )
    }

    private suspend fun fetch(): String = suspendCancellableCoroutine { cont ->
        val client = InstallReferrerClient.newBuilder(context()).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                        throw IOException("install referrer unavailable: $responseCode")
                    }
                    val details = client.installReferrer
                    // Converts seconds to milliseconds and maps zero or less to null: 5 becomes
                    // 5000, and 0 becomes null.
                    installTime = details.installBeginTimestampSeconds.takeIf { it > 0 }?.times(1000)
                    // Every resume is guarded by isActive because cancellation or a later
                    // disconnect callback can reach the same continuation, and resuming it twice
                    // would throw.
                    if (cont.isActive) cont.resume(details.installReferrer.orEmpty())
                } catch (e: Exception) {
                    if (cont.isActive) cont.resumeWithException(e)
                } finally {
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (cont.isActive) cont.resumeWithException(IOException("install referrer service disconnected"))
            }
        })
        // Closes the connection if the caller is cancelled before a setup callback arrives.
        cont.invokeOnCancellation { client.endConnection() }
    }

    private fun parse(referrer: String): Map<String, String> =
        referrer.split('&').filter { '=' in it }.associate {
            // limit = 2 splits at the first '=' only, so a=b=c gives a to b=c. An empty referrer
            // yields an empty map, a repeated key keeps its last value, and only values are
            // URL-decoded.
            val (key, value) = it.split('=', limit = 2)
            key to java.net.URLDecoder.decode(value, "UTF-8")
        }
}
