/*
 * Collects image and video evidence against a reported user and submits it through
 * ReportViewModel. Router.inject fills the report target, type, source and reason from the launch
 * intent. The two upload widgets get their items from MediaPicker and open a preview when an item
 * is tapped. The complete button gathers the file paths from both widgets, shows a loading dialog
 * and calls reportUserWithEvidences. The reportResult observer later dismisses that dialog, toasts
 * the outcome and closes the screen only on success.
 */
package com.lanlatix.alrivio.profile.report

import androidx.activity.viewModels
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.upload.UploadItem
import com.lanlatix.alrivio.commonui.widget.upload.UploadListener
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.image.data.VideoItem
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import profile.binding.UploadReportEvidenceBinding
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.helpers.ImagePreviewRouter
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster

class UploadReportEvidenceActivity : BaseActivity() {

    var uid: Long = 0L

    /**
     * Nullable because the binder assigns the intent extra directly, which can be null;
     * submitReport falls back to OTHER.
     */
    var reportType: ReportType? = ReportType.OTHER

    /**
     * The binder can set this to null, and then a null scene is sent with the report.
     */
    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    var reportReason: Int = ReportReason.PORN.value

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        UploadReportEvidenceBinding.inflate(layoutInflater)
    }

    private val reportViewModel: ReportViewModel by viewModels { UserProfileViewModelFactory() }

    override fun onPostSetup() {
        super.onPostSetup()
        // A null result dismisses the dialog but shows no toast and keeps the screen open; any
        // non-Success result also leaves the user here to try again.
        reportViewModel.reportResult.observe(this) { result ->
            dismissLoadingDialog()
            Toaster.toastResult(result ?: return@observe)
            if (result is Resource.Success<*>) {
                finish()
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Copies intent extras into uid, reportType, reportFrom and reportReason through the
        // router's binder for this activity.
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)

        binding.completeBtn.setOnClickListener {
            submitReport()
        }

        binding.evidencePictures.setCallback(object : UploadListener {
            override fun onAddClick() {
                mediaPicker.selectImages()
            }

            override fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>, position: Int) {
                ImagePreviewRouter.openImagePreview(this@UploadReportEvidenceActivity, uriList, position)
            }
        })

        binding.evidenceVideos.setCallback(object : UploadListener {
            override fun onAddClick() {
                mediaPicker.selectVideos()
            }

            override fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>, position: Int) {
                // Launched on the main dispatcher so the preview opens on the main thread after
                // the IO work; every path in the widget is passed, and position selects the tapped
                // one.
                CoroutineScope(Dispatcher.main()).launch {
                    val videoList = ArrayList<VideoItem>()
                    // Video dimensions are read off the main thread before the preview opens.
                    withContext(Dispatcher.io()) {
                        pathList.map { path ->
                            val size = BitmapUtil.getImageSize(path)
                            // A missing width or height becomes 0.
                            VideoItem(path, size.first ?: 0, size.second ?: 0)
                        }.toCollection(videoList)
                    }
                    ImagePreviewRouter.openVideoPreview(
                        this@UploadReportEvidenceActivity,
                        videoList,
                        position,
                        ProfileModule.instance.getSelfUserId()
                    )
                }
            }
        })
    }

    /**
     * Created as a property initializer when the activity is constructed; only the first picked
     * file is handled, so each pick adds at most one item.
     */
    private val mediaPicker: MediaPicker = MediaPicker(
        this,
        onMediaPicked = { mediaFiles ->
            mediaFiles.firstOrNull()?.let { file ->
                onMediaPicked(file.filePath, file.uri.toString(), file.mediaType)
            }
        }
    )

    private fun onMediaPicked(path: String?, uri: String?, type: MediaType?) {
        // A pick without a path or uri is dropped silently, as is any type other than IMAGE or
        // VIDEO.
        if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
            if (type == MediaType.IMAGE) {
                binding.evidencePictures.addItems(listOf(UploadItem(uri, path)))
            } else if (type == MediaType.VIDEO) {
                // A video whose FileUtils.getFileSize result exceeds 10240 is refused with the
                // size-limit toast and not added.
                if (FileUtils.getFileSize(File(path)) > 10240L) {
                    Toaster.toastText(ResourceUtils.getString(R.string.common_size_limited, "10M"))
                    return
                }
                binding.evidenceVideos.addItems(listOf(UploadItem(uri, path)))
            }
        }
    }

    private fun submitReport() {
        // Items with no file path are skipped; the report goes out only if at least one picture or
        // video path remains.
        val picturePaths = binding.evidencePictures.items.mapNotNull { it.filePath }
        val videoPaths = binding.evidenceVideos.items.mapNotNull { it.filePath }
        if (picturePaths.isEmpty() && videoPaths.isEmpty()) {
            Toaster.toastResource(R.string.common_must_upload_evidence)
            return
        }
        // The reportResult observer registered in onPostSetup dismisses this dialog.
        showLoadingDialog()
        reportViewModel.reportUserWithEvidences(
            uid,
            reportType ?: ReportType.OTHER,
            reportReason,
            reportFrom?.scene,
            picturePaths,
            videoPaths
        )
    }

}
