/*
 * Lets the user pick a PNG or JPEG from shared storage, or take a new photo, then sends the chosen
 * image to a cropper and returns the cropped file to the caller. Once storage permission is held,
 * a coroutine reads MediaStore off the main thread and groups the rows into folders, an "all
 * photos" folder is added, and the largest folder is shown in a grid with a folder list to switch
 * between them. Tapping an image or taking a photo records a target file in croppedFile before
 * cropping starts, and the crop callback reads that file to build the result. The flags
 * scanStarted and permissionRequestPending keep onResume from scanning twice or acting while a
 * permission request is open.
 */
package com.lanlatix.frame.imageselect

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.footer.FooterItem
import com.lanlatix.frame.commonui.recycleview.footer.FooterViewBinder
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.clip.ClipImageLifecycleObserver
import com.lanlatix.frame.imageselect.databinding.ActivityImageSelectBinding
import com.lanlatix.frame.imageselect.model.FolderItem
import com.lanlatix.frame.imageselect.model.ImageFolder
import com.lanlatix.frame.imageselect.model.SelectImageInfo
import com.lanlatix.frame.imageselect.model.SelectImageItem
import com.lanlatix.frame.imageselect.takePhoto.TakePhotoLifecycleObserver
import com.lanlatix.frame.imageselect.viewbinder.FolderViewBinder
import com.lanlatix.frame.imageselect.viewbinder.SelectImageViewBinder
import app.log.Logger
import com.lanlatix.frame.mvvm.view.BaseActivity
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.frame.util.FileUriUtils
import app.view.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.statusbar.utils.StatusBarUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImageSelectActivity : BaseActivity() {

    companion object {
        private const val TAG = "ImageSelectActivity"
        private const val SPAN_COUNT = 3
        private const val PERMISSION_NO_GRANT_TAG = "permissionNoGrant"
        private const val KEY_SOURCE = "source"
        private const val KEY_SELECT_IMAGE_URI = "select_image_uri"
        private const val KEY_SELECT_IMAGE_PATH = "select_image_path"

        /**
         * Sorts folders by image count, largest first. The "all photos" folder holds every image,
         * so no folder can outrank it, and because the list sort is stable it stays ahead of any
         * folder with an equal count.
         */
        private object FolderCountComparator : Comparator<ImageFolder> {
            override fun compare(folder1: ImageFolder?, folder2: ImageFolder?): Int {
                return compareValues(folder2?.count, folder1?.count)
            }
        }

        /**
         * Sorts newest first, with a null image counting as time 0; for example, times 100 and 200
         * give 200 - 100 = 100, which is positive, so the image at 200 comes before the one at
         * 100.
         */
        private object ImageDateComparator : Comparator<SelectImageInfo?> {
            override fun compare(image1: SelectImageInfo?, image2: SelectImageInfo?): Int {
                val t1: Long = image1?.dateModified ?: 0
                val t2: Long = image2?.dateModified ?: 0
                return (t2 - t1).toInt()
            }
        }
    }

    /**
     * Only touched on the main thread, so the lazy value skips locking.
     */
    private val binding: ActivityImageSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImageSelectBinding.inflate(layoutInflater)
    }

    /**
     * Groups scanned images by parent directory name and is filled only by scanImages.
     */
    private val folderImagesMap = HashMap<String, MutableList<SelectImageInfo>>()
    private val folders = ArrayList<ImageFolder>()
    /**
     * Points at the list of the folder now on screen, not at a copy.
     */
    private var selectedImages: MutableList<SelectImageInfo> = ArrayList()
    /**
     * Created once per activity, so every photo taken in this activity writes to the same file
     * name; it stays null if no photo directory is available, and then taking a photo does
     * nothing.
     */
    private var cameraOutputFile: File? = null
    /**
     * Set just before each crop so that onClipResult can report where the crop was written.
     */
    private var croppedFile: File? = null
    /**
     * Set before the views are built, so that later onResume calls never start a second scan or
     * rebuild the adapters.
     */
    private var scanStarted: Boolean = false
    /**
     * True while a storage permission request is open, because the system permission prompt pauses
     * and resumes the activity and onResume must not react in between.
     */
    private var permissionRequestPending: Boolean = false
    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var selectImageListAdapter: MultiTypeAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var clipImageObserver: ClipImageLifecycleObserver
    private lateinit var takePhotoObserver: TakePhotoLifecycleObserver
    private var permissionDialog: CommonDialog? = null
    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra(KEY_SOURCE) ?: ""
        StatusBarUtils.setTranslucent(this)
        setContentView(binding.root)
        initLifecycleObservers()
        checkStoragePermission()
    }

    /**
     * Re-checks permission each time the activity returns, for example from app settings, and
     * starts the scan if the permission has since been granted, or shows the denial dialog again
     * if not.
     */
    override fun onResume() {
        super.onResume()
        if (!permissionRequestPending && !scanStarted) {
            if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startImageScan()
            } else {
                showPermissionNoGrantedDialog()
            }
        }
    }

    /**
     * While the folder panel is open, back only closes the panel.
     */
    override fun onBackPressed() {
        if (binding.imageFolderCl.isVisible) {
            hideImageFolder()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs only from startImageScan, after permission is granted, so the adapters and layout
     * manager exist before a scan result tries to use them.
     */
    private fun initViews() {
        binding.backBtn.setOnClickListener { finish() }
        binding.imageFolderCl.setOnClickListener { hideImageFolder() }
        binding.folderSwitch.setOnClickListener {
            if (binding.imageFolderCl.isGone) {
                showImageFolder()
            } else {
                hideImageFolder()
            }
        }

        selectImageListAdapter = MultiTypeAdapter().apply {
            register(SelectImageItem::class.java, SelectImageViewBinder(this@ImageSelectActivity))
            register(FooterItem::class.java, FooterViewBinder())
        }

        imageFolderListAdapter = MultiTypeAdapter().apply {
            register(FolderItem::class.java, FolderViewBinder(this@ImageSelectActivity))
        }

        gridLayoutManager = GridLayoutManager(this, SPAN_COUNT, RecyclerView.VERTICAL, false).apply {
            // Lets the footer span the whole row while every image cell takes one of the
            // SPAN_COUNT columns.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (selectImageListAdapter.items[position] is FooterItem) SPAN_COUNT else 1
                }
            }
        }

        binding.imageListRv.apply {
            layoutManager = gridLayoutManager
            addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, DensityUtils.dp2px(4f), DensityUtils.dp2px(4f), true))
            adapter = selectImageListAdapter
        }

        binding.folderListRv.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
    }

    private fun initLifecycleObservers() {
        clipImageObserver = object : ClipImageLifecycleObserver(activityResultRegistry) {
            // On cancel the picker stays open. Any other result code is passed on with the crop's
            // path and content URI, and the activity finishes.
            override fun onClipResult(result: Int) {
                if (result == Activity.RESULT_CANCELED) {
                    return
                }
                val intent = Intent().apply {
                    putExtra(KEY_SOURCE, source)
                    putExtra(KEY_SELECT_IMAGE_PATH, croppedFile?.absolutePath)
                    val uri = FileUriUtils.getUri(this@ImageSelectActivity, croppedFile)
                    putExtra(KEY_SELECT_IMAGE_URI, uri?.toString())
                }
                setResult(result, intent)
                finish()
            }
        }.also {
            lifecycle.addObserver(it)
        }

        // The photo file is named from the current time in milliseconds and is set up here, before
        // any take-photo request can read it.
        FilePath.instance.getTakePhotoImagePath()?.apply {
            cameraOutputFile = File(this, "${System.currentTimeMillis()}.jpg")
        }
        takePhotoObserver = object : TakePhotoLifecycleObserver(activityResultRegistry) {
            override fun onTakePhotoResult(result: Int) {
                Logger.i(TAG, "takePhotoObserver onResult: $result")
                if (result == Activity.RESULT_OK) {
                    onPhotoTaken()
                }
            }
        }.also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * The flag is raised before checking so that onResume does nothing until this method or its
     * permission callback has decided between scanning and showing the dialog.
     */
    private fun checkStoragePermission() {
        permissionRequestPending = true
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.request(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback { isGranted ->
                    permissionRequestPending = false
                    if (isGranted) {
                        startImageScan()
                    } else {
                        showPermissionNoGrantedDialog()
                    }
                }
        } else {
            permissionRequestPending = false
            startImageScan()
        }
    }

    /**
     * The views are built here rather than in onCreate, and they must exist before scanImages
     * finishes and fills the grid.
     */
    private fun startImageScan() {
        scanStarted = true
        initViews()
        scanImages()
    }

    private fun scanImages() {
        lifecycleScope.launch {
            withContext(Dispatcher.instance.io()) {
                try {
                    // Asks for PNG and JPEG rows sorted by modification date, oldest first;
                    // buildFolders re-sorts each folder newest first.
                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                        arrayOf("image/png", "image/jpeg"),
                        MediaStore.Images.Media.DATE_MODIFIED
                    )
                    // With no cursor the loop is skipped and onScanFinished still runs, so an "all
                    // photos" folder with no images is shown.
                    if (cursor == null) {
                        Logger.e(TAG, "get cursor error.")
                        return@withContext
                    }

                    while (cursor.moveToNext()) {
                        val path: String
                        val dateModified: Long
                        val uri: Uri
                        try {
                            val data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))

                            val imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                            val imageId = cursor.getInt(imageIdColumn)
                            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId.toLong())
                            // A row without a file path is skipped, and so is a row whose column
                            // read throws.
                            path = data ?: continue
                        } catch (e: Exception) {
                            Logger.e(TAG, "scanImages error:${e.message}")
                            continue
                        }

                        val image = SelectImageInfo(
                            path,
                            uri.toString(),
                            dateModified
                        )
                        val parentFile = File(path).parentFile
                        // The key is only the directory's last name segment, so for example
                        // ".../DCIM/Camera/a.jpg" goes under "Camera", and same-named directories
                        // in different places merge into one folder; a path with no parent goes
                        // under "/".
                        val dirPath = parentFile?.name ?: "/"
                        var imageList: MutableList<SelectImageInfo>? = folderImagesMap[dirPath]
                        if (imageList == null) {
                            imageList = ArrayList()
                            imageList.add(image)
                            folderImagesMap[dirPath] = imageList
                        } else {
                            imageList.add(image)
                        }
                    }

                    cursor.close()
                } catch (e: Exception) {
                    Logger.exception(TAG, "scanImages exception", e)
                }
            }
            // Runs back on the main thread after the IO block, even if the scan threw, because the
            // try covers only the block.
            onScanFinished()
        }
    }

    private fun onScanFinished() {
        Logger.d(TAG, "onScannerFinish")
        buildFolders()
        if (folders.isNotEmpty()) {
            showFolder(folders[0])
        }
    }

    /**
     * Appends to folders without clearing them, which holds because the scanStarted guard allows
     * only one scan per activity.
     */
    private fun buildFolders() {
        val allFolder = ImageFolder(ArrayList(), null, getString(R.string.imageselect_all_photos), 0)
        val iterator = folderImagesMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val dirPath = entry.key
            val images = entry.value
            if (images.isNullOrEmpty()) continue

            val folder = ImageFolder()
            folder.name = dirPath
            // Sorts the map's list in place; that same list becomes folder.images, and showFolder
            // later shares it with the grid.
            images.sortWith(ImageDateComparator)
            folder.images = images
            folder.count = images.size
            folder.cover = images[0].uri

            // The combined list joins each folder's already-sorted images in HashMap iteration
            // order, so it is newest-first within each folder but not across folders, and its
            // cover is the first image of whichever folder came first.
            allFolder.images?.addAll(images)
            allFolder.count += folder.count
            folders.add(folder)
        }

        allFolder.cover = allFolder.images?.getOrNull(0)?.uri
        folders.add(0, allFolder)

        if (folders.size > 1) {
            folders.sortWith(FolderCountComparator)
        }
    }

    fun onImageSelected(image: SelectImageInfo?) {
        cropImage(image)
    }

    fun takePhoto() {
        requestCameraPermissionAndTakePhoto()
    }

    /**
     * Without a photo file, or if the camera permission is refused, nothing happens and the user
     * gets no message.
     */
    private fun requestCameraPermissionAndTakePhoto() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            cameraOutputFile?.let {
                takePhotoObserver.takePhoto(it)
            }
        } else {
            PermissionUtils.request(this)
                .permission(Manifest.permission.CAMERA)
                .callback { isGranted ->
                    if (isGranted) {
                        cameraOutputFile?.let {
                            takePhotoObserver.takePhoto(it)
                        }
                    }
                }
        }
    }

    /**
     * Crops only if the camera actually wrote the file. The crop output goes to the clip
     * directory, or to internal files if that directory is unavailable.
     */
    fun onPhotoTaken() {
        cameraOutputFile?.let {
            if (it.exists()) {
                val path = FilePath.instance.getClipImagePath() ?: filesDir.absolutePath
                val outputFile = File(path, "${System.currentTimeMillis()}.jpg")
                croppedFile = outputFile
                clipImageObserver.clip(
                    it.absolutePath,
                    outputFile.absolutePath,
                    false,
                    Pair(0, 1.0)
                )
            }
        }
    }

    /**
     * An image with no path is ignored. Otherwise the crop output is set up the same way as for a
     * camera photo.
     */
    private fun cropImage(image: SelectImageInfo?) {
        if (image == null) return
        val path = image.path ?: return
        val clipImagePath = FilePath.instance.getClipImagePath() ?: filesDir.absolutePath
        val outputFile = File(clipImagePath, "${System.currentTimeMillis()}.jpg")
        croppedFile = outputFile
        clipImageObserver.clip(
            path,
            outputFile.absolutePath,
            false,
            Pair(0, 1.0)
        )
    }

    /**
     * Closes the panel first, so picking a folder from the list both switches the grid and
     * dismisses the panel.
     */
    fun showFolder(folder: ImageFolder) {
        hideImageFolder()
        binding.imageDirNameTv.text = folder.name ?: ""
        val images = folder.images
        if (images != null) {
            // The grid now shares the folder's own list rather than a copy. A folder with no list
            // leaves the previous grid on screen.
            selectedImages = folder.images as MutableList<SelectImageInfo>
            // The list puts a SelectImageItem with a null image and a true flag first, then one
            // item for each image, then a footer, so 5 images give 7 adapter items.
            val items = ArrayList<Any>().apply {
                selectedImages.forEach {
                    add(SelectImageItem(it))
                }
                add(0, SelectImageItem(null, true))
                add(FooterItem(DensityUtils.dp2px(32f)))
            }
            selectImageListAdapter.items = items
            // A full refresh is used because the whole list is replaced at once.
            selectImageListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the folder items from folders every time the panel opens.
     */
    private fun showImageFolder() {
        binding.imageFolderCl.isVisible = true
        val folderItems = ArrayList<FolderItem>()
        folders.forEach {
            folderItems.add(FolderItem(it))
        }
        imageFolderListAdapter.items = folderItems
        imageFolderListAdapter.notifyDataSetChanged()
    }

    private fun hideImageFolder() {
        binding.imageFolderCl.isGone = true
    }

    /**
     * Builds the dialog once and then reuses it. It is shown only when not already visible, so
     * repeated onResume calls while permission is still missing do not stack dialogs. Opening
     * settings leads back to onResume's re-check, and the negative button closes the picker.
     */
    private fun showPermissionNoGrantedDialog() {
        if (permissionDialog == null) {
            permissionDialog = CommonDialog.Builder()
                .setMessage(ResourceUtils.getString(R.string.image_select_permission_no_granted))
                .setOnPositive2 { PermissionUtils.openAppSettings(this) }
                .setOnNegative2 { finish() }
                .setShowDefaultCancel(true)
                .build()
        }
        val dialog = permissionDialog
        if (dialog != null && !dialog.isShowing) {
            permissionDialog?.show(supportFragmentManager, PERMISSION_NO_GRANT_TAG)
        }
    }
}
