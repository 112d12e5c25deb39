/*
 * Builds a ViewModelLazy for a ViewComponent from a store producer and an optional factory
 * producer. Without a factory producer, it falls back to the AndroidViewModelFactory of the host
 * activity's application.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent
import kotlin.reflect.KClass

/**
 * viewModel 相关扩展
 */

/**
 * 创建 ViewModel
 * @param storeProducer 返回 [androidx.lifecycle.ViewModelStore] 实例
 * @param factoryProducer 返回 [androidx.lifecycle.ViewModelProvider.Factory] 实例
 */
@MainThread
fun <VM : ViewModel> ViewComponent.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    // Runs only when the lazy is first read, not when it is declared. The component must have an
    // activity by then, or this throws IllegalStateException.
    val factoryPromise = factoryProducer ?: {
        val application = getActivity()?.application
            ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")

        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryProducer ?: factoryPromise)
}
