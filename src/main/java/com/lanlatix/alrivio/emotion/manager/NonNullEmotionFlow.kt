/*
 * Filters nulls out of an emotion flow by collecting the upstream through NonNullEmotionCollector,
 * so collectors of this flow receive only non-null EmotionInfo values.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NonNullEmotionFlow(private val upstream: Flow<EmotionInfo?>) : Flow<EmotionInfo> {
    override suspend fun collect(collector: FlowCollector<EmotionInfo>) {
        upstream.collect(NonNullEmotionCollector(collector))
    }
}
