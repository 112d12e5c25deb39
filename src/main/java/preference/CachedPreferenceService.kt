package preference

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A store of settings on SharedPreferences, read and written through property delegates
 * (`var x by PrefDelegate("key_x", default)`), with the values kept in memory once read.
 *
 * @param preferenceProvider gives the store: the SharedPreferences itself, or the name of the
 * file (a String, or the class whose name is the file's name)
 * @param keyPrefixProvider gives what the delegates' keys are prefixed with, the current user's
 * id for per-user settings; an empty string or a non-string leaves the keys as they are
 */
abstract class CachedPreferenceService(
    private val preferenceProvider: () -> Any,
    private val keyPrefixProvider: () -> Any = { "" },
) {
    @Volatile
    private var preference: SharedPreferences? = null

    /** Values already read or written, by their full key. */
    private val cache = HashMap<String, Any?>()

    fun getPreference(): SharedPreferences = preference ?: synchronized(this) {
        preference ?: open(preferenceProvider()).also { preference = it }
    }

    fun getPreferences(): SharedPreferences = getPreference()

    fun getPreferenceProvider(): () -> SharedPreferences = { getPreference() }

    private fun open(source: Any): SharedPreferences = when (source) {
        is SharedPreferences -> source
        is String -> AppUtil.getContext().getSharedPreferences(source, Context.MODE_PRIVATE)
        is KClass<*> -> open(source.java)
        is Class<*> -> AppUtil.getContext().getSharedPreferences(source.name, Context.MODE_PRIVATE)
        else -> open(source.javaClass)
    }

    /** The current key prefix as text (the signed-in user's id for per-user services), to end keys with. */
    fun getUserIdKey(): String = keyPrefixProvider().toString()

    /** [key] with the current prefix, so a per-user setting is kept for each user apart. */
    fun fullKey(key: String): String {
        val prefix = keyPrefixProvider() as? String
        return if (prefix.isNullOrEmpty()) key else "${prefix}_$key"
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> read(key: String, defaultValue: T): T = synchronized(cache) {
        val fullKey = fullKey(key)
        if (cache.containsKey(fullKey)) return cache[fullKey] as T
        val pref = getPreference()
        val value: Any? = when (defaultValue) {
            is Boolean -> pref.getBoolean(fullKey, defaultValue)
            is Int -> pref.getInt(fullKey, defaultValue)
            is Long -> pref.getLong(fullKey, defaultValue)
            is Float -> pref.getFloat(fullKey, defaultValue)
            is String -> pref.getString(fullKey, defaultValue)
            is Set<*> -> pref.getStringSet(fullKey, defaultValue as Set<String>)
            null -> pref.getString(fullKey, null)
            else -> throw IllegalArgumentException("unsupported preference type: ${defaultValue.javaClass}")
        }
        cache[fullKey] = value
        value as T
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> write(key: String, value: T) = synchronized(cache) {
        val fullKey = fullKey(key)
        cache[fullKey] = value
        getPreference().edit().apply {
            when (value) {
                is Boolean -> putBoolean(fullKey, value)
                is Int -> putInt(fullKey, value)
                is Long -> putLong(fullKey, value)
                is Float -> putFloat(fullKey, value)
                is String -> putString(fullKey, value)
                is Set<*> -> putStringSet(fullKey, value as Set<String>)
                null -> remove(fullKey)
                else -> throw IllegalArgumentException("unsupported preference type: ${value.javaClass}")
            }
        }.apply()
    }

    /** A setting stored under [key] of the service that declares the property, [defaultValue] until written. */
    open class PrefDelegate<T>(val key: String, val defaultValue: T) : ReadWriteProperty<CachedPreferenceService, T> {
        override fun getValue(thisRef: CachedPreferenceService, property: KProperty<*>): T = thisRef.read(key, defaultValue)

        override fun setValue(thisRef: CachedPreferenceService, property: KProperty<*>, value: T) = thisRef.write(key, value)
    }

    // The same delegate under the other names the services use.
    class PrefFlagProperty<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)

    class Preference<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)

    class PreferenceDelegate<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)

    class PrefValueDelegate<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)

    class PrefProperty<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)

    class GroupPref<T>(key: String, defaultValue: T) : PrefDelegate<T>(key, defaultValue)
}
