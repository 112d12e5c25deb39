/*
 * Lets the user choose profile cover photos in a three-column grid and save them. Setup configures
 * the grid and photo component, with limits based on the user's level. It then loads the existing
 * covers in a coroutine, taking the uploaded-cover decoration first, then the user info's cover
 * list, then its single cover. The save button passes the component's photos to the view model.
 * Its currentUserInfo LiveData reports the outcome, closing the loading dialog and finishing the
 * activity on success.
 */
package com.lanlatix.alrivio.profile.cover

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener as setSingleClickListener
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import profile.binding.ChooseProfileCoverBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import app.profile.data.ProfileEditPhotoItemData
import app.toast2.Toaster
import unitconvert.scale

class ChooseProfileCoverActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChooseProfileCoverBinding.inflate(layoutInflater)
    }

    /**
     * Null until onPreSetup creates it; the picker callback and the save button use safe calls, so
     * they do nothing before then.
     */
    private var photoViewComp: ChooseMultiPhotoViewComp? = null

    private val userInfo by createLazy {
        ProfileModule.instance.getSelfUserInfo()
    }

    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Only the first picked file is added; an empty result is ignored.
     */
    private val mediaPicker = MediaPicker(this) { mediaFiles ->
        val mediaFile = mediaFiles.firstOrNull() ?: return@MediaPicker
        photoViewComp?.addPhoto(mediaFile.source, mediaFile.filePath, mediaFile.uri.toString())
    }

    override fun onPreSetup() {
        super.onPreSetup()
        binding.coverList.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.coverList.addItemDecoration(GridSpacingItemDecoration(3, 8.scale(), 8.scale(), false))
        photoViewComp = ChooseMultiPhotoViewComp("3", mediaPicker, this, binding.coverList)
        // Missing user info counts as level 0. So level 50, for example, gets no GIFs but does get
        // six photos through the 35 check below.
        photoViewComp?.setGifEnabled((userInfo?.level ?: 0) >= 77)
        // Below level 35 the component keeps its own default maximum.
        if ((userInfo?.level ?: 0) >= 35) {
            photoViewComp?.setMaxPhotoCount(6)
        }
        lifecycleScope.launch {
            val info = userInfo ?: return@launch
            // 先查询装饰，没有的话再取用户信息中的封面
            val result = userDecorManager.getDecor(info.uid, DecorType.USER_UPLOAD_COVER, false)
            val photoList = ArrayList<String>()
            // A failed lookup, another decoration type or an empty list all fall through to the
            // covers in the user info.
            val uploadCoverDecor = (result as? Resource.Success)?.data as? UploadCoverDecor
            if (uploadCoverDecor != null && uploadCoverDecor.list.isNotEmpty()) {
                photoList.addAll(uploadCoverDecor.list)
            } else {
                if (!info.personalCoverList.isNullOrEmpty()) {
                    photoList.addAll(info.personalCoverList.orEmpty())
                } else if (!info.personalCover.isNullOrEmpty()) {
                    photoList.add(info.personalCover ?: "")
                }
            }
            val photoItemList = ArrayList<ProfileEditPhotoItemData>()
            // The add button is always the first item, placed ahead of the existing photos, even
            // when there are none.
            photoItemList.add(ProfileEditPhotoItemData(null, null, null, isAddBtn = true))
            photoList.forEach {
                photoItemList.add(ProfileEditPhotoItemData(photoUrl = it))
            }
            photoViewComp?.addPhotos(photoItemList)
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each emission closes the loading dialog that the save handler opened.
        profileViewModel.currentUserInfo.observe(this) { response ->
            dismissLoadingDialog()
            when (response) {
                is Resource.Success -> {
                    Toaster.show(R.string.profile_save_success, 0)
                    finish()
                }
                is Resource.Failure -> {
                    Toaster.toastIfFailed(response)
                }
                else -> {
                    // Any Resource state other than Success or Failure also shows the save-failed
                    // toast.
                    Toaster.show(R.string.profile_save_fail, 0)
                }
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.register(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.saveButton.setSingleClickListener {
            // Without user info the click does nothing and no loading dialog appears.
            val userInfo = userInfo ?: return@setSingleClickListener
            val photos = photoViewComp?.getPhotos()
            showLoadingDialog()
            profileViewModel.updateProfileCover(userInfo, photos)
        }
    }

}
