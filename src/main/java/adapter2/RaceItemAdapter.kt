/*
 * Renders race-mode choices in a MultiType list. Each RaceItem's mode selects a name, a cover
 * drawable and a bundled video path. Its selected flag switches the row between a static cover and
 * playing video and SVGA animations. A tap hands the bound item to the RaceItemClickListener.
 * Selection is not changed here, so the list must be rebound with updated items before the look
 * changes.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.pk.R
import effectconfig.EffectConfig
import racedata.RaceItem
import pk.jalnenor.RaceItemBinding
import race.RaceItemClickListener

class RaceItemAdapter(val listener: RaceItemClickListener) :
    ItemViewBinder<RaceItem, RaceItemAdapter.RaceItemViewHolder>() {


    override fun onBindViewHolder(holder: RaceItemViewHolder, item: RaceItem) {
        holder.bindRaceItem(item)
        // The click listener is replaced on every bind so that a recycled row reports the item it
        // currently shows, not an earlier one.
        holder.binding.root.setOnClickListener {
            listener.onRaceItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RaceItemViewHolder {
        val binding = RaceItemBinding.inflate(inflater, parent, false)
        return RaceItemViewHolder(binding)
    }

    inner class RaceItemViewHolder(binding: RaceItemBinding) :
        BindingViewHolder<RaceItemBinding>(binding) {
        fun bindRaceItem(item: RaceItem) {
            val nameRes: String
            val videoPath: String
            val coverRes: Int
            // This when has no else, so it must cover every RaceMode. The three vals are assigned
            // only inside it, so a new mode will not compile until its branch assigns all three.
            when (item.raceMode) {
                RaceMode.MOTOR -> {
                    videoPath = "video/gifter_batter_race_bike.mp4"
                    nameRes = ResourceUtils.getString(R.string.gifter_battle_create_dialog_bike_race)
                    coverRes = R.drawable.gifter_batter_race_bike
                }
                RaceMode.SPORTS_CAR -> {
                    videoPath = "video/gifter_batter_race_car.mp4"
                    nameRes =
                        ResourceUtils.getString(R.string.gifter_battle_create_dialog_sports_car_race)
                    coverRes = R.drawable.gifter_batter_race_car
                }
            }

            binding.tvRaceName.text = nameRes
            binding.ivRace.setImageResource(coverRes)
            // Both branches set the visibility of ivRace, vapRace and svgaRace and the select
            // icon, because holders are reused and would otherwise keep the previous item's state.
            if (item.isSelected) {
                binding.ivRace.hide()
                binding.vapRace.show()
                binding.svgaRace.show()
                binding.ivSelect.setImageResource(R.drawable.gifter_battle_race_item_selected_ic)
                binding.svgaRace.setAsset("gifter_battle_race_streamer.svga")
                // The player config is set before playAsset starts the mode's video, stretched to
                // the view's bounds by FIT_XY.
                binding.vapRace.setConfig(EffectConfig(-1, scaleType = ImageView.ScaleType.FIT_XY))
                binding.vapRace.playAsset(videoPath)
            } else {
                binding.ivRace.show()
                binding.vapRace.hide()
                binding.svgaRace.hide()
                binding.ivSelect.setImageResource(R.drawable.gifter_battle_race_item_unselected_ic)
            }
        }
    }
}
