package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * viewModels 返回获取 [ViewModelStoreOwner] 的方法
 */
class ViewModelsStoreOwner(private val component: ViewComponent) : () -> ViewModelStoreOwner {

    /**
     * The activity fallback uses !!, so a component with neither its own owner nor an activity
     * throws here.
     */
    override fun invoke(): ViewModelStoreOwner {
        /*
         * 优先尝试取自己的 [ViewModelStoreOwner] 实例，
         * 然后取 宿主的 [ViewModelStoreOwner] 实例。
         */
        return component.getViewModelStoreOwner() ?: component.getActivity()!!
    }
}
