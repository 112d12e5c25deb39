package app.image.traffic

/**
 * One image download as the image fetcher saw it: bytes ([traffic], -1 when unknown), ms taken,
 * the protocol and TLS version, the CDN's request ids, status, media type, the CDN region (the
 * data centre at the end of a cf-ray) and its cache status.
 */
data class ImageFetchResult(
    val url: String,
    val host: String,
    val traffic: Int,
    val duration: Long,
    val protocol: String,
    val tlsVersion: String?,
    val amzCfId: String?,
    val statusCode: Int = 0,
    val mediaType: String? = null,
    val region: String? = null,
    val cacheStatus: String? = null,
)
