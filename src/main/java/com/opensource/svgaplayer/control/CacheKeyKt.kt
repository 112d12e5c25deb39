/*
 * Records when a memory cache key becomes exclusive: the first exclusive change stamps
 * elapsed-realtime, a non-exclusive change clears the stamp, and any other combination, such as a
 * repeated exclusive call, only logs the state.
 */
package com.opensource.svgaplayer.control

import android.os.SystemClock
import app.log.Logger

internal fun SvgaMemoryCacheKey.updateExclusiveTimestamp(isExclusive: Boolean) {
    Logger.debug(
        "[SVGA]_memory_checker",
        "CacheKey onExclusivityChanged isExclusive = $isExclusive,contextId = $contextId"
    )
    if (isExclusive && lastExclusivedTs == 0L) {
        lastExclusivedTs = SystemClock.elapsedRealtime()
    } else if (!isExclusive && lastExclusivedTs > 0L) {
        lastExclusivedTs = 0L
    } else {
        Logger.info(
            "[SVGA]_memory_checker",
            "isExclusive: $isExclusive and lastExclusivedTs: $lastExclusivedTs"
        )
    }
}
