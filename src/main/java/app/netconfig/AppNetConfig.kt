/*
 * Supplies the offline H5 cache with its network settings by implementing NetworkConfig. The sniff
 * URL and cache directory are chosen on each read by DebugConfig.isTestEnv(), so test and
 * production builds get separate endpoints and folders. The size limit and CDN host are fixed
 * values.
 */
package app.netconfig

import com.lanlatix.frame.download.DownloadHandler
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.debug.DebugConfig
import com.lanlatix.alrivio.file.FilePath
import offline.NetworkConfig
import okhttp3.OkHttpClient

class AppNetConfig : NetworkConfig {
    /**
     * Both getters re-read App.instance on every access, so callers always get the client and
     * download service the app currently holds.
     */
    override val httpClient: OkHttpClient
        get() = App.instance.networkService.getProtocolHttpClient()

    // 离线缓存H5接口
    override val sniffUrl: String
        get() = if (DebugConfig.isTestEnv()) {
            "https://offline-test.sample-app.example/sniff.json"
        } else {
            "https://offline.sample-app.example/sniff.json"
        }
    override val cacheDir: String
        get() = if (DebugConfig.isTestEnv()) FilePath.offlineH5PackagePathTestEnv else FilePath.offlineH5PackagePath
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes, which is 200 MiB.
     */
    override val cacheSizeLimit: Long
        get() = 200L * 1024 * 1024
    override val cdnHost: String
        get() = "oss-ecs.sample-app.example"
    override val downloadManager: DownloadHandler
        get() = App.instance.downloadService
}
