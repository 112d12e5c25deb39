package com.lanlatix.frame.data.repo

/**
 * 按数据分区保存各分区的数据仓库
 * */
abstract class BaseDataRepository<K, T : DataSection<*>>(){
    /**
     * One repo per section; sections missing here produce empty results in the fetch helpers.
     */
    internal val repoMap = HashMap<T, DataSectionRepo<K, *>>()
}
