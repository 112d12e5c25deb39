/*
 * Shows the profile's full-screen effect animation and SVGA frame. Once the first successful
 * myUserInfo arrives, it observes that user's decorations from the wealth-level source. Each
 * successful decoration result passes the screen and frame URLs to playAnim. The screen animation
 * starts at most once per component, guarded by animStarted, while the frame is downloaded again
 * on every call at high priority and shown from the local file.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.base.Resource
import app.download.types.ProfileEffectResType
import effectconfig.EffectConfig
import wealth.level.ProfileDecorateSource
import java.io.File

/**
 * 个人页背景动画与 SVGA 边框展示
 */
class ProfileBgAnimViewComp(
    val svgaImageView: WenextSvgaView,
    private val animView: WeAnimView,
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    private val profileViewModel: ProfileViewModel by activityViewModels { UserProfileViewModelFactory() }

    private val wealthLevelViewModel: ProfileDecorateSource? by createLazy {
        WealthLevelModule.getLevelProgress(viewModelStoreOwner)
    }

    private val downloadViewModel: DownloadViewModel by viewModels()

    private var animStarted = false

    private var decoratesObserved = false

    override fun onCreate() {
        super.onCreate()
        profileViewModel.myUserInfo.observe(this) {
            // decoratesObserved registers the decoration observer only once, so later myUserInfo
            // emissions are ignored even if their uid differs.
            if (it is Resource.Success && !decoratesObserved) {
                decoratesObserved = true
                val info = it.data
                // When the wealth-level source is null, no decoration is observed and neither view
                // is touched here.
                wealthLevelViewModel?.apply {
                    observeDecorates(info.uid).observe(this@ProfileBgAnimViewComp) { result ->
                        if (result is Resource.Success) {
                            val data = result.data
                            playAnim(data.screenResourceUrl, data.frameResourceUrl)
                        }
                    }
                }
            }
        }
    }

    private fun playAnim(animUrl: String, svgaUrl: String) {
        // Once started, a later empty or different URL neither replaces nor hides the running
        // animation; an empty URL before any start hides the view.
        if (animUrl.isNotEmpty() && !animStarted) {
            animStarted = true
            animView.show()
            animView.setConfig(EffectConfig(1))
            animView.setUrl(animUrl)
        } else if (!animStarted) {
            animView.hide()
        }

        // A URL that is empty or fails isSvga hides the frame without downloading.
        if (svgaUrl.isNotEmpty() && svgaUrl.isSvga()) {
            downloadViewModel.download(
                svgaUrl, TaskPriority.HIGH, ProfileEffectResType()
            ).observe(viewLifecycleOwner) {
                val path = it?.use()
                // A null download result or an empty path from use() hides the frame.
                if (path.isNullOrEmpty()) {
                    svgaImageView.hide()
                } else {
                    svgaImageView.show()
                    svgaImageView.setFile(File(path))
                }
            }
        } else {
            svgaImageView.hide()
        }
    }

}
