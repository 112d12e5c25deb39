/*
 * Binds one row of the end-of-game ranking list. Each GamePlayerResult gets a striped background,
 * a medal or loss icon, and a coin gain if the player won. The player's avatar and name come from
 * the getPlayer callback given to the constructor. Tapping the avatar opens that player's profile
 * page.
 */
package app.ludo.result

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.activity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo as GamePlayersInfo
import ludo.ui.binding.GameResultItemBinding

/**
 * 游戏结束-排名榜
 */
class GameResultAdapter(private val getPlayer: (uid: Long) -> GamePlayersInfo?)
    : ItemViewBinder<GamePlayerResult, BindingViewHolder<GameResultItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GameResultItemBinding> {
        // The false flag leaves attaching the view to the RecyclerView itself.
        val binding  = GameResultItemBinding.inflate(inflater,parent,false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GameResultItemBinding>, item: GamePlayerResult) {
        // The row's position sets both the stripe and the medal, so the ranking follows list
        // order: position 0 is transparent and, for a winner, gets the first-place icon; position
        // 1 is tinted and gets the second-place icon.
        val pos = holder.adapterPosition
        val isWin = item.isWin
        holder.binding.bgView.setBackgroundColor(if (pos%2 == 0)  ResourceUtils.getColor(R.color.transparent) else ResourceUtils.getColor(R.color.color_FFFFF0C9))
        if (isWin){
            // Only positions 0 and 1 have medal images.
            when(pos){
                0 -> holder.binding.rankIv.setImageResource(com.lanlatix.alrivio.ludo.R.drawable.game_result_rank_1_ic)
                1 -> holder.binding.rankIv.setImageResource(com.lanlatix.alrivio.ludo.R.drawable.game_result_rank_2_ic)
                else -> {}
            }
            holder.binding.coinsLl.visible()
            // The score gets a plus prefix, so a score of 50 shows as +50.
            holder.binding.coinsTv.text = "+${item.score}"
        }else{
            holder.binding.coinsLl.gone()
            holder.binding.rankIv.setImageResource(com.lanlatix.alrivio.ludo.R.drawable.game_result_rank_lost_ic)
        }
        // If getPlayer has no info for this uid, the avatar and name are not set.
        getPlayer(item.id)?.let {
            holder.binding.avatarIv.setImageUrl(it.playerAvatarUrl)
            holder.binding.nameTv.text = it.playerName
        }

        // A new listener on each bind captures the current item's id. It navigates only when
        // activity() returns an activity for the view.
        holder.binding.avatarIv.setOnClickListener {
            holder.binding.root.activity()?.let {
                Router.build(it, "/userProfile")
                    .withLong("extra_uid",item.id)
                    .open()
            }
        }
    }
}
