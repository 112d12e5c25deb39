/*
 * Binds GifterBattleRankUserInfo rows in a MultiType list, showing rank, coin total, name, avatar,
 * level and VIP and SVIP badges. An avatar tap passes the user's uid to the AvatarClickListener
 * given at construction.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import pk.jalnenor.MyRankBinding
import race.AvatarClickListener

class RankUserAdapter(private val listener: AvatarClickListener) :
    ItemViewBinder<GifterBattleRankUserInfo, RankUserAdapter.RankUserViewHolder>() {


    override fun onBindViewHolder(holder: RankUserViewHolder, item: GifterBattleRankUserInfo) {
        holder.bindRankUser(item)
        // Only the avatar is clickable. The listener is reattached on each bind so that a recycled
        // row reports its current user.
        holder.binding.ivAvatar.setOnClickListener {
            listener.onAvatarClick(item.userInfo.uid)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RankUserViewHolder {
        val binding = MyRankBinding.inflate(inflater, parent, false)
        return RankUserViewHolder(binding)
    }

    inner class RankUserViewHolder(binding: MyRankBinding) :
        BindingViewHolder<MyRankBinding>(binding) {
        fun bindRankUser(item: GifterBattleRankUserInfo) {
            binding.tvRank.text = item.rank.toString()
            binding.tvCoin.text = item.coin.toString()
            // run makes userInfo the receiver, so name, url, level, vipLevel and sVipLevel below
            // are its properties.
            item.userInfo.run {
                binding.tvName.text = name
                binding.ivAvatar.setImageUrl(url)
                binding.levelView.setLevel(level = level)
                binding.vipLabel.setVisible(vipLevel == 0)
                binding.ivSVipLevel.setVisible(vipLevel == 0)
                // After the visibility calls, VipUtils and SvipUtils bind the medal and the label
                // from vipLevel and sVipLevel respectively.
                VipUtils.bindVipMedal(vipLevel, binding.vipLabel)
                SvipUtils.bindSvipLabel(sVipLevel, binding.ivSVipLevel)
            }
        }
    }

}
