/*
 * Displays party subscribers as cards with avatar, level, name and an age/gender badge, and opens
 * the tapped user's profile. onBindViewHolder fills every view from item.userInfo and reattaches
 * the click listener on each bind. onUserClick resolves the hosting activity from the clicked
 * view, then starts the "/userProfile" route with the uid passed as "extra_uid".
 */
package party.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import app.helpers.calculateAge
import com.lanlatix.frame.util.setDrawableStart
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.Gender
import party.list.PartySubscriberItem
import app.party.binding.PartySubscriberBinding

internal class UserCardAdapter : ItemViewBinder<PartySubscriberItem, BindingViewHolder<PartySubscriberBinding>>() {

    private fun onUserClick(item: PartySubscriberItem, v: View) {
        // When findActivity yields null the elvis returns early, so the click does nothing.
        Router.build(v.findActivity() ?: return, "/userProfile").putExtra(
            "extra_uid", item.userInfo.uid
        ).start()
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartySubscriberBinding>,
        item: PartySubscriberItem
    ) {
        holder.binding.avatar.setImageUrl(item.userInfo.url)
        holder.binding.levelView.setLevel(item.userInfo.level)
        holder.binding.tvName.text = item.userInfo.name
        // A birthday of 0 or less is treated as unknown and blanks the age text. Both branches
        // assign, so a recycled card never shows a stale age.
        if (item.userInfo.birthday > 0) {
            holder.binding.tvAgeSex.text =
                calculateAge(item.userInfo.birthday).toString()
        } else {
            holder.binding.tvAgeSex.text = ""
        }
        // Any gender other than the FEMALE code falls through to the male background and icon.
        when (item.userInfo.gender) {
            Gender.FEMALE.gender -> {
                holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
                holder.binding.tvAgeSex.setDrawableStart(R.drawable.common_female_ic)
            }
            else -> {
                holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
                holder.binding.tvAgeSex.setDrawableStart(R.drawable.common_male_ic)
            }
        }
        // Set on every bind so the lambda captures this item rather than the one the holder showed
        // before.
        holder.binding.root.setOnClickListener {
            onUserClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartySubscriberBinding> {
        val binding = PartySubscriberBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
