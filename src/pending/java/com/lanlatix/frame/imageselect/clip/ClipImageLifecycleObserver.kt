/*
 * Wraps an image-clipping activity result in a lifecycle observer. onCreate registers the launcher
 * under the "ClipImage" key. clip() then packs the input path, output path, circle flag and clip
 * parameters into a ClipImageInput and launches it. When the result arrives, only its result code
 * reaches the subclass through onClipResult. Because of this, callers have to read the clipped
 * image from outputPath themselves.
 */
package com.lanlatix.frame.imageselect.clip

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.frame.base.imageselect.clip.ClipImageContract
import core.frame.base.imageselect.clip.ClipImageInput
import core.frame.base.imageselect.clip.ClipImageResult

abstract class ClipImageLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Despite its name, this holds the clip launcher. It is set in onCreate, and calling clip()
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectImageFromAlbumLauncher: ActivityResultLauncher<ClipImageInput>

    fun clip(
        inputPath: String,
        outputPath: String,
        circle: Boolean,
        clipParams: Pair<Int, Double>
    ) {
        // All four arguments are passed through unchanged; their interpretation belongs to
        // ClipImageContract.
        selectImageFromAlbumLauncher.launch(
            ClipImageInput(
                inputPath, outputPath,
                circle,
                clipParams
            )
        )
    }

    abstract fun onClipResult(resultCode: Int)

    override fun onCreate(owner: LifecycleOwner) {
        // The key differs from "SelectImage" and "TakePhoto", so these observers can register on
        // the same registry without clashing. Registration must happen before the owner is
        // STARTED.
        selectImageFromAlbumLauncher =
            registry.register("ClipImage", owner, ClipImageContract(), object :
                ActivityResultCallback<ClipImageResult> {
                override fun onActivityResult(result: ClipImageResult) {
                    // Only the result code is forwarded; any other data in ClipImageResult is
                    // dropped.
                    onClipResult(
                        result.resultCode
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
