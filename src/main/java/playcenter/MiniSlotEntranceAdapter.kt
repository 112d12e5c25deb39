/*
 * Binds the single mini slot entrance card in the room play center. It shows the title, and when
 * the slot is enabled and its config is present it also shows the game area, the next level label,
 * a progress bar and a capped key count. Progress comes from computeLevelProgress, which places
 * today's bet coins among the level thresholds sorted by bet coin. Clicks are forwarded to the
 * panel host as a mini slot entrance, but only while the slot is shown.
 */
package playcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomPlayCenterTopGameBinding
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterMiniSlotData
import listener.PlayCenterPanelHost

class MiniSlotEntranceAdapter(private val listener: PlayCenterPanelHost) : ItemViewBinder<RoomPlayCenterMiniSlotData, BindingViewHolder<RoomPlayCenterTopGameBinding>>() {

    data class LevelProgressInfo(val nextLevelId: Int, val progressPercentage: Int)

    override fun onBindViewHolder(holder: BindingViewHolder<RoomPlayCenterTopGameBinding>, item: RoomPlayCenterMiniSlotData) {
        val binding = holder.binding
        binding.tvTitle.text = item.title
        val miniSlotData = item.miniSlotConfigInfoRsp
        if (item.showMiniSlot && miniSlotData != null) {
            binding.clGameRoom.show()
            // The level label and the bar both come from one computed result, so they always refer
            // to the same level.
            val levelProgress = computeLevelProgress(miniSlotData)
            binding.tvNextLevel.text = "Lv${levelProgress.nextLevelId}"
            binding.progressBar.progress = levelProgress.progressPercentage
            val keyNum = miniSlotData.keyNum
            // Zero or negative key counts hide the badge; counts above 99 show as "99+", e.g. 150
            // -> "99+".
            if (keyNum < 1) {
                binding.tvKeyNum.hide()
            } else {
                binding.tvKeyNum.show()
                binding.tvKeyNum.text = if (keyNum > 99) "99+" else keyNum.toString()
            }
        } else {
            binding.clGameRoom.hide()
            binding.tvKeyNum.hide()
        }
        /**
         * The click check depends only on showMiniSlot, so a click still goes through when the
         * config is null.
         */
        binding.root.setOnClickListener {
            if (item.showMiniSlot) {
                listener.onEntranceClick(RoomPlayCenterGameEntrance(RoomPlayCenterGameType.MINI_SLOT))
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomPlayCenterTopGameBinding> {
        val binding = RoomPlayCenterTopGameBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Returns the level the user is working toward and a 0–100 percentage toward it. The edge
     * cases are no thresholds (level 1, 0%), no bets yet (first level, 0%) and reaching the top
     * threshold (last level, 100%).
     */
    fun computeLevelProgress(config: MiniSlotConfigInfoResponse): LevelProgressInfo {
        val todayBetCoin = config.todayBetCoin
        val levelConfigs = config.keyConfig
        if (levelConfigs.isEmpty()) {
            return LevelProgressInfo(1, 0)
        }
        // Sorting by bet coin lets the scan below stop at the first threshold not yet reached.
        val sortedConfigs = levelConfigs.sortedBy { it.betCoin }
        if (todayBetCoin <= 0) {
            val firstLevel = sortedConfigs.first()
            return LevelProgressInfo(firstLevel.level, 0)
        }

        // 找到当前档位区间
        var currentIndex = -1
        var nextIndex = 0
        // currentIndex ends as the highest threshold reached, and nextIndex as the first one above
        // it. For thresholds 100, 500 and 1000 with 300 bet, currentIndex is 0 and nextIndex is 1.
        for (i in sortedConfigs.indices) {
            if (todayBetCoin >= sortedConfigs[i].betCoin) {
                currentIndex = i
            } else {
                nextIndex = i
                break
            }
        }
        if (currentIndex == sortedConfigs.size - 1) {
            val lastLevel = sortedConfigs.last()
            return LevelProgressInfo(lastLevel.level, 100)
        }
        // This is the case where the bet is positive but below the first threshold. For a first
        // threshold of 100 and a bet of 5, the ratio is 5, which is shown as 8. The divisor is
        // nonzero here because the first threshold exceeds a positive bet.
        if (currentIndex == -1) {
            val first = sortedConfigs.first()
            val ratio = (todayBetCoin.toDouble() - 0) * 100.0 / (first.betCoin.toDouble() - 0)
            // The value is clamped into 8–99 so partial progress stays visible and never looks
            // complete before the threshold is reached.
            val progress = when {
                ratio <= 0.0 -> 0
                ratio < 8.0 -> 8
                ratio >= 100.0 -> 99
                else -> ratio.toInt()
            }
            return LevelProgressInfo(first.level, progress)
        }
        val lower = sortedConfigs[currentIndex].betCoin
        val upper = sortedConfigs[nextIndex].betCoin
        // The value is the position between the reached threshold and the next one. For 300
        // between 100 and 500 the result is 200*100/400, giving 50%. The divisor is positive
        // because the next threshold is strictly above the bet, which is at least the lower one.
        val ratio = (todayBetCoin - lower) * 100.0 / (upper - lower)
        val progress = when {
            ratio <= 0.0 -> 0
            ratio < 8.0 -> 8
            ratio >= 100.0 -> 99
            else -> ratio.toInt()
        }
        return LevelProgressInfo(sortedConfigs[nextIndex].level, progress)
    }


}
