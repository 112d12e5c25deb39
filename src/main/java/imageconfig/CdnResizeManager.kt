/*
 * Supplies the image fetcher with per-host resize query templates, a context, URL host rewriting,
 * an HTTP client and traffic reporting. Templates start from built-in host sets. A JSON map of
 * host to template is then laid over them, taken from the global config manager's cache or, if
 * that cache is absent, from the locally stored copy. Later config pushes arrive through
 * onConfigLoaded, which saves the JSON locally and merges it on the UI thread. Config entries
 * replace built-in ones for the same host, but nothing is ever removed from the map.
 */
package imageconfig

import android.content.Context
import app.AppHolder
import app.image.FetcherConfig
import app.image.traffic.ImageFetchResult
import app.log.Logger
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.image.datasource.local.ImageLocalService
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient

class CdnResizeManager : FetcherConfig, GlobalConfigCallback {

    // host -> resize query template
    override val resizeTemplates: HashMap<String, String> = HashMap()

    /**
     * Each host set below only selects which template string its hosts start with. The sets are
     * not read after init.
     */
    private val ossHosts = hashSetOf(
        "bucket-a.oss-ap-southeast-1.example",
        "bucket-a.oss-accelerate.example",
        "bucket-a.oss-accelerate-overseas.example",
        "bucket-b.oss-ap-southeast-1.example",
        "bucket-b.oss-accelerate.example",
        "bucket-b.oss-accelerate-overseas.example"
    )

    private val cosHosts = hashSetOf(
        "bucket-c-system.cos.eu-frankfurt.example",
        "bucket-c-system.cos.accelerate.example",
        "bucket-d-user.cos.eu-frankfurt.example",
        "bucket-d-user.cos.accelerate.example"
    )

    private val cdnHosts = hashSetOf(
        "cdn.site-one.example"
    )

    private val mediaHosts = hashSetOf(
        "bucket-a.media-one.example", "bucket-b-user.media-one.example"
    )

    private val mediaResourceHosts = hashSetOf(
        "bucket-c-resource.media-one.example", "bucket-d-user.media-one.example"
    )

    init {

        // 初始ossHosts
        ossHosts.forEach {
            // The backslash escapes keep ${width} and ${height} as literal placeholders in the
            // stored string instead of Kotlin interpolation. Nothing in this class fills them in.
            resizeTemplates[it] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        // 初始化cosHosts
        cosHosts.forEach {
            resizeTemplates[it] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }

        cdnHosts.forEach {
            resizeTemplates[it] = "image_process=resize,fw_\${width},fh_\${height}"
        }

        mediaHosts.forEach {
            resizeTemplates[it] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }

        mediaResourceHosts.forEach {
            resizeTemplates[it] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }
        // The callback is registered before the cache is read, so a config delivered after this
        // point still reaches onConfigLoaded.
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_CDN_RESIZE, this)
        val cachedConfigs = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_CDN_RESIZE)
        // A cached config wins over local storage, and handleConfig also rewrites the stored copy.
        // The local JSON is used only when the cache returns null.
        if (cachedConfigs != null) {
            handleConfig(cachedConfigs)
        } else {
            val json = ImageLocalService.resizeQueryConfig
            // An empty stored string means no config was ever saved, so only the built-in
            // templates apply.
            if (json.isNotEmpty()) {
                handleConfigJson(json)
            }
        }
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        // One callback object can be registered for several config types, so any type other than
        // GLOBAL_CDN_RESIZE is ignored.
        if (configType != GlobalConfigType.GLOBAL_CDN_RESIZE) {
            return
        }
        handleConfig(config)
    }

    private fun handleConfig(config: List<String>) {
        // Only the first list element is used. An empty list or an empty first string leaves both
        // the templates and the stored copy unchanged.
        val configJson = config.getOrNull(0)
        if (configJson.isNullOrEmpty()) {
            return
        }
        Logger.debug(TAG_IMAGE_CONFIG, "onNewConfigGet, resizeQueryConfig:$configJson")
        // The raw JSON is saved before it is parsed, so whatever string arrived becomes the
        // fallback for the next init without a cache.
        ImageLocalService.resizeQueryConfig = configJson
        handleConfigJson(configJson)
    }

    private fun handleConfigJson(json: String) {
        // Expects a flat JSON object such as {"host": "query"}. Any parse exception is logged and
        // treated as null.
        val configs = try {
            getGson().fromJson<Map<String, String>>(
                json,
                object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (e: Exception) {
            AppHolder.logger.logError("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // A null result, whether from bad JSON or a JSON null, returns without touching the
        // templates.
        configs ?: return
        Logger.debug(TAG_IMAGE_CONFIG, "handleResizeQueryConfig, configs:$configs")
        // The merge is done on the UI thread. For a host in both maps the config value replaces
        // the built-in one, and built-in hosts missing from the config stay.
        runOnUiThread {
            resizeTemplates.putAll(configs)
        }
    }

    override fun getContext(): Context {
        return App.instance
    }

    override fun resolveImageUrl(oldUrl: String): String {
        // Host substitution is delegated entirely to the app's network service.
        return App.instance.networkService.replaceUrlWithGoodHost(oldUrl)
    }

    override fun reportTraffic(data: ImageFetchResult) {
        // Copies each field of the fetch result into a TRAFFIC network-monitor event, then sends
        // it.
        val url = data.url
        val host = data.host
        val statusCode = data.statusCode
        val traffic = data.traffic
        val mediaType = data.mediaType
        val region = data.region
        val cacheStatus = data.cacheStatus
        val trafficEvent = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
        trafficEvent.url.set(url)
        trafficEvent.host.set(host)
        trafficEvent.statusCode.set(statusCode)
        trafficEvent.traffic.set(traffic)
        trafficEvent.mediaType.set(mediaType)
        trafficEvent.region.set(region)
        trafficEvent.cacheStatus.set(cacheStatus)
        trafficEvent.send()
    }

    override fun getHttpClient(): OkHttpClient {
        return App.instance.networkService.getImageHttpClient()
    }

    companion object {
        private const val TAG_IMAGE_CONFIG = "tag_image_config"
    }
}
