/*
 * Plays a top-family effect in the room. After onCreate, it watches room info from the family rank
 * repository. For each non-null value, it adds an mp4 effect entity with medium priority to the
 * dynamic gift effect layout.
 */
package com.lanlatix.alrivio.room.family

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.lazyFactory
import datasource.RankRepository

class TopFamilyRoomEffectComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    /**
     * Built on first use over the id_chat_room_gift_effect_view slot of dynamicLayers.
     */
    private val giftEffectView: IDynamicView<DynamicGiftEffectLayout> by lazyFactory {
        object : IDynamicView<DynamicGiftEffectLayout>(dynamicLayers, R.id.id_chat_room_gift_effect_view) {}
    }
    /**
     * 家族公会排名
     */
    val familyRankViewModel: RankRepository? by lazyFactory{ FamilyModule.instance.getFamilyViewModel(viewModelOwner()) }

    override fun onCreate() {
        super.onCreate()
        // If the family module gives no repository, nothing is observed and no effect plays. Null
        // room info values are skipped.
        familyRankViewModel?.getRoomInfoLiveData()?.observe(viewLifecycleOwner()) { if (it == null) return@observe
            // Each emission adds another entity, built from the background video's OSS URL and the
            // emitted room info.
            giftEffectView.withView { view ->
                view.addEntity(DynamicGiftEffectLayout.EffectEntity(TopFamilyRoomEffectData(
                    path = getOssService().getUrl("/big_img/family/top_family_effect_bg.mp4"), it,
                    priority = DynamicGiftEffectLayout.priorityKey(GiftEffectPriority.MEDIUM.value)
                ), 0, 0))
            }
        }
    }
}
