/*
 * Shows a user's profile cover images in an auto-playing banner and, when the viewed user is the
 * signed-in user, offers a button to change them. Router.bind fills uid from the launching intent.
 * Each onResume fetches that user's info, turns it into a list of image entries with getUserTags,
 * and hands that list to the banner. The change button opens the cover chooser only when the
 * cached self info shows level 20 or higher. Separately, onPostSetup watches currentUserInfo to
 * report a save result and closes the screen on success.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.youth.banner.indicator.CircleIndicator
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import app.preview.PreviewImageAdapter
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import kotlinx.coroutines.launch
import profile.binding.ProfileCoverPreviewBinding
import statusbar.StatusBarUtil
import unitconvert.UnitConverter

class ProfileCoverPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Milliseconds between automatic page turns, passed to setLoopTime.
         */
        private const val PROFILE_COVER_PREVIEW_BANNER_AUTO_PLAY_INTERVAL = 3000L
    }

    /**
     * Loaded lazily, so it is first read on the first tap of the change button and cached from
     * then on; null counts as level 0.
     */
    private val userInfo: UserInfo? by lazy {
        ProfileModule.instance.getSelfUserInfo()
    }

    private val bannerAdapter by lazyFast {
        PreviewImageAdapter(emptyList())
    }

    private val profileViewModel by viewModels<ProfileViewModel> {
        UserProfileViewModelFactory()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileCoverPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Cleared and refilled on every load, so repeated resumes replace the entries instead of
     * appending duplicates.
     */
    private val covers = mutableListOf<String>()

    /**
     * Stays 0 unless Router.bind finds an extra_uid, either as a long or as a numeric string.
     */
    var uid: Long = 0L

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // The loading dialog is dismissed for every result; any state other than success or
        // failure is treated as a failed save.
        profileViewModel.currentUserInfo.observe(this) { res ->
            dismissLoadingDialog()
            when (res) {
                is Resource.Success -> {
                    Toaster.toastResourceFor(com.lanlatix.alrivio.profile.R.string.profile_save_success, 0)
                    finish()
                }
                is Resource.Failure -> Toaster.toastIfFailed(res)
                else -> {
                    Toaster.toastResourceFor(com.lanlatix.alrivio.profile.R.string.profile_save_fail, 0)
                }
            }
        }
    }

    private fun setCover() {
        // Only a successful result updates the banner; any other state leaves the current covers
        // as they are.
        profileViewModel.getUidUserInfo(uid, true).observe(this) { res ->
            if (res.isSuccess()) {
                val userInfo = (res as Resource.Success<UserInfo>).data
                // getUserTags suspends, so it runs in lifecycleScope, which cancels it when the
                // activity is destroyed.
                lifecycleScope.launch {
                    val tags = profileViewModel.getUserTags(userInfo)
                    covers.clear()
                    covers.addAll(tags)
                    binding.vpImages.setDatas(covers)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes a cover changed on another screen show up when the user
        // returns.
        setCover()
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        setupBanner()
        // With no uid extra, uid stays 0, so the button shows only if getSelfUserId also returns
        // 0.
        binding.tvChangeProfileCover.setVisibleIf(uid == ProfileModule.instance.getSelfUserId())
        binding.tvChangeProfileCover.setOnClickListener {
            // Changing the cover requires at least user level 20
            if ((userInfo?.level ?: 0) < 20) {
                Toaster.toastText(
                    ResourceUtils.getString(
                        com.lanlatix.alrivio.profile.R.string.profile_edit_cover_level_limit_tips,
                        "20"
                    )
                )
            } else {
                Router.navigate(this, "/choose_profile_cover").start()
            }
        }
    }

    private fun setupBanner() {
        binding.vpImages.apply {
            setLoopTime(PROFILE_COVER_PREVIEW_BANNER_AUTO_PLAY_INTERVAL)
            addBannerLifecycleObserver(this@ProfileCoverPreviewActivity)
            setBannerRound(12f)
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            // Dots are 5 scaled units wide with a 5-unit radius; selected dots differ from the
            // rest only in colour.
            indicator.indicatorConfig.apply {
                setNormalWidth(UnitConverter.scaleIntToInt(5))
                setNormalColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                setSelectedWidth(UnitConverter.scaleIntToInt(5))
                setSelectedColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                setRadius(UnitConverter.scaleIntToInt(5))
            }
        }
    }
}
