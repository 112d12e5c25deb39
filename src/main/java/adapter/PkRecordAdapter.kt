/*
 * Binds one finished PK match record into a row of a multitype list, showing the signed-in user on
 * the left and the opponent on the right whichever side created the match. It reads the current
 * user id from ProfileModule to decide the sides, fills names, avatars and PK values, and picks a
 * draw, win or lose label from pkWinner. Each avatar click opens the clicked user's profile
 * through the Router.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pk.model.SinglePKRecordData as SinglePkRecordItem
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.getBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.SinglePkRecordBinding

class PkRecordAdapter : ItemViewBinder<SinglePkRecordItem, PkRecordAdapter.PkRecordHolder>() {

    inner class PkRecordHolder(binding: SinglePkRecordBinding) :
        BindingViewHolder<SinglePkRecordBinding>(binding) {

        fun bind(data: SinglePkRecordItem) {
            val pkInfo = data.pkInfo
            // The current user is taken as the creator only when the creator uid equals the self
            // id; otherwise the acceptor side is shown as "mine", even if neither uid matches.
            val isCurrentUserPkCreator = pkInfo.pkCreator.uid == ProfileModule.instance.getSelfUserId()
            val userInfo = if (isCurrentUserPkCreator) pkInfo.pkCreator else pkInfo.pkAcceptor
            val otherUserInfo = if (isCurrentUserPkCreator) pkInfo.pkAcceptor else pkInfo.pkCreator
            binding.timeTv.text = TimeUtils.formatTime(pkInfo.endTime)
            // A null self side skips its avatar, name, value and click listener entirely; a null
            // opponent side hides its avatar and clears its name, value and click listener.
            if (userInfo != null) {
                binding.myAvatarIv.setImageUrl(userInfo.url)
                binding.myNameTv.text = userInfo.name
                // The value shown beside my avatar follows the same side choice, so a
                // self-acceptor sees acceptorPKValue here and creatorPKValue on the opponent side.
                binding.coinTv.text = (if (isCurrentUserPkCreator) pkInfo.creatorPKValue else pkInfo.acceptorPKValue).toString()
                binding.myAvatarIv.setOnClickListener { onMyAvatarClick(userInfo, it) }
            }
            if (otherUserInfo != null) {
                binding.otherAvatarIv.visibility = View.VISIBLE
                binding.otherAvatarIv.setImageUrl(otherUserInfo.url)
                binding.otherNameTv.text = otherUserInfo.name
                binding.otherCoinTv.text = (if (isCurrentUserPkCreator) pkInfo.acceptorPKValue else pkInfo.creatorPKValue).toString()
                binding.otherAvatarIv.setOnClickListener { onOtherAvatarClick(otherUserInfo, it) }
            } else {
                // INVISIBLE rather than GONE keeps the avatar's space in the layout, so the row
                // does not shift when there is no opponent.
                binding.otherAvatarIv.visibility = View.INVISIBLE
                binding.otherNameTv.text = ""
                binding.otherCoinTv.text = ""
                binding.otherAvatarIv.setOnClickListener(null)
            }

            // The background is reset to the normal one on every bind because holders are
            // recycled, and only the winner branch below replaces it.
            binding.mineBg.setBackgroundResource(R.drawable.pk_single_record_normal_left_bg)
            // pkWinner is matched against the self id: null means a draw, the self id means a win,
            // and any other value counts as a loss.
            when (pkInfo.pkWinner) {
                null -> {
                    binding.gameResultIv.setImageResource(R.drawable.pk_single_draw_label_ic)
                }

                ProfileModule.instance.getSelfUserId() -> {
                    binding.gameResultIv.setImageResource(R.drawable.pk_single_winner_label_ic)
                    binding.mineBg.setBackgroundResource(R.drawable.pk_single_record_winner_left_bg)
                }

                else -> {
                    binding.gameResultIv.setImageResource(R.drawable.pk_single_lose_label_ic)
                }
            }
        }

        /**
         * The profile route receives the clicked user's uid under "extra_uid"; if the view has no
         * base activity the click does nothing.
         */
        private fun onMyAvatarClick(userInfo: UserInfo, view: View) {
            val activity = view.getBaseActivity() ?: return
            val key: String = "extra_uid"
            Router.build(activity, "/userProfile").putExtra(key, userInfo.uid).start()
        }

        /**
         * Same route and extra as the left avatar, differing only in which user is passed in.
         */
        private fun onOtherAvatarClick(userInfo: UserInfo, view: View) {
            val activity = view.getBaseActivity() ?: return
            val key: String = "extra_uid"
            Router.build(activity, "/userProfile").putExtra(key, userInfo.uid).start()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PkRecordHolder {
        return PkRecordHolder(SinglePkRecordBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PkRecordHolder, item: SinglePkRecordItem) {
        holder.bind(item)
    }
}
