/*
 * Fills one row of the game result list from a GamePlayerInfo: reward, avatar, name, score, rank
 * badge, background style and a follow button. onCreate binds player info first and rank second.
 * bindFollowState is public and takes a followed-state map from its caller. Clicking the avatar
 * opens a member-info bottom sheet obtained from Router, and clicking follow sends a follow
 * request whose result is observed to update the button and show a toast.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.game.GameButton
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyLoad
import guessgame.binding.RankItemBinding
import app.view.ResourceUtils
import app.toast2.toastResource as toaster
import app.toast2.toastResult as toast

class GuessGameResultItemComp(
    lifecycleOwner: LifecycleOwner,
    private val draw:Boolean,
    private val playerInfo: GamePlayerInfo,
    private val binding:RankItemBinding
):ViewComponent(lifecycleOwner) {


    /**
     * Created lazily, so the follow view model is only looked up on the first follow click, scoped
     * to viewModelStoreOwner.
     */
    private val followViewModel by lazyLoad {
        FollowModule.getFollowViewModel(viewModelStoreOwner)
    }
    private fun bindRank(){
        val isSelf = playerInfo.playerId == AccountModule.getUid()
        // A draw shows the draw tag and skips the rank badges entirely, but the player's own row
        // still gets the self style.
        if (draw){
            binding.ivDrawTag.show()
            if (isSelf){
                applySelfStyle()
            }else{
                binding.viewBg.setBackgroundResource(R.drawable.guess_game_result_draw_bg)
            }
            return
        }else{
            // Ranks 1 to 3 get icons and rank 4 gets its number as text, e.g. rank 4 shows "4".
            // Any other rank matches no branch and shows neither badge.
            when(playerInfo.rank){
                1->{
                    binding.ivRank.show()
                    binding.ivRank.setImageResource(R.drawable.guess_game_result_rank1_ic)
                }
                2->{
                    binding.ivRank.show()
                    binding.ivRank.setImageResource(R.drawable.guess_game_result_rank2_ic)
                }
                3->{
                    binding.ivRank.show()
                    binding.ivRank.setImageResource(R.drawable.guess_game_result_rank3_ic)
                }
                4->{
                    binding.tvRank.show()
                    binding.tvRank.text = playerInfo.rank.toString()
                }
            }
            if (isSelf){
                applySelfStyle()
            }else{
                binding.viewBg.setBackgroundResource(R.drawable.guess_game_result_other_bg)
            }
        }
    }

    /**
     * Sets the row background and recolors the coin count and name. Both the draw and the ranked
     * branch call it, so the player's own row is highlighted either way.
     */
    fun applySelfStyle(){
        binding.viewBg.setBackgroundResource(R.drawable.guess_game_result_self_bg)
        binding.tvCoinsCount.setBackgroundResource(R.drawable.guess_game_result_reward_item_bg)
        binding.tvCoinsCount.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE77B))
        binding.tvName.apply {
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFCD3E01))
            setShadowColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_CDFFFFFF))
        }
    }


    fun bindPlayerInfo(){
        // Only a positive exp shows the reward, e.g. exp 15 shows "+15", while 0 or less hides
        // both the coin icon and the count.
        if (playerInfo.exp > 0){
            binding.ivCoinsCount.show()
            binding.tvCoinsCount.show()
            binding.tvCoinsCount.text = "+${playerInfo.exp}"
        }else{
            binding.ivCoinsCount.hide()
            binding.tvCoinsCount.hide()
        }
        binding.vAvatar.apply {
            setImageUrl(playerInfo.avatarUrl)
        }
        binding.tvName.text = playerInfo.playerName
        binding.tvPoint.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_point_value,playerInfo.score)
        binding.vAvatar.setSoundClickListener {
            // If the router returns null, the click ends without a dialog.
            val dialog:BottomDialogFragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment? ?:return@setSoundClickListener
            dialog.arguments = Bundle().apply {
                // The player id is passed under "extra_uid" so the sheet knows which member to
                // show.
                putLong("extra_uid",playerInfo.playerId)
            }
            dialog.show(fragmentManager)
        }
    }

    // The follow button is shown only for players the map marks as not followed
    fun bindFollowState(map: Map<Long, Boolean>){
        val followButton = binding.btnFollow
        val playerId = playerInfo?.playerId?:return
        // Both a missing entry (null) and true hide the button, so an id absent from the map is
        // treated like one already followed.
        if (map[playerId] != false){
            followButton.hide()
            return
        }
        followButton.show()
        followButton.setButtonType(GameButton.GameButtonType.Normal)
        followButton.setLeftDrawableRes(com.lanlatix.alrivio.R.drawable.common_add_follow_white_ic)
        followButton.setSoundClickListener {
            // If follow returns null, the click does nothing.
            val data = followViewModel?.follow(playerId, FollowOpFrom.GAME_RESULT) ?: return@setSoundClickListener
            data.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    followButton.hide()
                    toaster(com.lanlatix.alrivio.R.string.common_follow_success)
                } else if (result is Resource.Failure) {
                    result.toast()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Rank binding runs after player info and may restyle tvCoinsCount through applySelfStyle,
        // so this order leaves the self style in place.
        bindPlayerInfo()
        bindRank()
    }
}
