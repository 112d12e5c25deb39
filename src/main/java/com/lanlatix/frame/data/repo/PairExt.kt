/*
 * Inline accessors read a Pair's Long first element and its typed second element. @PublishedApi
 * lets public inline code call them.
 */
package com.lanlatix.frame.data.repo

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal val <D>Pair<Long,D>.pairSecond: D
    inline get() =
    second


@Suppress("UNCHECKED_CAST")
@PublishedApi
internal val Pair<Long,*>.pairFirst: Long
    inline get() =
        (first as Number).toLong()
