/*
 * Shows a rocket entrance: either a static rocket icon or an animated launch effect, above a
 * progress bar whose two colors depend on the level. The state is the last level and progress
 * pushed in, plus the name of the effect asset that is playing now. updateRocket stores only
 * values that changed and recolors the bar when the level changes. It then always decides again
 * between icon and effect through showRocketIcon. Levels 2 and 3 have their own icons, assets and
 * colors, 4 and above share one set, and any other level, including the initial 0, uses the level
 * 1 set.
 */
package com.lanlatix.alrivio.room.game.rocket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RocketEntranceBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.room.R as RoomR
import effectconfig.EffectConfig

class RoomRocketEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = RocketEntranceBinding.inflate(LayoutInflater.from(context), this)
    private var level = 0
    private var progress = 0
    /**
     * Empty means no effect is playing. playLaunchEffect compares against this so that repeated
     * calls at the same level do not restart the animation.
     */
    private var currentSvgaName: String = ""

    init {
        refresh()
    }

    private fun refresh() {
        // Skips icon and color setup in the layout editor preview.
        if (isInEditMode) {
            return
        }
        showRocketIcon()
        updateProgressColors()
    }

    /**
     * Background color of the bar for each level. getProgressColor and getRocketResId use the same
     * thresholds, so all three always pick from the same level band.
     */
    private fun getProgressBgColor(): Int {
        val color = when {
            level == 2 -> {
                R.color.color_FF0228A9
            }
            level == 3 -> {
                R.color.color_FF980096
            }
            level >= 4 -> {
                R.color.color_FF9C0000
            }
            else -> {
                R.color.color_FF126B00
            }
        }
        return color
    }

    private fun getProgressColor(): Int {
        val color = when {
            level == 2 -> {
                R.color.color_FF1FCEFF
            }
            level == 3 -> {
                R.color.color_FFFE4BFF
            }
            level >= 4 -> {
                R.color.color_FFFF7549
            }
            else -> {
                R.color.color_FF8AE933
            }
        }
        return color
    }

    /**
     * A null argument leaves that field unchanged. Progress goes to the bar only when it differs,
     * and colors are recomputed only on a level change. For example, updateRocket(null, 92) at
     * level 2 starts the level 2 launch effect.
     */
    fun updateRocket(level: Int?, progress: Int?) {
        progress?.let {
            if(it != this.progress) {
                this.progress = it
                binding.progressBar.progress = this.progress
            }
        }
        level?.let {
            if(it != this.level) {
                this.level = it
                updateProgressColors()
            }
        }
        showRocketIcon()
    }

    private fun getRocketResId(): Int {
        val resId = when {
            level == 2 -> {
                RoomR.drawable.room_rocket_level2_small_ic
            }
            level == 3 -> {
                RoomR.drawable.room_rocket_level3_small_ic
            }
            level >= 4 -> {
                RoomR.drawable.room_rocket_level4_small_ic
            }
            else -> {
                RoomR.drawable.room_rocket_level1_small_ic
            }
        }
        return resId
    }

    private fun getToLaunchRocketSvgaName(): String {
        val name = when {
            level == 2 -> {
                "room_rocket_entrance_level2.tcmp4"
            }
            level == 3 -> {
                "room_rocket_entrance_level3.tcmp4"
            }
            level >= 4 -> {
                "room_rocket_entrance_level4.tcmp4"
            }
            else -> {
                "room_rocket_entrance_level1.tcmp4"
            }
        }
        return name
    }

    fun showRocketIcon() {
        // From 90% on the animated rocket is shown, unless the top level is already full
        val completed = progress == 100 && level == RocketLevel.LEVE4.level
        // Example: progress 95 at level 2 plays the level 2 effect, while progress 100 at the top
        // level falls back to the static icon, as does any progress below 90.
        if (progress >= 90 && !completed) {
            playLaunchEffect()
        } else {
            binding.ivRocket.show()
            binding.rocketEffect.stopPlayback()
            // Cleared so that a later climb past 90% starts the effect again instead of being
            // skipped as already playing.
            currentSvgaName = ""
            binding.rocketEffect.hide()
            binding.ivRocket.setImageResource(getRocketResId())
        }
    }

    /**
     * If the same asset is already running, returning here keeps the animation from restarting on
     * every progress update within the same level.
     */
    fun playLaunchEffect() {
        val toLaunchName = getToLaunchRocketSvgaName()
        if(currentSvgaName == toLaunchName) {
            return
        }
        binding.ivRocket.hide()
        binding.rocketEffect.show()
        binding.rocketEffect.setConfig(EffectConfig(-1))
        // Recorded before playback so that the guard above matches on the next call.
        currentSvgaName = toLaunchName
        binding.rocketEffect.playAsset(toLaunchName)
    }

    fun updateProgressColors() {
        binding.progressBar.setBarColor(ResourceUtils.getColor(getProgressBgColor()), ResourceUtils.getColor(getProgressColor()))
    }

}
