/*
 * Collects a flow only while a lifecycle owner is at least in the given state, restarting
 * collection each time it re-enters that state.
 */
package com.lanlatix.frame.mvvm.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 具备基础版本的生命周期感知并根据生命周期指定阶段收集流
 *
 * @param lifecycleOwner 注入的LifecycleOwner
 * @param state 生命周期指定阶段
 * @param collector 收集器
 */
fun <T> Flow<T>.launchAndRepeatCollectOnState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    collector: FlowCollector<T>
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels the collecting block when the lifecycle drops below state,
        // relaunches it on return, and suspends until the owner is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            this@launchAndRepeatCollectOnState.collect(collector)
        }
    }
}
