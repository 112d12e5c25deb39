package app.frame.base.image.url

import android.net.Uri

/**
 * Adds the CDN's resize query to an image URL, so a view pulls the image at its own size.
 * Templates are per host (as imageconfig.CdnResizeManager keeps them), with `${width}` and
 * `${height}` placeholders, e.g. "x-oss-process=image/resize,w_${width},h_${height},m_mfit".
 */
object ImageUrlResizer {

    /** host -> resize query template; filled by the image config. */
    @Volatile
    var resizeTemplates: MutableMap<String, String> = HashMap()

    /**
     * Returns [url] with its host's resize query for [width] x [height]; the URL as it is when the
     * size is unknown, the host has no template or the URL already carries a query.
     */
    @JvmStatic
    fun getResizeImgUrl(url: String?, width: Int, height: Int): String? = resize(url, width, height, resizeTemplates)

    /** As [getResizeImgUrl], with the given host -> template map. */
    @JvmStatic
    fun resize(url: String?, width: Int, height: Int, templates: Map<String, String>): String? {
        if (url.isNullOrEmpty() || width <= 0 || height <= 0) {
            return url
        }
        val uri = Uri.parse(url)
        val template = uri.host?.let { templates[it] } ?: return url
        if (!uri.query.isNullOrEmpty()) {
            return url
        }
        val query = template.replace("\${width}", width.toString()).replace("\${height}", height.toString())
        return "$url?$query"
    }
}
