/*
 * Shows the profile header as a rounded, auto-looping image banner with a dot indicator, plus a
 * dimming mask that is shown only when the default background is one of the images. onCreate fills
 * the banner from getUserCoverListWithCache for the constructor's user id. updateUI refreshes it
 * from the view model's getUserTags, but only when viewing someone else's profile, and clears the
 * image cache for those URLs first. Tapping the banner opens the cover route for the same user id.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.preview.ImageBannerAdapter
import app.view.ResourceUtils
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.commonui.ext.show
import com.youth.banner.indicator.CircleIndicator
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import profile.binding.UserProfileBinding
import unitconvert.UnitConverter

class ProfileHeaderBgViewComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: UserProfileBinding,
    userId: Long,
) : BaseProfileViewComp(lifecycleOwner, userId) {
    companion object{
        //默认背景
        private val defaultBgUrl = getOssService().getUrl("/big_img/profile/profile_header_bg.png")
    }

    private val bannerAdapter by LazyFactory.create { ImageBannerAdapter(emptyList()) }

    init {
        binding.headerBg.apply {
            // Pages advance every 3000 ms; indicator dots and the gaps between them are each 5
            // units, passed through UnitConverter so they scale with the screen.
            setLoopTime(3000L)
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(12f)
            indicator = CircleIndicator(context)
            adapter = bannerAdapter
            indicator.indicatorConfig.apply {
                normalWidth = UnitConverter.scaleIntToInt(5)
                normalColor = ResourceUtils.getColor(R.color.color_80FFFFFF)
                selectedWidth = UnitConverter.scaleIntToInt(5)
                selectedColor = ResourceUtils.getColor(R.color.white)
                indicatorSpace = UnitConverter.scaleIntToInt(5)
            }
            setOnBannerListener { _, _ ->
                Router.build(requireActivity(), "/userProfileCover").withLong("extra_uid", userId).start()
            }
        }

    }

    override fun initViews() {

    }

    override fun bindListeners() {

    }

    override fun updateUI(userInfo: UserInfo, isSelf: Boolean) {
        if(!isSelf){
            updateUserInfo(userInfo)
        }
    }


    /**
     * Picks covers in priority order and returns at the first hit: the uploaded cover decor list
     * (fetched with the true flag), then personalCover, then the avatar, then defaultBgUrl, so the
     * returned list is never empty.
     */
    suspend fun getUserCoverListWithCache(uid: Long): List<String> {
        val imageUrlList = arrayListOf<String>()
        val resource = userDecorManager.getDecor(uid, DecorType.USER_UPLOAD_COVER, true)
        if (resource is Resource.Success) {
            val uploadCoverDecor = resource.data
            if (uploadCoverDecor is UploadCoverDecor && uploadCoverDecor.list.isNotEmpty()) {
                imageUrlList.addAll(uploadCoverDecor.list)
                return imageUrlList
            }
        }
        val userInfo = ProfileModule.getUserInfo(uid)
        //如果个人封面照片不为空
        if (userInfo?.personalCover?.isNotEmpty() == true) {
            //判断等级77才能设置gif
            val isEnoughLevel = userInfo.level >= 77
            var url = userInfo.personalCover
            if (url.isGif() && !isEnoughLevel) {
                //判断是否为Gif, 等级不足的话就使用头像
                url = userInfo.url
            }
            imageUrlList.add(url ?: "")
            return imageUrlList
        }
        //如果头像为空取默认背景
        val avatarUrl = userInfo?.url
        if (avatarUrl?.isNotEmpty() == true) {
            imageUrlList.add(avatarUrl)
            return imageUrlList
        }
        imageUrlList.add(defaultBgUrl)
        return imageUrlList
    }

    private fun updateUserInfo(userInfo: UserInfo){
        // Nothing is refreshed when the base component has no view model.
        val userProfileViewModel = profileViewModel ?: return
        /**
         * 对方封面
         */
        lifecycleScope.launch {
            val userTags = userProfileViewModel.getUserTags(userInfo)
            // Cached images for these URLs are removed so the banner loads them again.
            userTags.forEach { url ->
                getImageService().removeCache(url)
            }
            binding.headerBg.setDatas(userTags)
            val mask = binding.vHeaderBgMask
            if (userTags.contains(defaultBgUrl)) {
                mask.show()
            } else {
                mask.hide()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        /**
         * 初始化封面
         */
        lifecycleScope.launch {
            val coverList = getUserCoverListWithCache(userId)
            binding.headerBg.setDatas(coverList)
            val mask = binding.vHeaderBgMask
            // The mask appears only when the fallback image is among the entries.
            if (coverList.contains(defaultBgUrl)) {
                mask.show()
            } else {
                mask.hide()
            }
        }
    }
}
