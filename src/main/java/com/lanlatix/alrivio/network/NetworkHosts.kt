package com.lanlatix.alrivio.network

/**
 * The app's own hosts, by use: the API server, the CDN and page hosts, the OSS buckets (the same
 * hosts CdnResizeManager resizes images from) and further trusted page domains.
 */
object NetworkHosts {
    val apiHosts: List<String> = listOf("main.example")

    val cdnHosts: List<String> = listOf("cdn.site-one.example", "oss-ecs.sample-app.example")

    val ossHosts: List<String> = listOf(
        "bucket-a.oss-ap-southeast-1.example",
        "bucket-a.oss-accelerate.example",
        "bucket-a.oss-accelerate-overseas.example",
        "bucket-b.oss-ap-southeast-1.example",
        "bucket-b.oss-accelerate.example",
        "bucket-b.oss-accelerate-overseas.example"
    )

    val trustedDomains: List<String> = listOf("pages.example", "mirror.example")
}
