/*
 * Wraps a photo-capture activity result in a lifecycle observer. onCreate registers the launcher
 * under the "TakePhoto" key. takePhoto() launches it with the target file, and onTakePhotoResult
 * receives only the result code. The caller keeps the File and reads the captured image from it.
 */
package com.lanlatix.frame.imageselect.takePhoto

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.frame.base.imageselect.photo.TakePhotoContract
import core.frame.base.imageselect.photo.TakePhotoInput
import core.frame.base.imageselect.photo.TakePhotoResult
import java.io.File

abstract class TakePhotoLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Set in onCreate; takePhoto() relies on it being initialised.
     */
    private lateinit var takePhotoLauncher: ActivityResultLauncher<TakePhotoInput>

    fun takePhoto(file: File) {
        // Any Exception is swallowed here. That includes an uninitialised launcher and a missing
        // camera activity, and in those cases onTakePhotoResult is never called.
        try {
            takePhotoLauncher.launch(TakePhotoInput(file))
        } catch (e: java.lang.Exception) {
            // 启动相机失败
        }
    }

    abstract fun onTakePhotoResult(resultCode: Int)

    override fun onCreate(owner: LifecycleOwner) {
        // Registration must precede the owner reaching STARTED, which is why it happens in
        // onCreate.
        takePhotoLauncher =
            registry.register("TakePhoto", owner, TakePhotoContract(), object :
                ActivityResultCallback<TakePhotoResult> {
                override fun onActivityResult(result: TakePhotoResult) {
                    // Only resultCode is passed on to the subclass.
                    onTakePhotoResult(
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
