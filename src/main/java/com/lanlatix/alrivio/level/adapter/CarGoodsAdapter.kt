/*
 * Binds a vehicle reward row in the level reward list, filling its level label, image,
 * description, count, title and received state from the item. Tapping a row leads to the store's
 * goods preview for that vehicle, with the goods type, the item's dynamic resource and an
 * animation type packed into an Intent. The preview opens only when the row's view can be traced
 * back to a hosting BaseActivity, whose fragment manager shows it.
 */
package com.lanlatix.alrivio.level.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import app.level.binding.ItemLevelVehicleListItemBinding
import app.level.VehicleListItem as VehicleItem
import app.view.ResourceUtils

class CarGoodsAdapter : ItemViewBinder<VehicleItem, BindingViewHolder<ItemLevelVehicleListItemBinding>>() {
    companion object {
        /**
         * Sits in the companion, so it holds no adapter state and uses only the item and the
         * clicked view. If the hosting activity is not a BaseActivity, the safe cast yields null
         * and the click does nothing.
         */
        private fun openStore(item: VehicleItem, view: View) {
            (view.findActivity() as? BaseActivity)?.let {
                StoreModule.showGoodsPreview(
                    Intent().apply {
                        // The extra key strings are passed as-is to StoreModule.showGoodsPreview
                        // and are kept exactly as written, mixed spelling included.
                        putExtra("goodsType", StoreGoodType.CAR.type)
                        // The preview receives the item's dynamic resource, not the static
                        // vehicleImg shown in the row.
                        putExtra("newdynamicResourceUrl", item.vehicleDynamicSource)
                        putExtra("new_anim_type", EffectAnimType.TC.type)
                    }, it.supportFragmentManager
                )
            }
        }
    }
    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelVehicleListItemBinding>, item: VehicleItem) {
        holder.binding.levelLabel.text = ResourceUtils.getString(R.string.level_level_num, item.level.toString())
        holder.binding.image.setImageUrl(item.vehicleImg)
        holder.binding.remainTime.text = item.vehicleDesc
        // The count string comes from the app module's resources, not the level module's R used
        // for the level label.
        holder.binding.count.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_count, item.vehicleNum.toString())
        holder.binding.title.text = item.vehicleName
        holder.binding.receivedLabel.setReceived(item.received)
        // The listener is set again on every bind, so a recycled holder opens the preview for the
        // item it now shows, not the one it showed before.
        holder.binding.root.setOnClickListener {
            openStore(item, it)
        }
    }
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelVehicleListItemBinding> {
        return BindingViewHolder(
            ItemLevelVehicleListItemBinding.inflate(inflater, parent, false)
        )
    }

}
