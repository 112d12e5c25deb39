/*
 * Fills one row of the flag raising ranking from a FlagUserInfo. The ViewHolder finds the five
 * views once, when it is created, and each bind writes the rank, avatar, name, flag image and
 * count into them.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.room.data.FlagUserInfo
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.frame.commonui.fresco.NetworkImageView

/**
 * One row of the flag raising ranking (FlagRaisingEffectView, layout item_flag_raising_rank): the place in the
 * list, the user's avatar and name, the flag the user raised and how many.
 */
class RankItemBinder : ItemViewBinder<FlagUserInfo, RankItemBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rank: AppCompatTextView = itemView.findViewById(R.id.tv_rank)
        val avatar: AvatarView = itemView.findViewById(R.id.iv_avatar)
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val flag: NetworkImageView = itemView.findViewById(R.id.iv_national_flag)
        val num: AppCompatTextView = itemView.findViewById(R.id.tv_num)
    }

    /**
     * The parent is passed only so the row gets fitting layout parameters; RecyclerView attaches
     * the row itself, hence false.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_flag_raising_rank, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: FlagUserInfo) {
        // The rank comes from the row's place in the adapter, not from the item, so list order
        // decides it: the item at position 2 shows "3".
        holder.rank.text = (holder.bindingAdapterPosition + 1).toString()
        holder.avatar.setImageUrl(item.displayAvatar)
        holder.name.text = item.name
        holder.flag.setImageUrl(item.flagImg)
        holder.num.text = item.num.toString()
    }
}
