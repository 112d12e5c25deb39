/*
 * Binds a wedding invitation choice row, showing a checked icon and the item's avatar. When a chat
 * message is attached, it also shows the two couple avatars, the title, and a description
 * formatted from both names and the wedding time. The users at index 0 and 1 fill the left and
 * right sides. A tap forwards the item id to onItemClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import app.ui.binding.WeddingInvitationChoiceBinding
import com.lanlatix.frame.ext.truncate
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CoupleInvitationAdapter(
    private val onItemClick: (id: Int) -> Unit
) : ItemViewBinder<ChoiceItem, BindingViewHolder<WeddingInvitationChoiceBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<WeddingInvitationChoiceBinding>, item: ChoiceItem) {
        if (item.isChecked) {
            holder.binding.choiceImage.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choiceImage.setImageResource(R.drawable.commonui_unchecked_ic)
        }

        holder.binding.avatarView.setImageUrl(item.avatarUrl)

        val content = item.chatMessage
        if (content != null) {
            // getOrNull keeps a user list with fewer than two entries from throwing; a missing
            // user passes a null url to setImageUrl.
            val leftAvatar = content.users.getOrNull(0)?.avatarUrl
            holder.binding.leftAvatar.setImageUrl(leftAvatar)
            val rightAvatar = content.users.getOrNull(1)?.avatarUrl
            holder.binding.rightAvatar.setImageUrl(rightAvatar)

            val messageTitle = content.title
            holder.binding.messageTitle.text = messageTitle

            // Each name is cut with truncate(5) and falls back to an empty string when the user or
            // name is missing. The format string therefore always receives two name arguments.
            val groomName = content.users.getOrNull(0)?.name?.truncate(5) ?: ""
            val brideName = content.users.getOrNull(1)?.name?.truncate(5) ?: ""

            // A new formatter is built on each bind. Date reads weddingTime as epoch milliseconds,
            // and the pattern gives a zero-padded 24-hour year/month/day hour:minute stamp in the
            // default time zone.
            val dateString = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
                .format(Date(content.weddingTime))

            holder.binding.weddingText.text = ResourceUtils.format(
                R.string.couple_invitation_letter_desc,
                groomName,
                brideName,
                dateString
            )
        }

        holder.binding.root.setOnClickListener {
            handleClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<WeddingInvitationChoiceBinding> {
        return BindingViewHolder(
            WeddingInvitationChoiceBinding.inflate(inflater, parent, false)
        )
    }

    private fun handleClick(item: ChoiceItem, view: View) {
        onItemClick(item.id)
    }
}
