package com.lanlatix.frame.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log.Logger
import app.router.dispatch.RouteDispatcher
import route.RouteRequest
import router.DeepLinkConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds what a route path opens and opens it.
 *
 * Paths are looked up, as exact strings, in the modules' tables `RouterInit_module_<name>`
 * (loaded by name, so a table of a feature module not installed yet is read once it is). A
 * target is an activity (started, after the interceptors of its `X_IInterceptor` provider), a
 * [RouteDispatcher] (made and handed the request) or a fragment (made with the extras as its
 * arguments). A target sets its own fields from its extras with [inject], which runs the
 * `X_IBinder` of its class.
 */
object Router {
    private const val TAG = "tag_router"
    private const val TABLE_PREFIX = "com.lanlatix.frame.router.RouterInit_module_"
    private const val BINDER_SUFFIX = "_IBinder"
    private const val INTERCEPTOR_SUFFIX = "_IInterceptor"

    /** The modules that have a route table. */
    private val MODULES = listOf(
        "account", "app", "brainstorm", "call", "eldevia", "emotion", "family", "follow", "game", "gift", "guessgame", "headline", "image", "level",
        "ludo", "medal", "message", "moment", "music", "newludo", "oblanex", "okey101", "operation",
        "party", "pk", "profile", "ralsatra", "rank", "room", "search", "setting", "share", "store",
        "superadmin", "uno", "wallet", "youtube",
    )

    private val routes = ConcurrentHashMap<String, Class<*>>()
    private val loadedModules = ConcurrentHashMap.newKeySet<String>()
    private val binders = ConcurrentHashMap<Class<*>, List<RouterBinder>>()

    @Volatile
    private var deepLinkConfig: DeepLinkConfig? = null

    @JvmStatic
    val instance: Router get() = this

    @JvmStatic
    val inst: Router get() = this

    // Tables and lookup.

    /** Reads the tables of the modules not read yet; a table whose module is not installed stays for later. */
    private fun loadTables() {
        for (module in MODULES) {
            if (module in loadedModules) continue
            val table = try {
                Class.forName(TABLE_PREFIX + module).getDeclaredConstructor().let {
                    it.isAccessible = true
                    it.newInstance() as IRouterInit
                }
            } catch (e: ClassNotFoundException) {
                continue
            }
            routes.putAll(table.routes)
            loadedModules.add(module)
        }
    }

    /** The table key of [path]: a deep link (`scheme://host/path?query`) or a path with a query gives its path. */
    private fun keyOf(path: String): String =
        if (path.contains("://") || path.contains('?')) Uri.parse(path).path ?: path else path

    /** The class that [path] opens, or null when no table has it. */
    @JvmStatic
    fun findClass(path: String): Class<*>? {
        val key = keyOf(path)
        return routes[key] ?: run {
            loadTables()
            routes[key]
        }
    }

    @JvmStatic fun getRouteClass(path: String): Class<*>? = findClass(path)
    @JvmStatic fun routeClass(path: String): Class<*>? = findClass(path)
    @JvmStatic fun findRouteClass(path: String): Class<*>? = findClass(path)
    @JvmStatic fun findRoute(path: String): Class<*>? = findClass(path)
    @JvmStatic fun getRoute(path: String): Class<*>? = findClass(path)

    /** Loads the classes of [paths] ahead of their first use. */
    @JvmStatic
    fun preload(vararg paths: String) {
        paths.forEach { findClass(it) }
    }

    // Requests.

    /**
     * A request to open [path] from [context]. A deep link's query parameters become string
     * extras.
     */
    @JvmStatic
    fun build(context: Context, path: String): RouteRequest {
        val request = RouteRequest(context, keyOf(path))
        if (path.contains('?')) {
            val uri = Uri.parse(path)
            uri.queryParameterNames.forEach { name -> request.putExtra(name, uri.getQueryParameter(name)) }
        }
        return request
    }

    // The same request under the names the callers use.
    @JvmStatic fun navigate(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun open(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun route(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun with(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun of(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun from(context: Context, path: String): RouteRequest = build(context, path)
    @JvmStatic fun createRoute(context: Context, path: String): RouteRequest = build(context, path)

    /** Opens the target of [request]; false when the path has no target or the target cannot be opened. */
    @JvmStatic
    fun start(request: RouteRequest): Boolean {
        val target = findClass(request.route)
        if (target == null) {
            Logger.e(TAG, "no route for ${request.route}")
            return false
        }
        return when {
            RouteDispatcher::class.java.isAssignableFrom(target) -> {
                (newInstance(target) as RouteDispatcher).route(request)
                true
            }
            Activity::class.java.isAssignableFrom(target) -> {
                ActivityDispatcher(target).route(request)
                true
            }
            else -> {
                Logger.e(TAG, "route ${request.route} leads to ${target.name}, which cannot be started")
                false
            }
        }
    }

    /** Starts the activity of a route once its interceptors let the request through. */
    private class ActivityDispatcher(private val target: Class<*>) : RouteDispatcher() {
        /** The activity binds its own extras when it is created ([inject]). */
        override fun dispatchTo(binder: RouterBinder?) {}

        override fun handle(request: RouteRequest) {
            val context = request.context
            val intent = Intent(request.intent).setClass(context, target)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (request.requestCode >= 0 && context is Activity) {
                context.startActivityForResult(intent, request.requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /** The binder that the route target of [path] gets, if it has one. */
    @JvmStatic
    fun findBinder(path: String): RouterBinder? = findClass(path)?.let { binderOf(it) }

    /** The interceptor provider of the route target of [path], if it has one. */
    @JvmStatic
    fun findInterceptorProvider(path: String): InterceptorProvider? =
        findClass(path)?.let { companionOf(it, INTERCEPTOR_SUFFIX) as? InterceptorProvider }

    private fun companionOf(target: Class<*>, suffix: String): Any? = try {
        newInstance(Class.forName(target.name + suffix, true, target.classLoader))
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun binderOf(target: Class<*>): RouterBinder? = companionOf(target, BINDER_SUFFIX) as? RouterBinder

    private fun newInstance(cls: Class<*>): Any = cls.getDeclaredConstructor().let {
        it.isAccessible = true
        it.newInstance()
    }

    // Fragments and other targets made in place.

    /** A new instance of the fragment of [path], with [arguments]; null when the path has no fragment. */
    @JvmStatic
    @JvmOverloads
    fun getFragment(path: String, arguments: Bundle? = null): Fragment? {
        val target = findClass(path)
        if (target == null || !Fragment::class.java.isAssignableFrom(target)) {
            Logger.e(TAG, "no fragment for $path: $target")
            return null
        }
        return (newInstance(target) as Fragment).also { fragment -> arguments?.let { fragment.arguments = it } }
    }

    @JvmStatic @JvmOverloads fun createFragment(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun findFragment(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun buildFragment(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun newFragment(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun createPage(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun findDialog(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun create(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)
    @JvmStatic @JvmOverloads fun get(path: String, arguments: Bundle? = null): Fragment? = getFragment(path, arguments)

    /** A new instance of whatever [path] leads to. */
    @JvmStatic
    fun createInstance(path: String): Any? = findClass(path)?.let { newInstance(it) }

    // Binding a target's fields.

    /**
     * Sets [target]'s fields from its extras or arguments by running the binders of its class
     * and of its superclasses, the superclass's first.
     */
    @JvmStatic
    fun inject(target: Any) {
        val list = binders.getOrPut(target.javaClass) {
            generateSequence<Class<*>>(target.javaClass) { it.superclass }
                .takeWhile { it != Any::class.java }
                .mapNotNull { binderOf(it) }
                .toList()
                .asReversed()
        }
        list.forEach { it.bind(target) }
    }

    @JvmStatic fun bind(target: Any) = inject(target)
    @JvmStatic fun register(target: Any) = inject(target)
    @JvmStatic fun injectArguments(target: Any) = inject(target)

    // Deep links.

    @JvmStatic
    fun setDeepLinkEndpoint(config: DeepLinkConfig) {
        deepLinkConfig = config
    }

    /** `scheme://host` of the app's deep links followed by [path]. */
    @JvmStatic
    fun schemeHost(path: String): String {
        val config = deepLinkConfig ?: throw IllegalStateException("deep link endpoint not set")
        return "${config.scheme}://${config.host}$path"
    }

    /** The deep link that opens [path]. */
    @JvmStatic
    fun buildUrl(path: String): String = schemeHost(path)

    @JvmStatic
    fun getUrl(path: String): String = buildUrl(path)

    @JvmStatic
    fun toUri(path: String): Uri = Uri.parse(buildUrl(path))
}
