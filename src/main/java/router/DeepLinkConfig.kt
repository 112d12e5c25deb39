package router

/** Scheme and host of the app's deep links (`scheme://host/path`). */
interface DeepLinkConfig {
    val scheme: String
    val host: String
}
