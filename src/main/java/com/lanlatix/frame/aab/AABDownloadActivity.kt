/*
 * Screen that waits for the dynamic module named by the "feature_name" extra and finishes with its
 * outcome. onCreate looks the module up in ModuleRegistry; if it is already installed, the screen
 * finishes at once with true. Otherwise it registers itself as the module's ProgressListener until
 * onDestroy. Progress shows a loading label, completion returns true, and an error returns false
 * with the error code.
 */
package com.lanlatix.frame.aab

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.alrivio.R
import com.lanlatix.frame.mvvm.view.viewBinding
import databinding.ActivityAabDownloadBinding
import progress.ProgressListener

class AABDownloadActivity : AppCompatActivity(), ProgressListener {
    private val viewBinding: ActivityAabDownloadBinding by viewBinding(ActivityAabDownloadBinding::inflate)
    private val binding: ActivityAabDownloadBinding
        get() = viewBinding

    @StringRes
    private var moduleNameResId: Int = 0
    /**
     * Empty when the extra is absent, in which case the registry lookup finds no module.
     */
    private var featureName: String = ""
    private var module: BaseDynamicModule<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        readIntentExtras()
        module = ModuleRegistry.getModule(featureName)
        // Local copy so the null check smart-casts; the property is a var.
        val module = module
        if (module != null && module.isInstalled()) {
            setResultAndFinish(true)
            return
        }
        this.module?.addListener2(this)
    }

    private fun readIntentExtras() {
        featureName = intent.getStringExtra("feature_name").orEmpty()
        moduleNameResId = intent.getIntExtra("module_name_res_id", 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the module's listener list so later callbacks do not reach a
        // destroyed screen.
        module?.removeListener2(this)
    }

    companion object {}

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        // A label resource id is needed; with the default 0 the text is never updated.
        if (moduleNameResId <= 0) return
        // The byte counts are not shown, only the module's name inside the loading string.
        binding.textView.text = getString(R.string.aab_loading, getString(moduleNameResId))
    }

    override fun onComplete() {
        setResultAndFinish(true)
    }

    override fun onError(errorCode: Int) {
        setResultAndFinish(false, errorCode)
    }

    private fun setResultAndFinish(result: Boolean, errorCode: Int = 0) {
        // The result code is RESULT_OK for both outcomes, so callers must read the "result" and
        // "error_code" extras.
        setResult(RESULT_OK, Intent().apply {
            putExtra("result", result)
            putExtra("error_code", errorCode)
        })
        finish()
    }
}
