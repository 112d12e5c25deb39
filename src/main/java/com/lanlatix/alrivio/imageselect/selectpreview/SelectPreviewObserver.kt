/*
 * Launches the preview page through an ActivityResultRegistry and turns its result into an
 * onPreviewResult call. onCreate must run before startPreview, because onCreate creates the
 * launcher that startPreview uses. The source given to startPreview is kept and used for a result
 * that comes back without an intent.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows one picked picture on SelectPreviewActivity for the user to confirm. Register it on the host's
 * lifecycle before STARTED; [onPreviewResult] gets the source, the result code, the path and uri, and
 * no extra text (the page adds none).
 */
abstract class SelectPreviewObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "SelectPreview"
) : DefaultLifecycleObserver {

    /**
     * Set in onCreate; calling startPreview before that throws, because this lateinit property is
     * still unset.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private var source: String = ""

    fun startPreview(path: String?, uri: String?, source: String, scenario: String, single: Boolean = true) {
        this.source = source
        launcher.launch(
            Intent().putExtra(SelectPreviewActivity.EXTRA_PATH, path)
                .putExtra(SelectPreviewActivity.EXTRA_URI, uri)
                .putExtra(SelectPreviewActivity.EXTRA_SOURCE, source)
                .putExtra(SelectPreviewActivity.EXTRA_SCENARIO, scenario)
                .putExtra(SelectPreviewActivity.EXTRA_SINGLE, single)
        )
    }

    abstract fun onPreviewResult(source: String, resultCode: Int, path: String?, uri: String?, jsonParam: String?)

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner ties the callback to the owner's lifecycle, and the registry
        // requires this before the owner is STARTED. When the page returns no intent, path and uri
        // are null and the stored source is used.
        launcher = registry.register(registerKey, owner, Contract()) { (resultCode, data) ->
            onPreviewResult(
                data?.getStringExtra(SelectPreviewActivity.EXTRA_SOURCE) ?: source,
                resultCode,
                data?.getStringExtra(SelectPreviewActivity.EXTRA_PATH),
                data?.getStringExtra(SelectPreviewActivity.EXTRA_URI),
                null
            )
        }
    }

    private class Contract : ActivityResultContract<Intent, Pair<Int, Intent?>>() {
        override fun createIntent(context: Context, input: Intent): Intent =
            input.setClass(context, SelectPreviewActivity::class.java)

        /**
         * Any code other than RESULT_OK, including RESULT_FIRST_USER and above, reaches the
         * callback as RESULT_CANCELED.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Intent?> =
            (if (resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED) to intent
    }
}
