/*
 * Loads wedding red packet info for the current room and, whenever the view model's onUpgrade
 * emits a reward notice, downloads an effect video and queues it on the gift-effect layer. Each
 * queued effect raises a shared counter. The playback listener lowers that counter on completion
 * or error and then asks for the result dialog. The dialog replaces any one already shown under
 * the same tag, but it is only shown once the counter is back at zero. Overlapping rewards
 * therefore end in one dialog, shown after the last effect finishes.
 */
package com.lanlatix.alrivio.room.wedding.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.dialog.WeddingRedPacketResultDialog
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import effect.VideoEffectInfo
import effectcallback.EffectCallback

class WeddingRedPacketComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>): BaseRoomComp(lifecycleOwner) {

    override fun isImmediate(): Boolean = true

    // Effects still playing; the result dialog is only shown once none are left
    private var effectCount = 0

    private val giftEffectView = LazyFactory.create {
        GiftEffectView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    val weddingRedPacketViewModel by createViewModelLazy(
        WeddingRedPacketViewModel::class,
        { getViewModelStoreOwner().viewModelStore },
        null
    )

    /**
     * Scoped to the fragment when there is one, otherwise to the activity; the !! throws if
     * neither is available.
     */
    private val deviceViewModel by createViewModelLazy(
        RoomDeviceViewModel::class,
        { (getFragment() ?: getActivity()!!).viewModelStore }, { ViewModelFactory() }
    )

    override fun load() {
        // With no current room id, no info is requested.
        roomService().roomSession.getCurrentRoomId()?.also {
            weddingRedPacketViewModel.getWeddingRedPacketInfo(it)
        }
    }

    override fun observeViewModel() {
        // 订阅红包领取信息
        weddingRedPacketViewModel.onUpgrade.observe(getLifecycleOwner()) { notify ->
            showWeddingRedPacketEffect(notify)
            load() // 重新加载最新红包信息
        }
    }

    fun showWeddingRedPacketEffect(notify: WeddingRedPacketRewardNotify) {
        weddingRedPacketViewModel.downloadRedPacketEffect().observe(getLifecycleOwner()) { resource ->
            val effectPath = (resource as? Resource.Success<String>)?.data
            // A failed, pending or empty result leaves the counter untouched, so no effect plays
            // and no dialog follows for this notice.
            if (!effectPath.isNullOrEmpty()) {
                // Raised before the entity is added, so the listener's decrement can never run
                // ahead of it and push the count below zero.
                effectCount++
                getGiftEffectView().withView { layout ->
                    val isMute = deviceViewModel.isMicMuted()
                    val videoEffectInfo = VideoEffectInfo(
                        path = effectPath,
                        mute = isMute,
                        priority = DynamicGiftEffectLayout.priorityKey(GiftEffectPriority.HIGH.value),
                        callback = EffectPlaybackListener(this, notify),
                        duration = 15000L
                    )
                    val effectEntity = DynamicGiftEffectLayout.EffectEntity(videoEffectInfo, 0, 0)
                    layout.addEntity(effectEntity)
                }
            }
        }
    }

    fun showResultDialog(notify: WeddingRedPacketRewardNotify) {
        val dialog = getFragmentManager().findFragmentByTag("WeddingRedPacketOpened") as? BaseDialogFragment
        dialog?.dismissAllowingStateLoss()
        // Any old dialog is closed even when the new one is held back. With two effects queued,
        // the first completion leaves the count at 1, closes the old dialog and returns. The
        // second completion brings it to 0 and shows the dialog for its own notice.
        if (effectCount > 0) { return }
        WeddingRedPacketResultDialog.create(notify).show(getFragmentManager(), "WeddingRedPacketOpened")
    }

    private class EffectPlaybackListener(
        private val comp: WeddingRedPacketComp,
        private val notify: WeddingRedPacketRewardNotify,
    ) : EffectCallback {
        override fun onError(code: Int) {
            // Decremented even when the component is detached or destroyed, so the count keeps
            // matching the effects still queued.
            comp.effectCount--
            if (comp.isAttached() && !comp.isDestroyed()) {
                comp.showResultDialog(notify)
            }
        }

        override fun onComplete() {
            comp.effectCount--
            if (comp.isAttached() && !comp.isDestroyed()) {
                comp.showResultDialog(notify)
            }
        }
    }

    private fun getGiftEffectView() = giftEffectView.value

    private class GiftEffectView(dynamicLayers: DynamicLayers<*, *>, layerId: Int) :
        IDynamicView<DynamicGiftEffectLayout>(dynamicLayers, layerId)

}
