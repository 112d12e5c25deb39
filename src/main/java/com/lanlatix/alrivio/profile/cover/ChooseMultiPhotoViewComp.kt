/*
 * Manages an editable RecyclerView of profile photos with adding, deleting, previewing and drag
 * reordering. items is the backing list shown by the MultiTypeAdapter. An entry flagged isAddBtn
 * may sit at index 0 and is left out of photo counts, previews and getPhotos. onAddClick only
 * launches the media picker; photos enter the list through addPhotos or addPhoto. Paths given to
 * addPhoto are tracked in selectedImagePath, and those files are deleted on a background thread
 * when the component is destroyed.
 */
package com.lanlatix.alrivio.profile.cover

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImagePreviewRouter
import app.log.Logger
import app.profile.data.ProfileEditPhotoItemData
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipParam
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.userprofile.view.ProfilePhotoAdapter
import com.lanlatix.frame.base.createLazy
import ui.drag.ItemDragCallback

class ChooseMultiPhotoViewComp(
    private val source: String,
    private val mediaPicker: MediaPicker,
    val baseActivity: BaseActivity,
    private val photoRv: RecyclerView,
    private val photoLimit: Int = -1
): ViewComponent(baseActivity), ProfilePhotoAdapter.PhotoActionListener, ItemDragCallback.DragListener {

    /**
     * Stays at 1 until setMaxPhotoCount is called, so by default a single photo already blocks
     * adding more.
     */
    private var maxPhotoCount: Int = 1

    companion object {

        /**
         * Runs from onDestroy on a background executor and deletes every path recorded by
         * addPhoto.
         */
        private fun deleteSelectedFiles(comp: ChooseMultiPhotoViewComp) {
            // 删除已选择的本地文件
            comp.selectedImagePath.forEach {
                FileUtils.deleteFile(it)
            }
        }

    }

    /**
     * The row binder gets this component as its PhotoActionListener, so add, delete and photo taps
     * come back to the overrides below.
     */
    private var adapter = MultiTypeAdapter().apply {
        register(ProfileEditPhotoItemData::class.java, ProfilePhotoAdapter(this@ChooseMultiPhotoViewComp, photoLimit))
    }
    private val items = mutableListOf<ProfileEditPhotoItemData>()

    private val selectedImagePath: MutableList<String> by createLazy {
        mutableListOf()
    }

    private lateinit var itemTouchCallback : ItemDragCallback

    private lateinit var itemTouchHelper : ItemTouchHelper

    private var gifEnabled: Boolean? = null

    /**
     * The drag callback gets this component as its DragListener, so a drag reaches onMoved, which
     * reorders items.
     */
    init {
        photoRv.adapter = adapter
        itemTouchCallback = ItemDragCallback(this, adapter)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(photoRv)
    }

    fun getPhotos(): List<ProfileEditPhotoItemData> {
        return items.filter {
            !it.isAddBtn
        }
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each photo twice.
     */
    fun addPhotos(list: List<ProfileEditPhotoItemData>) {
        items.addAll(list)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Both a path and a uri are required, otherwise nothing happens. The new item has no url and
     * goes to the end, and its path is kept for deletion on destroy.
     */
    fun addPhoto(photoUrl:String?, photoPath: String?, photoUri: String?) {
        if (photoPath.isNullOrEmpty() || photoUri.isNullOrEmpty()) {
            return
        }
        selectedImagePath.add(photoPath)
        val item = ProfileEditPhotoItemData(null, photoUri, photoPath)
        items.add(item)
        adapter.notifyDataSetChanged()
    }

    fun setGifEnabled(enable: Boolean) {
        gifEnabled = enable
        Logger.info("tag_profile", "setGifEnable gifEnable: $enable")
    }

    fun setMaxPhotoCount(maxCount: Int) {
        maxPhotoCount = maxCount
        Logger.info("tag_profile", "ChooseMultiPhotoViewComp setMaxPhotoCount: ${maxCount}")
    }

    override fun onAddClick() {
        val photoList = items.filter { !it.isAddBtn }
        // The add button is left out of the count. Reaching or exceeding maxPhotoCount blocks
        // picking.
        if (photoList.size >= maxPhotoCount) {
            Toaster.show(
                ResourceUtils.getString(R.string.profile_change_max_cover_tips, maxPhotoCount)
            )
            return
        }
        // The multi-select setting changes only after setGifEnabled has been called; until then
        // the picker keeps its own setting.
        val selectImages = mediaPicker.setSource("2").apply {
            gifEnabled?.let {
                setMultiSelect(it)
            }
        }
        selectImages.withClipParam(clipParam()).selectImages()
    }

    /**
     * Indexes outside items are ignored. Despite its name, firstIsAddBtn is true when index 0
     * holds a photo.
     */
    override fun onDeleteClick(position: Int) {
        if (position < 0 || position >= items.size) return
        val firstIsAddBtn = items.getOrNull(0)?.isAddBtn == false
        items.removeAt(position)
        // 带动画
        adapter.notifyItemRemoved(position)

        // If index 0 held a photo, an add button is put back at the front: deleting index 1 of
        // [P1, P2, P3] gives [Add, P1, P3].
        if (firstIsAddBtn) {
            items.add(0, ProfileEditPhotoItemData(null, null, null, true))
            adapter.notifyItemInserted(0)
        }
    }

    override fun onPhotoClick(position: Int) {
        // Each preview uses the remote url if there is one, otherwise the local uri, otherwise an
        // empty string.
        val urlList = items.filter {
            !it.isAddBtn
        }.map {
            it.photoUrl ?: it.photoUri ?: ""
        }
        // Skips the add button at the front: in [Add, P1, P2], tapping position 2 opens preview
        // index 1, which is P2.
        val index = if (items.first().isAddBtn)  position - 1 else position
        ImagePreviewRouter.openImagePreview(baseActivity, ArrayList(urlList), index, ProfileModule.instance.getSelfUserId())
    }

    override fun onItemDropped() {

    }

    /**
     * File deletion is moved off the calling thread through the background dispatcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        Dispatcher.background().execute {
            deleteSelectedFiles(this@ChooseMultiPhotoViewComp)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) return
        if (fromPosition > items.size || toPosition > items.size) return
        // Remove-then-insert matches notifyItemMoved: moving 0 to 2 in [A, B, C] gives [B, C, A].
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        adapter.notifyItemMoved(fromPosition, toPosition)
    }
}
