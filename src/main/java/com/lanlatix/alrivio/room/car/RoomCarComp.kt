/*
 * Plays entry animations and banners for users who join the chat room, and adds an enter message
 * to the chat list for each entry. load reads the user's own car-effect switch and replays entry
 * items that are still pending, while observeViewModel keeps that switch current and handles new
 * items as they arrive. Each item goes through handleEnterRoomNotify, which drops items for other
 * rooms, then playEnterEffect, which picks either a downloaded animation (addCarEnterEffect) or a
 * banner-only play (showNoCarEnterEffect). Both paths post the enter message. The carEffectOn flag
 * is shared state: load and the decoration observer write it, and it is read when an effect plays.
 */
package com.lanlatix.alrivio.room.car

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationContent
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.download.types.CarResType
import effect.EffectParams
import roomenter.DecorateItem
import device.WeakDeviceDetector
import app.log.Logger
import room.member.MemberInfoProvider
import app.view.ResourceUtils
import app.toast2.Toaster

/**
 * 聊天室进场特效
 */
class RoomCarComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val bannerMarginTop: () -> Int
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    companion object {
        private const val TAG = "tag_car_comp"
    }

    // 座驾特效
    private val carEffectView: IDynamicView<EffectView> by lazyFactory {
        CarEffectView(dynamicLayers, R.id.id_chat_room_car_effect_view)
    }

    // 进场特效
    private val enterEffectViewModel by lazyFactory {
        EnterEffectModule.obtainEffectViewModel(viewModelStoreOwner)
    }

    // 进场事件需要同步更新到消息页
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }

    private val userDecorViewModel by lazyFactory {
        ProfileModule.getFollowViewModel(viewModelStoreOwner)
    }

    private val anchorViewModel by lazyFactory {
        AnchorModule.createAnchorViewModel(viewModelStoreOwner)
    }

    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val deviceViewModel by viewModels<RoomDeviceViewModel> { ViewModelFactory() }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    /**
     * Starts as true, but load overwrites it, and a missing view model or decoration makes load
     * set it to false.
     */
    private var carEffectOn = true

    override fun load() {
        carEffectOn = userDecorViewModel?.getDecorationOf(ProfileModule.selfUserId, DecorType.CAR_EFFECT,
            CommonSwitchDecor::class.java)?.isOpen() ?: false
        // 取出尚未处理的进场通知
       val list = enterEffectViewModel?.getItems()

        Logger.info(TAG, "fetchUnhandledUserEnterNotify:${list?.size}")
        list?.forEach {
            handleEnterRoomNotify(it)
        }
    }

    override fun observeViewModel() {
        userDecorViewModel?.getAllDecorations()?.observe(lifecycleOwner) { allDecorations ->
            val selfUid = ProfileModule.selfUserId
            // Updates to other users' decorations are ignored.
            if (!allDecorations.containsKey(selfUid)) return@observe

            val decorations = allDecorations[selfUid]
            // Updates only when the self entry is null (switch becomes off) or contains
            // CAR_EFFECT. A self entry that holds only other decoration types leaves the previous
            // value, and a CAR_EFFECT value that is not a CommonSwitchDecor turns the switch off.
            if (decorations == null || decorations.containsKey(DecorType.CAR_EFFECT)) {
                val decoration = decorations?.get(DecorType.CAR_EFFECT)
                val data = decoration as? CommonSwitchDecor
                carEffectOn = data?.isOpen() ?: false
            }
        }

        // The effect plays first. The entrant's user info is then cached as a room member, and
        // config info is pushed to the profile only when user info is present.
        enterEffectViewModel?.observeItems()?.observe(lifecycleOwner) { notify ->
            handleEnterRoomNotify(notify)
            notify.roomUserInfo?.userInfo?.let {
                memberViewModel.addRoomMemberInfo(it)
                notify.roomUserInfo?.configInfo?.let { config ->
                    ProfileModule.updateExtraInfo(it.uid, config)
                }
            }
        }
    }

    private fun addCarEnterEffect(
        notify: DecorateItem,
        animType: EffectAnimType,
        path: String,
        onlyBanner: Boolean,
        carBannerType: CarBannerType,
        seatHexUrl: String,
    ) {
        var showBannerType = carBannerType
        // This override to NONE applies only to the animated path, and the banner-only fallback
        // never receives it.
        if (notify.extraConfig?.carCustomizedConfig?.hideEnterTag == true) {
            showBannerType = CarBannerType.NONE
        }
        carEffectView.withView { component ->
            component.play(EffectParams(path,
                notify = notify,
                animType = animType,
                effectUrl = notify.dynamicResourceUrl,
                onlyBanner = onlyBanner,
                bannerMarginTop = bannerMarginTop(),
                micMuted = deviceViewModel.isMicMuted(),
                carBannerType = showBannerType,
                carConfig = notify.extraConfig)
            )
        }
        // The message is posted after the play call and does not depend on whether withView ran
        // the block.
        sendEnterRoomMessage(notify)
    }

    private fun sendEnterRoomMessage(notify: DecorateItem) {
        // Always a one-element list holding a single ENTER_NOTIFICATION message built from the
        // entrant's identity and level fields.
        chatMessageViewModel.addMessages(listOf(
            ChatMessage.factory.create(MessageType.ENTER_NOTIFICATION,
                EnterNotificationContent(
                    userLevel = notify.userLevel,
                    userNick = notify.userNick,
                    userImgUrl = notify.userImgUrl,
                    uid = notify.uid,
                    userVipLevel = notify.userVipLevel,
                    showNewTag = notify.showNewTag,
                    highPotential = notify.highPotential,
                    currencySeller = notify.currencySeller,
                )
            )
        ))
    }

    private fun handleEnterRoomNotify(notify: DecorateItem) {
        val ownerUid = RoomModule.getOwnerUid()
        // The item's roomId is compared with the room owner's uid. A null owner uid also drops the
        // item, so nothing plays before the room owner is known.
        if (ownerUid == null || ownerUid != notify.roomId) return

        playEnterEffect(notify)

        // Extra alert for high-potential users or users at level 8 or above. For example, level 7
        // without highPotential skips it and level 8 passes. The user's own entry still plays its
        // effect above but gets no alert.
        if (notify.highPotential || notify.userLevel >= 8L) {
            if (ProfileModule.selfUserId == notify.uid) return

            // 主播身份判断
            anchorViewModel?.getAnchorType(true, 5)?.observe(lifecycleOwner) {
                if (it !is Resource.Success) return@observe

                val isAnchor = it.data.isAnchor()
                if (!isAnchor) return@observe

                // 获取震动提醒的 CommonSwitchDecor Resource
                userDecorViewModel?.getDecoration(ProfileModule.selfUserId, DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT, true)?.observe(lifecycleOwner) {  resource ->
                    if (resource is Resource.Success) {
                        val data = (resource.data as? CommonSwitchDecor)
                        if (data?.isOpen() != true) return@observe
                        // When both conditions hold, the high-potential wording wins.
                        val text = if (notify.highPotential) {
                            ResourceUtils.getFormatString(R.string.room_high_potential_user_tip, notify.userNick)
                        } else ResourceUtils.getFormatString(R.string.room_high_level_user_tip, notify.userNick)
                        Toaster.toastTextFor(text, 3000)
                        // Android pattern: wait 1000 ms, vibrate 500 ms, then stay off 1000 ms;
                        // repeat index -1 plays it once.
                        vibrator?.vibrate(longArrayOf(1000,500,1000),-1)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: empty resource URL, the user's own switch, the global room config, then
     * the weak-device rule. The first failure falls back to a banner only. The two switch checks
     * toast only when the entrant is the current user; for example, your own entry with the switch
     * off gives a toast plus a banner.
     */
    fun playEnterEffect(notify: DecorateItem) {
        val carUrl =  notify.dynamicResourceUrl
        // The type here is never NONE, so every fallback from this method shows a banner.
        val bannerType = if (notify.isCp) CarBannerType.CP else CarBannerType.Normal
        if (carUrl.isEmpty()) {
            showNoCarEnterEffect(notify, bannerType, carUrl)
            return
        }

        if (!carEffectOn) {
            if (notify.uid == ProfileModule.selfUserId) {
                Toaster.toastResource(R.string.room_car_effect_close_by_yourself)
            }
            showNoCarEnterEffect(notify, bannerType, carUrl)
            return
        }

        if (!attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT)) {
            if (notify.uid == ProfileModule.selfUserId) {
                Toaster.toastResource(R.string.room_car_effect_close)
            }
            showNoCarEnterEffect(notify, bannerType, carUrl)
            return
        }

        // 开关打开时只给自己播放座驾动画
        if (WeakDeviceDetector.isWeak()) {
            val userInfo = notify.roomUserInfo?.userInfo
            // On weak devices only the current account's own entry gets the animation, judged by
            // the uid in roomUserInfo. An item without user info falls back to the banner.
            if (userInfo == null || userInfo.uid != AccountModule.getUid()) {
                showNoCarEnterEffect(notify, bannerType, carUrl)
                return
            }
        }
        // The download is requested with HIGH priority, and its fourth argument is the negation of
        // TCEffectManager.isEnabled(). The result arrives through the observer, so the play
        // happens asynchronously.
        enterEffectViewModel?.downloadEffect(
            notify.dynamicResourceUrl,
            notify.newDynamicResourceUrl,
            notify.newAnimType,
            !TCEffectManager.isEnabled(),
            TaskPriority.HIGH,
            CarResType()
        )?.observe(lifecycleOwner) { result ->
            val animType = result.animType
            // A null effectFile yields a null path, which takes the banner fallback below.
            val path = result.effectFile?.use()
            if (path.isNullOrEmpty()) {
                showNoCarEnterEffect(notify, bannerType, carUrl)
            } else {
                // The raw animation type is mapped through fromType, and onlyBanner is false so
                // the full animation plays.
                addCarEnterEffect(notify, EffectAnimType.fromType(animType), path, false, bannerType, carUrl)
            }
        }
    }

    private fun showNoCarEnterEffect(notify: DecorateItem, bannerType: CarBannerType, effectUrl: String){
        // NONE skips the view entirely, but the chat message below is still posted.
        if (bannerType != CarBannerType.NONE){
            carEffectView.withView { component ->
                component.play(
                    EffectParams(
                        "",
                        notify = notify,
                        animType = null,
                        effectUrl = effectUrl,
                        onlyBanner = true,
                        bannerMarginTop = bannerMarginTop(),
                        micMuted = deviceViewModel.isMicMuted(),
                        carBannerType = bannerType,
                        carConfig = notify.extraConfig
                    )
                )
            }
        }
        sendEnterRoomMessage(notify)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Refreshes the pending entry items, then stops and resets the effect view if it exists,
        // so an animation from the previous intent does not keep running.
        enterEffectViewModel?.refresh()
        val view = carEffectView.getView()
        view?.stop()
        view?.reset()
    }

    /**
     * Binds an EffectView to the given layer id inside the dynamic layers.
     */
    private class CarEffectView(layers: DynamicLayers<*, *>, layerId: Int) :
        IDynamicView<EffectView>(layers, layerId)
}
