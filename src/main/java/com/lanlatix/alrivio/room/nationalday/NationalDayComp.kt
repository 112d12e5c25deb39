/*
 * Plays a flag-raising animation in the room when a flag-raising notification arrives, but only
 * while the user's own gift-effect switch and the global room gift-effect config are both on. On
 * load, the current user's gift-effect decoration sets a local flag. An observer on all
 * decorations keeps that flag current. Each notification's resource is downloaded at high
 * priority, then added as a medium-priority entity to a dynamic gift-effect layout that is created
 * on first use.
 */
package com.lanlatix.alrivio.room.nationalday

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.nationalday.effect.FlagRaisingEffectInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.FlagRaisingNotify
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.download.types.GiftResType

/**
 * 国庆活动>>>国旗冉冉升起
 */
class NationalDayComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Kept as a property so the lazily built effect view below can reach the layers.
     */
    val dynamicLayers = dynamicLayers

    /**
     * Built on first use inside the download callback, so the layer is created only when an effect
     * is ready to play.
     */
    private val giftEffectView: IDynamicView<DynamicGiftEffectLayout> by lazy {
        GiftEffectDynamicView(this.dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    /**
     * The view-model store comes from the fragment when there is one, else the activity; the !!
     * throws if neither exists.
     */
    private val downloadViewModel: DownloadViewModel by createViewModelLazy(DownloadViewModel::class, {
        (fragment ?: activity!!).viewModelStore
    }, null)

    private val deviceViewModel by createViewModelLazy(RoomDeviceViewModel::class, {
        (fragment ?: activity!!).viewModelStore
    }, factoryProducer = {
        ViewModelFactory()
    })
    val nationalDayViewModel by lazy {
        OperationModule.getPayViewModel(roomStoreOwner)
    }
    private val attrViewModel by createViewModelLazy(RoomAttrViewModel::class, {
        (fragment ?: activity!!).viewModelStore
    }, factoryProducer = {
        ViewModelFactory()
    })
    private val userDecorViewModel by lazy {
        ProfileModule.getFollowViewModel(roomStoreOwner)
    }
    // 礼物特效开关
    private var giftEffectEnabled = true

    override fun load() {
        // Only an explicitly open switch enables effects; a null view model, a missing decoration
        // or a closed switch all give false.
        giftEffectEnabled = userDecorViewModel?.getDecorationOf(ProfileModule.selfUserId, DecorType.GIFT_EFFECT, CommonSwitchDecor::class.java)?.isOpen() == true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        nationalDayViewModel?.getRoomDataLiveData()?.observeEvent(lifecycleOwner, Observer { handleFlagRaising(it) })
        userDecorViewModel?.getAllDecorations()?.observe(lifecycleOwner, Observer {
            // A map without the current user leaves the flag unchanged.
            if (!it.containsKey(ProfileModule.selfUserId)) {
                return@Observer
            }
            val userDecorations = it[ProfileModule.selfUserId]
            // If the user has decorations but none of this type, the flag keeps its current value;
            // a null entry for the user falls through and sets it to false.
            if (userDecorations != null && !userDecorations.containsKey(DecorType.GIFT_EFFECT)) {
                return@Observer
            }
            // as? yields null for a decoration that isn't a switch, which also counts as off.
            giftEffectEnabled = (userDecorations?.get(DecorType.GIFT_EFFECT) as? CommonSwitchDecor)?.isOpen() == true
        })
    }

    private fun handleFlagRaising(notify: FlagRaisingNotify) {
        // Both checks run when the notification arrives, not when the download finishes, so
        // turning effects off afterwards does not stop an already started download from playing.
        if (!giftEffectEnabled) { // 礼物特效关闭，不播发
            return
        }
        if (!attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT)) {
            // 礼物特效全局配置关闭，不播放
            return
        }
        // 资源下载完成后播放
        downloadViewModel.download(notify.dynamicUrl, TaskPriority.HIGH, GiftResType()).observe(lifecycleOwner, Observer { file ->
            file?.use()?.let { path ->
                giftEffectView.withView { view ->
                    val isMicMuted = deviceViewModel.isMicMuted()
                    // The medium gift priority is converted through priorityKey before it goes
                    // into the effect info.
                    val priority = DynamicGiftEffectLayout.priorityKey(GiftEffectPriority.MEDIUM.value)
                    // The mic mute state is read when the file is ready, not when the notification
                    // arrives.
                    val effectInfo = FlagRaisingEffectInfo(path, isMicMuted, notify, priority)
                    view.addEntity(DynamicGiftEffectLayout.EffectEntity(effectInfo, 0, 0))
                }
            }
        })
    }

    // 动态礼物特效View
    private class GiftEffectDynamicView(layers: DynamicLayers<*, *>, id: Int) : IDynamicView<DynamicGiftEffectLayout>(layers, id)
}
