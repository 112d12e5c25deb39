package offline

import com.lanlatix.frame.download.DownloadHandler
import okhttp3.OkHttpClient

/**
 * What the offline H5 packages need from the app: the HTTP client and download service, the sniff
 * file's url, where and how much to cache, and the CDN host the packages come from.
 */
interface NetworkConfig {
    val httpClient: OkHttpClient
    val sniffUrl: String
    val cacheDir: String
    val cacheSizeLimit: Long
    val cdnHost: String
    val downloadManager: DownloadHandler
}
