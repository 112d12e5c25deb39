package com.lanlatix.frame.data.repo

/**
 * The keys that DataSectionRepo.fetchData callers wait on within one batch window, fetched together when the
 * window ends: how many callers wait on each key, whether any of them forces a remote fetch, and the callers'
 * callbacks.
 */
class BatchTask<K, D> {
    val keys: MutableSet<K> = linkedSetOf()
    val keyCounts: MutableMap<K, Int> = hashMapOf()
    var forceUpdate: Boolean = false
    val callbacks: MutableList<FetchCallback<K, D>> = mutableListOf()
}

/** One waiting caller of a batch: the key it asked for, and what it is handed (null: no value). */
class FetchCallback<K, D>(val key: K, val callback: (D?) -> Unit)
