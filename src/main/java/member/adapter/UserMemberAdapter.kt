/*
 * Shows room members as rows with avatar, name, gender icon and level, and reports taps to a
 * RoomMemberActions listener. Each MemberViewHolder stores the UserInfo it last bound in user. Its
 * click listener is attached once in init and reads that field through the companion's
 * onItemClick, so a recycled row reports the member it currently shows.
 */
package member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import app.room.binding.MemberSimpleInfoBinding
import room.member.RoomMemberActions

class UserMemberAdapter(val listener: RoomMemberActions) :
    ItemViewBinder<UserInfo, UserMemberAdapter.MemberViewHolder>() {

    inner class MemberViewHolder(
        binding: MemberSimpleInfoBinding
    ) : BindingViewHolder<MemberSimpleInfoBinding>(binding) {
        /**
         * Written by bind; it stays null until the first bind, and onItemClick drops clicks while
         * it is null.
         */
        var user: UserInfo? = null

        private fun showUser(info: UserInfo?) {
            // A null info resets each view to defaults: the default avatar, an empty name, the
            // female icon and level 0.
            if (info == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.sex.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.levelView.setLevel(0)
            } else {
                binding.avatar.setImageUrl(info.url)
                binding.name.text = info.name
                // Any gender value other than the FEMALE code, including unrecognised ones, gets
                // the male icon.
                binding.sex.setImageResource(
                    if (info.gender == Gender.FEMALE.gender) {
                        R.drawable.common_gender_female_pink_16_ic
                    } else {
                        R.drawable.common_gender_male_blue_16_ic
                    }
                )
                binding.levelView.setLevel(info.level)
            }
        }

        init {
            // The listener is attached once per holder instead of on each bind, because it looks
            // up the current user at click time.
            binding.root.setOnClickListener { v ->
                onItemClick(this, this@UserMemberAdapter, v)
            }
        }

        fun bind(member: UserInfo) {
            user = member
            showUser(member)
        }
    }

    companion object {
        private fun onItemClick(holder: MemberViewHolder, adapter: UserMemberAdapter, v: View) {
            val user = holder.user ?: return
            adapter.listener.onMemberClick(user)
        }
    }

    override fun onBindViewHolder(holder: MemberViewHolder, item: UserInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MemberViewHolder {
        val binding = MemberSimpleInfoBinding.inflate(layoutInflater, parent, false)
        return MemberViewHolder(binding)
    }

}
