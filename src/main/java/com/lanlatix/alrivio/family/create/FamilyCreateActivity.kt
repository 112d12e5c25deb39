/*
 * Runs the screen for creating a family. The family config is loaded from FamilyInfoViewModel and
 * sets the confirm button's text, its enabled state and the level-requirement tip. A cover image
 * comes from MediaPicker, and name, tag and announcement come from attached edit components. On
 * confirm, createFamily checks each field in turn before calling FamilyManageViewModel, and it
 * closes the screen on success. Every accepted cover path is kept in coverHistory and passed to
 * clearFiles in onDestroy.
 */
package com.lanlatix.alrivio.family.create

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import family.binding.FamilyCreateBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.comp.FamilyAnnouncementEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinLeveRequirementSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyNameEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyTagEditComp
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipImageContract
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.level.LevelModule
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster

class FamilyCreateActivity : BaseActivity() {

    /**
     * Inflated on first use without locking, so it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyCreateBinding.inflate(layoutInflater)
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    /**
     * Only the first picked file is considered, and only if it is an image; any other selection
     * leaves the current cover unchanged.
     */
    private val mediaPicker = MediaPicker(
        this,
        onMediaPicked = { mediaFiles ->
            if (mediaFiles.firstOrNull()?.mediaType == MediaType.IMAGE) {
                setCoverFromMedia(
                    mediaFiles.firstOrNull()?.filePath,
                    mediaFiles.firstOrNull()?.uri?.toString()
                )
            }
        },
        clipParam = clipImageContract()
    )

    /**
     * Local file path of the chosen cover, not its display URI; it stays null until a pick
     * succeeds, and createFamily refuses to proceed while it is null or empty.
     */
    private var coverUrl: String? = null

    /**
     * Every accepted path is added, including covers later replaced, and duplicates are allowed.
     */
    private val coverHistory = ArrayList<String>()

    private lateinit var familyNameEditComp: FamilyNameEditComp
    private lateinit var familyTagEditComp: FamilyTagEditComp
    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp

    override fun onPreSetup() {
        super.onPreSetup()
        familyInfoViewModel.getFamilyConfig().observe(this) {
            when (it) {
                is Resource.Success -> {
                    binding.confirmButton.isEnabled = true
                    val config = it.data
                    // With coins = 50 the button reads the coin-cost text formatted with 50; with
                    // 0 or less it shows the free text.
                    if (config.coins > 0) {
                        binding.confirmButton.text = ResourceUtils.getString(
                            R.string.family_create_with_coins,
                            config.coins
                        )
                    } else {
                        binding.confirmButton.text = ResourceUtils.getString(
                            R.string.family_create_for_free
                        )
                    }
                    binding.requirementTip.text = ResourceUtils.getString(
                        R.string.family_create_requirement_tip,
                        LevelModule.instance.getLevelName(config.levelRequirement)
                    )
                }
                is Resource.Failure -> {
                    // A failed config load leaves the button disabled, so no creation request can
                    // start.
                    Toaster.toastIfFailed(it)
                    binding.confirmButton.isEnabled = false
                }
                else -> {}
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // These three components are kept in fields because createFamily reads their values; the
        // join-mode and level-requirement components are only attached.
        familyNameEditComp = FamilyNameEditComp(
            this, binding.familyNameEdit
        ).also { it.attach() }
        familyTagEditComp = FamilyTagEditComp(
            this, binding.familyTagEdit, binding.familyTagPreview
        ).also { it.attach() }
        familyAnnouncementEditComp = FamilyAnnouncementEditComp(
            this, binding.familyAnnouncementEdit
        ).also { it.attach() }
        FamilyJoinModeSelectComp(
            this, binding.joinModeSelect
        ).also { it.attach() }
        FamilyJoinLeveRequirementSelectComp(
            this, binding.joinLevelRequirementSelect
        ).also { it.attach() }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)

        // The title bar's top margin is replaced by the status bar height, while the cover's
        // margin is added to. For example, a 24px bar and a 16px layout margin give the cover
        // 40px.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = statusBarHeight
        }
        binding.titleBar.setToWhiteMode()
        binding.titleBar.setTransparentBg()
        binding.titleBar.backCallback = { finish() }
        (binding.familyCover.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin += statusBarHeight
        }
        binding.familyCover.setOnClickListener {
            mediaPicker.selectImages()
        }
        // Stays disabled until a successful config result enables it.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClickListener {
            createFamily()
        }
    }

    /**
     * Checks cover, name, tag and announcement in that order, and the first empty one shows a tip
     * and stops without any request. Each tap that passes the checks starts and observes a new
     * create call.
     */
    private fun createFamily() {
        val cover = coverUrl
        if (cover.isNullOrEmpty()) {
            showRequiredTip(R.string.family_cover)
            return
        }
        val name = familyNameEditComp.getName()
        if (name.isEmpty()) {
            showRequiredTip(R.string.family_name)
            return
        }
        val tag = familyTagEditComp.getTag()
        if (tag.isEmpty()) {
            showRequiredTip(R.string.family_tag)
            return
        }
        val announcement = familyAnnouncementEditComp.getAnnouncement()
        if (announcement.isEmpty()) {
            showRequiredTip(R.string.family_announcement)
            return
        }
        familyManageViewModel.createFamily(
            cover, name, tag, announcement
        ).observe(this) {
            when (it) {
                is Resource.Success -> finish()
                is Resource.Failure -> Toaster.toastIfFailed(it)
                else -> {}
            }
        }
    }

    private fun setCoverFromMedia(path: String?, uri: String?) {
        // Both values are needed: the path is stored for submission and cleanup, and the URI is
        // used to show the image.
        if (path.isNullOrEmpty() || uri.isNullOrEmpty()) return
        coverHistory.add(path)
        coverUrl = path
        binding.familyCover.setImageUrl(uri)
    }

    /**
     * Fills the shared must-fill message with the field's own label string.
     */
    private fun showRequiredTip(@StringRes fieldRes: Int) {
        Toaster.toastText(
            ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_must_fill,
                ResourceUtils.getString(fieldRes)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands over every path ever chosen, including the one that was submitted.
        familyManageViewModel.clearFiles(coverHistory)
    }

}
