/*
 * Lets the user pick a party cover from official covers or a picked local image, set an optional
 * banner and a notify-fans flag, then submit the party's config to edit or create it. Route
 * arguments fill statusInfo and editType, and statusInfo.configInfo is the shared state that every
 * handler reads and changes in place. Picked images are kept as local paths in coverPath and
 * bannerPath, while their uris go into configInfo for display. On finish, onFinishClick uploads
 * the pending local files, swaps the returned remote values into configInfo, and then calls
 * doEditOrCreate. Files picked during the session are deleted on an IO thread when the screen is
 * destroyed.
 */
package com.lanlatix.alrivio.party.eidt

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.setDrawableStart
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.party.data.PartyEditType
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import party.cover.AddCoverBinder
import party.cover.CoverListener
import party.cover.CoverSelectBinder
import app.party.binding.SelectPartyCoverBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import party.list.PartyCoverItem
import party.list.PartyListItem
import party.list.PartyLoadingItem
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster
import app.upload.UploadBannerDialogs

class SelectPartyCoverActivity : BaseActivity(), CoverListener {
    val binding by lazy(LazyThreadSafetyMode.NONE) { SelectPartyCoverBinding.inflate(layoutInflater) }

    /**
     * Supplies the official cover config, image upload, and the edit and create calls.
     */
    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    val coverListAdapter by LazyFactory.create { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    val coverClipParam by lazy { ClipParamData(0, 1.0, true) }

    private val bannerClipParam by lazy { ClipParamData(0, 3.9, true) }

    private val coverList = mutableListOf<String>()
    /**
     * Adapter rows: index 0 is either the add tile (PartyLoadingItem) or the user's own cover
     * item, and official covers follow from index 1. rebuildItems replaces the whole list rather
     * than clearing it.
     */
    private var items = mutableListOf<PartyListItem>()

    /**
     * Collects every picked file path so onDestroy can delete them all, whether they were uploaded
     * or not.
     */
    val selectedImagePath by lazy { mutableListOf<String>() }
    /**
     * Only the first returned media file is used. An empty result is ignored.
     */
    private val mediaPicker = MediaPicker(this) { mediaFiles ->
        val mediaFile = mediaFiles.firstOrNull() ?: return@MediaPicker
        handleMediaResult(mediaFile.source, mediaFile.filePath, mediaFile.uri?.toString())
    }

    /**
     * Local files waiting for upload. A non-null value means configInfo holds a local uri that
     * onFinishClick must replace with an uploaded value.
     */
    private var coverPath: String? = null
    private var bannerPath: String? = null

    /**
     * Filled from route arguments by Router.inject in onPreCreate. refreshViews reads it, so the
     * views show nothing useful until injection has run.
     */
    @JvmField var statusInfo: PartyActivityStatusInfo? = null
    @JvmField var editType: Int? = null

    override fun onPreSetup() {
        super.onPreSetup()
        // On each successful config load, the official cover list is replaced and the rows are
        // rebuilt, so selection is worked out again against the new covers.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it is Resource.Success) {
                coverList.clear()
                coverList.addAll(it.data.officialActivityCovers)
                rebuildItems()
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // 接收路由参数
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setImmersive(this)
        setContentView(binding.root)

        // 注册适配器
        coverListAdapter.register(PartyCoverItem::class.java, CoverSelectBinder(this))
        coverListAdapter.register(PartyLoadingItem::class.java, AddCoverBinder(this))
        binding.rvCover.run {
            // Two columns. The same spacing dimension is used for both gaps of the decoration.
            layoutManager = GridLayoutManager(this@SelectPartyCoverActivity, 2, RecyclerView.VERTICAL, false)
            adapter = coverListAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    ResourceUtils.getDimension(R.dimen.party_cover_list_item_space).toInt(),
                    ResourceUtils.getDimension(R.dimen.party_cover_list_item_space).toInt(),
                    true,
                )
            )
        }

        binding.btnFinish.setOnClickListener(this::onFinishButtonClick)
        binding.clSelectBanner.setOnClickListener(this::onBannerClick)
        binding.btnNotifyFans.setOnClickListener(this::onNotifyFansClick)

        refreshViews()
    }

    fun getEditType(): Int? = editType

    fun setEditType(value: Int?) {
        editType = value
    }

    fun getStatusInfo(): PartyActivityStatusInfo? = statusInfo

    fun setStatusInfo(value: PartyActivityStatusInfo?) {
        statusInfo = value
    }

    private fun onFinishButtonClick(view: View) {
        onFinishClick()
    }

    private fun onBannerClick(view: View) {
        // An existing banner opens the preview screen. Without one, the upload dialog's callback
        // starts the picker with the banner clip parameters and source tag, and handleMediaResult
        // uses that tag to route the result.
        val banner = statusInfo?.configInfo?.banner
        if (!banner.isNullOrEmpty()) {
            // 有banner就跳转到预览界面
            Router.build(this, "/party/banner_preview")
                .withString("extra_banner_url", banner)
                .navigate()
        } else {
            // 没有banner就弹出上传弹窗
            UploadBannerDialogs.show(supportFragmentManager) {
                mediaPicker
                    .withClipParam(bannerClipParam)
                    .setSource("source_banner")
                    .selectImages()
            }
        }
    }

    private fun onNotifyFansClick(view: View) {
        // Does nothing without configInfo. Otherwise the flag is flipped in place, and the icon is
        // refreshed to match.
        val notifyFans = statusInfo?.configInfo ?: return
        notifyFans.notifyFans = !notifyFans.notifyFans
        updateNotifyFans()
    }

    override fun onDeleteClicked() {
        // Removes the user's own cover item, clears the pending upload and the cover value, and
        // puts the add tile back at index 0. Clearing the cover disables the finish button.
        val index = items.indexOfFirst { it is PartyCoverItem && it.isUpload }
        items.removeAt(index)
        coverPath = null
        statusInfo?.configInfo?.activityCover = ""
        items.add(0, PartyLoadingItem)
        coverListAdapter.updateItems(items)
        updateFinishButton()
    }

    override fun onItemSelected(index: Int) {
        selectCoverItem(index)
    }

    override fun onAddClicked() {
        mediaPicker
            .withClipParam(coverClipParam)
            .setSource("source_cover")
            .selectImages()
    }

    private fun onFinishClick() {
        // The loading dialog is dismissed by the upload failure branch or by the edit or create
        // observers in doEditOrCreate.
        showLoadingDialog()
        val toUploadCover = coverPath
        val toUploadBanner = bannerPath
        // Only non-empty paths are queued, so the list has zero, one or two entries. With none,
        // the config is submitted straight away.
        val toUploadList = mutableListOf<String>().apply {
            if (!toUploadCover.isNullOrEmpty()) add(toUploadCover)
            if (!toUploadBanner.isNullOrEmpty()) add(toUploadBanner)
        }
        if (toUploadList.isEmpty()) {
            doEditOrCreate()
            return
        }
        partyViewModel.uploadPartyImage(toUploadCover, toUploadBanner).observe(this) {
            // Any result count other than the number of queued files is treated as a partial
            // failure. Nothing is applied, and the pending paths stay set for a retry.
            if (it.size != toUploadList.size) {
                dismissLoadingDialog()
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_file_partly_upload_fail))
                return@observe
            }
            // Each result pairs a local path with its uploaded value, matched against the paths
            // captured before the call. Clearing a path after a match means a later retry will not
            // upload that file again.
            it.forEach { pair ->
                if (pair.first == toUploadCover) {
                    statusInfo?.configInfo?.activityCover = pair.second
                    coverPath = null
                }
                if (pair.first == toUploadBanner) {
                    statusInfo?.configInfo?.banner = pair.second
                    bannerPath = null
                }
            }
            doEditOrCreate()
        }
    }

    fun doEditOrCreate() {
        // Edit submits activityId and configInfo, then on success returns to the party detail
        // screen with CLEAR_TOP. Create submits configInfo only, then on success shows a
        // non-cancelable dialog whose button opens the party square on tab 1.
        if (editType == PartyEditType.Edit.type) {
            val statusInfo = statusInfo ?: return
            val activityId = statusInfo.activityId
            val configInfo = statusInfo.configInfo ?: return
            partyViewModel.editPartyActivity(activityId, configInfo).observe(this) {
                Toaster.toastResult(it)
                dismissLoadingDialog()
                if (it is Resource.Success) {
                    Router.build(this, "/party/party_detail")
                        .withLong("extra_activity_id", activityId)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate()
                }
            }
        } else if (editType == PartyEditType.Create.type) {
            val configInfo = statusInfo?.configInfo ?: return
            partyViewModel.createPartyActivity(configInfo).observe(this) {
                Toaster.toastResult(it)
                dismissLoadingDialog()
                if (it is Resource.Success) {
                    CommonDialog.CommonDialogBuilder()
                        .content(ResourceUtils.getString(R.string.party_create_activity_submit_review_msg))
                        .cancelable(false)
                        .onPositiveClick {
                            Router.build(this, "/party/party_square")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withInt("extra_tab_id", 1)
                                .navigate()
                        }
                        .show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 选择指定位置的cover
     */
    fun selectCoverItem(index: Int) {
        // Indexes outside the list and non-cover rows such as the add tile are ignored. Choosing
        // the row that is already selected is a no-op, which also avoids an extra adapter update.
        val coverItem = items.getOrNull(index) as? PartyCoverItem ?: return
        if (coverItem.isSelected) return
        statusInfo?.configInfo?.activityCover = coverItem.cover
        binding.partyView.updateCover(coverItem.cover)
        // Exactly one cover row ends up selected: the one at index, and every other one is
        // cleared.
        items.forEachIndexed { i, item ->
            if (item is PartyCoverItem) {
                item.isSelected = i == index
            }
        }
        coverListAdapter.updateItems(items, true)
    }

    private fun handleMediaResult(source: String?, filePath: String?, uri: String?) {
        // Results without both a path and a uri are dropped. The path is needed for upload and the
        // uri for display.
        if (filePath.isNullOrEmpty() || uri.isNullOrEmpty()) return
        selectedImagePath.add(filePath)

        if (source == "source_cover") {
            // The uri stands in as the cover until upload swaps it for the remote value. The add
            // tile is replaced by the new user cover at index 0, and that item is selected.
            coverPath = filePath
            statusInfo?.configInfo?.activityCover = uri
            val loadingItemIndex = items.indexOfFirst { it is PartyLoadingItem }
            if (loadingItemIndex != -1) {
                items.removeAt(loadingItemIndex)
            }
            items.add(0, PartyCoverItem(uri, true))
            selectCoverItem(0)
        } else if (source == "source_banner") {
            // Same split as the cover: the local path waits for upload, and the uri is shown right
            // away as the banner.
            bannerPath = filePath
            statusInfo?.configInfo?.banner = uri
            updateBannerView()
        }
    }

    private fun refreshViews() {
        statusInfo?.let { binding.partyView.bindStatus(it) }
        rebuildItems()
        updateBannerView()
        updateNotifyFans()
        updateFinishButton()
    }

    fun updateBannerView() {
        // The finish button is refreshed after the banner text changes, although only the cover
        // decides whether it is enabled.
        if (statusInfo?.configInfo?.banner.orEmpty().isNotEmpty()) {
            binding.tvBannerUploadStatus.text = ResourceUtils.getString(R.string.party_banner_uploaded)
        } else {
            binding.tvBannerUploadStatus.text = ResourceUtils.getString(R.string.party_banner_go_upload)
        }
        updateFinishButton()
    }

    fun updateNotifyFans() {
        val notifyFans = statusInfo?.configInfo?.notifyFans ?: false
        binding.btnNotifyFans.run {
            if (notifyFans) {
                setDrawableStart(R.drawable.party_notify_selected_ic)
            } else {
                setDrawableStart(R.drawable.party_notify_no_select_ic)
            }
        }
    }

    fun updateFinishButton() {
        // Enabled whenever a cover value exists, either an official cover, a local uri, or an
        // uploaded value.
        val coverIsFilled = !statusInfo?.configInfo?.activityCover.orEmpty().isNullOrEmpty()
        binding.btnFinish.isEnabled = coverIsFilled
    }

    fun rebuildItems() {
        // Taken from the old list before it is replaced, so a not-yet-uploaded user cover item
        // survives a rebuild.
        val uploadItem = items.firstOrNull { it is PartyCoverItem && it.isUpload }
        items = mutableListOf()
        // Position 0 holds the add tile (PartyLoadingItem), or the user's own not yet uploaded
        // cover, so official covers start at index 1. The default of 1 selects the first official
        // cover when no cover is set yet.
        var selectedIndex = 1
        // If the official config has not arrived yet, the covers cached by the party activity
        // manager are used when present.
        if (coverList.isEmpty()) {
            getPartyActivityManager().config
                ?.officialActivityCovers
                ?.let {
                    coverList.clear()
                    coverList.addAll(it)
                }
        }
        val activityCover = statusInfo?.configInfo?.activityCover
        // Example: covers [a, b, c], activityCover = b and no coverPath give rows [add, a, b, c].
        // selectedCoverIndex is 1, so selectedIndex is 2, which selects b. A cover not in the list
        // gives -1, so selectedIndex is 0. That selects the user's item if one is at 0, and
        // nothing if the add tile is there.
        val selectedCoverIndex = coverList.indexOfFirst { it == activityCover }
        if (activityCover.orEmpty().isNotEmpty()) {
            if (coverPath.isNullOrEmpty()) {
                items.add(PartyLoadingItem)
                selectedIndex = selectedCoverIndex + 1
            } else {
                items.add(uploadItem ?: PartyCoverItem(activityCover.orEmpty(), true))
                selectedIndex = selectedCoverIndex + 1
            }
            items.addAll(coverList.map { PartyCoverItem(it) })
        } else {
            // With no cover set, selectedIndex stays 1, so the first official cover is selected.
            // Selecting it also writes it into configInfo.
            items.add(PartyLoadingItem)
            items.addAll(coverList.map { PartyCoverItem(it) })
        }
        coverListAdapter.updateItems(items)
        // 初始化定位
        selectCoverItem(selectedIndex)
        updateFinishButton()
    }

    // 删除图片
    private fun deleteFiles(files: List<String>) {
        files.forEach { FileUtils.deleteFile(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list reference is captured, and deletion runs on the IO executor rather than the
        // main thread.
        val selectedImagePaths = selectedImagePath
        Dispatcher.ioExecutor().execute { deleteFiles(selectedImagePaths) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 接收替换后的banner
        val bannerPath = intent.getStringExtra("extra_replace_banner_path")
        // Carries a replacement banner's local path and uri. It applies only when both are
        // non-empty, and the path becomes pending for upload on the next finish.
        val bannerUri = intent.getStringExtra("extra_replace_banner_uri")
        if (bannerPath.isNullOrEmpty() || bannerUri.isNullOrEmpty()) return
        this.bannerPath = bannerPath
        statusInfo?.configInfo?.banner = bannerUri
        updateBannerView()
    }

}
