/*
 * Supplies the ViewModelStore of the component's activity on each call; the !! throws
 * NullPointerException when getActivity() returns null.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * activityViewModels 返回获取 [ViewModelStore] 的方法
 */
class ActivityViewModelsStore(private val component: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return component.getActivity()!!.viewModelStore
    }
}
