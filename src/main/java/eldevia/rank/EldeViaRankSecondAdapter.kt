/*
 * Binds EldeViaRankItem rows in a MultiType list and sends avatar and follow taps to a private
 * RankItemListener. The binding type is an import alias of ResultFullScreenItemBinding, so
 * onCreateViewHolder inflates that row class without attaching it to the parent. onBindViewHolder
 * reads the same fields of item.data as the first adapter.
 */
package eldevia.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lyric.databinding.ResultFullScreenItemBinding as EldeViaRankSecondItemBinding
import app.toast2.Toaster
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel
import eldevia.icon.getResultDrawable

/**
 * The binding logic matches EldeViaRankAdapter but uses the second-style row layout, so changes to
 * one belong in both.
 */
class EldeViaRankSecondAdapter(private val listener: RankItemListener) : ItemViewBinder<
        EldeViaRankItem, BindingViewHolder<EldeViaRankSecondItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<EldeViaRankSecondItemBinding>,
        item: EldeViaRankItem
    ) {
        // A rank of zero or below shows "-", rank 1 shows its number with the winner icon, and any
        // other rank, such as 5, shows "5" with the icon hidden. Both views are set on every path
        // because holders are recycled.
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
        // Null hides the icon and removes its click handler. True shows the followed icon, and a
        // tap on it only shows the unfollow toast. False shows the follow icon, and a tap calls
        // onFollowClick with the player id and true.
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
        // The ratio is shown only after at least one successful grab: 0 grabs gives "--", and 2
        // grabs with a ratio of 50 gives "50%".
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
    ): BindingViewHolder<EldeViaRankSecondItemBinding> {
        val binding =
            EldeViaRankSecondItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
