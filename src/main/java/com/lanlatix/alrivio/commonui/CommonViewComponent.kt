package com.lanlatix.alrivio.commonui

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

open class CommonViewComponent(lifecycleOwner: LifecycleOwner): ViewComponent(lifecycleOwner) {

    /**
     * initData runs before initListeners, so listeners can rely on data already being prepared.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        initData()
        initListeners()
        observeViewModel()
    }

    /** Views are set up first, view models observed last (the gift panel's header comps). */
    open fun initViews() {}

    open fun observeViewModel() {}

    open fun initListeners() {}

    open fun initData() {}
}
