/*
 * Fills one player's card on the brain storm result screen from a result type code and an optional
 * GamePlayerInfo. On creation it first applies the win, lose or draw styling. Then, if a player is
 * present, it binds the avatar, name, reward and score, and a tap on the avatar opens the member
 * info dialog through the router. The host calls updateFollowState separately with a map of player
 * id to follow status. A follow button appears only for a player the map marks as not followed,
 * and it hides itself once its follow request succeeds.
 */
package com.lanlatix.alrivio.brainstorm.component

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.brainstorm.R
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.game.GameButton
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import app.view.ResourceUtils
import app.toast2.Toaster
import brainstorm.binding.ProfileCardBinding

class BrainStormResultItemComp(
    lifecycleOwner: LifecycleOwner,
    private val resultType: Int,
    private val playerInfo: GamePlayerInfo?,
    private val binding: ProfileCardBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Created on first use. The result may be null, and then a tap on the follow button sends no
     * request.
     */
    private val followViewModel by fastLazy { FollowModule.getFollowViewModel(viewModelStoreOwner) }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        // Styling is applied even when playerInfo is null, so a card without a player still shows
        // its result look.
        applyResultStyle()
        playerInfo?.let { bindPlayerInfo(it) }
    }

    fun applyResultStyle() {
        // Any code other than 1, 2 or 3 matches no branch, so the card keeps the drawables and
        // colours defined in the layout.
        when (resultType) {
            // win
            2 -> {
                binding.viewBg.setBackgroundResource(R.drawable.brainstorm_game_result_win_bg)
                binding.ivTag.setImageResource(R.drawable.brainstorm_game_result_win_tag_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.brainstorm_game_result_reward_item_win_bg)
                binding.tvCoinsCount.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF964))
                binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFCD3E01))
                binding.tvName.setShadowColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_CDFFFFFF))
            }

            // lose
            3 -> {
                binding.viewBg.setBackgroundResource(R.drawable.brainstorm_game_result_lose_bg)
                binding.ivTag.setImageResource(R.drawable.brainstorm_game_result_lose_tag_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.brainstorm_game_result_reward_item_lose_bg)
                binding.tvCoinsCount.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                binding.tvName.setShadowColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF405D8A))
            }

            // draw
            1 -> {
                binding.viewBg.setBackgroundResource(R.drawable.brainstorm_game_result_draw_bg)
                binding.ivTag.setImageResource(R.drawable.brainstorm_game_result_draw_tag_ic)
                // The draw style reuses the lose reward background for the coin count.
                binding.tvCoinsCount.setBackgroundResource(R.drawable.brainstorm_game_result_reward_item_lose_bg)
                binding.tvCoinsCount.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                binding.tvName.setShadowColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF405D8A))
            }
        }
    }

    fun bindPlayerInfo(playerInfo: GamePlayerInfo) {
        binding.vAvatar.setImageUrl(playerInfo.avatarUrl)
        binding.tvName.text = playerInfo.playerName
        // The listener captures the playerInfo passed in. If the router returns no fragment for
        // the path, the tap does nothing.
        binding.vAvatar.setSoundClickListener {
            val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
            if (fragment != null) {
                fragment.arguments = Bundle().apply {
                    putLong("extra_uid", playerInfo.playerId)
                    putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
                }
                fragment.show(fragmentManager)
            }
        }
        // A reward of zero or less hides both the coin icon and the count. For example, reward 0
        // hides both, while reward 150 shows "150".
        if (playerInfo.reward > 0) {
            binding.ivCoinsCount.show()
            binding.tvCoinsCount.show()
            binding.tvCoinsCount.text = playerInfo.reward.toString()
        } else {
            binding.ivCoinsCount.hide()
            binding.tvCoinsCount.hide()
        }
        // The score is formatted through the common_point_value string resource, whatever the
        // result type.
        binding.tvPoint.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_point_value, playerInfo.score)
    }

    /**
     * The map is keyed by player id. With no playerInfo nothing runs, and the button keeps its
     * current visibility.
     */
    fun updateFollowState(map: Map<Long, Boolean>) {
        val btn = binding.btnFollow
        playerInfo?.playerId?.let { uid ->
            val status = map[uid]
            // Only an explicit false shows the button. A missing id or true hides it, so a player
            // already followed, or one without status, never gets the button.
            if (status != null && !status) {
                btn.show()
                btn.setButtonType(GameButton.GameButtonType.Normal)
                btn.setLeftDrawableRes(com.lanlatix.alrivio.R.drawable.common_add_follow_white_ic)
                // Each call replaces the previous listener. Each tap starts a new follow request,
                // observed for as long as the view lifecycle lasts.
                btn.setSoundClickListener {
                    followViewModel?.follow(uid, FollowOpFrom.GAME_RESULT)?.observe(viewLifecycleOwner, Observer {
                        if (it is Resource.Success) {
                            // Hiding on success stops a second follow request for the same player.
                            btn.hide()
                            Toaster.toastResource(com.lanlatix.alrivio.R.string.common_follow_success)
                        } else if (it is Resource.Failure) {
                            Toaster.toastResult(it)
                        }
                    })
                }
            } else {
                btn.hide()
            }
        }
    }
}
