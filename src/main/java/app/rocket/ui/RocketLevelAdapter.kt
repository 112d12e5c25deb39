/*
 * Binds one rocket level tab per item. The rocket icon comes from the level's number and the
 * caption from its enum constant. The selected flag picks between a spinning ring with a blue
 * caption background and a hidden ring with a pink one. onCreateViewHolder inflates each holder,
 * and onBindViewHolder fills it through bindLevel. onBindViewHolder also installs a click listener
 * that passes the item's level to the listener given to the constructor.
 */
package app.rocket.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.rocket3.RocketLevelListener
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import app.game.binding.RocketTabBinding
import app.view.ResourceUtils
import app.rocket2.LevelRocketTabData

/**
 * Shows the rocket level tabs and reports the tapped level to [listener].
 */
class RocketLevelAdapter(private val listener: RocketLevelListener) :
   ItemViewBinder<LevelRocketTabData, RocketLevelAdapter.LevelViewHolder>() {

    inner class LevelViewHolder(binding: RocketTabBinding) :
        BindingViewHolder<RocketTabBinding>(binding) {
        fun bindLevel(data: LevelRocketTabData) {
            val levelValue = data.level.level
            // Sorts the numeric level into the four icons: 0 or a negative value gets the level 1
            // icon, and 7 gets the level 4 icon.
            val iconUrl = when {
                levelValue <= 1 -> R.drawable.game_rocket_small_level_1_ic
                levelValue == 2 -> R.drawable.game_rocket_small_level_2_ic
                levelValue == 3 -> R.drawable.game_rocket_small_level_3_ic
                levelValue >= 4 -> R.drawable.game_rocket_small_level_4_ic
                else -> R.drawable.game_rocket_small_level_1_ic
            }
            binding.ivRocket.setImageResource(iconUrl)
            // The caption is chosen by enum constant, not by number, so any constant other than
            // the four listed leaves the name blank.
            val levelName = when(data.level){
                RocketLevel.LEVE1->ResourceUtils.getString(R.string.game_rocket_level_1)
                RocketLevel.LEVE2->ResourceUtils.getString(R.string.game_rocket_level_2)
                RocketLevel.LEVE3->ResourceUtils.getString(R.string.game_rocket_level_3)
                RocketLevel.LEVE4->ResourceUtils.getString(R.string.game_rocket_level_4)
                else->""
            }
            binding.tvRocketName.text = levelName
            if (data.selected) {
                // Endless spin of the selection ring around its own center
                val rotateAnimation = RotateAnimation(
                    0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
                )
                // One full turn every 800 ms at constant speed, repeated until the animation is
                // cleared.
                rotateAnimation.duration = 800
                rotateAnimation.interpolator = LinearInterpolator()
                rotateAnimation.repeatCount = Animation.INFINITE
                binding.ivRocketSelected.show()
                binding.ivRocketSelected.startAnimation(rotateAnimation)
                binding.ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_blue)
            } else {
                // Holders are reused, so an unselected bind must hide the ring and stop any spin
                // started for a selected item bound earlier.
                binding.ivRocketSelected.hide()
                binding.ivRocketSelected.clearAnimation()
                binding.ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_pink)
            }
        }
    }

    override fun onBindViewHolder(holder: LevelViewHolder, item: LevelRocketTabData) {
        holder.bindLevel(item)
        // Set on every bind so the listener captures the item this recycled holder currently
        // shows.
        holder.binding.root.setOnClickListener { onLevelItemClick(item, it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LevelViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return LevelViewHolder(RocketTabBinding.inflate(inflater, parent, false))
    }

    private fun onLevelItemClick(item: LevelRocketTabData, view: View) {
        val level = item.level
        listener.onLevelRocketSelected(level)
    }
}
