package com.lanlatix.frame.data.repo

/**
 * 用来存储数据
 * */


abstract class BaseDataStore<K,D>{

    /**
     * Starts as an empty map until update supplies data.
     */
    var data: Map<K, D> = mapOf()

    abstract fun update(data: Map<K, D>)
}
