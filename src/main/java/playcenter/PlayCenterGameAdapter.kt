/*
 * Binds play center game entrance tiles. Each tile shows an icon and a name resolved from the
 * entrance's type and subtype, plus an optional "new" tag. Every tile is given a fixed width of
 * one quarter of the screen minus horizontal padding, so four fit per row. Clicks pass the bound
 * entrance to the panel host.
 */
package playcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomActivityToolEntranceBinding
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.room.R
import listener.PlayCenterPanelHost
import playcentergame.PlayCenterGameUtils

class PlayCenterGameAdapter(private val listener: PlayCenterPanelHost) : ItemViewBinder<RoomPlayCenterGameEntrance, PlayCenterGameAdapter.GameEntranceViewHolder>() {

    inner class GameEntranceViewHolder(binding: RoomActivityToolEntranceBinding) : BindingViewHolder<RoomActivityToolEntranceBinding>(binding) {

        fun bind(data: RoomPlayCenterGameEntrance) {
            if (data.showNewTag) {
                binding.clNew.show()
            } else {
                binding.clNew.hide()
            }
            binding.ivEntrance.setImageResource(PlayCenterGameUtils.getIconRes(data.type, data.subType))
            binding.tvEntrance.text = ResourceUtils.getString(PlayCenterGameUtils.getNameRes(data.type, data.subType))
        }
    }

    companion object {

        /**
         * The value is shared by all adapter instances. It stays 0 until the first calculation and
         * holds the width from then on.
         */
        private var cachedItemWidth: Float = 0f

        /**
         * The width is computed once and then reused; it is not recalculated if the screen width
         * changes later. For example, a width of 1080 with padding 24 gives (1080 - 48) / 4 = 258.
         */
        fun calculateItemWidth(): Float {
            if (cachedItemWidth > 0) {
                return cachedItemWidth
            }
            val padding = ResourceUtils.getDimension(R.dimen.room_play_center_entrance_horizontal_padding)
            val screenWidth = ScreenUtils.getScreenWidth()
            val itemWidth = (screenWidth - padding * 2) / 4
            cachedItemWidth = itemWidth
            return cachedItemWidth
        }
    }

    override fun onBindViewHolder(holder: GameEntranceViewHolder, item: RoomPlayCenterGameEntrance) {
        holder.bind(item)
        // The width is set on every bind, because recycled holders keep the layout params they
        // were inflated with.
        val lp = holder.binding.root.layoutParams
        // The conversion to Int truncates fractional pixels.
        lp.width = calculateItemWidth().toInt()
        holder.binding.root.layoutParams = lp
        holder.binding.root.setOnClickListener {
            listener.onEntranceClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GameEntranceViewHolder {
        val binding = RoomActivityToolEntranceBinding.inflate(inflater, parent, false)
        return GameEntranceViewHolder(binding)
    }
}
