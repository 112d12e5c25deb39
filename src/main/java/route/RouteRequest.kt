package route

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.lanlatix.frame.router.Router
import java.io.Serializable

/**
 * A request to open the target of a route path, from [context]: the extras and flags it carries
 * go into [intent] (for an activity) or the arguments (for a fragment). Built by
 * [Router.build]; [start] (or its other names) opens the target.
 */
class RouteRequest(context: Context, val route: String) {
    var context: Context = context

    val intent: Intent = Intent()

    /** Set to start an activity for a result. */
    var requestCode: Int = -1

    fun putExtra(key: String, value: Any?): RouteRequest = apply {
        when (value) {
            null -> intent.removeExtra(key)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            is Array<*> -> when {
                @Suppress("UNCHECKED_CAST")
                value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                @Suppress("UNCHECKED_CAST")
                value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                else -> intent.putExtra(key, value as Serializable)
            }
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key of type ${value.javaClass} cannot go into an intent")
        }
    }

    // The same extra under the names the callers use.
    fun put(key: String, value: Any?) = putExtra(key, value)
    fun extra(key: String, value: Any?) = putExtra(key, value)
    fun withExtra(key: String, value: Any?) = putExtra(key, value)
    fun withParam(key: String, value: Any?) = putExtra(key, value)
    fun withString(key: String, value: String?) = putExtra(key, value)
    fun putString(key: String, value: String?) = putExtra(key, value)
    fun withInt(key: String, value: Int) = putExtra(key, value)
    fun putInt(key: String, value: Int) = putExtra(key, value)
    fun withLong(key: String, value: Long) = putExtra(key, value)
    fun putLong(key: String, value: Long) = putExtra(key, value)
    fun withBoolean(key: String, value: Boolean) = putExtra(key, value)
    fun withParcelable(key: String, value: Parcelable?) = putExtra(key, value)
    fun putParcelable(key: String, value: Parcelable?) = putExtra(key, value)
    fun withSerializable(key: String, value: Serializable?) = putExtra(key, value)
    fun withStringArrayList(key: String, value: ArrayList<String>?): RouteRequest = apply { intent.putStringArrayListExtra(key, value) }
    fun withParcelableArrayList(key: String, value: ArrayList<out Parcelable>?): RouteRequest = apply { intent.putParcelableArrayListExtra(key, value) }

    /** Adds every extra of [extras]. */
    fun withExtras(extras: Bundle?): RouteRequest = apply { extras?.let { intent.putExtras(it) } }

    fun withFlags(flags: Int): RouteRequest = apply { intent.addFlags(flags) }

    fun addFlags(flags: Int): RouteRequest = withFlags(flags)

    fun withRequestCode(requestCode: Int): RouteRequest = apply { this.requestCode = requestCode }

    /** The activity that [context] is or wraps, if any. */
    fun findActivity(): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /** The intent that opens the route's activity with this request's extras and flags; null when no table has the path. */
    fun buildIntent(): Intent? = Router.findClass(route)?.let { Intent(intent).setClass(context, it) }

    /** Opens the route's target; false when no table has the path or the target cannot be opened. */
    fun start(): Boolean = Router.start(this)

    fun navigate(): Boolean = start()
    fun open(): Boolean = start()
    fun go(): Boolean = start()
    fun route(): Boolean = start()

    override fun toString(): String = "RouteRequest(route=$route, extras=${intent.extras})"
}
