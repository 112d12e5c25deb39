package app.image

import android.content.Context
import app.frame.base.image.url.ImageUrlResizer
import app.image.traffic.ImageFetchResult
import okhttp3.OkHttpClient

/**
 * What the image service takes from the app (App's CdnResizeManager): the context, the CDN resize
 * templates per host, a better host for an image URL, the image HTTP client and where fetch
 * traffic is reported.
 */
interface FetcherConfig {
    /** host -> resize query template, with `${width}` and `${height}` placeholders. */
    val resizeTemplates: HashMap<String, String>

    fun getContext(): Context

    /** The URL on the currently good host of its host group. */
    fun resolveImageUrl(oldUrl: String): String

    fun reportTraffic(data: ImageFetchResult)

    fun getHttpClient(): OkHttpClient

    /** [url] on a good host and, for a known size, with its host's resize query. */
    fun resolveUrl(url: String, width: Int = 0, height: Int = 0): String {
        val resolved = resolveImageUrl(url)
        return if (width <= 0 || height <= 0) resolved
        else ImageUrlResizer.resize(resolved, width, height, resizeTemplates) ?: resolved
    }
}
