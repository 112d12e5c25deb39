package interceptor

import android.app.Activity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppUtil
import route.RouteRequest

/**
 * Runs before every deep link. A link that opens the app from nothing (the deep link activity in
 * front and the root of its task: no page of the app beneath it) starts the main page first, so
 * going back from the link's page stays in the app. A link from the app's own pages (a web page's
 * link) joins their task, and its page opens over them.
 */
class DeeplinkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain) {
        val request: RouteRequest = chain.request
        val context = request.context
        val coldStart = AppUtil.getCurrentActivity().let { it == null || it is RouterDeepLinkActivity && it.isTaskRoot }
        if (coldStart && request.route != MAIN && Router.findClass(MAIN) != null) {
            Router.build(context, MAIN).start()
        }
        if (context is Activity && context.isFinishing) {
            request.context = AppUtil.getApplication()
        }
        chain.proceed(request)
    }

    companion object {
        private const val MAIN = "/main"
    }
}
