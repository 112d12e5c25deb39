/*
 * Plays a curtain video once when the current user enters a room, but only if the room attribute
 * config enables global room decoration. On create it checks the entry-effect items the effect
 * view model already holds, then observes new ones. Any item whose uid matches the current user
 * triggers playback into a dynamic view. Playback stops when the component stops.
 */
package com.lanlatix.alrivio.room.curtain

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import effectconfig.EffectConfig

class EnterCurtainComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {
    /**
     * Set before playback and never reset, so at most one curtain plays per component instance.
     */
    private var animPlayed = false

    /**
     * Bound to the enter-effect view id inside dynamicLayers, and both playback and stop go
     * through its withView.
     */
    val curtainEffectView: IDynamicView<WeAnimView> by fastLazy {
        object : IDynamicView<WeAnimView>(dynamicLayers, R.id.id_chat_room_enter_effect_view) {}
    }

    private val curtainUrl: String = ossService().getUrl("/activity/user_level/room_enter_curtain.mp4")

    // Store owner falls back to the activity when the component has no fragment
    private val attrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        {
            // activity!! throws if neither a fragment nor an activity is available.
            val owner: ViewModelStoreOwner = fragment ?: activity!!
            owner.viewModelStore
        },
        { ViewModelFactory() }
    )

    private val enterEffectViewModel by fastLazy { EnterEffectModule.obtainEffectViewModel(viewModelStoreOwner) }

    private fun playAnimation() {
        // Checked before the played flag, so a disabled config leaves animPlayed false and a later
        // matching item can still play.
        if (!attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG)) return
        if (!animPlayed) {
            animPlayed = true
            curtainEffectView.withView {
                // FIT_XY stretches the video to fill the view, and hideOnFinish hides it when
                // playback ends.
                it.setConfig(
                    EffectConfig(
                        1,
                        scaleType = ImageView.ScaleType.FIT_XY,
                        hideOnFinish = true
                    )
                )
                it.playUrl(curtainUrl)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Items already held by the view model are checked here. Even with several matches,
        // animPlayed lets the curtain play once.
        val list = enterEffectViewModel?.getItems()?.filter { it.roomUserInfo?.userInfo?.uid == ProfileModule.selfUserId }
        list?.forEach { playAnimation() }
        // Later emissions call playAnimation only when the item belongs to the current user.
        enterEffectViewModel?.observeItems()?.observe(lifecycleOwner) { item ->
            if (item.roomUserInfo?.userInfo?.uid == ProfileModule.selfUserId) playAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping leaves animPlayed set, so the curtain does not replay when the component starts
        // again.
        curtainEffectView.withView { it.stopPlayback() }
    }
}
