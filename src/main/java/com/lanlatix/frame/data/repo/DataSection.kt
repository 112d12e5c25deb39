package com.lanlatix.frame.data.repo

/**
 * 数据分区，用作数据仓库与合并结果的键
 * **/
interface DataSection<T>
