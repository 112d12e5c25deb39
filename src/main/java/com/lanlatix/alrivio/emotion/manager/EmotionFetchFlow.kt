/*
 * Maps a flow of emotion ids to fetched emotions. Collecting it collects the upstream through
 * EmotionFetchCollector, so ids are fetched one at a time in upstream order.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class EmotionFetchFlow(
    private val upstream: Flow<Int>,
    private val manager: EmotionManager,
    private val forceNet: Boolean
) : Flow<EmotionInfo?> {

    override suspend fun collect(collector: FlowCollector<EmotionInfo?>) {
        upstream.collect(EmotionFetchCollector(collector, manager, forceNet))
    }
}
