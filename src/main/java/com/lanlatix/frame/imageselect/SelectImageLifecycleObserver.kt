/*
 * Wraps an image-picking activity result in a lifecycle observer. Attaching it to a lifecycle
 * registers the launcher in onCreate. After that, launch() starts the pick, and the result comes
 * back through onImageSelected with the source it was started with. Subclasses supply only the
 * result handling.
 */
package com.lanlatix.frame.imageselect

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.imageselect.SelectImageContract
import com.lanlatix.alrivio.imageselect.SelectImageRequest as SelectImageInput
import com.lanlatix.alrivio.imageselect.SelectImageResult

abstract class SelectImageLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Assigned in onCreate; calling launch() before the observer has seen ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectImageLauncher: ActivityResultLauncher<SelectImageInput>

    fun launch(source: String = "") {
        // The fixed 1 is passed through to SelectImageInput together with the caller's source tag.
        selectImageLauncher.launch(SelectImageInput(1, source))
    }

    abstract fun onImageSelected(source: String, type: Int, path: String?, uri: String?)

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with a LifecycleOwner must happen before that owner reaches STARTED, which
        // is why this sits in onCreate.
        selectImageLauncher =
            registry.register("SelectImage", owner, SelectImageContract(), object :
                ActivityResultCallback<SelectImageResult> {
                override fun onActivityResult(result: SelectImageResult) {
                    // The result's resultCode is handed over as the type argument.
                    onImageSelected(
                        result.source, result.resultCode, result.path,
                        result.uri
                    )
                }
            })
    }

    /**
     * These overrides only call the default no-op implementations.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
