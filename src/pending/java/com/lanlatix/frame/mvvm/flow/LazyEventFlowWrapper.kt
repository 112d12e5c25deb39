package com.lanlatix.frame.mvvm.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.f1_2

/**
 * 懒加载版本的flow
 */
internal class LazyEventFlowWrapper<T> : f1_2<T> {

    /**
     * Collecting this wrapper emits nothing and returns at once.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // no-op, only wrapper
    }

}
