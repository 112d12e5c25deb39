/*
 * Links the anchor view model's reward notifications to an effect layer in the room. Each
 * notification becomes a HighPotentialConversionRewardEffect with an empty path, added to that
 * layer's EffectView.
 */
package com.lanlatix.alrivio.room.reward

import anchor.api.AnchorViewModel2 as AnchorViewModel
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.fastLazy as lazyUnsafe

class RewardComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : ViewComponent(lifecycleOwner) {

    /**
     * Built on first access, which happens in the reward observer, for the layer with id
     * id_chat_room_reward_view.
     */
    private val rewardEffectView: IDynamicView<EffectView> by lazyUnsafe { RewardEffectLayer(dynamicLayers, R.id.id_chat_room_reward_view) }

    /**
     * If the module returns null, observeViewModels observes nothing and no reward effects are
     * added.
     */
    private val anchorViewModel: AnchorViewModel? by lazyUnsafe { AnchorModule.createAnchorViewModel(viewModelStoreOwner) }

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
    }

    private fun observeViewModels() {
        anchorViewModel?.run {
            getRewardLiveData().observe(this@RewardComp) { rewardNotify ->
                rewardEffectView.withView { view ->
                    view.addEffect(HighPotentialConversionRewardEffect("", rewardNotify))
                }
            }
        }
    }

    private class RewardEffectLayer(dynamicLayers: DynamicLayers<*, *>, layerId: Int) : IDynamicView<EffectView>(dynamicLayers, layerId)

}
