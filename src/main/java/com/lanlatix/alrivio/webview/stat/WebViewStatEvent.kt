package com.lanlatix.alrivio.webview.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * WebView events (page and resource loads, errors, renderer crashes and hangs, cache clears),
 * reported under the event name "web_view"; the action is fixed at construction.
 */
class WebViewStatEvent(action: EventAction) : StatisticsEvent("web_view") {

    override val action: EventAction = action

    enum class Action(override val value: String, val desc: String) : EventAction {
        LOAD("load", "加载"),
        ERROR("error", "加载错误"),
        RENDER_ERROR("render_error", "渲染进程错误"),
        RENDER_ANR("render_anr", "渲染进程无响应"),
        CLEAR_CACHE("clear_cache", "清除缓存")
    }

    val url = EventParam("url")
    val webUrl = EventParam("web_url")
    val failingUrl = EventParam("failing_url")
    val result = EventParam("result")
    val errorCode = EventParam("error_code")
    val errorMsg = EventParam("error_msg")
    val userAgent = EventParam("user_agent")
    val cancelled = EventParam("cancelled")
    val renderError = EventParam("render_error")
    val rendererPriority = EventParam("renderer_priority")
    val loaderType = EventParam("loader_type")
    val method = EventParam("method")
    val code = EventParam("code")
    val cache = EventParam("cache")
    val redirect = EventParam("redirect")
    val duration = EventParam("duration")
    val protocol = EventParam("protocol")
    val localWebVersion = EventParam("local_web_version")
    val clearCacheWebVersion = EventParam("clear_cache_web_version")

    // The WebView clients fill these inside apply blocks whose own locals share the names, so
    // they reach the params through functions.
    fun url() = url
    fun webUrl() = webUrl
    fun failingUrl() = failingUrl
    fun result() = result
    fun errorCode() = errorCode
    fun errorMsg() = errorMsg
    fun userAgent() = userAgent
    fun cancelled() = cancelled
    fun renderError() = renderError
    fun rendererPriority() = rendererPriority
    fun costTime() = duration

    enum class Cache(override val value: String) : EventAction {
        NO_CACHE("no_cache"),
        DIRECT_CACHE("direct_cache"),
        REDIRECT_CACHE("redirect_cache")
    }

    enum class Redirect(override val value: String) : EventAction {
        TRUE("true"),
        FALSE("false")
    }

    enum class RenderError(override val value: String) : EventAction {
        OOM("oom"),
        CRASH("crash"),
        NORMAL("normal")
    }
}
