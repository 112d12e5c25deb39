/*
 * Saves a set of loaded URLs in private SharedPreferences. Reading returns an empty set when none
 * is stored, and writing saves through apply without blocking.
 */
package app.offlinecache

import android.content.Context

import com.lanlatix.frame.util.AppUtil

object OfflineH5Cache {

    private val prefs = AppUtil.getApp().getSharedPreferences("pref_offline_h5", Context.MODE_PRIVATE)

    var loadedUrls: Set<String>
        get() = prefs.getStringSet("key_loaded_urls_json", mutableSetOf()) ?: mutableSetOf()
        set(v) {
            prefs.edit().putStringSet("key_loaded_urls_json", v).apply()
        }
}
