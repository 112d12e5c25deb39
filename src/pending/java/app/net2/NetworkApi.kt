package app.net2

import app.download.DownloadRecord
import app.request.FileSaver
import app.request.RequestResult
import okhttp3.x

interface NetworkApi {
    val httpClient: x

    /**
     * Implementations return the outcome as a RequestResult rather than throwing for a failed
     * request.
     */
    suspend fun sendRequest(key: String, saver: FileSaver): RequestResult<Any>

    fun setEventListener(eventListener: DownloadRecord)
}
