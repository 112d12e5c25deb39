/*
 * Lets the user pick images or videos from the device's media folders, take a photo, and crop or
 * preview a pick, then returns the outcome to the caller as the activity result. Launch extras set
 * the maximum count, crop parameters, media type and GIF option. A permission check gates
 * loadMedia, which builds the grid and folder list and asks MediaSelectViewModel to load; each
 * folder the view model emits is drawn as a three-column grid. Grid taps arrive through
 * ImageSelectListener callbacks and open the crop, camera or preview screens, whose results come
 * back through observers bound to the activity result registry. A single pick finishes with path,
 * URI and media type extras, while multi-select mode returns the checked items from the confirm
 * button.
 */
package com.lanlatix.alrivio.imageselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ImageSelectBinding
import com.lanlatix.frame.storage.file.imageCacheDir
import com.lanlatix.frame.storage.file.takePhotoDir
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.commonui.ext.setConfirmStyle
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.imageselect.clip.ClipImageObserver
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam
import com.lanlatix.alrivio.imageselect.model.AddInfo
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.SpaceInfo
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewObserver
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario
import com.lanlatix.alrivio.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.alrivio.permission.PermissionUtils
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import imagepicker.AddItemBinder
import imagepicker.AlbumItemBinder
import imagepicker.ImageItemBinder
import imagepicker.SpaceItemBinder
import imagepicker.VideoItemBinder
import imageselect.ImageSelectListener
import app.log.Logger
import folder.FolderInfo
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import takephoto.TakePhotoObserver
import java.io.File

class ImageSelectActivity : BaseActivity(), ImageSelectListener {
    companion object {
        const val EXTRA_KEY_SOURCE = "source"
        const val EXTRA_KEY_MAX_NUM = "key_max_num"
        const val EXTRA_KEY_CLIP_PARAM = "key_clip_param_data"
        const val EXTRA_KEY_MEDIA_TYPE = "key_media_type"

        const val RESULT_KEY_SELECT_PATH = "select_image_path"
        const val RESULT_KEY_SELECT_URI = "select_image_uri"
        const val RESULT_KEY_GIF_THUMBNAIL = "select_gif_thumbnail_path"

        private const val EXTRA_KEY_GIF_OPTION = "key_gif_option"
    }

    /**
     * Echoed back unchanged in every result intent built by finishWithResult, and passed to the
     * preview screen.
     */
    private var source = ""
    private var mediaType: MediaType = MediaType.ALL
    /**
     * Never reassigned here, so the preview screen always receives the OTHER type.
     */
    private var scenario: String = MediaPickerScenario.OTHER.type
    /**
     * Upper bound on checked items; any value above 1 switches the screen into multi-select mode.
     */
    private var maxNum = 1
    private var isMultiSelect = false // 是否为多选

    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var selectImageListAdapter: MultiTypeAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var clipImageObserver: ClipImageObserver
    private lateinit var takePhotoObserver: TakePhotoObserver
    private var takePhotoFile: File? = null
    private lateinit var selectPreviewObserver: SelectPreviewObserver

    /**
     * Target file of the crop in progress; the crop callback reports this path rather than the
     * outputPath it receives.
     */
    private var clipFile: File? = null
    /**
     * Null means no cropping: picked images go to preview and taken photos skip the crop step.
     */
    private var clipParamData: ClipParamData? = null
    private var gifOption = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ImageSelectBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<MediaSelectViewModel>()

    /**
     * Checked items in the order they were picked; an item's list index plus one is the badge
     * number it shows.
     */
    private val selectedItems = ArrayList<MediaInfo>()

    override fun onPreCreate() {
        super.onPreCreate()
        source = intent.getStringExtra(EXTRA_KEY_SOURCE) ?: ""
        maxNum = intent.getIntExtra(EXTRA_KEY_MAX_NUM, 1)
        isMultiSelect = maxNum > 1
        clipParamData = intent.getParcelableExtra(EXTRA_KEY_CLIP_PARAM)
        // A missing or foreign extra falls back to ALL, which asks for both image and video
        // permissions on newer Android versions.
        mediaType = intent.getSerializableExtra(EXTRA_KEY_MEDIA_TYPE) as? MediaType ?: MediaType.ALL
        gifOption = intent.getBooleanExtra(EXTRA_KEY_GIF_OPTION, false)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each emitted folder replaces the grid contents; the adapter this uses is created in
        // setupRecyclerViews, which runs inside loadMedia.
        viewModel.foldersLiveData.observe(this) {
            updateMediaList(it)
        }
    }

    override fun onCameraOpened() {
    }

    override fun onSelectionCleared() {
        // Delegates to onConfirmSelection, so it starts the same camera flow.
        onConfirmSelection()
    }

    override fun onConfirmSelection() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Nothing is launched when takePhotoDir gave no directory, because takePhotoFile then
            // stays null.
            takePhotoFile?.let { takePhotoObserver.takePhoto(it) }
        } else {
            // The photo is taken only if the user grants CAMERA in this request; a refusal is
            // dropped without a message.
            PermissionUtils.request(this)
                .permissions(Manifest.permission.CAMERA)
                .callback { granted ->
                    if (granted) {
                        takePhotoFile?.let { takePhotoObserver.takePhoto(it) }
                    }
                }
        }
    }

    override fun onSelectionCountChanged(position: Int) {
        // Position is an adapter position, which counts the leading AddInfo tile, so it is not an
        // index into selectedItems.
        val item = selectImageListAdapter.items[position]
        if (item is MediaInfo) {
            // Unchecking is always allowed; only checking a new item is refused once the limit is
            // reached.
            if (!item.isChecked && selectedItems.size >= maxNum) return // 达到maxNum不能选

            item.isChecked = !item.isChecked
            if (item.isChecked) {
                selectedItems.add(item)
                // A newly checked item takes the next number, e.g. the third pick shows 3.
                item.number = selectedItems.size
                selectImageListAdapter.notifyItemChanged(position)
            } else {
                item.number = 0
                selectImageListAdapter.notifyItemChanged(position)

                // i is the removed item's old slot; every later item has moved down one, so
                // renumbering starts from i. Example: A=1, B=2, C=3; unchecking B removes slot 1,
                // C moves into slot 1 and becomes 2.
                var i = selectedItems.indexOf(item)
                if (i != -1) {
                    selectedItems.removeAt(i)
                }
                val size = selectedItems.size
                while (i < size) {
                    selectedItems[i].number = i + 1 // number 从 1 开始
                    // Each renumbered item is looked up again in the adapter so only its own cell
                    // is redrawn.
                    val index = selectImageListAdapter.items.indexOf(selectedItems[i])
                    selectImageListAdapter.notifyItemChanged(index)
                    i++
                }
            }
        }
    }

    override fun onImageSelected(imageInfo: ImageInfo) {
        // GIFs are never cropped; they go to preview even when crop parameters were supplied.
        if (clipParamData != null && !imageInfo.filePath.isGif()) {
            startClip(imageInfo)
        } else {
            selectPreviewObserver.startPreview(
                imageInfo.filePath,
                imageInfo.uri,
                source,
                scenario,
                maxNum == 1
            )
        }
    }

    override fun onVideoSelected(videoInfo: VideoInfo) {
        // Videos skip both crop and preview and finish the screen right away.
        finishWithResult(videoInfo.filePath, videoInfo.uri, Activity.RESULT_OK, MediaType.VIDEO)
    }

    override fun onCropResult(folderInfo: FolderInfo) {
        // Hands the tapped folder to the view model; whatever foldersLiveData then emits is drawn
        // by updateMediaList, which also hides the folder panel.
        viewModel.selectFolder(folderInfo)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        // The observers are created before the permission flow so that the lateinit observer
        // fields exist before any grid callback can use them.
        registerResultObservers()
        requestMediaPermissions()
    }

    override fun onBackPressed() {
        // Back first closes an open folder panel, and leaves the screen only when the panel is
        // hidden.
        if (binding.folderListContainer.isVisible) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Set once in loadMedia and never cleared, so the grid setup and the first load run at most
     * once per activity instance.
     */
    private var loadStarted = false
    private var requestingPermission = false
    private var deniedDialogShowing = false

    override fun onResume() {
        super.onResume()
        // This is skipped while a permission request is pending, while the denied dialog is up or
        // after loading has begun, so it neither repeats the request flow nor loads twice. On
        // returning from settings, it re-checks the permission and either loads or shows the
        // dialog again.
        if (!requestingPermission && !deniedDialogShowing && !loadStarted) {
            val requiredPermissions = getRequiredPermissions()
            if (PermissionUtils.hasPermissions(this, *requiredPermissions)) {
                loadMedia()
            } else {
                showPermissionDeniedDialog()
            }
        }
    }

    private fun setupRecyclerViews() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.folderListContainer.setOnClickListener {
            hideFolderList()
        }
        binding.folderTitleLayout.setOnClickListener {
            if (binding.folderListContainer.isGone) showFolderList() else hideFolderList()
        }

        // Only multi-select mode has a working confirm button; single mode finishes from the
        // preview or crop results instead.
        if (isMultiSelect) {
            binding.btnConfirm.setConfirmStyle()
            binding.btnConfirm.setOnClickListener {
                val intent = Intent()
                // Returns the checked items in pick order under a key separate from the
                // single-pick result keys.
                intent.putParcelableArrayListExtra("select_images", selectedItems)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        selectImageListAdapter = MultiTypeAdapter().apply {
            register(AddInfo::class.java, AddItemBinder(this@ImageSelectActivity))
            register(ImageInfo::class.java, ImageItemBinder(this@ImageSelectActivity, isMultiSelect))
            register(VideoInfo::class.java, VideoItemBinder(this@ImageSelectActivity))
            register(SpaceInfo::class.java, SpaceItemBinder())
        }
        imageFolderListAdapter = MultiTypeAdapter().apply {
            register(FolderInfo::class.java, AlbumItemBinder(this@ImageSelectActivity))
        }

        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false).apply {
            val spanSize = 3
            // The trailing SpaceInfo row spans all three columns; every other item takes one cell.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = selectImageListAdapter.items[position]
                    return if (item is SpaceInfo) spanSize else 1
                }
            }
        }
        binding.rvMediaList.apply {
            layoutManager = gridLayoutManager
            // Spacing of 4dp each way across three columns; the final true argument is passed on
            // to the decoration as given.
            addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(4f), true))
            adapter = selectImageListAdapter
        }
        binding.rvFolderList.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
    }

    private fun loadMedia() {
        // Marked before setup so that a later onResume skips the load path.
        loadStarted = true
        // Must run before the view model load, because updateMediaList and the span lookup read
        // the adapter created here.
        setupRecyclerViews()
        viewModel.load(mediaType, gifOption)
    }

    private fun requestMediaPermissions() {
        // Raised first so that an onResume running while the system dialog is up does not start a
        // second request or show the denied dialog.
        requestingPermission = true
        val requiredPermissions = getRequiredPermissions()
        val hasImage = PermissionUtils.hasPermissions(this, *requiredPermissions)
        if (!hasImage) {
            PermissionUtils.request(this)
                .permissions(*getRequiredPermissions())
                .callback { granted ->
                    requestingPermission = false
                    if (!granted) {
                        showPermissionDeniedDialog()
                    } else {
                        loadMedia()
                    }
                }
        } else {
            requestingPermission = false
            loadMedia()
        }
    }

    private fun getRequiredPermissions(): Array<String> {
        // Below Android 13 one storage permission covers both media kinds; from Android 13 on, the
        // grouped media permissions are asked for each kind the screen shows.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            when (mediaType) {
                MediaType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                MediaType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                MediaType.ALL -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        }
    }

    private fun showPermissionDeniedDialog() {
        // Kept true until the user chooses settings, so onResume does not stack another dialog
        // meanwhile.
        deniedDialogShowing = true
        val dialog = CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.image_select_permission_no_granted))
            .onConfirm {
                deniedDialogShowing = false
                // Clearing the flag lets the onResume on return from settings re-check the
                // permission and either load or show this dialog again.
                PermissionUtils.openAppSettings(this)
            }
            .onCancel {
                // Cancelling leaves the picker with no result set by this screen.
                finish()
            }
            .cancelable(true)
            .build()
        dialog.show(supportFragmentManager)
    }

    private fun updateMediaList(folderInfo: FolderInfo) {
        hideFolderList()
        binding.tvFolderName.text = folderInfo.name
        val list = mutableListOf<Any>()
        // The AddInfo tile comes first except in video-only mode, so media items start at adapter
        // position 1 in the other modes.
        if (mediaType != MediaType.VIDEO) list.add(AddInfo(folderInfo.mediaType))
        list.addAll(folderInfo.images)
        // A trailing full-width SpaceInfo row always ends the list, even for an empty folder.
        list.add(SpaceInfo())
        selectImageListAdapter.items = list
        selectImageListAdapter.notifyDataSetChanged()
    }

    private fun showFolderList() {
        binding.folderListContainer.isVisible = true
        // The folder list is re-read from the view model each time the panel opens.
        imageFolderListAdapter.items = viewModel.folders
        imageFolderListAdapter.notifyDataSetChanged()
    }

    private fun hideFolderList() {
        binding.folderListContainer.isVisible = false
    }

    private fun startClip(info: ImageInfo?) {
        info?.let {
            // An image with no file path cannot be cropped and is ignored.
            val filePath = it.filePath ?: return
            // Crop output goes to the image cache directory, or to app-private files when that is
            // unavailable, under a millisecond timestamp name.
            val outputDir = imageCacheDir() ?: filesDir.absolutePath
            val file = File(outputDir, "${System.currentTimeMillis()}.jpg")
            clipFile = file
            clipImageObserver.startClip(filePath, file.absolutePath, clipParamData ?: defaultClipParam())
        }
    }

    private fun registerResultObservers() {
        clipImageObserver = object : ClipImageObserver(activityResultRegistry) {
            override fun onCropResult(resultCode: Int, inputPath: String, outputPath: String) {
                // Cancelled crops keep the screen open; any other result code is passed through to
                // the caller.
                if (resultCode == Activity.RESULT_CANCELED) return
                finishWithCapturedImage(clipFile?.absolutePath, resultCode)
            }
        }
        lifecycle.addObserver(clipImageObserver)

        // One photo file is named here per activity instance, so repeated captures reuse the same
        // path.
        takePhotoDir()?.let { takePhotoFile = File(it, "${System.currentTimeMillis()}.jpg") }
        takePhotoObserver = object : TakePhotoObserver(activityResultRegistry) {
            override fun onResult(resultCode: Int) {
                Logger.info("ImageSelectActivity", "takePhotoObserver onResult: $resultCode")
                // Only a successful capture continues to crop or preview.
                if (resultCode != Activity.RESULT_OK) return
                handleTakenPhoto()
            }
        }
        lifecycle.addObserver(takePhotoObserver)

        selectPreviewObserver = object : SelectPreviewObserver(activityResultRegistry) {
            override fun onPreviewResult(
                source: String,
                resultCode: Int,
                filePath: String?,
                uri: String?,
                gifThumbnailPath: String?
            ) {
                if (resultCode != Activity.RESULT_OK) return
                // In multi-select mode the preview only shows the item, and nothing is returned
                // from it.
                if (isMultiSelect) return

                finishWithResult(filePath, uri, resultCode, MediaType.IMAGE, gifThumbnailPath)
            }
        }
        lifecycle.addObserver(selectPreviewObserver)
    }

    private fun handleTakenPhoto() {
        val sourceFile = takePhotoFile
        // Continues only when the camera actually wrote the file.
        if (sourceFile?.exists() == true) {
            clipParamData?.let { param ->
                val outputDir = imageCacheDir() ?: filesDir.absolutePath
                val file = File(outputDir, "${System.currentTimeMillis()}.jpg")
                clipFile = file
                clipImageObserver.startClip(takePhotoFile?.absolutePath ?: "", file.absolutePath, param)
            } ?: run {
                val path = takePhotoFile?.absolutePath
                val uri = FileUriUtil.getUri(this, takePhotoFile)
                selectPreviewObserver.startPreview(path, uri?.toString(), source, scenario)
            }
        }
    }

    private fun finishWithCapturedImage(path: String?, resultCode: Int) {
        val file = path?.let { File(it) }
        // The URI is derived from the same file so that the path and URI extras describe one
        // image.
        val uri = FileUriUtil.getUri(this, file)
        finishWithResult(path, uri?.toString(), resultCode, MediaType.IMAGE)
    }

    private fun finishWithResult(
        path: String?,
        uri: String?,
        resultCode: Int = Activity.RESULT_OK,
        type: MediaType,
        gifThumbnailPath: String? = null
    ) {
        val i = Intent().apply {
            putExtra(EXTRA_KEY_SOURCE, source)
            putExtra(EXTRA_KEY_MEDIA_TYPE, type)
            putExtra(RESULT_KEY_SELECT_PATH, path)
            // The GIF thumbnail extra is added only when the preview supplied one.
            gifThumbnailPath?.let {
                putExtra(RESULT_KEY_GIF_THUMBNAIL, it)
            }
            putExtra(RESULT_KEY_SELECT_URI, uri)
        }
        setResult(resultCode, i)
        finish()
    }
}
