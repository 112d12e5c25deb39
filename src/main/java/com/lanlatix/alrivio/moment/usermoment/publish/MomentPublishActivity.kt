/*
 * Screen for composing a moment from text and up to nine photos, plus a visibility choice.
 * photoList holds the photos in display order and ends with an add-button entry while fewer than
 * nine photos are held. The MultiTypeAdapter shows that same list object, so each edit to
 * photoList is followed by an adapter notify call and then by a send-button refresh. The
 * visibility value goes to MomentPublishRangeActivity and comes back under the "visible_type"
 * extra. On send, it is passed to the view model with the trimmed text and the list.
 */
package com.lanlatix.alrivio.moment.usermoment.publish

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.imageselect.util.MediaData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentEditPhotoAdapter
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import com.lanlatix.alrivio.moment.viewmodel.MomentPubViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import app.moment.databinding.ActivityMomentPublishBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import moment.edit.PhotoDragCallback
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster
import unitconvert.UnitConverter
import app.view.ResourceUtils
import kotlin.LazyThreadSafetyMode

class MomentPublishActivity : BaseActivity(), MomentEditPhotoAdapter.MomentEditPhotoCallback, PhotoDragCallback.DragListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMomentPublishBinding.inflate(layoutInflater) }

    private val momentPubViewModel: MomentPubViewModel by viewModels { MomentViewModelFactory() }

    /**
     * Its items point at photoList, so the list is reassigned here whenever photoList is replaced.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * Photos followed by one isAddBtn entry whenever there is room for more, so its size counts
     * that entry too.
     */
    private var photoList = mutableListOf<MomentEditPhotoItemData>()

    /**
     * Holds a MomentVisibleRange value, replaced by the range screen's result.
     */
    private var visibleType = MomentVisibleRange.VISIBLE_TO_ALL.value

    /**
     * Picked media flows into appendMedia, and onAddClick resets the max count before every pick.
     */
    private val mediaPicker = MediaPicker(this, maxCount = 9, multiSelect = true, onMediaPicked = { mediaFiles -> appendMedia(mediaFiles) })

    private lateinit var itemTouchHelper: ItemTouchHelper

    private lateinit var dragCallback: PhotoDragCallback

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. Null data or a missing extra falls back to visible-to-all, and a
     * cancelled result leaves visibleType unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            visibleType = data?.getIntExtra("visible_type", MomentVisibleRange.VISIBLE_TO_ALL.value) ?: MomentVisibleRange.VISIBLE_TO_ALL.value
            updateVisibleText()
        }
    }

    /**
     * Both fields are filled from intent extras by MomentPublishActivity_IBinder and read once by
     * initDraft.
     */
    var topicContent: String? = null

    var initialPhotoList: List<MomentEditPhotoItemData>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        // 图片适配器
        adapter.register(MomentEditPhotoItemData::class.java, MomentEditPhotoAdapter(this))
        // The same scaled gap is passed for both spacing arguments of the three-column decoration.
        val spacing = UnitConverter.scaleIntToInt(8)
        binding.rvPhoto.apply {
            adapter = this@MomentPublishActivity.adapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, true))
        }

        // The activity is passed as the drag listener, so reorders arrive in onMoved.
        dragCallback = PhotoDragCallback(this, adapter)
        itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvPhoto)

        // Has to follow the adapter setup above, because it assigns adapter.items and notifies.
        initDraft()

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Re-checked after every edit, so clearing the text disables send when there are
                // no photos.
                updatePublishButton()
            }
        })

        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvSend.setOnClickListener {
            pubTopicMoment()
        }
        binding.clPubVisibleRang.setOnClickListener {
            openVisibleRange()
        }
    }

    /**
     * Seeds the list from the draft and adds the add entry when there is room. For example, two
     * draft photos put the add entry at index 2, giving three items, and with no draft the list is
     * just the add entry.
     */
    private fun initDraft() {
        topicContent?.let {
            binding.etContent.setText(it)
        }
        initialPhotoList?.let { photoList.addAll(it) }
        if (photoList.size < 9) {
            if (photoList.size > 0) {
                photoList.add(photoList.size, MomentEditPhotoItemData(null, null, true))
            } else {
                photoList.add(MomentEditPhotoItemData(null, null, true))
            }
        } else {
            photoList.subList(0, 8)
        }
        adapter.items = photoList
        adapter.notifyDataSetChanged()
        updatePublishButton()
    }

    // ---------- MomentEditPhotoCallback ----------
    override fun onAddClick() {
        // The size counts the add entry, so 3 photos give a size of 4 and 10 - 4 = 6 slots, for
        // nine photos in total.
        val maxSelect = 10 - photoList.size
        mediaPicker.setMaxCount(maxSelect).selectImages()
    }

    override fun onDeleteClick(pos: Int) {
        // Positions outside the list are ignored.
        if (pos in 0 until photoList.size) {
            photoList.removeAt(pos)
            // With nine photos there is no add entry, so after a delete one is appended at the end
            // to let the user add again.
            val addList = photoList.filter { it.isAddBtn }
            adapter.notifyItemRemoved(pos)
            if (addList.isEmpty()) {
                photoList.add(MomentEditPhotoItemData(null, null, true))
                adapter.notifyItemInserted(photoList.lastIndex)
            }
            updatePublishButton()
        }
    }

    private fun openVisibleRange() {
        val intent = Intent(this, MomentPublishRangeActivity::class.java)
        intent.putExtra("visible_type", visibleType)
        resultLauncher.launch(intent)
    }

    /**
     * Drops the trailing add entry, appends the picked media, and then either restores the add
     * entry or trims to nine. For example, 7 photos plus 3 picks give 10 items, so the toast shows
     * and only the first 9 photos remain, with no add entry.
     */
    private fun appendMedia(list: List<MediaData>) {
        if (list.isEmpty()) return
        photoList.removeAt(photoList.lastIndex)
        val newItems = list.map {
            MomentEditPhotoItemData(it.uri.toString(), it.filePath)
        }

        // 在添加按钮前面插入
        photoList.addAll(newItems)
        if (photoList.size < 9) {
            photoList.add(MomentEditPhotoItemData(null, null, true))
        } else {
            if (photoList.size > 9) {
                Toaster.toastResource(R.string.moment_choose_photo_tips)
            }
            // take builds a new list, which is why adapter.items is reassigned below.
            photoList = photoList.take(9).toMutableList()
        }
        adapter.items = photoList
        adapter.notifyDataSetChanged()
        updatePublishButton()
    }

    private fun pubTopicMoment() {
        // Each emitted result dismisses the dialog. Success toasts and closes the screen, while
        // failure shows the error text and keeps the screen open.
        showLoadingDialog()
        val content = binding.etContent.text.toString().trim()
        momentPubViewModel.pubMoment(content, photoList, visibleType).observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Resource.Success -> {
                    Toaster.toastResource(com.lanlatix.alrivio.R.string.common_success)
                    finish()
                }
                is Resource.Failure -> {
                    Toaster.toastText(it.error.msg)
                }
            }
        }
    }

    private fun updateVisibleText() {
        // Any value other than visible-to-all is shown as the friends text.
        val resId = if (visibleType == MomentVisibleRange.VISIBLE_TO_ALL.value) {
            R.string.moment_topic_pub_visible_all_tips
        } else {
            R.string.moment_topic_pub_visible_friend_tips
        }
        binding.tvPubVisibleRange.text = ResourceUtils.getString(resId)
    }

    private fun updatePublishButton() {
        // A size above 1 means at least one photo besides the add entry, and nine photos with no
        // add entry still give 9.
        val canSend = binding.etContent.text.toString().trim().isNotEmpty() || photoList.size > 1
        binding.tvSend.isEnabled = canSend
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) return
        if (fromPosition > photoList.size || toPosition > photoList.size) return
        // The list is moved with the same pair passed to notifyItemMoved, so the list and the grid
        // stay aligned.
        val item = photoList.removeAt(fromPosition)
        photoList.add(toPosition, item)
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onDragFinished() {}
}
