/*
 * Shows one level gift as an image, a name and an optional count label, and opens a preview suited
 * to the gift's resource type when the row is tapped. onCreateViewHolder inflates the row,
 * GiftViewHolder.bind fills it and sets the click listener, and the click goes to the companion's
 * onItemClick. There the host screen must be a BaseActivity, because its supportFragmentManager
 * shows every preview. Medal, car, ID skin and avatar frame gifts each open their own preview
 * path; taps on any other type do nothing.
 */
package com.lanlatix.alrivio.level.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.binding.LevelGiftPackItemBinding
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.level.LevelMedalPreviewDialog
import com.lanlatix.alrivio.level.LevelMedalPreviewData
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.LevelStatus
import com.lanlatix.alrivio.module.reward.data.ProductTypeConstant
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.store.data.StoreGoodType

class LevelGiftAdapter: ItemViewBinder<GiftItemData, LevelGiftAdapter.GiftViewHolder>() {

    override fun onBindViewHolder(holder: GiftViewHolder, item: GiftItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftViewHolder {
        val binding = LevelGiftPackItemBinding.inflate(inflater, parent, false)
        return GiftViewHolder(binding)
    }

    inner class GiftViewHolder(binding: LevelGiftPackItemBinding): BindingViewHolder<LevelGiftPackItemBinding>(binding) {

        fun bind(item: GiftItemData) {
            binding.apply {
                ivGift.setImageUrl(item.giftImg)
                // The count label is hidden when there is no description, and it is always hidden
                // for medal gifts even if one is set.
                if (item.giftCountDesc.isEmpty() || item.giftResourceType == ProductTypeConstant.MEDAL.type) {
                    tvRemainTime.hide()
                } else {
                    tvRemainTime.show()
                    tvRemainTime.text = item.giftCountDesc
                }
                tvGiftName.text = item.giftName
                // The listener is set again on every bind, so a recycled holder acts on the item
                // it shows now, not on an earlier one.
                root.setOnClickListener { view ->
                    onItemClick(holder = this@GiftViewHolder, item = item, view = view)
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it uses no adapter state; everything it needs comes from the
         * holder's view and the item.
         */
        fun onItemClick(holder: GiftViewHolder, item: GiftItemData, view: View) {
            val context = holder.itemView.findActivity()
            // Without a BaseActivity there is no fragment manager to show a dialog, so the tap is
            // dropped without any feedback.
            if(context !is BaseActivity) return
            when (item.giftResourceType) {
                ProductTypeConstant.MEDAL.type -> {
                    // The last argument marks the medal as already owned only when receiveStatus
                    // is exactly ALREADY_GET.
                    val levelMedal = LevelMedalPreviewData(
                        item.giftId,
                        item.giftName,
                        item.giftImg,
                        item.giftDynamicSource,
                        (item.receiveStatus == LevelStatus.ALREADY_GET)
                    )
                    // The dialog is built by reflection with no arguments bundle, and the single
                    // medal is passed through setMedals at index 0 after show.
                    LevelMedalPreviewDialog::class.java.newInstance().also {
                        it.arguments = null
                        it.show(context.supportFragmentManager)
                        it.setMedals(listOf(levelMedal), 0)
                    }
                }
                ProductTypeConstant.CAR.type -> {
                    // The car preview gets its settings as Intent extras: the goods type, the
                    // dynamic resource URL and the TC animation type.
                    StoreModule.showGoodsPreview(Intent().apply {
                        putExtra("goodsType", StoreGoodType.CAR.type)
                        putExtra("newdynamicResourceUrl", item.giftDynamicSource)
                        putExtra("new_anim_type", EffectAnimType.TC.type)
                    }, context.supportFragmentManager)
                }

                ProductTypeConstant.ID_SKIN.type,
                ProductTypeConstant.AVATAR_FRAME.type -> {
                    // The dialog is looked up by route and may be null, for example when nothing
                    // answers that route; then the tap does nothing.
                    val dialogFragment =
                        Router.getFragment("/levelDetailRewardPreviewDialog") as BaseDialogFragment?
                    if(dialogFragment != null) {
                        // Both gift types share this dialog, and the dynamic source is sent as the
                        // image to play with the SVGA animation type.
                        val bundle = Bundle().apply {
                            putString("key_reward_name", item.giftName)
                            putString("key_reward_img", item.giftDynamicSource)
                            putInt(
                                "key_anim_type",
                                EffectAnimType.SVGA.type
                            )
                        }
                        dialogFragment.arguments = bundle
                        dialogFragment.show(context.supportFragmentManager)
                    }
                }
                else -> {

                }
            }
        }

    }
}
