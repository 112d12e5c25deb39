/*
 * Base for route handlers. route stores the request's intent, lets the matching binder bind this
 * dispatcher, checks canHandle, then runs the route's interceptors in order before calling the
 * subclass's handle.
 */
package app.router.dispatch

import android.content.Intent
import interceptor.Interceptor
import route.RouteRequest
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterBinder

abstract class RouteDispatcher {

    lateinit var intent:Intent

    open fun dispatchTo(binder: RouterBinder?) {
        binder?.bind(this)
    }

    open fun canHandle(request: RouteRequest): Boolean = true

    fun route(request: RouteRequest) {
        intent = request.intent

        // Binding runs before canHandle, so it also happens for requests that are then dropped.
        dispatchTo(Router.findBinder(request.route))

        if (!canHandle(request)) {
            return
        }

        val interceptors = Router.findInterceptorProvider(request.route)?.getInterceptors() ?: emptyArray()
        // The step starts at 1 because interceptor 0 is invoked directly; with two interceptors, 0
        // proceeds to 1, which proceeds to handle.
        val step = RouteChainStep(request, interceptors, 1)
        invokeInterceptor(interceptors, 0, step)
    }

    private inner class RouteChainStep(
        private var routeRequest: RouteRequest,
        private val interceptors: Array<Interceptor>,
        private var index: Int
    ): Interceptor.Chain {
        override fun getRequest(): RouteRequest = routeRequest

        override fun proceed(request: RouteRequest) {
            routeRequest = request
            // Post-increment uses the current index, then moves on; the request given here is the
            // one handle finally receives.
            invokeInterceptor(interceptors, index++, this)
        }

        override fun abort() {
        }
    }

    private fun invokeInterceptor(interceptors: Array<Interceptor>, index: Int, chain: Interceptor.Chain) {
        if (index < interceptors.size) {
            interceptors[index].intercept(chain)
        } else {
            handle(chain.request)
        }
    }

    abstract fun handle(request: RouteRequest)

}
