/*
 * Binds one EldeViaRankItem to a ResultFullScreenItemBinding row in a MultiType list.
 * onCreateViewHolder inflates the row without attaching it to the parent. onBindViewHolder then
 * fills the rank, avatar, name, follow icon, grab count, success rate and result icon from
 * item.data. Taps on the avatar and the follow icon go to the RankItemListener with the player's
 * id.
 */
package eldevia.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lyric.databinding.ResultFullScreenItemBinding
import app.toast2.Toaster
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel
import eldevia.icon.getResultDrawable

class EldeViaRankAdapter(val listener: RankItemListener) : ItemViewBinder<EldeViaRankItem,
        BindingViewHolder<ResultFullScreenItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ResultFullScreenItemBinding>,
        item: EldeViaRankItem
    ) {
        // A rank of zero or below shows a dash, and only rank 1 shows the winner icon; rank 3, for
        // example, shows "3" with the icon hidden. Each branch sets both views so that a recycled
        // holder keeps no old state.
        if (item.data.rank <= 0) {
            holder.binding.rank.text = "-"
            holder.binding.winnerIcon.gone()
        } else if (item.data.rank == 1) {
            holder.binding.rank.text = item.data.rank.toString()
            holder.binding.winnerIcon.visible()
        } else {
            holder.binding.rank.text = item.data.rank.toString()
            holder.binding.winnerIcon.gone()
        }
        holder.binding.avatar.setImageUrl(item.data.playerAvatarUrl)
        holder.binding.avatar.setOnClickListener {
            listener.onAvatarClick(item.data.playerId)
        }
        holder.binding.name.text = item.data.playerName
        // Null hides the icon and clears its listener so a reused row can't fire a stale handler.
        // True shows the followed icon, and a tap on it only toasts. False shows the follow icon,
        // and a tap calls onFollowClick with true.
        when (item.isFollow) {
            null -> {
                holder.binding.followIcon.gone()
                holder.binding.followIcon.setOnClickListener(null)
            }
            true -> {
                holder.binding.followIcon.visible()
                holder.binding.followIcon.setImageResource(com.lanlatix.alrivio.eldevia.R.drawable.mic_grab_followed_ic)
                holder.binding.followIcon.setOnClickListener {
                    Toaster.toastResource(R.string.common_unfollow)
                }
            }
            else -> {
                holder.binding.followIcon.visible()
                holder.binding.followIcon.setImageResource(com.lanlatix.alrivio.eldevia.R.drawable.mic_grab_follow_ic)
                holder.binding.followIcon.setOnClickListener {
                    listener.onFollowClick(item.data.playerId, true)
                }
            }
        }

        holder.binding.grabCount.text = item.data.grabSuccessNum.toString()
        // With grabSuccessNum 0 the rate reads "--". With 4 grabs and a ratio of 75 it reads
        // "75%".
        if (item.data.grabSuccessNum > 0) {
            holder.binding.successRate.text = "${item.data.singSuccessRatio}%"
        } else {
            holder.binding.successRate.text = "--"
        }
        holder.binding.resultIcon.setImageResource(getResultDrawable(
            EldeViaResultLevel.findByLevel(item.data.level)))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ResultFullScreenItemBinding> {
        val binding =
            ResultFullScreenItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
