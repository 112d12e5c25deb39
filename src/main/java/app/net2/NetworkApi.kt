package app.net2

import app.download.DownloadRecord
import app.resource.FileSaver
import com.lanlatix.frame.base.Resource
import okhttp3.OkHttpClient

interface NetworkApi {
    fun getHttpClient(): OkHttpClient

    /**
     * Implementations return the outcome as a Resource rather than throwing for a failed
     * request.
     */
    suspend fun sendRequest(key: String, saver: FileSaver): Resource<out Any>

    fun setEventListener(eventListener: DownloadRecord)
}
