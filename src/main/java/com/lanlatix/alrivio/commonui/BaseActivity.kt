/*
 * Base activity that screens extend. Creation runs a fixed sequence of overridable hooks and sets
 * up edge-to-edge display, the status bar and content padding according to dark mode. It also owns
 * a reused loading dialog, a single tip dialog and a dialog queue. attachBaseContext installs the
 * language-wrapped context before onCreate runs. A sub page named in the intent is shown as a
 * dialog fragment, both at creation and on each new intent. Subclasses adjust behaviour mainly by
 * overriding the boolean switches and empty hooks rather than the lifecycle methods.
 */
package com.lanlatix.alrivio.commonui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.view.ResourceUtils
import com.lanlatix.frame.apm.getApmService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.getDeeplinkRouterManager
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.applyPadding
import com.lanlatix.frame.util.checkDarkMode
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.apm.MemoryUsageUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.DialogQueue
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.ktx.Firebase
import dialog.CommonDialog2
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.LazyFactory

/**
 * BaseActivity
 * 有如下功能:
 * 1. 管理加载框
 * 2. 统一设置状态栏
 */
open class BaseActivity : AppCompatActivity() {
    //加载框
    private var loadingDialog: CommonDialog2? = null
    //提示框
    private var tipDialog: CommonDialog2? = null

    /**
     * Read once in onCreate before enableEdgeToEdge, which needs it, and not read again here
     * afterwards.
     */
    private var isDarkMode: Boolean = false

    /**
     * Read by enableEdgeToEdge and setNavigationBarColor2; returning false skips
     * enableActivityEdgeToEdge entirely.
     */
    open fun isEdgeToEdgeEnabled(): Boolean {
        return true
    }

    protected fun getDialogQueue(): DialogQueue {
        return dialogQueueLazy.value
    }

    /**
     * 是否跳过状态栏填充
     */
    protected open fun isStatusPaddingSkipped(): Boolean = false

    /**
     * When true, applyContentPadding leaves the first content child unpadded even if that child
     * does not fit system windows.
     */
    protected open fun isFitsSystemWindowsIgnored(): Boolean = false

    /**
     * Only matters when isStatusPaddingSkipped is false; the worked cases are on the condition in
     * applyContentPadding.
     */
    protected open fun shouldApplyPadding(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so overrides act before the framework restores fragments and
        // state, but no window content exists yet.
        onPreCreate()
        super.onCreate(savedInstanceState)
        getApmService().start()
        // Must come before enableEdgeToEdge, which reads isDarkMode to decide on the
        // navigation-bar contrast setting.
        isDarkMode = checkDarkMode(this)
        enableEdgeToEdge()
        // When a subclass returns false, none of the setup hooks, Crashlytics keys or sub page
        // handling run, but memory logging and content padding below still do.
        if (shouldHandleCreate()) {
            StatusBarUtil.setupStatusBar(this)
            onInitViews()
            observeViewModel()
            onPreInit()
            onPreSetup()
            onPostSetup()
            // 异常上报添加用户信息
            initCrashlytics()
            // The intent that started the activity gets the same sub page handling that
            // onNewIntent gives later intents.
            handleSubPage(intent)
        }
        MemoryUsageUtil.logHighMemoryUsage()
        // Runs after the hooks, so a content view set in onInitViews is already in place when its
        // first child is looked up for padding.
        applyContentPadding()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Subclass intent handling runs before the sub page dialog is shown. getIntent is not
        // updated here, so it still returns the original intent.
        onHandleIntent(intent)
        handleSubPage(intent)
    }

    /**
     * When any ViewPager2 exists under the decor view, the whole super call is skipped, so neither
     * the activity nor its fragments save state to restore later.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 界面包含ViewPager2时不保存状态
        if (!containsViewPager(window.decorView)) {
            super.onSaveInstanceState(outState)
        }
    }

    override fun onDestroy() {
        // Both dialogs are built on this activity's context, so they are closed here rather than
        // left open on a destroyed activity.
        super.onDestroy()
        dismissLoadingDialog()
        dismissTipDialog()
        MemoryUsageUtil.logHighMemoryUsage()
    }

    /**
     * Depth-first walk that returns on the first ViewPager2 found; a plain View that is neither
     * type yields false.
     */
    private fun containsViewPager(view: View): Boolean {
        if (view is ViewPager2) {
            return true
        } else if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                if (containsViewPager(child)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否支持DeeplinkManager显示Fragment
     */
    open fun isDeeplinkEnabled(): Boolean {
        return true
    }

    /**
     * 根据Intent中的sub_page显示对应的弹窗
     */
    open fun handleSubPage(intent: Intent?) {
        // Disabled deeplinks or a router manager that is not ready mean the sub page is simply not
        // shown, with no retry here.
        if (!isDeeplinkEnabled()) {
            return
        }
        if (!getDeeplinkRouterManager().isReady()) {
            return
        }
        val subPage = intent?.getStringExtra("sub_page")
        if (!subPage.isNullOrEmpty()) {
            // Whatever Router returns for the sub_page name must be a BaseDialogFragment or null,
            // because a non-null fragment of another type makes this cast throw
            // ClassCastException.
            val fragment = Router.getFragment(subPage) as BaseDialogFragment?
            if (fragment != null) {
                // All intent extras, sub_page included, become the dialog's arguments.
                fragment.arguments = intent?.extras
                fragment.show(supportFragmentManager)
            }
        }
    }

    fun setNavigationBarColor2(@ColorRes colorId: Int) {
        // With edge-to-edge on in dark mode the call is ignored entirely, so neither the color nor
        // the icon appearance changes.
        if (isEdgeToEdgeEnabled() && isDarkMode) {
            // 如果启动edge2edge，深色模式下不再设置统一为黑底白色图标
            return
        }
        window.setNavigationBarColor(ResourceUtils.getColor(colorId))
        try {
            // Forces light navigation bar icons to go with the chosen color; any failure here is
            // swallowed after the color has already been set.
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightNavigationBars = false
        } catch (e: Throwable) {
        }
    }

    /**
     * 配置初始化
     */
    protected open fun onPreInit() {}

    /**
     * Intent处理
     */
    protected open fun onHandleIntent(intent: Intent?) {}

    protected fun isLoadingShowing(): Boolean {
        // False both before the first showLoadingDialog and after a dismissal.
        return loadingDialog?.isShowing == true
    }

    /**
     * 显示加载框
     */
    fun showLoadingDialog() {
        // The dialog is built once and kept, so repeated calls show the same instance.
        ensureLoadingDialog()
        loadingDialog?.show()
    }

    /**
     * 隐藏加载框
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * 显示提示框
     * @param tipWord 提示文本
     * @param duration 持续时间
     */
    fun showToast(tipWord: String, duration: Long = 1500L) {
        // Closing first means that even when having no network stops the new tip, the previous one
        // is still removed; only one tip dialog is tracked at a time.
        dismissTipDialog() // 优先关闭之前的提示框

        if (NetworkUtil.isNoNetwork(this)) {
            return
        }

        // A new dialog is built on every call, and the field then points to it instead of the
        // dismissed one.
        tipDialog = CommonDialog2.Builder(this)
            .setType(0)
            .setMessage(tipWord)
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    fun showIconToast(
        @DrawableRes iconId: Int,
        @StringRes tipWordId: Int,
        duration: Long = 1500L
    ) {
        dismissTipDialog() // 优先关闭之前的提示框

        if (NetworkUtil.isNoNetwork(this)) {
            return
        }

        // Same flow as showToast, with the icon and message looked up from resource ids at call
        // time.
        tipDialog = CommonDialog2.Builder(this)
            .setType(5)
            .setIcon(ResourceUtils.getDrawable(iconId))
            .setMessage(ResourceUtils.getString(tipWordId))
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    /**
     * 隐藏提示框
     */
    private fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    protected open fun onPreSetup(){}

    protected open fun onPostSetup(){}

    protected open fun onPreCreate() {}

    /**
     * 配置视图
     */
    protected open fun onInitViews() {}

    /** Observers of the activity's view models, set up once the views exist. */
    protected open fun observeViewModel() {}

    private fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = CommonDialog2.Builder(this)
                .setType(1)
                .build()
        }
    }

    /**
     * Returning false skips every step from setupStatusBar through handleSubPage in onCreate.
     */
    protected open fun shouldHandleCreate(): Boolean {
        return true
    }

    override fun attachBaseContext(newBase: Context) {
        val languageManager = App.getInstance().languageManager

        // The context is wrapped before super.attachBaseContext so the activity's resources use
        // the managed language from the start; resource overrides are then applied to the activity
        // itself.
        super.attachBaseContext(languageManager.wrapContext(newBase))
        ResourceUtils.applyResourcesOverride(this)
    }

    protected fun applyContentPadding() {
        // Example: by default (not skipped, padding wanted, light mode) this evaluates true &&
        // (false || false), so padding is applied. In dark mode it is true && (false || true), so
        // it returns early. When isStatusPaddingSkipped is true, the left side is false and the
        // padding path is always taken.
        if (!isStatusPaddingSkipped()  && (!shouldApplyPadding() || isDarkMode)) {
            return
        }

        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Only the first child of android.R.id.content is padded, and only if it does not already
        // fit system windows and the subclass does not ignore that. An empty content view yields
        // null and nothing happens.
        val targetView = (contentView as? ViewGroup)
            ?.let { if (it.childCount == 0) null else it }
            ?.getChildAt(0)?.takeIf { !it.fitsSystemWindows && !isFitsSystemWindowsIgnored() }

        targetView?.let { applyPadding(it) }
    }

    fun enableEdgeToEdge() {
        if (isEdgeToEdgeEnabled()) {
            enableActivityEdgeToEdge()
            // On API 29 and later in dark mode, the system contrast scrim behind the navigation
            // bar is turned off, so the edge-to-edge bar stays transparent.
            if (isDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(false)
            }
        }
    }

    open fun initCrashlytics() {
        setupCrashlyticsUser()
    }

    private fun setupCrashlyticsUser() {
        // Without a user profile nothing is set, so crashes are reported without these keys.
        val user = ProfileModule.instance.getSelfUserInfo()
        if (user != null) {
            Firebase.crashlytics.apply {
                setUserId(user.uid.toString())
                setCustomKeys {
                    key("uid", user.uid.toString())
                    key("shortId", user.shortId.toString())
                    key("region", user.region ?: "")
                    key("country", user.country ?: "")
                    // The label is needed because inside apply and setCustomKeys, this refers to
                    // Crashlytics and the key builder; it records the simple name of the concrete
                    // subclass.
                    key("cur_activity", this@BaseActivity.javaClass.simpleName)
                    key("BuildType", "release")
                    key("IS_RELEASE", true)
                }
            }
        }
    }

    /**
     * The queue is given this activity, and getDialogQueue reads it through value.
     */
    private val dialogQueueLazy = LazyFactory.create { DialogQueue(this) }

    /**
     * 加入弹窗队列
     *
     * @param tag             标签
     * @param priority        优先级
     * @param fragmentManager 依附的FragmentManager对象
     * @param data            数据
     */
    fun offerDialog(tag: String, priority: Priority, fragmentManager: FragmentManager, data: Any?) {
        // BaseFragment.dialogOffer also ends up in this call, so dialogs offered from fragments
        // use this activity's queue.
        getDialogQueue().offer(tag, priority, fragmentManager, data)
    }
}
