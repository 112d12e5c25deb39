package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.ViewComponent

/** A view model of this component's owner (its fragment or activity), made on first read. */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    val ownerProducer = ViewModelsStoreOwner(this)
    return createViewModelLazy(VM::class, { ownerProducer().viewModelStore }, factoryProducer)
}

/** A view model of the activity this component is in, shared with the activity's other parts. */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = createViewModelLazy(VM::class, ActivityViewModelsStore(this), factoryProducer)
