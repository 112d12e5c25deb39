/*
 * Returns a fixed CDN address through the Labeled getName contract.
 */
package security.blacklist

import app.model.label.Labeled

// 提供黑名单包列表配置的地址
class BlacklistUrlProvider : Labeled {
    override fun getName() = "https://cdn.example/security_config/blacklist_packages.json"
}
