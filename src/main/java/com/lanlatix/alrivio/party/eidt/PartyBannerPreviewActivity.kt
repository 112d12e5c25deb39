/*
 * Shows a party's current banner full screen and lets the user pick a replacement image through
 * MediaPicker, clipped to a 3:1 aspect ratio. The chosen file comes back in the picker callback,
 * which forwards its path and URI to the cover-selection route. Router.inject must run before
 * onInitViews, because that step reads bannerUrl to load the image.
 */
package com.lanlatix.alrivio.party.eidt

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import app.party.binding.PartyBannerPreviewBinding

class PartyBannerPreviewActivity : BaseActivity() {

    companion object {
        /**
         * The tag sent with each picker request and checked when results return, so only picks
         * started by the replace button lead to navigation.
         */
        const val SOURCE_BANNER = "source_banner"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyBannerPreviewBinding.inflate(layoutInflater)
    }

    private val clipParam by lazy {
        ClipParamData(
            width = ScreenUtils.dpToPx(0f),
            aspectRatio = 3.0,
            canCancel = true
        )
    }

    var bannerUrl: String? = null

    /**
     * Only the first returned file is used; an empty result does nothing.
     */
    private val mediaPicker = MediaPicker(this) { mediaFiles ->
        mediaFiles.firstOrNull()?.let { mediaData ->
            navigateToCoverSelect(
                source = mediaData.source,
                imagePath = mediaData.filePath,
                imageUri = mediaData.uri?.toString()
            )
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills bannerUrl from the launch intent through the generated binder.
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        binding.btnReplace.setOnClickListener {
            mediaPicker.withClipParam(clipParam)
                .setSource(SOURCE_BANNER)
                .selectImages()
        }
        binding.ivBanner.setImageUrl(bannerUrl)
    }

    private fun navigateToCoverSelect(source: String?, imagePath: String?, imageUri: String?) {
        when (source) {
            SOURCE_BANNER -> {
                // Both a file path and a URI are required; if either is missing, the pick is
                // dropped silently.
                if (imagePath.isNullOrEmpty() || imageUri.isNullOrEmpty()) {
                    return
                }
                Router.build(this, "/party/select_party_cover")
                    .putExtra("extra_replace_banner_path", imagePath)
                    .putExtra("extra_replace_banner_uri", imageUri)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .start()
            }
        }
    }
}
