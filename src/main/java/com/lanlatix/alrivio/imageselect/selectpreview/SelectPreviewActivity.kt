/*
 * Full-screen preview of one picked picture: onCreate shows the picture and wires three buttons,
 * and each button ends the page through finishWith, which sends back the path, uri and source the
 * page was started with.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.SelectPreviewBinding

/**
 * The picked picture, full screen: confirm hands it back (RESULT_OK with its path, uri and source),
 * back or cancel drops it.
 */
class SelectPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SelectPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra(EXTRA_PATH)
        // The file path is used when one was passed; the uri is shown only when there is no path.
        binding.ivPhoto.setImagePath(path ?: intent.getStringExtra(EXTRA_URI))
        binding.back.setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
        binding.btnCancel.setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
        binding.btnConfirm.setOnClickListener { finishWith(Activity.RESULT_OK) }
    }

    /**
     * Cancel and confirm send back the same extras, so the caller can tell which picture and
     * source a cancel belongs to; only the result code differs.
     */
    private fun finishWith(resultCode: Int) {
        setResult(
            resultCode,
            Intent().putExtra(EXTRA_PATH, intent.getStringExtra(EXTRA_PATH))
                .putExtra(EXTRA_URI, intent.getStringExtra(EXTRA_URI))
                .putExtra(EXTRA_SOURCE, intent.getStringExtra(EXTRA_SOURCE))
        )
        finish()
    }

    companion object {
        const val EXTRA_PATH = "preview_path"
        const val EXTRA_URI = "preview_uri"
        const val EXTRA_SOURCE = "preview_source"
        const val EXTRA_SCENARIO = "preview_scenario"
        const val EXTRA_SINGLE = "preview_single"
    }
}
