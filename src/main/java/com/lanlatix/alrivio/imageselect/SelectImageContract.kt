/*
 * Turns a SelectImageRequest into an explicit intent carrying string-keyed extras, and turns the
 * returned intent into a SelectImageResult. createIntent stores the request's source in this
 * contract instance. parseResult falls back to that stored source when the page is cancelled or
 * sends no source back, so the result's source comes from the last createIntent on the same
 * instance.
 */
package com.lanlatix.alrivio.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType

/**
 * Opens the album page (ImageSelectActivity, named by class name: it builds with BaseActivity) with the
 * extras it reads, and reads back what it sets with setResult.
 */
class SelectImageContract : ActivityResultContract<SelectImageRequest, SelectImageResult>() {

    private var source: String = ""

    override fun createIntent(context: Context, input: SelectImageRequest): Intent {
        source = input.source
        // Optional fields are flattened here: a null gifOpt is sent as false and a null
        // coverExpireTime as 0.
        return Intent().setClassName(context, "com.lanlatix.alrivio.imageselect.ImageSelectActivity")
            .putExtra("source", input.source)
            .putExtra("key_max_num", input.maxNum)
            .putExtra("key_clip_param_data", input.clipParamData)
            .putExtra("key_media_type", input.mediaType)
            .putExtra("key_gif_option", input.gifOpt == true)
            .putExtra("key_scenario", input.scenario)
            .putExtra("key_mes_tip", input.mesTip)
            .putExtra("key_cover_expire_time", input.coverExpireTime ?: 0L)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectImageResult {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            // Any result other than RESULT_OK, or a missing intent, yields null paths, IMAGE type
            // and a null list, and keeps the result code.
            return SelectImageResult(source, resultCode, null, null, null, MediaType.IMAGE, null)
        }
        // The media type defaults to IMAGE when it is absent or not a MediaType. Parcelables that
        // are not MediaInfo are dropped, and any other MediaInfo subtype is rebuilt as an
        // ImageInfo with the same path, uri and time.
        @Suppress("DEPRECATION")
        return SelectImageResult(
            intent.getStringExtra("source") ?: source,
            resultCode,
            intent.getStringExtra("select_image_path"),
            intent.getStringExtra("select_image_uri"),
            intent.getStringExtra("select_gif_thumbnail_path"),
            intent.getSerializableExtra("key_media_type") as? MediaType ?: MediaType.IMAGE,
            intent.getParcelableArrayListExtra<Parcelable>("select_images")?.filterIsInstance<MediaInfo>()
                ?.map { it as? ImageInfo ?: ImageInfo(it.filePath, it.uri, it.lastUpdateTime) }
        )
    }
}
