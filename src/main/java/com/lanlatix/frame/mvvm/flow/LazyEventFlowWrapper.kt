/*
 * A flow whose collect returns at once without emitting anything to the collector.
 */
package com.lanlatix.frame.mvvm.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * 懒加载版本的flow
 */
internal class LazyEventFlowWrapper<T> : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // no-op, only wrapper
    }

}
