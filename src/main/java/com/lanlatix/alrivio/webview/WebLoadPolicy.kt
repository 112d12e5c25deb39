/*
 * Supplies the web loader's settings: a one-minute timeout (60 * 1000 = 60,000 ms), a 100 * 1024 =
 * 102,400-byte cache cap, the loader type and the CDN plus OSS host domains. It registers itself
 * for host-group updates when constructed. On each update it resolves the OSS hosts to IPs and
 * hands that list to the resource error tracker and to the JS bridge's trusted hosts.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.alrivio.webview.loader.LoaderConfig
import com.lanlatix.alrivio.webview.loader.LoaderType
import com.lanlatix.alrivio.webview.loader.WebResourceErrorTracker
import com.google.gson.reflect.TypeToken
import app.AppHolder
import hostgroup.HostGroupListener
import app.web.WebConfig

class WebLoadPolicy : LoaderConfig, HostGroupListener {

    val timeoutMillis: Long = 60 * 1000L

    val maxCacheBytes: Long = 100 * 1024L

    init {
        App.instance.networkService.addHostGroupListener(this)
    }

    override val loaderType: LoaderType get() {
        // Only the first cached config string is parsed; a malformed string is logged and treated
        // as no config.
        val configJson = globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_WEB_CONFIG)?.getOrNull(0)
        val config: WebConfig? = try {
            getGson().fromJson(configJson, LoaderConfigToken().type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (config == null) {
            return LoaderType.NORMAL
        }

        // 无论配置如何，均使用普通加载
        return LoaderType.NORMAL
    }

    override val domains: Set<String> get() {
        // toSet collapses a host listed in both groups into one entry.
        return (NetworkHosts.cdnHosts + NetworkHosts.ossHosts).toSet()
    }

    override fun onHostGroupsUpdated(hostGroups: List<HostGroup>) {
        super.onHostGroupsUpdated(hostGroups)
        val hosts = mutableListOf<String>()
        App.instance.networkService.getHostIps(NetworkHosts.ossHosts).values.forEach {
            hosts.addAll(it)
        }
        // An empty lookup returns early, so the tracker and bridge keep whatever hosts they last
        // received.
        if (hosts.isEmpty()) return

        WebResourceErrorTracker.track(hosts)

        JSBridgeManager.instance.setTrustedHosts(hosts)
    }

    private class LoaderConfigToken : TypeToken<WebConfig?>()
}
