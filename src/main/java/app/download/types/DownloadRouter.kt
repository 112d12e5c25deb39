/*
 * Routes file downloads for the app's network API. It builds a single HTTP chunk downloader from
 * the app's file HTTP client. Load requests go straight to the storage service's file store. Each
 * finished download record is reported as a traffic statistics event.
 */
package app.download.types

import app.resource.FileSaver
import com.lanlatix.frame.base.Resource
import app.download.DownloadRecord
import com.lanlatix.frame.download.downloader.ChunkDownloader as Downloader
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.frame.storageService
import com.lanlatix.alrivio.App
import okhttp3.OkHttpClient

class DownloadRouter : app.net2.NetworkApi {
    /**
     * The list is built once per router, so the file HTTP client is fetched when the router is
     * constructed.
     */
    @JvmField
    val downloaders: List<Downloader> = listOf(
        HttpDownloader(getHttpClient())
    )

    override suspend fun sendRequest(path: String, saver: FileSaver): Resource<out Any> {
        return storageService.fileStore.load(path, saver)
    }

    override fun getHttpClient(): OkHttpClient {
        return App.instance.networkService.getFileHttpClient()
    }

    /**
     * Registers no listener; it copies url, domain, cost, size, status and error message into one
     * traffic event and sends it.
     */
    override fun setEventListener(data: DownloadRecord) {
        val url = data.url
        val costMs = data.costTime
        val bytes = data.totalSize
        val status = if (data.isSuccess) "success" else "fail"
        val errorMsg = data.errorMsg
        val event = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
        event.url.set(url)
        event.host.set(data.domain)
        event.costMs.set(costMs)
        event.bytes.set(bytes)
        event.status.set(status)
        event.errorMsg.set(errorMsg)
        event.send()
    }

}
