/*
 * Forces the app's chosen locale onto the activity's configuration before attaching, then applies
 * the theme, registers with ActivityHelper on creation, and manages one reusable loading dialog
 * plus at most one tracked tip dialog. The loading dialog is built lazily once and reused, each
 * tip call dismisses the previous tip before building a new one, and both are dismissed in
 * onDestroy.
 */
package com.lanlatix.frame.mvvm.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.locale.language.getLanguageManager
import lib.app.common.util.applyTheme
import lib.app.common.util.iconOf
import lib.app.common.util.isBlocked
import lib.app.common.util.textOf
import lib.ui.kit.activity.ActivityHelper
import lib.ui.kit.widget.dialog.CommonDialog
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * 默认的loading窗
     */
    private var loadingDialog: CommonDialog? = null

    private var tipDialog: CommonDialog? = null

    /**
     * On API 24 and above the locale goes into an override configuration and the default
     * LocaleList; below that the resources' configuration is updated in place with
     * Locale.setDefault. Both happen before super.attachBaseContext so the locale is set before
     * resources are first read.
     */
    override fun attachBaseContext(newBase: Context) {
        // Despite its name, language is the Configuration from the base context's resources, and
        // both branches mutate it directly.
        val language = newBase.resources.configuration
        val locate = getLanguageManager().getLocale()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language.setLocale(locate)
            val localeList = LocaleList(locate)
            LocaleList.setDefault(localeList)
            language.setLocales(localeList)
            applyOverrideConfiguration(language)
        } else {
            language.setLocale(locate)
            Locale.setDefault(locate)
            newBase.resources.updateConfiguration(language, newBase.resources.displayMetrics)

        }
        super.attachBaseContext(newBase)

        applyTheme(this)
    }

    /**
     * 显示通用的loading窗
     */
    fun showLoadingDialog() {
        ensureLoadingDialog()
        loadingDialog?.show()
    }

    /**
     * loading窗是否显示
     */
    fun isLoadingDialogShowing() = loadingDialog?.isShowing == true

    /**
     * 隐藏loading窗
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Builds the dialog only on first use, so every later showLoadingDialog call reuses the same
     * instance.
     */
    fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            // 1: loading type
            loadingDialog = CommonDialog.Builder(this@BaseActivity).setType(1).build()
        }
    }

    fun dismissTipDialog(){
        tipDialog?.dismiss()
    }

    fun showTipDialog(iconRes: Int, msgRes:Int, dur: Long = 1500){
        // Dismissing first means the old tip is closed before its reference is overwritten by the
        // new one.
        dismissTipDialog()
        // 5: icon and text type
        tipDialog = CommonDialog.Builder(this@BaseActivity)
            .setType(5)
            .setIcon(iconOf(iconRes))
            .setMessage(textOf(msgRes))
            .setDuration(dur)
            .build()
        tipDialog?.show()
    }

    fun showTipDialog(tipWord: String, dur: Long = 1500){
        dismissTipDialog()
        // Unlike the resource overload, this one returns without building when isBlocked(this) is
        // true, after the previous tip has already been dismissed.
        if(isBlocked(this)) {
            return
        }
        // 0: text only type
        tipDialog = CommonDialog.Builder(this@BaseActivity)
            .setType(0)
            .setMessage(tipWord)
            .setDuration(dur)
            .build()
        tipDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //避免dialog还在显示时，Activity Finishing时发生的不可预料异常
        dismissLoadingDialog()
        dismissTipDialog()
    }

}
