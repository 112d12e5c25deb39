/*
 * Lets the user edit their family's cover, name and announcement, then submit them. On setup it
 * loads the current user's family info and fills the name and announcement components. The loaded
 * join mode and join level are set on the manage view model. Picking a cover records its local
 * path as the upload path and in a list handed to clearFiles on destroy. The confirm button checks
 * that the name and announcement are filled, sends the update, and closes the screen on success.
 */
package com.lanlatix.alrivio.family.create

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import family.binding.FamilyCreateBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.comp.FamilyAnnouncementEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinLeveRequirementSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyNameEditComp
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipImageContract
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.family2.FamilyViewModelFactory
import kotlin.LazyThreadSafetyMode
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster

class FamilyEditActivity : BaseActivity() {

    /**
     * NONE skips lazy synchronization; the binding is only touched from activity callbacks on the
     * main thread.
     */
    private val binding: FamilyCreateBinding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyCreateBinding.inflate(layoutInflater)
    }
    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    /**
     * Only applyCoverImage sets this, so it stays null and is sent as a null coverPath unless a
     * new image was picked.
     */
    private var coverUrl: String? = null
    /**
     * Every picked path is appended, including ones later replaced, so onDestroy can pass all of
     * them to clearFiles.
     */
    private val imageUrls = ArrayList<String>()
    private val mediaPicker = MediaPicker(
        activity = this,
        clipParam = clipImageContract()
    ) {
        // Only the first selected item is used, and only when it is an image; videos or an empty
        // result are ignored.
        if (it.firstOrNull()?.mediaType == MediaType.IMAGE) {
            applyCoverImage(it.firstOrNull()?.filePath, it.firstOrNull()?.uri?.toString())
        }
    }
    private lateinit var familyNameEditComp: FamilyNameEditComp
    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp

    private fun applyCoverImage(filePath: String?, uri: String?) {
        // Both values are required: the file path is kept for upload and cleanup, while the uri is
        // what the cover view displays.
        if (filePath.isNullOrEmpty() || uri.isNullOrEmpty()) {
            return
        }
        imageUrls.add(filePath)
        coverUrl = filePath
        binding.familyCover.setImageUrl(uri)
    }

    /**
     * Fills the shared "must fill" string with the localized field name, for example the family
     * name label.
     */
    private fun showMustFillToast(@StringRes nameResId: Int) {
        Toaster.toastText(
            ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_must_fill,
                ResourceUtils.getString(nameResId)
            )
        )
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Success writes the fetched values into the lateinit components, so they must be attached
        // before data arrives; Failure shows a toast and other states are ignored.
        familyInfoViewModel.getUserFamilyInfo(ProfileModule.instance.getSelfUserId())
            .observe(this) { response ->
                when (response) {
                    is Resource.Success -> {
                        response.value.run {
                            binding.familyCover.setImageUrl(coverUrl)
                            familyNameEditComp.setName(name)
                            familyAnnouncementEditComp.setAnnouncement(announcement)
                            // The raw joinMode is mapped through FamilyJoinMode.get, and mode and
                            // level go to the view model because the select components are not
                            // kept in fields.
                            familyManageViewModel.setJoinMode(FamilyJoinMode.get(joinMode))
                            familyManageViewModel.setJoinLevel(joinLevelLimit)
                        }
                    }
                    is Resource.Failure -> Toaster.toastIfFailed(response)
                    else -> Unit
                }
            }
    }

    fun updateFamily() {
        val familyName = familyNameEditComp.getName()
        // The name is checked first, so when both fields are empty only the name toast is shown.
        if (familyName.isEmpty()) {
            showMustFillToast(R.string.family_name)
            return
        }
        val familyAnnouncement = familyAnnouncementEditComp.getAnnouncement()
        if (familyAnnouncement.isEmpty()) {
            showMustFillToast(R.string.family_announcement)
            return
        }
        familyManageViewModel.updateFamily(
            coverPath = coverUrl,
            name = familyName,
            announcement = familyAnnouncement
        ).observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    // The screen closes only on success; on failure it stays open with the user's
                    // input intact.
                    finish()
                }
                is Resource.Failure -> Toaster.toastIfFailed(response)
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whether or not an update was sent or succeeded, passing every path collected in
        // imageUrls.
        familyManageViewModel.clearFiles(imageUrls)
    }

    override fun onPreInit() {
        super.onPreInit()
        familyNameEditComp = FamilyNameEditComp(this, binding.familyNameEdit).apply { attach() }
        familyAnnouncementEditComp =
            FamilyAnnouncementEditComp(this, binding.familyAnnouncementEdit).apply { attach() }
        // These select components are attached without being stored.
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).apply { attach() }
        FamilyJoinLeveRequirementSelectComp(this, binding.joinLevelRequirementSelect).apply {
            attach()
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparentStatus(this)
        setContentView(binding.root)
        // The title bar's top margin is replaced by the status bar height, while the cover's
        // margin has it added, because the transparent status bar lets content draw underneath.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        binding.titleBar.setToWhiteMode()
        binding.titleBar.setTransparentBg()
        binding.titleBar.setTitle(R.string.family_edit)
        binding.titleBar.backCallback = {
            finish()
        }
        (binding.familyCover.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin += statusBarHeight
        }
        binding.familyCover.setOnClickListener {
            mediaPicker.selectImages()
        }
        // Both tip sections in this layout are hidden, and the confirm button is relabelled for
        // editing.
        binding.joinTipLayout.root.isVisible = false
        binding.inviteTipLayout.root.isVisible = false
        binding.confirmButton.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm)
        binding.confirmButton.setOnClickListener {
            updateFamily()
        }
    }
}
