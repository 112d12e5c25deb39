package com.lanlatix.frame.router.manager

import android.content.Context
import app.log.Logger
import com.lanlatix.frame.router.Router
import interceptor.Interceptor
import route.RouteRequest

/**
 * Opens the app's deep links (`scheme://host/path?query`, or a bare route path): the query
 * becomes extras, the app's deep link interceptor runs first, then the route's target opens.
 * It is ready once the app has installed its interceptor (App's router start-up task); links
 * opened before that wait and open then.
 */
class DeeplinkRouterManager {

    @Volatile
    private var interceptor: Interceptor? = null

    private val waiting = mutableListOf<RouteRequest>()

    fun setInterceptor(interceptor: Interceptor) {
        val queued = synchronized(waiting) {
            this.interceptor = interceptor
            waiting.toList().also { waiting.clear() }
        }
        queued.forEach { dispatch(it, interceptor) }
    }

    fun isReady(): Boolean = interceptor != null

    /** Opens [link] from [context], with [extras] on top of the link's query. */
    @JvmOverloads
    fun open(context: Context, link: String, extras: Map<String, Any?> = emptyMap()): RouteRequest {
        val request = Router.build(context, link)
        extras.forEach { (key, value) -> request.putExtra(key, value) }
        val current = synchronized(waiting) {
            interceptor ?: run {
                Logger.i(TAG, "not ready, $link waits")
                waiting.add(request)
                null
            }
        }
        current?.let { dispatch(request, it) }
        return request
    }

    private fun dispatch(request: RouteRequest, interceptor: Interceptor) {
        interceptor.intercept(object : Interceptor.Chain {
            override fun getRequest(): RouteRequest = request
            override fun proceed(request: RouteRequest) {
                Router.start(request)
            }
            override fun abort() {
                Logger.i(TAG, "deep link ${request.route} stopped by its interceptor")
            }
        })
    }

    companion object {
        private const val TAG = "tag_deeplink"
    }
}

private val manager by lazy { DeeplinkRouterManager() }

fun deeplinkRouterManager(): DeeplinkRouterManager = manager

fun getDeeplinkRouterManager(): DeeplinkRouterManager = manager
