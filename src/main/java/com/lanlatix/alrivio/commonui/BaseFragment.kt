/*
 * Base fragment that splits setup into initViews, initComponents and observeViewModel, plus a
 * separate loadData step. Each step runs either in onViewCreated or, when deferred, in onResume.
 * Lazy init implies lazy load, and the resume-load switch makes loadData run on every resume
 * instead. Loading-dialog and dialog-queue calls are forwarded to the host when it is a
 * BaseActivity and do nothing otherwise.
 */
package com.lanlatix.alrivio.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log.Logger
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

open class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int): super(contentLayoutId)

    /**
     * 是否延迟初始化
     */
    protected open fun isLazyInit(): Boolean {
        return false
    }

    /**
     * 是否延迟加载数据
     */
    protected open fun isLazyLoad(): Boolean {
        // Lazy init forces lazy load, so in this flow loadData never runs before initViews.
        return isLazyInit() || isLazyLoad
    }

    /**
     * 是否在resume时加载数据
     */
    open fun getLoadDataWhenResume(): Boolean {
        return loadDataWhenResume
    }

    fun isViewCreated(): Boolean {
        // view is null before onCreateView and after onDestroyView, so this is false outside that
        // window even while the fragment is added.
        return isAdded && view != null
    }

    /**
     * 加入弹窗队列
     *
     * @param tag             标签
     * @param priority        优先级
     * @param fragmentManager 依附的FragmentManager对象
     * @param data            数据
     */
    protected fun dialogOffer(
        tag: String,
        priority: Priority,
        fragmentManager: FragmentManager,
        data: Any?
    ) {
        (activity as? BaseActivity)?.offerDialog(tag, priority, fragmentManager, data)
    }

    protected fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    protected fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    /**
     * 加载数据
     */
    protected open fun loadData() {}

    protected open fun initViews() {}

    protected open fun initComponents() {}

    protected open fun observeViewModel() {}


    private var loadDataWhenResume = false
    private var isLazyLoad = false
    /**
     * These flags are not reset in onDestroyView, so they follow the fragment instance: a deferred
     * init or load runs once per instance, not once per view.
     */
    private var isFirstInit = true
    private var isFirstResume = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtils.applyResourcesOverride(context)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog belongs to the host activity, so this closes it no matter who opened
        // it.
        dismissLoading()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: with isLazyInit false and no lazy load, all three init hooks and loadData run
        // here, and onResume adds nothing unless loadDataWhenResume is set.
        if (!isLazyInit()) {
            initViews()
            initComponents()
            observeViewModel()
        }
        if (!isLazyLoad()) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        val tag = this.javaClass.simpleName
        Logger.debug("BaseFragment", "BaseFragment($this), onResume: $tag")
        if (isLazyInit() && isFirstInit) {
            isFirstInit = false
            initViews()
            initComponents()
            observeViewModel()
        }
        // With resume loading on, loadData runs on every resume and the method returns early,
        // skipping the first-resume lazy load and the Crashlytics breadcrumb below.
        if (getLoadDataWhenResume()) {
            loadData()
            return
        }
        // Example: for a lazy-init fragment, the first onResume runs the init hooks and then
        // loadData; a second onResume runs neither.
        if (isLazyLoad() && isFirstResume) {
            isFirstResume = false
            loadData()
        }
        Firebase.crashlytics.log("BaseFragment onResume: ${this.javaClass.simpleName}")
    }

    open fun onNewIntent(intent: Intent?) {

    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
