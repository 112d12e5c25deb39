/*
 * Lets the user build a custom gift from a cover image and an optional video effect, preview it,
 * and upload it. When an incoming giftInfo exists, onPreSetup copies it into draftGift, and every
 * edit goes to that copy. coverPath and effectPath hold newly picked local files, and these take
 * precedence over the draft's stored URLs. Picked images become the cover directly, while picked
 * videos must pass the view model's check before they become the MP4 effect. The two tabs switch
 * between an SVGA preview and an MP4 preview, and submitGift uploads the cover with whichever
 * effect results.
 */
package com.lanlatix.alrivio.gift

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as AlrivioR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipImageContract
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.opensource.svgaplayer.SVGADynamicEntity
import viewbinding.GiftViewBinding
import app.dto.defaultAvatarUrl
import app.gift.defaultEffectUrl
import app.gift.loveSeatUrl
import app.gift.previewRoomBgUrl
import app.toast2.Toaster
import app.view.ResourceUtils
import kotlin.LazyThreadSafetyMode
import com.lanlatix.frame.base.Resource

class CustomGiftActivity : BaseActivity() {

    /**
     * Set by CustomGiftActivity_IBinder from the launching intent. When it is non-null, its id is
     * sent with the upload and it decides whether the CP variant of the default effect is used.
     */
    var giftInfo: GiftInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { GiftViewBinding.inflate(layoutInflater) }

    /**
     * Working copy shown and edited on screen. It starts as an empty GiftInfo, and the delete
     * buttons blank its URL fields so stored media stops being shown.
     */
    private var draftGift: GiftInfo = GiftInfo()
    /**
     * Local path of a newly picked cover, or empty for none. When it is non-empty it overrides
     * draftGift.iconUrl in the preview, and it is the path passed to the upload.
     */
    private var coverPath: String = ""
    /**
     * Local path of a video that passed checkCustomGiftVideo. While it is empty, submitGift sends
     * the default SVGA effect instead of a video.
     */
    private var effectPath: String = ""

    private val viewModel: GiftViewModel by viewModels { GiftViewModelFactory() }
    /**
     * Only the first picked file is used. A null file or an empty path is ignored, and media types
     * other than image or video do nothing.
     */
    private val mediaPicker = MediaPicker(
        activity = this,
        clipParam = clipImageContract(),
        onMediaPicked = { mediaFiles ->
            val mediaFile = mediaFiles.firstOrNull()
            val filePath = mediaFile?.filePath
            if (mediaFile == null || filePath.isNullOrEmpty()) return@MediaPicker
            when (mediaFile.mediaType) {
                MediaType.IMAGE -> setCoverPath(filePath)
                // A video path is stored only after the view model's check succeeds, so an
                // unchecked file never becomes effectPath.
                MediaType.VIDEO -> validateVideo(filePath)
                else -> Unit
            }
        }
    )

    override fun onPreSetup() {
        super.onPreSetup()
        // After the copy, refreshCover and restoreTabs render the draft's existing cover and
        // effect type.
        giftInfo?.let { draftGift = it.copy() }
        refreshCover()
        restoreTabs()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)

        // Make room for the status bar
        binding.statusBarSpace.layoutParams = binding.statusBarSpace.layoutParams.apply {
            height = ScreenUtils.getStatusBarHeight(this@CustomGiftActivity)
        }

        binding.topBar.setTitleTextColor(AlrivioR.color.white)
        binding.layoutUploadCover.setOnClickListener { mediaPicker.selectImages() }
        binding.btnDeleteCover.setOnClickListener {
            // Both the local path and the stored URL must be cleared, because refreshCover shows a
            // cover and submitGift accepts one when either is non-empty.
            coverPath = ""
            draftGift.iconUrl = ""
            refreshCover()
        }
        binding.btnDeleteVideo.setOnClickListener {
            // Drops the picked video and the draft's stored effect, stops playback, and returns
            // the area to the upload placeholder.
            effectPath = ""
            draftGift.effectSaveResource = null
            draftGift.resourceUrl = ""
            clearVideo()
            showPlaceholder()
        }
        binding.layoutUploadVideo.setOnClickListener {
            mediaPicker.selectVideos()
        }
        binding.tabVideo.setOnClickListener {
            binding.tabDefault.isSelected = false
            // The selection flag is set before showMp4Effect because its asynchronous callbacks
            // discard results unless tabVideo is selected.
            binding.tabVideo.isSelected = true
            showMp4Effect()
        }
        binding.tabDefault.setOnClickListener {
            // Deselecting tabVideo first makes any pending video callbacks return without touching
            // the views; playback is then stopped.
            binding.tabDefault.isSelected = true
            binding.tabVideo.isSelected = false
            showSvgaPreview()
            clearVideo()
        }
        binding.ivEffectPreviewBg.setImageUrl(previewRoomBgUrl)
        binding.btnFinish.setOnClickListener {
            submitGift()
        }

        binding.tvVideoSizeLimit.text = ResourceUtils.getString(R.string.gift_video_size_limit, 3, 8)
    }

    private fun validateVideo(videoPath: String) {
        // Observes the check result with this activity as lifecycle owner. Success stores the path
        // and previews it, failure shows a toast, and other states are ignored.
        viewModel.checkCustomGiftVideo(videoPath).observe(this) {
            when (it) {
                is Resource.Success -> {
                    effectPath = videoPath
                    showMp4Effect()
                }
                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                }
                else -> Unit
            }
        }
    }

    private fun submitGift() {
        // A cover is required, either a newly picked file or an existing URL on the draft.
        if (draftGift.iconUrl.isEmpty() && coverPath.isEmpty()) {
            Toaster.toastResource(R.string.gift_please_upload_cover)
            return
        }

        val effectType: Int
        val videoPath: String
        val effectUrl: String
        // With no accepted video, an SVGA effect is sent with an empty video path and a remote
        // default URL. That URL is defaultEffectUrl for a CP gift and loveSeatUrl otherwise. With
        // an accepted video, MP4 is sent with the local path and an empty URL.
        if (effectPath.isEmpty()) {
            effectType = EffectAnimType.SVGA.type
            videoPath = ""
            effectUrl = if (giftInfo?.isCPCustomGift() == true) defaultEffectUrl else loveSeatUrl
        } else {
            effectType = EffectAnimType.MP4.type
            videoPath = effectPath
            effectUrl = ""
        }

        showLoadingDialog()
        // The draft id is passed only when giftInfo exists, and null otherwise. The loading dialog
        // is dismissed on every emission.
        viewModel.uploadCustomGift(coverPath, videoPath, effectUrl, effectType, if (hasGiftInfo()) draftGift.id else null).observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Resource.Success -> {
                    // The success dialog cannot be cancelled and has only OK, so the activity
                    // finishes only through that button.
                    CommonDialog.Builder()
                        .message(ResourceUtils.getString(R.string.gift_upload_custom_gift_success_tip))
                        .onOk { finish() }
                        .showCancel(false)
                        .cancelable(false)
                        .show(supportFragmentManager)
                }
                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                }
                else -> Unit
            }
        }
    }

    private fun hasGiftInfo() = giftInfo != null

    private fun setCoverPath(path: String) {
        coverPath = path
        refreshCover()
    }

    private fun refreshCover() {
        if (draftGift.iconUrl.isNotEmpty() || coverPath.isNotEmpty()) {
            binding.ivGiftCover.isVisible = true
            // A local path is turned into a URI string by BitmapUtil.parseUri so the same
            // setImageUrl call can load it. Otherwise the stored URL is loaded.
            val coverUrl = if (coverPath.isNotEmpty()) BitmapUtil.parseUri(coverPath).toString() else draftGift.iconUrl
            binding.ivGiftCover.setImageUrl(coverUrl)
            binding.btnDeleteCover.isVisible = true
        } else {
            binding.ivGiftCover.isVisible = false
            binding.btnDeleteCover.isVisible = false
        }
    }

    private fun restoreTabs() {
        // Only an MP4 animType selects the video tab, and any other value selects the default tab.
        val animType = EffectAnimType.fromType(draftGift.animType)
        if (animType == EffectAnimType.MP4) {
            binding.tabDefault.isSelected = false
            binding.tabVideo.isSelected = true
            showMp4Effect()
        } else {
            binding.tabDefault.isSelected = true
            binding.tabVideo.isSelected = false
            showSvgaPreview()
        }
    }

    private fun showSvgaPreview() {
        // The video is hidden through alpha rather than visibility, so its layout size is kept.
        binding.layoutUploadVideo.isVisible = false
        binding.layoutEffectPreview.alpha = 1f
        binding.btnDeleteVideo.isVisible = false

        binding.videoView.alpha = 0f

        // Falls back to defaultAvatarUrl both when the user info or its url is null and when the
        // url is empty.
        val userAvatar = ProfileModule.instance.getSelfUserInfo()?.url ?: defaultAvatarUrl
        val avatar = userAvatar.ifEmpty { defaultAvatarUrl }
        val rawUserName = ProfileModule.instance.getSelfUserInfo()?.name.orEmpty()
        // Names longer than 8 characters keep their first 8 plus "...", so "abcdefghij" becomes
        // "abcdefgh...".
        val userName = if (rawUserName.length > 8) "${rawUserName.substring(0, 8)}..." else rawUserName
        if (giftInfo?.isCPCustomGift() == true) {
            binding.svgaDefaultCustomGift.setLoops(-1)
            binding.svgaDefaultCustomGift.isGone = false
            // The CP variant fills two avatar-and-name slots through buildCpSvga, and the other
            // variant fills one slot through buildSvga.
            binding.svgaDefaultCustomGift.setUrl(defaultEffectUrl, {
                buildCpSvga(avatar, userName)
            })
        } else {
            binding.svgaDefaultCustomGift.isVisible = true
            binding.svgaDefaultCustomGift.setLoops(-1)
            binding.svgaDefaultCustomGift.setUrl(loveSeatUrl, {
                buildSvga(avatar)
            })
        }
    }

    /**
     * Binds the avatar to image key "touxiang" and the name to text key "username". The keys must
     * match layer names inside the SVGA file. The name is re-read here and cut with the same
     * 8-character rule used in showSvgaPreview.
     */
    private fun buildSvga(avatar: String): SVGADynamicEntity {
        val svga = SVGADynamicEntity()
        svga.setDynamicImage(avatar, "touxiang")
        val textPaint = TextPaint().apply {
            textSize = 20f
            isFakeBoldText = true
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val rawUserName = ProfileModule.instance.getSelfUserInfo()?.name.orEmpty()
        val userName = if (rawUserName.length > 8) "${rawUserName.substring(0, 8)}..." else rawUserName
        svga.setDynamicText(userName, textPaint, "username")
        return svga
    }

    /**
     * The first slot gets the user's avatar and name. The second slot gets defaultAvatarUrl with
     * the fixed text "CP", drawn with an identically configured second paint.
     */
    private fun buildCpSvga(avatar: String, userName: String): SVGADynamicEntity {
        val svga = SVGADynamicEntity()
        svga.setDynamicImage(avatar, "touxiang1")
        val textPaint1 = TextPaint().apply {
            textSize = 20f
            isFakeBoldText = true
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        svga.setDynamicText(userName, textPaint1, "username1")

        svga.setDynamicImage(defaultAvatarUrl, "touxiang2")
        val textPaint2 = TextPaint().apply {
            textSize = 20f
            isFakeBoldText = true
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        svga.setDynamicText("CP", textPaint2, "username2")
        return svga
    }

    private fun showPlaceholder() {
        binding.layoutUploadVideo.isVisible = true
        // The preview area is made transparent rather than removed, so the layout does not shift.
        binding.layoutEffectPreview.alpha = 0f
        binding.btnDeleteVideo.isVisible = false
    }

    private fun clearVideo() {
        binding.videoView.stopPlay()
    }

    private fun showMp4Effect() {
        // Sources are tried in order: a newly accepted video, then the placeholder for a non-MP4
        // draft, then the draft's saved effect file, and finally a fetch through getGiftEffect.
        if (effectPath.isNotEmpty()) {
            showVideoEffect(effectPath)
            return
        }
        if (draftGift.animType != EffectAnimType.MP4.type) {
            showPlaceholder()
            return
        }
        val effectFilePath = draftGift.effectSaveResource?.effectFile?.use()
        if (effectFilePath.isNullOrEmpty()) {
            // The fetched result is dropped if the user has left the video tab. A success without
            // a file path changes nothing.
            viewModel.getGiftEffect(draftGift).observe(this) { resource ->
                if (!binding.tabVideo.isSelected) return@observe
                when (resource) {
                    is Resource.Success -> {
                        resource.data.effectFile?.use()?.let {
                            showVideoEffect(it)
                        }
                    }
                    is Resource.Failure -> {
                        showPlaceholder()
                    }
                    else -> Unit
                }
            }
        } else {
            showVideoEffect(effectFilePath)
        }
    }

    private fun showVideoEffect(path: String) {
        binding.videoView.run {
            setLoopCount(-1)
            setAutoPlay(true)
            setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
        }
        // The 224 x 400 dp bounds are converted to pixels and passed to getNormalMp4GiftSize. The
        // width and height it returns are applied to videoView.
        val maxWidth: Int = ScreenUtils.dp2px(224f)
        val maxHeight: Int = ScreenUtils.dp2px(400f)
        // The result is ignored if the video tab is no longer selected, so a late size result
        // cannot overwrite the SVGA preview.
        viewModel.getNormalMp4GiftSize(
            videoPath = path,
            maxWidth = maxWidth,
            maxHeight = maxHeight
        ).observe(this) { videoSize: VideoSize ->
            if (!binding.tabVideo.isSelected) return@observe
            binding.videoView.run {
                layoutParams.width = videoSize.width
                layoutParams.height = videoSize.height
                // Reassigning the mutated layoutParams makes the view lay itself out again with
                // the new size.
                layoutParams = layoutParams
            }

            binding.svgaDefaultCustomGift.isVisible = false
            binding.layoutUploadVideo.isVisible = false
            binding.layoutEffectPreview.alpha = 1f
            binding.videoView.alpha = 1f
            binding.btnDeleteVideo.isVisible = true

            // The file is set last, after sizing and after autoplay with endless looping was
            // configured, so playback starts at the final size.
            binding.videoView.setFilePath(path)
        }
    }
}
