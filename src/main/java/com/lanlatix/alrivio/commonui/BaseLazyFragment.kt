/*
 * Base fragment that waits until the first time it resumes before loading data. Once the view
 * exists, it runs initViews, initComponents and observeViewModel in that order. Only the first
 * onResume calls loadData. On attach it initializes ResourceUtils. The loading dialog is shown and
 * hidden through the host activity when that host is a BaseActivity.
 */
package com.lanlatix.alrivio.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.view.ResourceUtils

/**
 * 懒加载Fragment：首次onResume时才调用 [loadData] 加载数据
 * */
open class BaseLazyFragment : Fragment {
    /**
     * This is cleared on the first onResume and never set back, so loadData runs once per fragment
     * instance, even if the view is later rebuilt.
     */
    private var isFirstResume = true

    constructor(): super()

    constructor(@LayoutRes contentLayoutId: Int): super(contentLayoutId)

    open fun initViews() {
    }

    open fun initComponents() {
    }

    open fun observeViewModel() {
    }

    open fun loadData() {
    }

    open fun onNewIntent(intent: Intent?) {
    }

    fun isViewCreated(): Boolean {
        // This is false after onDestroyView until a new view is created, because view is null
        // then.
        return isAdded && view != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtils.init(context)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initComponents()
        observeViewModel()
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 仅在第一次可见时加载数据
        if (isFirstResume) {
            isFirstResume = false
            loadData()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the host's loading dialog whenever the view is torn down, so a dialog opened by
        // showLoading does not outlive the view.
        dismissLoading()
    }

    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }
}
