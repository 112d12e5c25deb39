/*
 * Maps each emotion id from an upstream flow to a fetched EmotionInfo and passes it downstream. It
 * emits null whenever the fetch result is not Resource.Success.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.FlowCollector
import com.lanlatix.frame.base.Resource

internal class EmotionFetchCollector(
    private val downstream: FlowCollector<EmotionInfo?>,
    private val manager: EmotionManager,
    private val forceNet: Boolean
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        downstream.emit(
            manager.fetchEmotion(value, forceNet).let {
                (it as? Resource.Success<EmotionInfo>)?.data
            }
        )
    }
}
