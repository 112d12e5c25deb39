/*
 * Builds its layout in code: a full-screen ImageView of the input file over a bottom bar with
 * cancel and confirm buttons. Confirm runs the static clipToFile on the IO dispatcher and finishes
 * with RESULT_OK, or shows a toast and finishes with RESULT_CANCELED. The caller receives only the
 * result code; the cropped file is at the output path the caller passed in.
 */
package com.lanlatix.alrivio.imageselect.clip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.toast2.Toaster
import com.lanlatix.alrivio.R
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The crop page: shows the picture and, on confirm, keeps the largest centred part of it with the
 * asked width/height ratio, scaled to the asked width (0 keeps its size), saved as JPEG at the output
 * path. Back cancels only when the clip param allows it.
 */
class ClipImageActivity : AppCompatActivity() {

    private lateinit var clipParam: ClipParamData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing clip param falls back to defaultClipParam, a cancellable square kept at the
        // source size.
        @Suppress("DEPRECATION")
        clipParam = intent.getParcelableExtra(EXTRA_CLIP_PARAM) ?: defaultClipParam()
        // Missing paths become empty strings. decodeFile then returns null, so the preview stays
        // blank and clipToFile returns false.
        val inputPath = intent.getStringExtra(EXTRA_INPUT_PATH).orEmpty()
        val outputPath = intent.getStringExtra(EXTRA_OUTPUT_PATH).orEmpty()
        val image = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(BitmapFactory.decodeFile(inputPath))
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER
            addView(Button(context).apply {
                setText(R.string.image_clip_cancel)
                // When cancelling is not allowed, this button is disabled and back is ignored, so
                // confirm is the only way out.
                isEnabled = clipParam.canCancel
                setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
            })
            addView(Button(context).apply {
                setText(R.string.image_clip_confirm)
                setOnClickListener { clip(inputPath, outputPath) }
            })
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        })
    }

    private fun clip(inputPath: String, outputPath: String) {
        lifecycleScope.launch {
            // Decoding and compressing run off the main thread. The coroutine is tied to the
            // activity lifecycle, so it is cancelled if the activity is destroyed first.
            val saved = withContext(Dispatcher.io) { clipToFile(inputPath, outputPath, clipParam) }
            if (saved) {
                finishWith(Activity.RESULT_OK)
            } else {
                Toaster.toastResource(R.string.image_select_error)
                finishWith(Activity.RESULT_CANCELED)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When cancelling is not allowed, back does nothing.
        if (clipParam.canCancel) finishWith(Activity.RESULT_CANCELED)
    }

    private fun finishWith(resultCode: Int) {
        // Only a code is set, with no data intent.
        setResult(resultCode)
        finish()
    }

    companion object {
        const val EXTRA_INPUT_PATH = "clip_input_path"
        const val EXTRA_OUTPUT_PATH = "clip_output_path"
        const val EXTRA_CLIP_PARAM = "clip_param"

        /** Centre crop to param.aspectRatio (width / height), scaled down to param.width when it is > 0. */
        fun clipToFile(inputPath: String, outputPath: String, param: ClipParamData): Boolean {
            val source = BitmapFactory.decodeFile(inputPath) ?: return false
            // A ratio of zero or less counts as 1.0, a square.
            val ratio = if (param.aspectRatio > 0) param.aspectRatio else 1.0
            // The crop takes the full width, then shrinks to the full height if needed. For a
            // 1000x800 source at ratio 1.0, h=1000 exceeds 800, so the crop is 800x800 at offset
            // (100, 0). At ratio 0.5, h=2000, so the crop becomes 400x800 at offset (300, 0).
            var w = source.width
            var h = (w / ratio).toInt()
            if (h > source.height) {
                h = source.height
                w = (h * ratio).toInt()
            }
            // Truncation can give zero on tiny sources; for example, width 1 at ratio 2.0 gives
            // h=0.
            if (w <= 0 || h <= 0) return false
            var clipped = Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
            // The bitmap is scaled only when width is from 1 up to one less than the crop width,
            // so it never scales up. For example, an 800x800 crop with width 400 becomes 400x400.
            if (param.width in 1 until w) {
                clipped = Bitmap.createScaledBitmap(clipped, param.width, (param.width / ratio).toInt().coerceAtLeast(1), true)
            }
            return try {
                // Missing parent directories are created. The compress result becomes the return
                // value, and any exception while writing gives false.
                File(outputPath).parentFile?.mkdirs()
                FileOutputStream(outputPath).use { clipped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            } catch (e: Exception) {
                false
            }
        }
    }
}
