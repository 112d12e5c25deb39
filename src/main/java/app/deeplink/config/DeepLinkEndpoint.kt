/*
 * Supplies the deep-link scheme and host used for routing.
 */
package app.deeplink.config

import app.AppHolder
import router.DeepLinkConfig

class DeepLinkEndpoint : DeepLinkConfig {
    override val scheme: String = AppHolder.deepLinkScheme()
    override val host: String = "lama"
}
