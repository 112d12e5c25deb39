package com.lanlatix.alrivio.webview.loader

import com.lanlatix.frame.util.getDomain
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts failed sub-resource loads per domain, for the domains it tracks. Once a domain has
 * ERROR_THRESHOLD failures, WebResourceLoader loads its resources through OkHttp.
 */
object WebResourceErrorTracker {

    private const val ERROR_THRESHOLD = 3

    private val domains: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val errorCounts = ConcurrentHashMap<String, AtomicInteger>()

    /**
     * Replaces the tracked domains with the loader config's.
     */
    fun updateDomains(domains: Set<String>) {
        this.domains.clear()
        this.domains.addAll(domains)
    }

    /**
     * Adds hosts to the tracked domains.
     */
    fun track(hosts: List<String>) {
        domains.addAll(hosts)
    }

    fun recordError(url: String, errorMsg: String?) {
        val domain = url.getDomain() ?: return
        if (domain !in domains) return
        errorCounts.getOrPut(domain) { AtomicInteger() }.incrementAndGet()
    }

    fun isOverErrorThreshold(url: String): Boolean {
        val domain = url.getDomain() ?: return false
        return (errorCounts[domain]?.get() ?: 0) >= ERROR_THRESHOLD
    }
}
