/*
 * Builds the room background inside one FrameLayout. It picks between a default or static image,
 * an SVGA animation, a looping MP4, a gifter-battle view, or fixed wedding and video-room images.
 * prepare applies the mode-based background with no theme, and load syncs room info and prefetches
 * themes when the user is the owner. initialize observes theme results and seat-template changes,
 * and both feed applyTheme. Child views are looked up by fixed ids and created on demand;
 * clearAllChild drops the other kinds. Animated backgrounds keep the default image underneath
 * until their first frame or drawable arrives, and failures post back to the default background if
 * the component is still alive.
 */
package com.lanlatix.alrivio.room.theme

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import com.lanlatix.frame.effect.video.VideoViewHelper
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayListener
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.postView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.module.theme.data.DisplayThemeType
import com.lanlatix.alrivio.module.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.module.theme.data.ThemeInfo2
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleBgView
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import gif.GifNetWhiteListHelper
import app.view.ResourceUtils
import scale.ScaleTypes
import app.svga.SvgaInfo
import app.theme.ThemeRepository

/**
 * 房间背景组件。
 *
 * 主要负责：
 * 1. 预拉取房间主题资源
 * 2. 根据不同麦位模式展示房间底色或动态主题
 * 3. 协调 SVGA / MP4 播放和背景切换动画
 */
class ThemeComp(
    lifecycleOwner: LifecycleOwner,
    private val bgContainer: FrameLayout,
    private val defaultBgRes: Int
) : BaseRoomComp(lifecycleOwner) {

    // 房间主题对象，用于获取主题数据和预拉取主题资源，可能为空。
    private val themeViewModel: ThemeRepository? by lazy {
        // Nullable, and every use goes through ?. calls. Without it no theme is observed or
        // prefetched, and only mode-based backgrounds can appear.
        ThemeModule.instance.getThemeViewModel(getViewModelStoreOwner())
    }

    // 房间属性相关逻辑对象，主要用于拿到当前房间信息。
    private val attrViewModel: RoomAttrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        { getActivity()!!.viewModelStore },
        factoryProducer = {
            ViewModelFactory()
        }
    )

    // 麦位控制对象，用来知道房间现在是普通房、婚礼房、视频房等哪种模式。
    private val roomSeatViewModel: RoomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { getActivity()!!.viewModelStore },
        factoryProducer = {
            ViewModelFactory()
        }
    )

    // 当前应用在房间上的主题对象。
    // 如果是特殊模式，这里会被设置成 weddingTheme()、videoCydeLia() 或 gifterBattleTheme()。
    private var currentTheme: ThemeInfo2? = null

    // 记录最近一次收到的主题及当时的房间 uid。
    // 麦位模板变化时，只有 uid 仍一致才重新应用该主题。
    private var currentThemePair: Pair<Long, ThemeInfo2>? = null

    /**
     * 组件准备阶段入口。
     *
     * 先按当前麦位模式应用一次背景，没有主题时展示默认背景。
     */
    override fun prepare() {
        // Called before load and initialize, so wedding and video-room modes get their fixed
        // background before any theme arrives.
        super.prepare()
        // In a normal mode currentTheme is still null here, so applyTheme returns at its equality
        // check and leaves the container as it is.
        applyTheme(null)
    }

    /**
     * 资源加载阶段入口。
     *
     * 这里同步房间信息并触发主题预拉取。
     */
    override fun load() {
        // Prefetching depends on the room detail and owner id being available at this stage; if
        // the room detail is null nothing is fetched.
        prefetchTheme()
    }

    /**
     * 订阅主题 / 麦位模式变化并驱动背景更新。
     */
    override fun initialize() {
        // 订阅主题结果，记录当前房间 uid 后直接应用。
        themeViewModel?.getThemeDownloadState()?.observe(getLifecycleOwner()) { theme ->
            currentThemePair = (roomService().memberController.getRoomOwnerId() ?: 0L) to theme
            // The owner id is stored with a 0L fallback, but the theme is applied at once without
            // comparing it. The stored id only gates the template observer below.
            applyTheme(theme)
        }
        // 订阅麦位模板切换。
        // 这里主要是为了感知像打赏团这类特殊模板的切换，然后重新套特殊背景。
        roomSeatViewModel.micSeatsTemplate.observe(getLifecycleOwner()) {
            // 如果下载回来的主题uid和当前房主uid一致, 才刷新. 否则不刷新, 等待主题下载回来
            if (currentThemePair?.first == roomService().memberController.getRoomOwnerId()) {
                // If no theme has arrived yet, first is null, so this runs only when the owner id
                // is also null, and then applies null. When the template leaves GifterBattle,
                // currentTheme still holds the gifter-battle marker, so the saved theme passes the
                // equality check and is redrawn.
                applyTheme(currentThemePair?.second)
            }
        }
    }

    /**
     * 为房间背景预拉取主题资源。
     */
    private fun prefetchTheme() {
        // 同步当前房间信息给主题模块。
        ThemeModule.instance.updateCydeLia(attrViewModel.getCurrentRoomInfo() as? WPRoomInfo)
        // 只有当前用户是房主时，才需要主动预拉取主题资源。
        roomService().roomSession.getRoomDetail()?.let { roomInfo ->
            if (roomInfo.ownerUid == ProfileModule.instance.getSelfUserId()) {
                // Only the owner's session prefetches the first page. Other users rely only on the
                // download-state observer.
                themeViewModel?.preFetchThemes(ThemePreFetchType.FIRST_PAGE)
            }
        }
    }

    /**
     * 获取或创建 SVGA 背景视图。
     */
    private fun getOrCreateSvgaBgView(clearAllChild: Boolean): WenextSvgaView {
        // clearAllChild is honoured only when the SVGA view is created. An existing SVGA view is
        // returned with its siblings untouched.
        var bgSvgaAnimImageView: WenextSvgaView? = bgContainer.findViewById(R.id.id_room_bg_type_svga)
        if (bgSvgaAnimImageView == null) {
            bgSvgaAnimImageView = WenextSvgaView(bgContainer.context).apply {
                id = R.id.id_room_bg_type_svga
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Children are removed before addView, so the new view is not removed with them.
                if (clearAllChild) bgContainer.removeAllViews()
                bgContainer.addView(this, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        return bgSvgaAnimImageView
    }

    /**
     * 获取或创建图片背景视图。
     */
    private fun getOrCreateImageBgView(clearAllChild: Boolean): NetworkImageView {
        // Unlike the other getters, this clears before the lookup. With true the image view is
        // always recreated, with a fresh placeholder and cache settings.
        if (clearAllChild) bgContainer.removeAllViews()
        var bgImageView: NetworkImageView? = bgContainer.findViewById(R.id.id_room_bg_type_img)
        if (bgImageView == null) {
            bgImageView = NetworkImageView(bgContainer.context).apply {
                id = R.id.id_room_bg_type_img
                // The placeholder is the default background, so the default shows while a remote
                // image loads.
                hierarchy?.setPlaceholderImage(defaultBgRes)
                hierarchy?.setActualImageScaleType(ScaleTypes.ROOM_BG)
                // Whether the memory cache is disabled follows GifNetWhiteListHelper's flag at
                // creation time, not later changes.
                setDisableMemoryCache(GifNetWhiteListHelper.isDisableGifCache())
                bgContainer.addView(this, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        return bgImageView
    }

    /**
     * 获取或创建 MP4 视频背景视图。
     */
    @OptIn(UnstableApi::class)
    private fun getOrCreateVideoBgView(clearAllChild: Boolean): WeVideoView {
        var videoView: WeVideoView? = bgContainer.findViewById(R.id.id_room_bg_type_mp4)
        if (videoView == null) {
            videoView = WeVideoView(bgContainer.context).apply {
                id = R.id.id_room_bg_type_mp4
                if (clearAllChild) bgContainer.removeAllViews()
                bgContainer.addView(this, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
                // Fill resizing plus the ScaleToFitWithCropping mode set in applyDynamicTheme make
                // the video cover the whole container.
                resizeMode = VideoViewResizeMode.Fill
                VideoViewHelper.runJustAnimatedModeCompat(this, enableCompat = false)
                // Clearing the background keeps the default image below visible while the video is
                // transparent.
                background = null
            }
        }
        return videoView
    }

    /**
     * 获取或创建打赏团背景视图。
     */
    private fun getOrCreateGifterBattleBgView(clearAllChild: Boolean): GifterBattleBgView {
        var bgImageView: GifterBattleBgView? = bgContainer.findViewById(R.id.id_room_bg_type_gifter_battle)
        if (bgImageView == null) {
            bgImageView = GifterBattleBgView(bgContainer.context).apply {
                id = R.id.id_room_bg_type_gifter_battle
                if (clearAllChild) bgContainer.removeAllViews()
                bgContainer.addView(this, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        return bgImageView
    }

    /**
     * 展示默认房间底色。
     */
    private fun showDefaultBg(clearAllChild: Boolean) {
        // showView returns the same view, so the calls chain. With false the image is reused in
        // place, which lets animated layers stack above it.
        val imgView = getOrCreateImageBgView(clearAllChild).showView()
        imgView.hierarchy?.setActualImageScaleType(ScaleTypes.ROOM_BG)
        // 使用默认底色, 填充整个房间
        imgView.setActualImageResource(defaultBgRes)
        imgView.background = null
    }

    /**
     * 展示动态主题（SVGA / MP4），资源不可用或加载失败时回退到默认背景。
     */
    private fun applyDynamicTheme(theme: ThemeInfo2) {
        // An unavailable theme falls back with clearAllChild true, removing any earlier SVGA,
        // video or gifter-battle view.
        if (!theme.isAvailable) {
            showDefaultBg(true)
            return
        }
        // When the resource is MP4 and isSupportMp4BackgroundResource is true, the theme's
        // imageUrl is shown as a static image, and no video view is created.
        if (theme.resourceType == DynamicThemeResourceType.MP4 && GifNetWhiteListHelper.isSupportMp4BackgroundResource) {
            showImageBg(theme.imageUrl, true)
            return
        }
        when(theme.resourceType) {
            DynamicThemeResourceType.MP4 -> {
                // A null or empty result from the local file sends the MP4 case to the default
                // background.
                val mediaFile = theme.localFile()?.use()
                if (mediaFile.isNullOrEmpty()) {
                    showDefaultBg(true)
                } else {
                    // The image view is taken before showDefaultBg(false) fills it. The same
                    // instance is what onFirstFrame later hides.
                    val imgView = getOrCreateImageBgView(false)
                    showDefaultBg(false)
                    val videoView = getOrCreateVideoBgView(false).showView()
                    videoView.clearAnimation()
                    // The video starts invisible, so the default image shows through until the
                    // first frame is decoded.
                    videoView.alpha = 0f
                    videoView.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
                    videoView.loopCount = -1
                    videoView.autoPlay = true
                    // Volume is forced to 0 so the background never plays sound.
                    videoView.volume = 0f
                    videoView.uri = mediaFile
                    videoView.listener = object : VideoPlayListener {
                        override fun onError(description: String) {
                            super.onError(description)
                            // The fallback goes through the container's post queue. isAlive is
                            // checked because the component may be finished by the time it runs.
                            bgContainer.postView {
                                if (isAlive()) {
                                    showDefaultBg(true)
                                }
                            }
                        }

                        override fun onFirstFrame() {
                            super.onFirstFrame()
                            if (isAlive()) {
                                // The default image is hidden only once a real frame exists, so
                                // the background never goes blank between the two.
                                imgView.hideView()
                                val videoAnim = AlphaAnimation(0f, 1f).apply {
                                    // A 300 ms fade from alpha 0 to 1 over the image-free
                                    // container.
                                    duration = 300
                                    setAnimationListener(object: Animation.AnimationListener {
                                        override fun onAnimationEnd(animation: Animation?) {
                                            bgContainer.postView {
                                                if (isAlive()) {
                                                    // A view animation does not change the alpha
                                                    // property, which is still 0. Without this
                                                    // assignment the video would disappear again once
                                                    // the animation ends.
                                                    videoView.alpha = 1f
                                                }
                                            }
                                        }

                                        override fun onAnimationRepeat(animation: Animation?) = Unit
                                        override fun onAnimationStart(animation: Animation?) = Unit
                                    })
                                }
                                videoView.startAnimation(videoAnim)
                            }
                        }
                    }
                }
            }
            DynamicThemeResourceType.SVGA -> {
                // Same layering as the MP4 path: default image below, SVGA view shown above it.
                val imgView = getOrCreateImageBgView(false)
                showDefaultBg(false)
                val svgaAnimImageView = getOrCreateSvgaBgView(false).showView()
                // Muted like the MP4 background.
                svgaAnimImageView.setVolume(0f)
                svgaAnimImageView.setUrl(theme.svgaUrl, listener = object : SearchActiveChangeListener {
                    override fun onWillSetDrawable(url: String?, svgaInfo: SvgaInfo?) {
                        super.onWillSetDrawable(url, svgaInfo)
                        if (!isAlive()) return
                        // The image is hidden just before the SVGA drawable is set, so the default
                        // image stays visible until then. The early return skips this if the
                        // component is no longer alive.
                        imgView.hideView()
                    }

                    // On failure everything is cleared, including the SVGA view, and the default
                    // image is rebuilt.
                    override fun onFailure(url: String?, e: Throwable?) {
                        bgContainer.postView {
                            if (isAlive()) {
                                showDefaultBg(true)
                            }
                        }
                    }
                })
            }
            else -> {
                // Any other resource type falls back to the default background.
                showDefaultBg(true)
            }
        }
    }

    /**
     * 展示打赏团专用背景。
     */
    private fun showGifterBattleRoomBg() {
        // The gifter-battle background also stacks on the default image, which stays visible until
        // onBeforeImageSet hides it.
        val imgView = getOrCreateImageBgView(false)
        showDefaultBg(false)
        val gifterBattleBg = getOrCreateGifterBattleBgView(false).showView()
        gifterBattleBg.setBg(
            onBeforeImageSet = {
                if (isAlive()) {
                    imgView.hideView()
                }
            },
            onFailure = {
                bgContainer.postView {
                    if (isAlive()) {
                        showDefaultBg(true)
                    }
                }
            }
        )
    }

    /**
     * 展示普通静态背景图。
     */
    private fun showImageBg(url: String, clearAllChild: Boolean) {
        val imgView = getOrCreateImageBgView(clearAllChild).showView()
        imgView.hierarchy?.setActualImageScaleType(ScaleTypes.ROOM_BG)
        // The image view's placeholder, the default background, shows while the URL loads.
        imgView.setImageUrl(url)
        imgView.background = null
    }

    /**
     * 应用普通视频房模式背景。
     */
    private fun showVideoRoomBg() {
        // Passing true first removes the other background views.
        val imgView = getOrCreateImageBgView(true).showView()
        imgView.hierarchy?.setActualImageScaleType(ScaleTypes.ROOM_BG)
        // 使用视频房背景图, 填充整个房间
        imgView.setActualImageResource(R.drawable.room_video_bg_ic)
        imgView.background = null
    }

    /**
     * 应用婚礼房专用背景。
     */
    private fun showWeddingRoomBg() {
        // clearAllChild true removes any animated layer from an earlier theme before the wedding
        // image is drawn.
        val imgView = getOrCreateImageBgView(true).showView()
        imgView.hierarchy?.setActualImageScaleType(ScaleTypes.WEDDING_BG)
        imgView.setActualImageResource(R.drawable.room_wedding_bg)
        // A solid color is drawn behind the wedding image. It shows wherever WEDDING_BG scaling
        // leaves the view uncovered.
        imgView.setBackgroundColor(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF5E48B2)
        )
    }

    /**
     * 统一的主题应用入口。
     *
     * 该方法会综合当前麦位模式、麦位模板、下发主题和当前已应用的主题后再决定背景展示。
     */
    private fun applyTheme(theme: ThemeInfo2?) {
        // 获取当前麦位模式, 这个可以先于服务端下发的主题数据, 因为服务端下发的主题是异步下发的
        val currentModePair = roomSeatViewModel.currentMicModePair
        // Mode takes priority over the theme: wedding, then video room, then the GifterBattle
        // template, and only then the supplied theme.
        val micMode = currentModePair?.first
        // This reads the template's current value, so a theme arriving during GifterBattle still
        // shows the gifter-battle background.
        val microSeatsTemplate = roomSeatViewModel.micSeatsTemplate.value
        // Special branches skip the equality check and redraw on every call, replacing
        // currentTheme with a marker theme.
        if (micMode == RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            currentTheme = ThemeInfo2.weddingTheme()
            // 麦位模式为婚礼房, 替换为固定的婚礼房背景, 不使用下发的主题数据
            showWeddingRoomBg()
        } else if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
            // 麦位为视频房模式的话, 使用固定的视频房背景图
            currentTheme = ThemeInfo2.videoCydeLia()
            showVideoRoomBg()
        }else if (microSeatsTemplate == MicSeatsTemplate.GifterBattle) {
            // 打赏团使用专门的背景容器展示
            currentTheme = ThemeInfo2.gifterBattleTheme()
            showGifterBattleRoomBg()
        } else {
            // Skips redrawing when the same theme is applied twice, for example when the template
            // observer re-sends the theme already shown. After a special mode, currentTheme holds
            // a marker, so the real theme passes this check.
            if (currentTheme == theme) return
            currentTheme = theme
            // A null theme in normal mode clears all layers and shows the default image.
            if (theme == null) {
                showDefaultBg(true)
                return
            }
            when (theme.displayType) {
                DisplayThemeType.Static -> {
                    showImageBg(theme.imageUrl, true)
                }
                DisplayThemeType.Dynamic -> {
                    applyDynamicTheme(theme)
                }
                else -> {
                    // Any other display type falls back to the default background.
                    showDefaultBg(true)
                }
            }
        }
    }
}
