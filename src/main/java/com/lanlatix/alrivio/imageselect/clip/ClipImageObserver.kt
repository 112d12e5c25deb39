package com.lanlatix.alrivio.imageselect.clip

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The clip the album and the system picker fall back to: a square, kept at the picture's own size. */
fun defaultClipParam(): ClipParamData = ClipParamData(0, 1.0, true)

/**
 * Crops one picture through ClipImageActivity. Register it on the host's lifecycle before STARTED;
 * [startClip] then opens the crop page and [onCropResult] gets its answer with both paths.
 */
abstract class ClipImageObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "ClipImage"
) : DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<Triple<String, String, ClipParamData>>
    private var inputPath: String = ""
    private var outputPath: String = ""

    fun startClip(inputPath: String, outputPath: String, clipParam: ClipParamData) {
        this.inputPath = inputPath
        this.outputPath = outputPath
        launcher.launch(Triple(inputPath, outputPath, clipParam))
    }

    abstract fun onCropResult(resultCode: Int, inputPath: String, outputPath: String)

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(registerKey, owner, Contract()) { resultCode ->
            onCropResult(resultCode, inputPath, outputPath)
        }
    }

    private class Contract : ActivityResultContract<Triple<String, String, ClipParamData>, Int>() {
        override fun createIntent(context: Context, input: Triple<String, String, ClipParamData>): Intent =
            Intent(context, ClipImageActivity::class.java)
                .putExtra(ClipImageActivity.EXTRA_INPUT_PATH, input.first)
                .putExtra(ClipImageActivity.EXTRA_OUTPUT_PATH, input.second)
                .putExtra(ClipImageActivity.EXTRA_CLIP_PARAM, input.third)

        override fun parseResult(resultCode: Int, intent: Intent?): Int =
            if (resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED
    }
}
