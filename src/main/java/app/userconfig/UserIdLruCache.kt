/*
 * An LruCache that puts the current user's entry back whenever eviction removes it. This keeps the
 * self user's entry from being lost to LRU trimming, while removals that are not evictions are
 * left alone.
 */
package app.userconfig

import android.util.LruCache
import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * 当前用户的条目被LRU淘汰时会重新放回，保证不会因为LRU被删除
 */
class UserIdLruCache<K, V>(maxSize: Int) : LruCache<K, V>(maxSize) {

    private fun isCurrentUserKey(key: K, value: V): Boolean {
        // Only a Long key can match, so with any other key type no entry is kept.
        return key is Long && key == ProfileModule.instance.getSelfUserId()
    }

    override fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        if (evicted && isCurrentUserKey(key, oldValue)) {
            put(key, oldValue)
        }
    }
}
